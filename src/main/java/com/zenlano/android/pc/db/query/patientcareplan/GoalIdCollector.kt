/*
 * Adds each row's first string column to the given goal id set, returning false for duplicates.
 */
package com.zenlano.android.pc.db.query.patientcareplan

import com.zenlano.interfaces.IQueryResult

internal class GoalIdCollector(private val goalIds: MutableSet<String>) : (IQueryResult) -> Boolean {
    override fun invoke(it: IQueryResult): Boolean {
        return goalIds.add(it.getStringAt(0))
    }
}
