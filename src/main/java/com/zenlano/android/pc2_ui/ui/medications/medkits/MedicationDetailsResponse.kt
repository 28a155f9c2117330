/*
 * Serializable wrapper that lets the remaining medications travel inside a fragment-result Bundle.
 */
package com.zenlano.android.pc2_ui.ui.medications.medkits

import com.zenlano.android.pc.db.query.model.MedKitMedicationDo
import java.io.Serializable

data class MedicationDetailsResponse(
    val meds: List<MedKitMedicationDo>
) : Serializable
