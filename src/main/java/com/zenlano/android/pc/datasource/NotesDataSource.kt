package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.NoteTypesQuery
import com.zenlano.android.pc.db.query.NotesQuery
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.constants.NoteTypeEnum
import com.zenlano.pc.constants.TransactionType
import com.zenlano.pc.interfaces.lw.Notes

/**
 * The clinical exception note of a visit: the one note of that type that the agent writes in the
 * visit, read back to add to it.
 */
open class NotesDataSource(dB: IDatabase, app: IApplication) : BaseDataSource(dB, app) {

    private fun clinicalExceptionNoteType(): Int? =
        NoteTypesQuery(_db).loadByNoteTypeDescription(NoteTypeEnum.CLINICAL_EXCEPTION.DBSearchDescription)?.noteType

    /** The agent's clinical exception note of the visit, or null. */
    open fun getClinicalExceptionNote(epiid: Int, csvid: Int, agentId: Int): Notes? {
        val noteType = clinicalExceptionNoteType() ?: return null
        return NotesQuery(_db).loadNotesByNoteTypeIdAndVisit(noteType, csvid)
            .firstOrNull { it.n_epiid == epiid && it.n_AgentID == agentId }
    }

    /** Writes the text as the agent's clinical exception note of the visit, adding the note the first time. */
    open fun saveClinicalExceptionNote(epiid: Int, csvid: Int, visitStatus: Char, agentId: Int, text: String) {
        val noteType = clinicalExceptionNoteType() ?: throw IllegalStateException("No clinical exception note type")
        val note = getClinicalExceptionNote(epiid, csvid, agentId) ?: Notes().apply {
            n_epiid = epiid
            setcsvid(csvid)
            n_AgentID = agentId
            n_NoteType = noteType
            settranstype(TransactionType.Add.Code)
            setLWStateForced(LWBase.LWStates.NEW)
        }
        note.noteText = text
        note.timestamp = HDateTime()
        note.visitStatus = visitStatus
        NotesQuery.saveLW(_db, note)
    }
}
