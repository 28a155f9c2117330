/*
 * Drives a multi-step form inside a nav-bar layout: subclasses register WorkflowState steps in
 * order, start at the first with beginWorkflow, and move with nextInWorkflow and backInWorkflow.
 * Each step change swaps the step's fragment into the container, sets the header title and
 * relabels the buttons, while mCurrentWorkflowState records which step is shown. Moving past
 * either end hands control to the IBackListener.
 */
package com.zenlano.android.pc2_ui.controllers.base

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.base.IBackListener
import com.zenlano.android.ui.controls.databinding.ViewBaseLayoutNavBinding

open class WorkflowController(private val mBinding: ViewBaseLayoutNavBinding,
                              private val mManager: FragmentManager,
                              private val mBackListener: IBackListener) {

    //region Class data members
    private val mWorkFlowArray = ArrayList<WorkflowState>()
    /**
     * Null until the first step is shown, and positions are always looked up with indexOf on the
     * list rather than stored.
     */
    private var mCurrentWorkflowState: WorkflowState? = null
    //endregion

    //region Init
    init {
        mBinding.navBar.backButton.root.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(mBinding.root.context, R.drawable.navigate_before),
                null,
                null,
                null
        )

        mBinding.navBar.nextButton.root.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(mBinding.root.context, R.drawable.navigate_next),
                null
        )
    }
    //endregion

    //region View logic
    protected fun beginWorkflow() {
        mBinding.navBar.nextButton.root.text = mBinding.root.context.getString(R.string.next)
        if(mWorkFlowArray.isNotEmpty()) changeWorkflow(mWorkFlowArray[0])
        // Set after changeWorkflow because changeView relabels the back button as back, so this
        // makes the first screen shown offer cancel instead.
        mBinding.navBar.backButton.root.text = mBinding.root.context.getString(R.string.cancel)
    }

    protected fun nextInWorkflow() {
        if(!isLastInWorkflow())
            // While no step is current, indexOf gives -1, so with a non-empty list this moves to
            // index 0.
            changeWorkflow(mWorkFlowArray[getWorkflowPos()+1])
        else
            mBackListener.onBack()
    }

    protected fun backInWorkflow() {
        if(!isFirstInWorkflow()) {
            changeWorkflow(mWorkFlowArray[getWorkflowPos() - 1])
        }
        else
            mBackListener.onBack()
    }

    protected fun addWorkflow(workflowState: WorkflowState) {
        // Duplicates, judged by equals, are ignored so a step cannot appear twice in the sequence.
        if(!mWorkFlowArray.contains(workflowState)) mWorkFlowArray.add(workflowState)
    }

    private fun getWorkflowPos() : Int {
        return mWorkFlowArray.indexOf(getCurrentWorkflow())
    }

    private fun isFirstInWorkflow() =
            mWorkFlowArray.indexOf(getCurrentWorkflow()) == 0

    private fun isLastInWorkflow() =
            mWorkFlowArray.indexOf(getCurrentWorkflow()) == mWorkFlowArray.size - 1

    protected fun getCurrentWorkflow() = mCurrentWorkflowState

    private fun changeWorkflow(workflowState: WorkflowState) {
        mBinding.header.title.root.text = workflowState.title
        changeView(workflowState.fragment)
        // On the last step the next button reads save; with three steps, for example, index 2
        // equals size - 1.
        if(mWorkFlowArray.indexOf(workflowState) == mWorkFlowArray.size - 1) {
            mBinding.navBar.nextButton.root.text = mBinding.root.context.getString(R.string.save)
        } else {
            mBinding.navBar.nextButton.root.text = mBinding.root.context.getString(R.string.next)
        }
        mCurrentWorkflowState = workflowState
    }

    private fun changeView(fragment: Fragment) {
        mManager.beginTransaction()
                .replace(mBinding.fragmentContainer.id, fragment)
                .commit()

        mBinding.navBar.backButton.root.text = mBinding.root.context.getString(R.string.back)
    }
    //endregion
}
