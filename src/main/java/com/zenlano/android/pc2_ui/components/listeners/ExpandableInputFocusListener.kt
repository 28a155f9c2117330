/*
 * Focus listener that expands an ExpandableTextInput while it is being edited and collapses it to
 * fit its content afterwards, switching the layout's counter and max-length helper text on and off
 * with focus.
 */
package com.zenlano.android.pc2_ui.components.listeners

import android.view.View
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.components.ExpandableTextInput

class ExpandableInputFocusListener(private val mExpandableTextInput: ExpandableTextInput)
    : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        mExpandableTextInput.enableCounter(hasFocus)

        if(hasFocus) {
            mExpandableTextInput.minLines = mExpandableTextInput.maxLines
            mExpandableTextInput.textInputLayout.helperText = helperText()
        }
        else {
            mExpandableTextInput.minLines = updatedLineCount()
            mExpandableTextInput.textInputLayout.helperText = ""
        }
    }

    /**
     * Caps the current line count at maxLines, so 2 lines with a max of 5 gives 2 and 8 lines
     * gives 5.
     */
    private fun updatedLineCount() =
            if(mExpandableTextInput.lineCount < mExpandableTextInput.maxLines) mExpandableTextInput.lineCount
            else mExpandableTextInput.maxLines

    private fun helperText() =
            mExpandableTextInput.resources.getString(R.string.max_char_string, mExpandableTextInput.maxLength.toString())
}
