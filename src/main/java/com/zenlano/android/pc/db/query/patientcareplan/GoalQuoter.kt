/*
 * Formats a goal id as a single-quoted string through quote.
 */
package com.zenlano.android.pc.db.query.patientcareplan

internal object GoalQuoter : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return quote(it)
    }
}
