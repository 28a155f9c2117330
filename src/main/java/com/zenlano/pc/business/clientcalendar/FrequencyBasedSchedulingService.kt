/*
 * Implements SchedulingService by turning the PCState, the requested frequencies and the Lupa
 * value into a plot request, getting a token, calling the remote plotting service and converting
 * each returned visit into a PatientCalendar entry. Four failure types from token retrieval, HTTP
 * execution and the plotting service are rewrapped as SchedulingService.UnavailableException, so
 * callers handle one error type. Other exceptions, such as a null IDP token, an unsupported Every
 * value or an unrequested service code, propagate unchanged.
 */
package com.zenlano.pc.business.clientcalendar

import com.zenlano.android.communications.OkHttpClientExecutionException
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.business.scheduling.Lupa
import com.zenlano.core.HchbToken
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.pc.business.PCState
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import com.zenlano.pc.interfaces.lw.PatientCalendar

class FrequencyBasedSchedulingService (
    private val plottingService: FrequencyBasedPlottingService,
    private val authorizationService: IdpService,
    private val tokenDataSource: ITokenDataSource,
    private val systemAPI: ISystemAPI): SchedulingService {

    /** Plot the visits described in the request. */
    @Throws(SchedulingService.UnavailableException::class)
    override suspend fun plotVisits(
        pcState: PCState,
        frequencies: List<ServiceCodeFrequencies>,
        lupa: Lupa): List<PatientCalendar> = try {
        val request = pcState.toPlotRequest(frequencies, lupa)
        // The token is fetched on every call, before the request is sent.
        val visits = plottingService.plot(getRequestToken(), request).visits
        // Every returned visit is mapped against the same frequencies that built the request, so a
        // visit whose service code was not requested throws rather than being skipped.
        visits.map { pcState.toPlottedVisit(frequencies, it) }.toList()
    }
    catch (e: IdpService.ResponseException) {
        throw SchedulingService.UnavailableException(e)
    }
    catch (e: FrequencyBasedPlottingService.ResponseException) {
        throw SchedulingService.UnavailableException(e)
    }
    catch (e: OkHttpClientExecutionException) {
        throw SchedulingService.UnavailableException(e)
    }
    catch (e: FrequencyBasedPlottingService.UnauthorizedException) {
        throw SchedulingService.UnavailableException(e)
    }

    /**
     * Gets a token from the appropriate authorization service based on whether the agent
     * database has been converted to IDP.
     */
    private suspend fun getRequestToken(): HchbToken {
        // The IDP flag is read on each call, so the token source can change between calls.
        return if (systemAPI.IdpEnabledCheckerAPI().isAgentDatabaseConvertedToIdp) {
            // This RuntimeException is not among the caught types, so it reaches the caller
            // unwrapped.
            tokenDataSource.getToken()
                ?: throw RuntimeException("Trying to get IDP Token in FBSS but TokenDataSource returns null")
        } else {
            authorizationService.requestToken()
        }
    }
}
