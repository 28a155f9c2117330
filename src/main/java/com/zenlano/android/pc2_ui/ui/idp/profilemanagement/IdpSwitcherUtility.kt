/*
 * Adds a hidden tap gesture to a view. The setup stores a ClickCountProps in the view's tag and
 * installs a click listener. Each click updates that counter, and the eighth click inside a window
 * that starts at the first click opens a text-input dialog. Confirming the expected command shows
 * a toast and writes "N" to a config setting. Any other input only closes the dialog.
 */
package com.zenlano.android.pc2_ui.ui.idp.profilemanagement

import android.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.zenlano.android.pc2_ui.R
import com.zenlano.interfaces.ISettings

object IdpSwitcherUtility {

    /**
     * Milliseconds counted from the first tap of a series, not the gap between consecutive taps.
     */
    private const val MAX_WAIT_TIME = 2000

    private const val EXPECTED_TAP_COUNT = 8

    private const val HIDDEN_IDP_COMMAND = "disableidp"

    fun configureHiddenIdpTapListener(
        view: View,
        settings: ISettings,
    ) {
        // Hidden functionality which disables IDP.

        // Use the view param to store values.
        view.tag = ClickCountProps(0, 0L)

        view.setOnClickListener {
             hiddenIdpTapListener(it, settings)
        }
    }

    private fun hiddenIdpTapListener(
        view: View,
        settings: ISettings,
    ) {
        val now = System.currentTimeMillis()
        // The cast relies on configureHiddenIdpTapListener having set the tag. A different object
        // placed in the view's tag later would make this throw.
        val props = view.tag as ClickCountProps

        // Example: the series starts at 1000 ms, and a tap at 3100 ms is 2100 ms later, past the
        // 2000 limit. The count resets to 1 with 3100 as the new start.
        if (delayBetweenClicksHasExceeded(props, now)) {
            props.tapCountStartTime = now
            props.tapCount = 1
        } else {
            props.tapCount += 1
        }

        // Because the check is for equality, the dialog opens exactly on the eighth tap. Taps nine
        // and onward in the same window do not reopen it.
        if (props.tapCount == EXPECTED_TAP_COUNT) {
            showDisableIdpInputDialog(
                view,
                settings,
            )
        }

    }

    private fun delayBetweenClicksHasExceeded(
        countProps: ClickCountProps,
        currentTime: Long
    ): Boolean {
        // A start time of 0 marks untouched props, so the very first tap always begins a new
        // series.
        return countProps.tapCountStartTime == 0L
            || (currentTime - countProps.tapCountStartTime) > MAX_WAIT_TIME
    }

    data class ClickCountProps(
        var tapCount: Int,
        var tapCountStartTime: Long,
    )

    private fun showDisableIdpInputDialog(
        view: View,
        settings: ISettings
    ) {
        val alertDialog = AlertDialog.Builder(view.context)

        val input = EditText(view.context)
        input.inputType = InputType.TYPE_CLASS_TEXT
        alertDialog.setView(input)

        alertDialog.setPositiveButton(
            view.context.getString(R.string.ok)
        ) { dialog, _ ->
            val password = input.text.toString()

            if (password == HIDDEN_IDP_COMMAND) {
                Toast.makeText(
                    view.context,
                    view.context.getString(R.string.idp_disabled_message),
                    Toast.LENGTH_SHORT
                ).show()

                settings.setValue(
                    "GlobalIDPAuthenticationForPointCare",
                    "N",
                    ISettings.SettingType.CONFIG
                )
            }

            dialog.dismiss()
        }

        alertDialog.show()
    }
}
