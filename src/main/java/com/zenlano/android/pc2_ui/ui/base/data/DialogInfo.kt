/*
 * Holds the string resource ids and positive-button listener needed to show a dialog, with the
 * negative button label defaulting to cancel.
 */
package com.zenlano.android.pc2_ui.ui.base.data

import androidx.annotation.StringRes
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.base.listeners.IDialogListener

data class DialogInfo(
    @StringRes val title: Int,
    @StringRes val text: Int,
    val listener: IDialogListener,
    @StringRes val positiveButtonText: Int,
    @StringRes val negativeButtonText: Int = R.string.cancel,
)
