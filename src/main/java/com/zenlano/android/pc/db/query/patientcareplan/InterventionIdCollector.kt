/*
 * Adds each row's first string column to the given intervention id set, returning false for
 * duplicates.
 */
package com.zenlano.android.pc.db.query.patientcareplan

import com.zenlano.interfaces.IQueryResult

internal class InterventionIdCollector(private val interventionIds: MutableSet<String>) : (IQueryResult) -> Boolean {
    override fun invoke(it: IQueryResult): Boolean {
        return interventionIds.add(it.getStringAt(0))
    }
}
