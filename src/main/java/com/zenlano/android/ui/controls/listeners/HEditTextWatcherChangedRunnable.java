package com.zenlano.android.ui.controls.listeners;

/**
 * Called with the new text after the user changed a text field.
 */
public interface HEditTextWatcherChangedRunnable
{
    void onTextChanged(String text, int start, int before, int count);
}
