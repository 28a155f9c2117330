package com.zenlano.pc.business.clientcalendar

import com.zenlano.business.scheduling.Lupa
import com.zenlano.pc.business.PCState
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import com.zenlano.pc.interfaces.lw.PatientCalendar

/**
 * Callers need catch only UnavailableException when the plotting backend cannot be reached or
 * refuses the request.
 */
interface SchedulingService {

    /** Thrown when the service is unavailable. */
    class UnavailableException(cause: Throwable): Exception("The service is not available.", cause)

    /** Plot the visits described in the request. */
    @Throws(UnavailableException::class)
    suspend fun plotVisits(
        pcState: PCState,
        frequencies: List<ServiceCodeFrequencies>,
        lupa: Lupa): List<PatientCalendar>
}
