/*
 * Deletes the current visit's supply requisition par-level exception notes whose tag has exactly a
 * given number of underscores. One entry point uses 2 and the other uses 1. The note type id is
 * looked up by description and the visit's notes of that type are loaded. Matching notes are
 * collected, and each one is then deleted by episode, visit, type, agent and tag read from
 * pcState.
 */
package com.zenlano.pc.business.supply

import com.zenlano.android.pc.datasource.SupplyNotesDataSource
import com.zenlano.pc.business.PCState
import com.zenlano.pc.constants.NoteTypeEnum
import com.zenlano.pc.interfaces.lw.Notes

class SupplyNotesModel(private val pcState: PCState,
                       private val supplyNotesDataSource: SupplyNotesDataSource) {

    companion object {
        const val LEGACY_SUPPLY_NOTE_TAG_UNDERSCORE_COUNT = 2
        const val NEW_SUPPLY_NOTE_TAG_UNDERSCORE_COUNT = 1
    }

    fun cleanupLegacySupplyNotes() {
        cleanupSupplyNotes(LEGACY_SUPPLY_NOTE_TAG_UNDERSCORE_COUNT)
    }

    fun cleanupNewSupplyNotes() {
        cleanupSupplyNotes(NEW_SUPPLY_NOTE_TAG_UNDERSCORE_COUNT)
    }

    private fun cleanupSupplyNotes(supplyNoteTagUnderscoreCount: Int) {
        val supplyNoteType = NoteTypeEnum.SUPPLY_REQUISITION_PAR_LEVEL_EXCEPTION
        val supplyNoteTypeId = supplyNotesDataSource.loadSupplyNoteTypeId(supplyNoteType.DBSearchDescription)

        val supplyNotes = supplyNotesDataSource.loadSupplyNotesByVisit(supplyNoteTypeId, pcState.Visit.csvID)

        val expiredNotes = mutableListOf<Notes>()

        for (supplyNote in supplyNotes) {
            var isExpired = true

            val supplyNoteTag = supplyNote.gettag()
            if (supplyNoteTag != null) {
                // For example, tag "a_b_c" counts 2, so only the legacy cleanup removes it, while
                // "a_b" counts 1, so only the new cleanup does. A note with a null tag is always
                // kept.
                val underscoreCount = supplyNoteTag.count { it == '_' }
                if (underscoreCount != supplyNoteTagUnderscoreCount) {
                    isExpired = false
                }
            } else {
                isExpired = false
            }

            if (isExpired) {
                expiredNotes.add(supplyNote)
            }
        }

        // Deletion starts only after the whole list has been scanned.
        expiredNotes.forEach {
            supplyNotesDataSource.deleteSupplyNote(pcState.Episode.epiID,
                                                   pcState.Visit.csvID,
                                                   supplyNoteTypeId,
                                                   pcState.Agent.agentID,
                                                   it.gettag())
        }
    }

}
