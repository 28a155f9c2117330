package com.zenlano.android.pc2_ui.ui.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Takes the focus away from whatever holds it under [view] and hides the soft keyboard.
 */
fun clearFocusAndKeyboard(view: View) {
    val focused = view.findFocus()
    focused?.clearFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Gives [view] the focus and asks for the soft keyboard on it.
 */
fun showKeyboard(view: View) {
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
