/*
 * Converts between the scheduling state and the plotting service's request and response types.
 * toPlotRequest builds a PlotRequest from the episode, the current visit and the requested
 * frequencies, and uses toRequestedTimeUnits to translate each Every value into the service's
 * TimeUnit. toPlottedVisit turns each returned visit into a new PatientCalendar row. Both
 * conversions must be given the same frequencies list, because toPlottedVisit finds a visit's
 * service code by matching its abbreviation against the abbreviations that were sent. The JvmName
 * annotation fixes the name of the Java facade class.
 */
@file:JvmName("FrequencyBasedSchedulingServiceKt")

package com.zenlano.pc.business.clientcalendar

import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService.PlotRequest
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService.RecurrencePattern
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService.VisitFrequency
import com.zenlano.business.scheduling.Lupa
import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.PCState
import com.zenlano.pc.clientcalendar.getEndOfEpisodeDate
import com.zenlano.pc.clientcalendar.getFirstDayThatNewVisitsMayBeScheduled
import com.zenlano.pc.clientcalendar.frequencybasedplotting.Every
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import com.zenlano.pc.constants.TransactionType
import com.zenlano.pc.interfaces.IEpisode
import com.zenlano.pc.interfaces.IScheduledVisit
import com.zenlano.pc.interfaces.lw.PatientCalendar

/** Converts the PCState and frequencies to a request object for the service. */
internal fun PCState.toPlotRequest(
    frequencies: List<ServiceCodeFrequencies>,
    lupa: Lupa
): PlotRequest {
    // The start date is the first day new visits may be scheduled, measured from today and set to
    // midnight. A null branch code or service code is sent as an empty string. The casts require
    // Episode to be an IEpisode and Visit to be an IScheduledVisit.
    return PlotRequest(
        branchCode = Episode.branchCode ?: "",
        episodeId = Episode.epiID,
        startDate = HDateTime(
            getFirstDayThatNewVisitsMayBeScheduled(Episode as IEpisode, Visit as IScheduledVisit, HDate.valueOf(HDateTime())),
            0, 0, 0
        ),
        endDate = (Episode as IEpisode).getEndOfEpisodeDate(),
        CurrentVisitServiceCode = Visit.getServiceCode() ?: "",
        visitFrequency = frequencies.map {
            // There is one VisitFrequency per service code. For example, a frequency with time 3,
            // every WEEK and duration 4 becomes RecurrencePattern(3, 1, Week, 4), and the second
            // argument is always 1.
            VisitFrequency(
                it.serviceCode.abbreviation,
                it.frequencies.map { frequency ->
                    RecurrencePattern(
                        frequency.time,
                        1,
                        frequency.every.toRequestedTimeUnits(),
                        frequency.duration
                    )
                })
        },
        Lupa = lupa
    )
}

/**
 * Only the four listed Every values are supported. Any other value throws
 * IllegalArgumentException, which plotVisits does not wrap.
 */
private fun Every.toRequestedTimeUnits() = when (this) {
    Every.DAY -> FrequencyBasedPlottingService.TimeUnit.Day
    Every.WEEK -> FrequencyBasedPlottingService.TimeUnit.Week
    Every.EVERY_OTHER_WEEK -> FrequencyBasedPlottingService.TimeUnit.EveryOtherWeek
    Every.MONTH -> FrequencyBasedPlottingService.TimeUnit.Month
    else -> throw IllegalArgumentException()
}

/**
 * Converts the PCState, frequencies and Visit received from the Service into a PatientCalendar
 * entry.
 */
internal fun PCState.toPlottedVisit(
    frequencies: List<ServiceCodeFrequencies>,
    visit: FrequencyBasedPlottingService.Visit
): PatientCalendar = frequencies
    .firstOrNull{ it.serviceCode.abbreviation == visit.serviceCode }
    ?.serviceCode
    ?.let { serviceCode ->
        PatientCalendar().apply {
            TimeStamp = visit.date.setTimePartZero()
            // The key, abbreviation and discipline come from the requested service code rather
            // than from the response. If several requested entries share an abbreviation, the
            // first one wins.
            scid = serviceCode.key
            Codes = serviceCode.abbreviation
            Discipline = serviceCode.discipline
            // The csvid comes from the current visit and the patient and episode ids come from the
            // state. The order and reassessment type are left null.
            csvid = Visit.getCsvID()
            patientID = Patient.patientID
            orderid = null
            epiid = Episode.epiID
            OwnedByEpiid = Episode.epiID
            ReassessmentTypeId = null
            // These flags mark the row as a new, non-PRN, frequency-plotted addition.
            ProcessID = -1
            IsPrnVisit = false
            Transtype = TransactionType.Add.Code
            isFreqBasedPlotted = true
        }
    } ?: throw Exception("The service returned a service code that was not requested: ${visit.serviceCode}.")
