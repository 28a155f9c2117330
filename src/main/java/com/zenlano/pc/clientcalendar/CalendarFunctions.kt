package com.zenlano.pc.clientcalendar

import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.constants.VisitFormat
import com.zenlano.pc.interfaces.IEpisode
import com.zenlano.pc.interfaces.IScheduledVisit
import java.util.Calendar

fun getFirstDayThatNewVisitsMayBeScheduled(
    currentEpisode: IEpisode,
    currentVisit: IScheduledVisit,
    currentDate: HDate
): HDate {
    // The result is the later of the current date and a floor date. When the two are equal, the
    // floor date is returned.
    var returnDate = when (currentVisit.visitFormat) {
        VisitFormat.HOSPICE_TRANSITION -> {
            //*** Transition visit. Minimum scheduling date is the start of Hospice care.
            currentEpisode.hchbStartDate?.let {
                if (it.after(currentDate)) currentEpisode.hchbStartDate else currentDate
            } ?: currentDate
        }
        else -> {
            //*** All other visits. Minimum scheduling date is the start of care date.
            if (currentDate.after(HDate.valueOf(currentEpisode.SOE))) currentDate else HDate.valueOf(
                currentEpisode.SOE
            )
        }
    }
    return returnDate
}

fun IEpisode.getStartOfEpisodeDate(): HDateTime {
    // The time part is zeroed. A null SOE throws and names the episode.
    val returnVal = this.SOE?.let { return@let it.setTimePartZero() }
    return returnVal ?: throw Exception("Bad data synced from back office. Episode ${this.epiID} has an empty start of care date.")
}

/**
 * If EOE is null, the end is derived from the start with add(Calendar.DATE, 59). A null SOE then throws as
 * above.
 */
fun IEpisode.getEndOfEpisodeDate(): HDateTime =
    this.EOE?.setTimePartZero() ?: this.getStartOfEpisodeDate().add(Calendar.DATE, 59)
