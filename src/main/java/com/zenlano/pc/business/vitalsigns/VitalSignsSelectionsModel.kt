package com.zenlano.pc.business.vitalsigns

import com.zenlano.android.pc.datasource.VitalSignsSelectionsDataSource
import com.zenlano.pc.business.PCState

/**
 * The patient's choice of the vital signs to take in a visit, kept through its data source.
 */
class VitalSignsSelectionsModel(
        val pcState: PCState,
        val vitalSignsSelectionsDataSource: VitalSignsSelectionsDataSource)
