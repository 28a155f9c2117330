package com.zenlano.android.pc2_ui.ui.base.listeners

/**
 * this is intended to be used when a dialog box is to be shown and the appropriate
 * action(s) are needed to be performed when the positive button is clicked.
 * [onPositiveClicked] will be invoked when positive button is tapped
 */
interface IDialogListener {
    /**
     * There is no negative-button callback, so cancelling cannot be observed here.
     */
    fun onPositiveClicked()
}
