package com.zenlano.android.ui.controls;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.controls.listeners.HEditTextWatcherChangedRunnable;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.interfaces.IIgnoreNext;
import com.zenlano.interfaces.ITextInputValidator;

/*
 * TextWatcher to handle when to ignore the event, which is triggered
 *      from the program (not user interaction)
 *
 *      Ignore the change (not bubble up to presenter) if:
 *              (a) The next change was marked as ignored
 *              (b) The text is over the maximum length while not being changed by the program
 */
public class HEditTextWatcher implements TextWatcher, IIgnoreNext
{

    //region :: CTOR ::

    public HEditTextWatcher(EditText edit)
    {
        this._hedittext = edit;
        // May be null when the EditText has no TextInputLayout ancestor. The validation helpers
        // receive it as it is.
        _textInputLayout = UIUtilities.getFirstParentByType(edit, TextInputLayout.class);
    }

    //endregion

    //region :: Members ::

    // When the Presenter controls the change of text in an HEditText, certain text change events
    // should be ignored, e.g. when the change is irrelevant to the Model
    private boolean _nextChangeIsIrrelevant = false;
    // EditText it's watching
    private final EditText _hedittext;
    // TextInputLayout for this control; may be null
    private final TextInputLayout _textInputLayout;

    // Event for text changed
    private HEditTextWatcherChangedRunnable _onChange = null;

    //endregion

    //region :: Methods ::

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    /**
     * The order of checks matters. The length check comes first, then the one-shot ignore flag,
     * then validation and the runnable.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null text is treated as an empty string.
        String currentText = s == null ? "" : s.toString();

        ITextInputValidator validator = null;
        if(_hedittext instanceof IEditTextInput) {
            IEditTextInput iEditTextInput = (IEditTextInput) _hedittext;

            // max length is only enforced when the user is changing the text
            if (!iEditTextInput.isChangingText() && !iEditTextInput.checkLength(currentText)) {
                // Returning here skips validation and the runnable, and it also leaves the ignore
                // flag as it was, so a pending ignore still applies to the next change.
                return;
            }
            validator = iEditTextInput.getCustomValidator();
        }

        // The flag is consumed by a single change. The error state is still refreshed, but the
        // runnable is not called.
        if (isNextIgnored()) {
            ignoreNext(false);
            if (validator != null) {
                EditTextHelper.setValidationError(validator, _hedittext, _textInputLayout);
            }
            return;
        }

        // OnTextChange validation runs whether or not a runnable is set.
        validateTextOnTextChanged(validator, currentText);
        if(_onChange != null)
        {
            // Call event
            _onChange.onTextChanged(currentText, start, before, count);
        }
    }

    // Prior to firing the text changed event, validate if necessary
    private void validateTextOnTextChanged(ITextInputValidator validator, String currentText) {
        // trigger validation if set to OnTextChange
        if (validator != null && validator.getTriggerTypes() == ITextInputValidator.ValidationTriggerTypes.OnTextChange) {
            EditTextHelper.validateText(validator, _hedittext, _textInputLayout, currentText);
        }
    }

    public void afterTextChanged(Editable s) {
        // Not used
    }

    public void ignoreNext(boolean ignoreNext) { this._nextChangeIsIrrelevant = ignoreNext; }

    // return true if the next text change should be ignored
    public boolean isNextIgnored() {
        return _nextChangeIsIrrelevant;
    }

    /*
     * Add an action when text is changed
     */
    public void setOnChangeRunnable(HEditTextWatcherChangedRunnable callback)
    {
        _onChange = callback;
    }

    //endregion
}
