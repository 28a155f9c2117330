package com.zenlano.android.pc2_ui.interfaces

import androidx.fragment.app.Fragment

/**
 * Implemented by a form-runner view that hosts a vital-sign fragment inside a question; the
 * fragment reports itself so that the view can remove it when the question changes.
 */
interface IFormRunnerPresenterListener {
    fun onAddViewReference(view: Fragment)

    fun onRemoveViewReference(view: Fragment)
}
