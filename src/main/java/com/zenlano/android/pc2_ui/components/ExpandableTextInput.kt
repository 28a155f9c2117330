/*
 * Multi-line input that configures itself on attach: at most five lines, text pinned to the top, a
 * focus listener that grows and shrinks the box, and a counter limit matching its maxLength. It
 * reaches its TextInputLayout through the view tree, so it must sit inside one before it is
 * attached.
 */
package com.zenlano.android.pc2_ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.pc2_ui.components.listeners.ExpandableInputFocusListener
import com.zenlano.android.ui.controls.HEditTextWatcher
import com.zenlano.android.ui.controls.HTextInputEditText

class ExpandableTextInput
constructor(context: Context, attrs: AttributeSet?) : HTextInputEditText(context, attrs) {

    private val mMaxLines = 5

    private var mTextWatcher: HEditTextWatcher? = null

    fun enableCounter(enabled: Boolean) {
        textInputLayout.isCounterEnabled = enabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttached()
    }

    // The input sits inside a TextInputLayout's frame, so the layout is the grandparent
    val textInputLayout: TextInputLayout
        get() = parent.parent as TextInputLayout

    private fun onAttached() {
        onFocusChangeListener = ExpandableInputFocusListener(this)
        // A view can be attached more than once, so the watcher is created only the first time to
        // avoid adding a second text listener.
        if (mTextWatcher == null) {
            val watcher = HEditTextWatcher(this)
            mTextWatcher = watcher
            addTextChangedListener(watcher)
        }

        maxLines = mMaxLines
        gravity = Gravity.TOP

        val textInputLayout = this.textInputLayout

        textInputLayout.counterMaxLength = maxLength
    }
}
