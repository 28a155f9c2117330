/*
 * Moves frequency-plotting parameters between screens by storing them as strings in a Bundle, with
 * dates as month-day-year text and objects as kotlinx JSON. Each writer puts only non-null values.
 * Each reader calls a callback only for keys that are present, so an absent value leaves the
 * caller's state untouched. Readers and writers must be used in matching pairs, because the key
 * "List" holds ServiceCodeFrequencies items for plotting parameters but discipline strings for the
 * frequency editor.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.os.Bundle
import com.zenlano.business.scheduling.Lupa
import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * This file contains the various methods involved in reading/writing the intent bundle
 * (the extra mechanism).
 */

fun Bundle.readPlottingParameters(episodeStartDate: (HDate) -> Unit, episodeEndDate: (HDate) -> Unit,
                                    lupa: (Lupa) -> Unit, frequencies: (List<ServiceCodeFrequencies>) -> Unit) {
    readDateRange(episodeStartDate,episodeEndDate)
    readLupa(lupa)
    // Decoded here as ServiceCodeFrequencies items, so this key must have been written by
    // writePlottingParameters and not by the discipline-list writer.
    getString("List")?.let {
        // Malformed JSON makes decodeFromString throw rather than silently skip the callback.
        frequencies(Json.decodeFromString<List<ServiceCodeFrequencies>>(it))
    }

}

fun Bundle.writePlottingParameters(episodeStartDate: HDate?, episodeEndDate: HDate?,
                                    lupa: Lupa?, frequencies: List<ServiceCodeFrequencies> ) {
    writeDateRange(episodeStartDate,episodeEndDate)
    lupa?.let {
        putString("Lupa", Json.encodeToString(it))

    }
    // Written even when the list is empty, so the reader still receives an empty list (JSON "[]")
    // instead of no callback.
    putString("List", Json.encodeToString(frequencies))
}

fun Bundle.readServiceCodeFrequencies(episodeStartDate: (HDate) -> Unit, episodeEndDate: (HDate) -> Unit,
                                        frequency: (ServiceCodeFrequencies) -> Unit, existingDisciplines: (List<String>) -> Unit) {
    readDateRange(episodeStartDate,episodeEndDate)
    readServiceCodeFrequencies(frequency)
    getString("List")?.let {
        existingDisciplines(Json.decodeFromString<List<String>>(it))
    }
}

fun Bundle.writeServiceCodeFrequencies(episodeStartDate: HDate?, episodeEndDate: HDate?,
                                        frequency: ServiceCodeFrequencies?, existingDisciplines: List<String> ) {
    writeDateRange(episodeStartDate,episodeEndDate)
    writeServiceCodeFrequencies(frequency)
    putString("List", Json.encodeToString(existingDisciplines))
}

/**
 * The single edited item lives under "EditItem", so it never collides with the "List" entry
 * written next to it.
 */
fun Bundle.readServiceCodeFrequencies(frequency: (ServiceCodeFrequencies) -> Unit) {
    getString("EditItem")?.let {
        frequency(Json.decodeFromString<ServiceCodeFrequencies>(it))
    }
}
fun Bundle.writeServiceCodeFrequencies(frequency: ServiceCodeFrequencies?) {
    frequency?.let {
        putString("EditItem", Json.encodeToString(it))
    }
}

fun Bundle.readLupa(lupa: (Lupa) -> Unit) {
    getString("Lupa")?.let {
        lupa(Json.decodeFromString<Lupa>(it))
    }
}

/**
 * Start and end are read independently, so either one may be missing and the other is still
 * delivered.
 */
private fun Bundle.readDateRange(episodeStartDate: (HDate) -> Unit, episodeEndDate: (HDate) -> Unit) {
    getString("EpisodeStartDate")?.let {
        HDate.valueOf(it).also { date ->
            episodeStartDate(date)
        }
    }

    getString("EpisodeEndDate")?.let {
        HDate.valueOf(it).also { date ->
            episodeEndDate(date)
        }
    }
}

private fun Bundle.writeDateRange(episodeStartDate: HDate?, episodeEndDate: HDate?) {
    episodeStartDate?.let {
        // The text written here is what readDateRange later hands to HDate.valueOf.
        putString("EpisodeStartDate", HDateTime.DateFormat_MDY.format(it))
    }
    episodeEndDate?.let {
        putString("EpisodeEndDate", HDateTime.DateFormat_MDY.format(it))
    }
}
