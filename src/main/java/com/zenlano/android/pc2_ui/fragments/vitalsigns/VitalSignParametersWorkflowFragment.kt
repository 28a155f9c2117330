/*
 * Starts the vital sign parameters workflow by creating a VitalParamWorkflowController from the
 * inherited binding, the parent fragment manager and this fragment as back listener.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.android.pc2_ui.controllers.base.WorkflowFragment
import com.zenlano.android.pc2_ui.controllers.vitals.VitalParamWorkflowController
import com.zenlano.android.pc2_ui.ui.base.IBackListener

class VitalSignParametersWorkflowFragment : WorkflowFragment() {

    override fun initWorkflow() {
        val backListener = this as IBackListener
        val vitalParamWorkflowController =
            VitalParamWorkflowController(binding, parentFragmentManager, backListener)
    }
}
