package com.zenlano.android.pc2_ui.ui.base

/**
 * Told when the user goes back out of a screen or a workflow step.
 */
interface IBackListener {
    fun onBack()
}
