/*
 * Shows a one-step workflow holding the vital parameters fragment inside the navigation layout,
 * and wires that layout's back and next buttons. The init block registers the single state, starts
 * the workflow, then installs the listeners. Back only moves the workflow when the fragment's
 * discard reports true. Next lets the fragment act before the workflow advances.
 */
package com.zenlano.android.pc2_ui.controllers.vitals

import androidx.fragment.app.FragmentManager

import com.zenlano.android.pc2_ui.controllers.base.WorkflowController
import com.zenlano.android.pc2_ui.controllers.base.WorkflowState
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment
import com.zenlano.android.pc2_ui.ui.base.IBackListener
import com.zenlano.android.ui.controls.databinding.ViewBaseLayoutNavBinding

class VitalParamWorkflowController(
	private val mBinding: ViewBaseLayoutNavBinding,
	mManager: FragmentManager,
	mBackListener: IBackListener
) : WorkflowController(mBinding, mManager, mBackListener) {
	private val mVitalParametersFragment = VitalParametersFragment()
	private val mVitalParametersWorkflowState = WorkflowState(
		"Set Parameters",
		mVitalParametersFragment
	)

	init {
		addWorkflow(mVitalParametersWorkflowState)
		beginWorkflow()
		setupButtonListeners()
	}

	private fun setupButtonListeners() {
		mBinding.navBar.backButton.root.setOnClickListener {
			// discard emits a Boolean; false, meaning nothing was discarded, leaves the workflow
			// where it is.
			mVitalParametersFragment.discard()
				.subscribe({ performed ->
					if (performed) {
						backInWorkflow()
					}
				})
    }
    
		mBinding.navBar.nextButton.root.setOnClickListener {
			// The fragment handles next first, so its own step is done before the controller moves
			// on.
			mVitalParametersFragment.onNext()
			nextInWorkflow()
		}

	}
}
