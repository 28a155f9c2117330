/*
 * Runs the vital parameters fragment as a workflow state, and gates both navigation buttons on
 * which state is current. Both branches of the start-of-care check register the same single state.
 * Listeners are installed before the workflow begins. The start-of-care flag only matters when
 * back is pressed.
 */
package com.zenlano.android.pc2_ui.controllers.vitals

import androidx.fragment.app.FragmentManager

import com.zenlano.android.pc2_ui.controllers.base.WorkflowController
import com.zenlano.android.pc2_ui.controllers.base.WorkflowState
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment
import com.zenlano.android.pc2_ui.ui.base.IBackListener
import com.zenlano.android.ui.controls.databinding.ViewBaseLayoutNavBinding

class VitalSignWorkflowController(private val mIsStartOfCare: Boolean,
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
		if (mIsStartOfCare) {
			addWorkflow(mVitalParametersWorkflowState)
		} else {
			addWorkflow(mVitalParametersWorkflowState)
		}
		setupButtonListeners()
		beginWorkflow()
	}

	private fun setupButtonListeners() {
		mBinding.navBar.backButton.root.setOnClickListener {
			// A back click outside the parameters state does nothing.
			if (getCurrentWorkflow() == mVitalParametersWorkflowState) {
				// When not start of care, a back click in this state is ignored. Otherwise the
				// workflow only steps back after the fragment confirms a discard.
				if (mIsStartOfCare) {
					mVitalParametersFragment.discard()
						.subscribe({ performed ->
							if (performed) {
								backInWorkflow()
							}
						})
				}
			}
		}

		mBinding.navBar.nextButton.root.setOnClickListener {
			// onNext is called only while the parameters state is current. nextInWorkflow runs on
			// every next click either way.
			if (getCurrentWorkflow() == mVitalParametersWorkflowState) {
				mVitalParametersFragment.onNext()
			}
			nextInWorkflow()
		}

	}
}
