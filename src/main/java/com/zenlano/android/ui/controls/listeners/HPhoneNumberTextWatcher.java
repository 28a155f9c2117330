/*
 * A phone-number formatting watcher that also drives validation and an optional change callback
 * for one EditText. Each text change is skipped while the superclass is formatting. Otherwise, for
 * IEditTextInput fields, the change must pass a length check. It then either consumes a one-shot
 * ignore flag, only reapplying any custom validator's error, or runs on-change validation and the
 * callback. Finally the superclass formats the text. Callers set the flag through ignoreNext
 * before a change they want treated as irrelevant.
 */
package com.zenlano.android.ui.controls.listeners;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.controls.EditTextHelper;
import com.zenlano.android.ui.controls.IEditTextInput;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.interfaces.IIgnoreNext;
import com.zenlano.interfaces.ITextInputValidator;

public class HPhoneNumberTextWatcher
    extends HPhoneNumberFormattingTextWatcher
    implements IIgnoreNext
{
    /**
     * One-shot flag set by ignoreNext(true) and cleared by the next onTextChanged that gets past
     * the length check.
     */
    private boolean _nextChangeIsIrrelevant = false;

    private HEditTextWatcherChangedRunnable _onChange = null;
    private TextInputLayout _textInputLayout;
    private EditText _hedittext;

    public HPhoneNumberTextWatcher(EditText hedittext) {
        this._hedittext = hedittext;
        // Resolved once at construction, so later moves of the field into another layout are not
        // seen.
        this._textInputLayout = UIUtilities.getFirstParentByType(hedittext, TextInputLayout.class);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // mFormatting is inherited; edits made by the formatter itself return here, before
        // validation, the callback and the superclass call.
        if (mFormatting)
            return;

        String textValue = s!=null? s.toString() : "";

        ITextInputValidator customValidator = null;
        if(_hedittext instanceof IEditTextInput)
        {
            IEditTextInput input  = (IEditTextInput) _hedittext;

            // A failed length check returns before the ignore flag is consumed and before
            // formatting, unless the input reports it is already changing its own text.
            if(!input.isChangingText() && !input.checkLength(textValue))
                return;

            customValidator = input.getCustomValidator();
        }

        if(isNextIgnored())
        {
            ignoreNext(false);
            if (customValidator !=null)
                EditTextHelper.setValidationError(customValidator, _hedittext, _textInputLayout);
        }
        else
        {
            // Validation on text change runs whether or not a callback is registered.
            validateTextOnTextChanged(customValidator,textValue);
            if (_onChange != null)
                _onChange.onTextChanged(textValue,start,before,count);
        }
        // Reached on both branches, so ignored changes are still formatted.
        super.onTextChanged(s,start,before,count);
    }

    private void validateTextOnTextChanged(ITextInputValidator customValidator, String text)
    {
        if( (customValidator != null) && (customValidator.getTriggerTypes() == ITextInputValidator.ValidationTriggerTypes.OnTextChange))
        {
            EditTextHelper.validateText(customValidator,_hedittext, _textInputLayout,text);
        }
    }

    @Override
    public void ignoreNext(boolean ignore) {
        _nextChangeIsIrrelevant = ignore;
    }

    @Override
    public boolean isNextIgnored() {
        return _nextChangeIsIrrelevant;
    }

    public void setOnChangeRunnable(HEditTextWatcherChangedRunnable onChange)
    {
         _onChange = onChange;
    }
}
