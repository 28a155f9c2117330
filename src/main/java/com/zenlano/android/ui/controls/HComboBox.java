package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A text field with a list of suggestions: the user picks one or, when text input is enabled,
 * types his own.
 */
public class HComboBox extends LinearLayout
{
    private HAutoCompleteTextView _textView;
    private boolean _textInputEnabled = true;

    public HComboBox(Context context)
    {
        super(context);
        commonConstruction(context);
    }

    public HComboBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        commonConstruction(context);
    }

    private void commonConstruction(Context context)
    {
        setOrientation(HORIZONTAL);
        _textView = new HAutoCompleteTextView(context);
        _textView.setSingleLine(true);
        _textView.setOnClickListener(v -> {
            if (!_textInputEnabled)
                _textView.showDropDown();
        });
        addView(_textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public TextView getTextView()
    {
        return _textView;
    }

    public CharSequence getText()
    {
        return _textView.getText();
    }

    public void setMaxLength(int maxLength)
    {
        _textView.setMaxLength(maxLength);
    }

    /**
     * With text input off the user can only pick a suggestion.
     */
    public void setTextInputEnabled(boolean enabled)
    {
        _textInputEnabled = enabled;
        _textView.setFocusable(enabled);
        _textView.setFocusableInTouchMode(enabled);
        _textView.setCursorVisible(enabled);
    }

    /**
     * The suggestions, shown once threshold characters are typed, and the text to start with.
     */
    public void setSuggestionSource(Context context, int presenterId, List<String> values, int threshold, String text)
    {
        _textView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, values));
        _textView.setThreshold(Math.max(1, threshold));
        if (text != null)
            _textView.setText(text);
    }
}
