/*
 * Reads and deletes supply notes through two query objects built on the same database. A note type
 * description is first turned into its numeric type id. That id is the noteTypeId that the visit
 * lookup and the delete then take.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.NoteTypesQuery
import com.zenlano.android.pc.db.query.NotesQuery
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.interfaces.lw.Notes

class SupplyNotesDataSource(dB: IDatabase, app: IApplication) : BaseDataSource(dB, app) {
    private val noteTypesQuery: NoteTypesQuery = NoteTypesQuery(dB)
    private val notesQuery: NotesQuery = NotesQuery(dB)

    fun loadSupplyNoteTypeId(noteTypeDescription: String): Int {
        // Returns the noteType field of the row matched by the description.
        return noteTypesQuery.loadByNoteTypeDescription(noteTypeDescription).noteType
    }

    fun loadSupplyNotesByVisit(noteTypeId: Int, csvId: Int): List<Notes> {
        return notesQuery.loadNotesByNoteTypeIdAndVisit(noteTypeId, csvId)
    }

    fun deleteSupplyNote(
        epiId: Int,
        csvId: Int,
        noteTypeId: Int,
        agentId: Int,
        noteTag: String
    ) {
        // Targets the note that matches episode, visit, note type, agent and tag together, not
        // just the tag.
        notesQuery.deleteByNoteTag(epiId, csvId, noteTypeId, agentId, noteTag)
    }
}
