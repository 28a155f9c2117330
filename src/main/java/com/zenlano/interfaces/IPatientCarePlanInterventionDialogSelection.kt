/*
 * Holds the text, numeric value and wound-related flag chosen in a dialog, each nullable.
 */
package com.zenlano.interfaces

interface IPatientCarePlanInterventionDialogSelection {
    var resultText: String?
    var resultValue: Int?
    var resultWoundRelated: Boolean?
}
