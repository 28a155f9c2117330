/*
 * Saves, loads and deletes one visit's service-code frequencies in the scratchpad as JSON. Every
 * call uses the same category, the simple class name of List, and a key built from the visit id,
 * so each visit has its own entry.
 */
package com.zenlano.android.pc.clientcalendar.smartplotting

import com.zenlano.android.pc.db.query.ScratchpadQuery
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import com.zenlano.pc.interfaces.IScheduledVisit

import javax.inject.Inject

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FrequencyStringsDataSource(visitId: Int, private val scratchpad: ScratchpadQuery) {

    /**
     * Takes the visit id from the visit's csvID.
     */
    @Inject
    constructor(visit: IScheduledVisit, scratchpad: ScratchpadQuery) : this(
        visitId = visit.csvID,
        scratchpad = scratchpad
    )

    /**
     * For example, visit 42 is stored under VisitFrequencies:42.
     */
    private val persistenceKey = "VisitFrequencies:$visitId"

    fun persistFrequencyStrings(frequencies: List<ServiceCodeFrequencies>) {
        // Each save goes in as a new version with context 0, and loading reads only the latest
        // one.
        scratchpad.insertNewVersion(
            context = 0,
            key = persistenceKey,
            category = List::class.simpleName.toString(),
            json = Json.encodeToString(frequencies)
        )
    }

    fun loadPersistedFrequencyStrings(): List<ServiceCodeFrequencies> {
        // When nothing is stored, this gives an empty list rather than null, and malformed JSON
        // throws from decodeFromString.
        return scratchpad.getLatestVersion(List::class.simpleName.toString(), persistenceKey)?.let { json ->
            Json.decodeFromString<List<ServiceCodeFrequencies>>(json)
        }.orEmpty()
    }

    fun deletePersistedFrequencyStrings() {
        // Uses the same category as save and load, so only this visit's key is removed.
        scratchpad.deleteKeys(List::class.simpleName.toString(), listOf(persistenceKey))
    }
}
