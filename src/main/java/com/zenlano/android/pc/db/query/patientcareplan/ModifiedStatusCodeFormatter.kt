/*
 * Renders a transaction type as its quoted Code when building modifiedStatusCodes.
 */
package com.zenlano.android.pc.db.query.patientcareplan

import com.zenlano.pc.constants.TransactionType

internal object ModifiedStatusCodeFormatter : (TransactionType) -> CharSequence {
    override fun invoke(it: TransactionType): CharSequence {
        return quote(it.Code)
    }
}
