package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.DisciplinesQuery

/**
 * The disciplines an agent works in, by id or by code, for the screens that let a clinician with
 * several disciplines pick one.
 */
open class DisciplinesDataSource(ds: BaseDataSource) : BaseDataSource(ds) {

    /** A discipline's id and description. */
    data class Discipline(val id: Int, val desc: String)

    /** The disciplines with the given ids, in the order the database lists them. */
    open fun getDisciplinesByDisciplineCodes(disciplineIds: List<Int>): List<Discipline> =
        DisciplinesQuery(_db).loadAll()
            .filter { it.getdsc_id() != null && disciplineIds.contains(it.getdsc_id()) }
            .map { Discipline(it.getdsc_id(), it.getDescription() ?: it.getCode() ?: "") }

    /** The ids of the disciplines with the given codes. */
    open fun getDisciplineIdsByDisciplineCodes(disciplineCodes: List<String>): List<Int> =
        DisciplinesQuery(_db).loadAll()
            .filter { it.getdsc_id() != null && disciplineCodes.contains(it.getCode()) }
            .map { it.getdsc_id() }
}
