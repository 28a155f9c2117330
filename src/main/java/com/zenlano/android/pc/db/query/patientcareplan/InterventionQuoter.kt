/*
 * Formats an intervention id as a single-quoted string through quote.
 */
package com.zenlano.android.pc.db.query.patientcareplan

internal object InterventionQuoter : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return quote(it)
    }
}
