/*
 * Describes a med kit with branches, active flag, medications and audit fields; only mkBranches
 * can be reassigned.
 */
package com.zenlano.android.pc.db.query.model

data class MedKitDo(
    val mkId: String,
    var mkBranches: List<String>,
    val mkActive: Boolean,
    val mkName: String?,
    val medData: List<MedKitMedicationDo>,
    val mkInsertedBy: String?,
    val mkInsertedOn: String?,
    val mkUpdatedBy: String?,
    val mkUpdatedOn: String?
    )
