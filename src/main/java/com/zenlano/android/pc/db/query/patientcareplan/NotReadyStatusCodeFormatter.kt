/*
 * Renders a visit status as its quoted Code when building notReadyStatusCodes.
 */
package com.zenlano.android.pc.db.query.patientcareplan

import com.zenlano.pc.constants.VisitStatus

internal object NotReadyStatusCodeFormatter : (VisitStatus) -> CharSequence {
    override fun invoke(it: VisitStatus): CharSequence {
        return quote(it.Code)
    }
}
