package com.zenlano.android.ui.controls;

import android.view.View;
import android.widget.TextView;

import com.zenlano.android.ui.controls.listeners.HEditTextWatcherChangedRunnable;

/**
 * A text input whose changes and editor actions a view forwards to its presenter.
 */
public interface IHTextInput
{
    int getId();

    void addTextChangedListener(HEditTextWatcherChangedRunnable runnable);

    void setOnEditorActionListener(TextView.OnEditorActionListener listener);

    void setOnFocusChangeListener(View.OnFocusChangeListener listener);
}
