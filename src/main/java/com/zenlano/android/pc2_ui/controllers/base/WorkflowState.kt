package com.zenlano.android.pc2_ui.controllers.base

import androidx.fragment.app.Fragment

/**
 * One page of a WorkflowController: the title shown in the header and the fragment shown below it.
 */
data class WorkflowState(val title: String, val fragment: Fragment)
