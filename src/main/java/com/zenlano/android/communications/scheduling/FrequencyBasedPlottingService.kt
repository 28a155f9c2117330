/*
 * Declares the contract for plotting visit dates: a caller sends a request with a branch, an
 * episode, a date range and recurrence patterns for each service, and gets back dated visits
 * tagged with service codes. Every model is a kotlinx.serialization class whose HDateTime fields
 * are carried as strings, and failures surface as the nested exception types.
 */
package com.zenlano.android.communications.scheduling

import com.zenlano.android.communications.OkHttpClientExecutionException
import com.zenlano.core.HchbToken
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsStringSerializer
import kotlinx.serialization.Serializable
import okhttp3.Response

interface FrequencyBasedPlottingService {
    @Serializable
    data class PlotRequest(
        val branchCode: String,
        val episodeId: Int,
        @Serializable(with=HDateTimeAsStringSerializer::class)
        val startDate: HDateTime,
        @Serializable(with=HDateTimeAsStringSerializer::class)
        val endDate: HDateTime,
        val CurrentVisitServiceCode: String,
        val excludeWeekends: Boolean = true,
        val visitFrequency: List<VisitFrequency>,
        val Lupa: com.zenlano.business.scheduling.Lupa? = null,
        val PatientPreferences: List<PatientPreference> = emptyList()
    )

    @Serializable
    data class VisitFrequency(
        val ServiceCode: String,
        val RecurrencePatterns: List<RecurrencePattern>
    )

    @Serializable
    data class RecurrencePattern(
        val NumberOfVisits: Int,
        val Every: Int,
        val RequestedTimeUnit: TimeUnit,
        val Duration: Int
    )

    /**
     * Constants serialize by their names, so renaming one changes the value sent.
     */
    @Serializable
    enum class TimeUnit {
        Day, Week, EveryOtherWeek, Month
    }

    @Serializable
    data class PatientPreference(
        @Serializable(with=HDateTimeAsStringSerializer::class)
        val StartDate: HDateTime,
        @Serializable(with=HDateTimeAsStringSerializer::class)
        val EndDate: HDateTime,
        val PreferredDay: Int
    )

    @Serializable
    data class PlotResponse(
        val visits: List<Visit>
    )

    @Serializable
    data class Visit(
        val serviceCode: String,
        @Serializable(with=HDateTimeAsStringSerializer::class)
        val date: HDateTime
    )

    class ValidationException(r: Response): Exception(r.message)
    /**
     * The secondary constructor takes its message from the response's status message, as
     * ValidationException does.
     */
    class ResponseException(message: String): Exception(message) {
        constructor(r: Response): this(r.message)
    }
    /**
     * Carries no message or response; the type alone marks the failure.
     */
    class UnauthorizedException: Exception()

    /**
     * Plots a set of visits based on the frequency provided
     * @param authorization the authorization token
     * @param request the body of the request - a frequency-based plotting request
     * @return information about the plotted visits
     * @throws OkHttpClientExecutionException, ResponseException or UnauthorizedException on failure
     */
    @Throws(OkHttpClientExecutionException::class, ResponseException::class, UnauthorizedException::class)
    fun plot(authorization: HchbToken, request: PlotRequest): PlotResponse
}
