/*
 * Holds a result value, text and wound-related flag as mutable nullable fields; the empty
 * constructor leaves all three null, while the other always sets a non-null value.
 */
package com.zenlano.business

import com.zenlano.interfaces.IPatientCarePlanInterventionDialogSelection

class PatientCarePlanInterventionDialogSelection : IPatientCarePlanInterventionDialogSelection {
    override var resultText: String? = null
    override var resultValue: Int? = null
    override var resultWoundRelated: Boolean? = null

    constructor()

    constructor(
        resultValue: Int,
        resultText:String?,
        resultWoundRelated:Boolean?) : this() {

        this.resultValue = resultValue
        this.resultText = resultText
        this.resultWoundRelated = resultWoundRelated

    }
}
