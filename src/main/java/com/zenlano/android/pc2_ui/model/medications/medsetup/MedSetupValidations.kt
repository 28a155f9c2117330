/*
 * Four flags that MedSetupModel's checks set true. Each starts false, and all are serializable
 * with the model.
 */
package com.zenlano.android.pc2_ui.model.medications.medsetup

import java.io.Serializable

data class MedSetupValidations (
    var setupRequired: Boolean = false,
    var datesRequired : Boolean = false,
    var commentRequired : Boolean = false,
    var wrongDates : Boolean = false): Serializable
