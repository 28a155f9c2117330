package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.zenlano.android.ui.controls.listeners.HEditTextWatcherChangedRunnable;
import com.zenlano.interfaces.ITextInputValidator;

/**
 * Material text input field that, like HEditText, delegates length, cursor and validation handling to an EditTextHelper
 */
public class HTextInputEditText extends TextInputEditText implements IEditTextInput
{
    /**
     * Field initializers run only after the TextInputEditText constructor returns, so _helper is still null
     * for any call the superclass constructor makes.
     */
    private EditTextHelper _helper = new EditTextHelper(this);

    //region :: CTOR ::

    public HTextInputEditText(Context context)
    {
        super(context);
        constructionHelper(null);
    }

    public HTextInputEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        constructionHelper(attrs);
    }

    public HTextInputEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        constructionHelper(attrs);
    }

    //endregion CTOR

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        // The superclass constructor can reach setText before _helper is assigned, so the helper
        // is skipped for that early call.
        if(_helper != null)
        {
            // Runs before the text is replaced, so the helper can act on the state from before the
            // change.
            _helper.setCursorAtEndPreSetText();
        }

        super.setText(text, type);
    }

    @Override
    public void addTextChangedListener(final HEditTextWatcherChangedRunnable runnable)
    {
        // set the runnable for anyone else who is trying
        //          to register on this textview
        TextWatcher t = _helper.getTextChangeListener(runnable);
        if (t != null) {
            super.addTextChangedListener(t);
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher)
    {
        // The helper records the watcher before the view registers it, so both hold the same
        // instance.
        // The material superclass adds watchers of its own while it is being constructed, before
        // _helper is assigned; those are not the app's.
        if (_helper != null)
            _helper.setTextWatcher(watcher);
        super.addTextChangedListener(watcher);
    }
    //region :: Helper ::

    private void constructionHelper(AttributeSet attrs) {
        // Attributes are applied before init so that init sees the XML values. A view built in
        // code skips this step.
        if (attrs != null) {
            applyAttributes(attrs);
        }
        _helper.init();
    }

    private void applyAttributes(AttributeSet attrs)
    {
        _helper.applyAttributes(attrs);
    }

    //endregion

    //region :: Overrides

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The helper is told only after the superclass has handled the focus change.
        _helper.setFocus(focused);
    }

    //endregion

    //region :: Properties ::

    //region :: Methods ::

    @Override
    public boolean isChangingText()
    {
        return _helper.isChangingText();
    }


    //endregion

    //endregion


    //region :: IEditTextInput ::

    @Override
    public void setMaxLength(int maxLength)
    {
        _helper.setMaxLength(maxLength);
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
    public void setCursorToPosition(int position)
    {
        _helper.setCursorToPosition(position);
    }

    @Override
    public void setMaxDecimalPlaces(int maxDecimalPlaces) {
        _helper.setMaxDecimalPlaces(maxDecimalPlaces);
    }

    @Override
    public void setCustomValidator(ITextInputValidator validator) {
        _helper.setValidator(validator);
    }

    @Override
    public ITextInputValidator getCustomValidator() {
        return _helper.getValidator();
    }

    //endregion :: IEditTextInput ::
}
