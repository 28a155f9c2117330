/*
 * Shows a non-cancelable progress dialog over an activity and hides it later. Both calls share the
 * one alertDialog field, so at most one dialog is tracked.
 */
package com.zenlano.android.pc2_ui.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ProgressDialogBinding

class LegacyLoadingAnimationImpl : LegacyLoadingAnimation {
    private var alertDialog: AlertDialog? = null

    override fun showLoading(
        activity: Activity,
        message: String?,
        title: String?,
    ) {
        val titleText: String = title ?: activity.getString(R.string.loading_dialog_title)
        val messageText: String = message ?: activity.getString(R.string.loading_dialog_message)

        // A repeat showLoading dismisses the earlier dialog before replacing the field, so no
        // dialog is left on screen out of hideLoading's reach.
        if (alertDialog != null) {
            alertDialog?.dismiss()
        }

        val builder = AlertDialog.Builder(activity)

        builder.setTitle(titleText)
        // Back presses and outside taps cannot close it.
        builder.setCancelable(false)

        val dialogBinding = ProgressDialogBinding.inflate(activity.layoutInflater)
        dialogBinding.message.text = messageText
        val dialogView = dialogBinding.root

        builder.setView(dialogView)
        alertDialog = builder.create()
        alertDialog?.show()
    }

    override fun hideLoading() {
        alertDialog?.dismiss()
    }
}
