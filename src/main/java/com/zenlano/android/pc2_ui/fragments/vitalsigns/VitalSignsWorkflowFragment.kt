/*
 * Starts the vital-signs workflow by building a VitalSignWorkflowController from the fragment's
 * binding, parent fragment manager and itself as back listener, flagged by whether the current
 * visit uses a start-of-care format.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import com.zenlano.android.pc2_ui.controllers.base.WorkflowFragment
import com.zenlano.android.pc2_ui.controllers.vitals.VitalSignWorkflowController
import com.zenlano.android.pc2_ui.ui.base.IBackListener
import com.zenlano.pc.business.PCState

class VitalSignsWorkflowFragment: WorkflowFragment() {

    override fun initWorkflow() {
        VitalSignWorkflowController(
                mIsStartOfCare = PCState.getCurrentPCState().Visit.visitFormat.isSOCVisitFormat,
                mBinding = binding,
                mManager = parentFragmentManager,
                mBackListener = this as IBackListener
        )
    }
}
