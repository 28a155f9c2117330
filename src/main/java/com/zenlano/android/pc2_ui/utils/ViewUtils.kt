/*
 * Extension helpers for setting and testing view visibility, raising the soft keyboard, building
 * tinted alert dialogs, tinting a text field's end icon and showing toasts. They share no state,
 * and toggleVisibility is built from the visibility helpers above it.
 */
package com.zenlano.android.pc2_ui.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.pc2_ui.R

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.isInvisible(): Boolean {
    return visibility == View.INVISIBLE
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

/**
 * INVISIBLE and GONE views both become VISIBLE, while a visible view becomes GONE, not INVISIBLE.
 */
fun View.toggleVisibility() {
    if (isVisible()) {
        hide()
    } else {
        show()
    }
}

fun Activity.showKeyboard() {
    val focusedView = window.decorView.rootView
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Targets the window's root view, not a focused field, and does nothing while the input method
    // is already accepting text.
    if (!imm.isAcceptingText) {
        imm.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Context.showDialog(
    message: String,
    title: String? = null,
    positiveButtonText: String = getString(R.string.ok),
    onPositiveButtonClicked: () -> Unit = {},
    showNegativeButton: Boolean = false,
    negativeButtonText: String = getString(R.string.cancel),
    onNegativeButtonClicked: (() -> Unit)? = null,
    cancelable: Boolean = true,
    icon: Int? = null,
    onCancelListener: (() -> Unit)? = null,
) {
    val builder = AlertDialog.Builder(this)

    title?.let { builder.setTitle(it) }
    icon?.let { builder.setIcon(it) }

    builder.setMessage(message)

    builder.setPositiveButton(positiveButtonText) { _, _ ->
        onPositiveButtonClicked()
    }

    // With showNegativeButton true and no callback, the button still appears and just closes the
    // dialog.
    if (showNegativeButton) {
        builder.setNegativeButton(negativeButtonText) { _, _ ->
            onNegativeButtonClicked?.invoke()
        }
    }

    // A back press can trigger this only while cancelable is true.
    onCancelListener?.let {
        builder.setOnCancelListener {
            onCancelListener()
        }
    }

    builder.setCancelable(cancelable)

    val alertDialog: AlertDialog = builder.create()
    alertDialog.show()

    // Tinting happens after show() because getButton returns the buttons only once the dialog
    // exists. The negative button is tinted only when it was added.
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
        ContextCompat.getColor(this, R.color.pointCare2LightBlue)
    )

    if (showNegativeButton) {
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(this, R.color.pointCare2LightBlue)
        )
    }
}

fun TextInputLayout.setEndIconColor(
    colorRes: Int,
) = setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))

fun Activity.showToast(message: String, toastLengthLong: Boolean = true) {
    // The flag picks LENGTH_LONG by default and LENGTH_SHORT when false.
    Toast.makeText(this, message, if (toastLengthLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
