/*
 * Auto-complete text field that delegates length limits, cursor placement, watchers, validation
 * and input filters to an EditTextHelper built on the view itself. Each constructor hands the XML
 * attributes to the helper and this view, then initialises the helper. The showfilterontouch
 * attribute makes touches and focus gain open the suggestion list even when the field is empty.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.zenlano.android.ui.controls.listeners.HEditTextWatcherChangedRunnable;
import com.zenlano.interfaces.ITextInputValidator;

public class HAutoCompleteTextView extends AppCompatAutoCompleteTextView implements IEditTextInput
{
    private EditTextHelper _helper = new EditTextHelper(this);
    /**
     * Set from the showfilterontouch attribute; when true, filtering needs no minimum amount of
     * text.
     */
    private boolean _showFilterOnTouch;

    public HAutoCompleteTextView(Context context)
    {
        super(context);
        constructionHelper(null);
    }

    public HAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        constructionHelper(attrs);
    }

    public HAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        constructionHelper(attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type)
    {
        if (_helper != null)  // the super constructor may call this before the helper is initialized
            _helper.setCursorAtEndPreSetText();

        super.setText(text, type);
    }

    @Override
    public void addTextChangedListener(HEditTextWatcherChangedRunnable onChangeRunnable)
    {
        // The helper picks a plain or phone-number watcher from the input type and remembers it
        // before it is registered here.
        TextWatcher watcher = _helper.getTextChangeListener(onChangeRunnable);

        if (watcher != null)
            super.addTextChangedListener(watcher);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher)
    {
        // Same guard as setText: a call from the super constructor arrives before the helper field
        // is assigned.
        if (_helper != null)
            _helper.setTextWatcher(watcher);

        super.addTextChangedListener(watcher);
    }

    private void constructionHelper(AttributeSet attrs)
    {
        // Attributes go to the helper first, then this view reads its own showfilterontouch flag,
        // and only after that is the helper initialised.
        if (attrs != null)
            applyAttributes(attrs);

        _helper.init();
    }

    private void applyAttributes(AttributeSet attrs)
    {
        _helper.applyAttributes(attrs);

        final int count = attrs.getAttributeCount();

        for (int i = 0; i < count; i++)
        {
            final String attrName = attrs.getAttributeName(i);

            // Matched case-insensitively; a value that cannot be read as a boolean gives false.
            if (attrName.equalsIgnoreCase("showfilterontouch"))
                _showFilterOnTouch = attrs.getAttributeBooleanValue(i, false);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper moves the cursor to the end on focus gain or validates on focus loss.
        _helper.setFocus(gainFocus);

        // Filtering with the current text, even empty, fills the list as soon as the field gains
        // focus.
        if (_showFilterOnTouch && gainFocus && getFilter() != null)
            performFiltering(getText(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The list opens on every touch event, before the default handling runs.
        if (_showFilterOnTouch)
            showDropDown();

        return super.onTouchEvent(event);
    }

    @Override
    public boolean enoughToFilter()
    {
        // Returning true lets an empty field show all suggestions.
        return _showFilterOnTouch ? true : super.enoughToFilter();
    }

    @Override
    public boolean isChangingText()
    {
        return _helper.isChangingText();
    }

    @Override
    public void setMaxLength(int length)
    {
        _helper.setMaxLength(length);
    }

    @Override
    public int getMaxLength()
    {
        return _helper.getMaxLength();
    }

    @Override
    public boolean checkLength(String text)
    {
        return _helper.checkLength(text);
    }

    @Override
    public void setCursorAtEnd()
    {
        _helper.setCursorAtEnd();
    }

    @Override
    public void setCursorToPosition(int pos)
    {
        _helper.setCursorToPosition(pos);
    }

    @Override
    public void setMaxDecimalPlaces(int maxDecimals)
    {
        _helper.setMaxDecimalPlaces(maxDecimals);
    }

    @Override
    public void setCustomValidator(ITextInputValidator validator)
    {
        _helper.setValidator(validator);
    }

    @Override
    public ITextInputValidator getCustomValidator()
    {
        return _helper.getValidator();
    }
}
