package com.zenlano.android.pc2_ui.interfaces

import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel

/**
 * Implemented by the screen that hosts the vital-sign fragments; each fragment hands it the view
 * model of its sign so that the screen can validate and save all of them together.
 */
interface VitalSignsViewModelReferenceListener {
    fun onAddViewModelReference(baseVitalSignViewModel: VitalSignsBaseViewModel)

    fun onRemoveViewModelReference(baseVitalSignViewModel: VitalSignsBaseViewModel)
}
