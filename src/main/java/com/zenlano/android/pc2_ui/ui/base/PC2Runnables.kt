/*
 * Holds runnables that put user-facing messages on screen for a PCBaseActivity: one shows a long
 * toast and logs it, and two show a dialog through the activity's threadLock. Both dialog
 * runnables follow the same order. A progress dialog stored as the threadLock payload is taken out
 * and dismissed first. The new dialog then becomes the payload and is shown, so the payload holds
 * the dialog that is currently up.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zenlano.android.ui.controls.HCHBMsgBox
import com.zenlano.android.ui.controls.HEditAlertDialog
import com.zenlano.android.ui.controls.HProgressDialog
import com.zenlano.core.HSynchronousDialogRunnable
import com.zenlano.core.Logger

class PC2Runnables() {

    class ShowNotificationRunnable(private val baseActivity: PCBaseActivity, message: CharSequence?) : Runnable {

        /**
         * A null message becomes an empty string, so the toast and the log line never receive
         * null.
         */
        private val message: CharSequence = message ?: ""

        override fun run() {
            val toast = Toast.makeText(
                baseActivity, message,
                Toast.LENGTH_LONG
            )
            if (toast != null) {
                toast.show()
                Logger.info("Popup", message.toString())
            } else {
                Logger.warning("ShowNotificationRunnable", "Toast cannot be shown: $message")
            }
        }
    }

    class ShowEditAlertDialogRunnable(private val baseActivity: PCBaseActivity, private val editAlertDialog: HEditAlertDialog) : HSynchronousDialogRunnable() {
        override fun runThis() {
            val threadLock = baseActivity.threadLock
            // Only a progress dialog is dismissed here; any other kind of payload is left open and
            // is simply overwritten by the assignment below.
            if (threadLock.payload is HProgressDialog) {
                (threadLock.andRemovePayload as HProgressDialog)?.dismiss()
            }
            threadLock.payload = editAlertDialog
            editAlertDialog.show(baseActivity)
        }
    }

    class SetCurrentTabRunnable

    class ShowMessageBoxRunnable(private val baseActivity: PCBaseActivity, private val msgBox: HCHBMsgBox) : HSynchronousDialogRunnable() {
        override fun runThis() {
            val threadLock = baseActivity.threadLock
            if (threadLock.payload is HProgressDialog) {
                (threadLock.andRemovePayload as HProgressDialog)?.dismiss()
            }
            threadLock.payload = msgBox
            msgBox.show(baseActivity)
        }
    }

}
