/*
 * Holds the shared input behaviour for the custom edit controls: the owning view forwards
 * attributes, focus changes, text-set calls and length or validation requests here, and the helper
 * acts on the wrapped EditText. applyAttributes reads the XML attributes, may add the all-caps
 * flag and filter, and picks the watcher type, so it must run before getTextChangeListener builds
 * a watcher. Input filters go through setOrReplaceFilter, which replaces the first filter of the
 * same class instead of adding another. The remembered watcher can be told to skip the change a
 * programmatic text set causes, and _changingText marks truncations made by checkLength so
 * listeners can tell them apart from typing.
 */
package com.zenlano.android.ui.controls;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.base.BVListeners;
import com.zenlano.android.ui.controls.listeners.HEditTextWatcherChangedRunnable;
import com.zenlano.android.ui.controls.listeners.HPhoneNumberTextWatcher;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IIgnoreNext;
import com.zenlano.interfaces.ITextInputValidator;

public class EditTextHelper
{

    enum WatcherType
    {
        NORMAL,
        PHONE
    }

    private final EditText _editText;
    private TextInputLayout _textInputLayout;
    private ITextInputValidator _validator;
    /**
     * Set from the maxLength attribute or setMaxLength; checkLength does nothing unless it is
     * above 0.
     */
    private int _maxLength;
    /**
     * Last limit installed by checkLength, so the LengthFilter is rebuilt only when the computed
     * limit changes.
     */
    private int _multiLineMaxLength;
    /**
     * True only while checkLength is replacing the text itself; exposed through isChangingText.
     */
    private boolean _changingText = false;
    private WatcherType _watcherType = WatcherType.NORMAL;
    /**
     * Last watcher registered or built; setCursorAtEndPreSetText tells it to ignore the next
     * change when it implements IIgnoreNext.
     */
    protected TextWatcher _watcher = null;

    public EditTextHelper(EditText editText)
    {
        _editText = editText;
    }

    public void init()
    {
        UIUtilities.addSingleLineInputFilterIfNeeded(_editText);
    }

    public boolean isChangingText()
    {
        return _changingText;
    }

    public void setCursorAtEndPreSetText()
    {
        // Called before the text is set, so the watcher skips the change that the set will cause.
        if (_watcher instanceof IIgnoreNext)
            ((IIgnoreNext)_watcher).ignoreNext(true);
        setCursorAtEnd();
    }

    public void setFocus(boolean hasFocus)
    {
        // Gaining focus on an enabled field puts the cursor at the end; losing focus, or gaining
        // it while disabled, goes to validation instead.
        if (hasFocus && _editText.isEnabled())
        {
            setCursorAtEnd();
        }
        else
        {
            validateTextOnLooseFocus();
        }
    }

    private void validateTextOnLooseFocus()
    {
        // Runs only when a validator is set and its trigger type is OnLooseFocus.
        if (_validator != null &&
                _validator.getTriggerTypes() == ITextInputValidator.ValidationTriggerTypes.OnLooseFocus)
            validateText(_validator, _editText, _textInputLayout, _editText.getText().toString());
    }

    public static void validateText(ITextInputValidator validator,
                                       EditText editText,
                                       TextInputLayout textInputLayout,
                                       String text)
    {
        validator.validate(text);
        setValidationError(validator, editText, textInputLayout);
    }

    public static void setValidationError(ITextInputValidator validator,
                                             EditText editText,
                                             TextInputLayout textInputLayout)
    {
        setValidationError(validator.getValidationError(), editText, textInputLayout);
    }

    public static void setValidationError(String error,
                                          EditText editText,
                                          TextInputLayout textInputLayout)
    {
        // A null or empty error clears any shown error; the TextInputLayout is preferred so the
        // message appears under the field rather than as the EditText's own error.
        boolean hasError = !Utilities.isNullOrEmpty(error);

        if (textInputLayout != null)
            textInputLayout.setError(hasError ? error : null);
        else
            editText.setError(hasError ? error : null);
    }

    public void setTextWatcher(TextWatcher watcher)
    {
        _watcher = watcher;
    }

    public TextWatcher getTextChangeListener(HEditTextWatcherChangedRunnable runnable)
    {
        TextWatcher watcher;

        // The type was fixed by applyAttributes; the new watcher is also kept in _watcher so later
        // text sets can make it skip one change.
        if (_watcherType == WatcherType.NORMAL)
        {
            HEditTextWatcher localWatcher = new HEditTextWatcher(_editText);
            localWatcher.setOnChangeRunnable(runnable);
            watcher = localWatcher;
        }
        else if (_watcherType == WatcherType.PHONE)
        {
            HPhoneNumberTextWatcher localWatcher = new HPhoneNumberTextWatcher(_editText);
            localWatcher.setOnChangeRunnable(runnable);
            watcher = localWatcher;
        }
        else
            throw new UnsupportedValueException("Invalid watcher type");

        _watcher = watcher;

        return watcher;
    }

    public void applyAttributes(AttributeSet attrs)
    {
        final int count = attrs.getAttributeCount();
        boolean isInputTypeSet = false;

        for (int i = 0; i < count; i++)
        {
            final String attrName = attrs.getAttributeName(i);

            // inputType is only noted as present; its value is read back from the EditText below.
            if (attrName.equals("inputType"))
            {
                isInputTypeSet = true;
                continue;
            }
            // Integer.decode also accepts hex (0x) and octal (leading 0) forms.
            if (attrName.compareTo("maxLength") == 0)
                _maxLength = Integer.decode(attrs.getAttributeValue(i));
        }

        // plain text fields without an explicit input type default to all caps
        if (!isInputTypeSet)
        {
            int inputType = _editText.getInputType();

            // Only the text class gets the flag; a number or phone class, for example, is left as
            // it is.
            if ((inputType & android.text.InputType.TYPE_MASK_CLASS) == android.text.InputType.TYPE_CLASS_TEXT)
            {
                _editText.setInputType(inputType | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            }
        }

        // Phone-class input makes later watchers HPhoneNumberTextWatcher instances.
        if ((_editText.getInputType() & android.text.InputType.TYPE_MASK_CLASS) == android.text.InputType.TYPE_CLASS_PHONE)
        {
            _watcherType = WatcherType.PHONE;
        }

        // Checked after the default above, so a flag added there also installs the filter.
        if ((_editText.getInputType() & android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS) != 0)
        {
            // Adds AllCaps, or replaces an existing AllCaps, keeping the other filters.
            setOrReplaceFilter(new InputFilter.AllCaps());
        }
    }

    private boolean isMultiline()
    {
        // Any other transformation method, including none, counts as multiline.
        return !(_editText.getTransformationMethod() instanceof SingleLineTransformationMethod);
    }

    public void setCursorAtEnd()
    {
        Editable text = _editText.getText();
        // Empty or null text leaves the selection untouched.
        int length = text != null ? text.length() : 0;

        if (length > 0)
            _editText.setSelection(length);
    }

    public void setValidator(ITextInputValidator validator)
    {
        // The enclosing TextInputLayout is looked up once and reused for later validators; if none
        // is found it stays null and errors go to the EditText.
        if (_textInputLayout == null)
        {
            _textInputLayout = UIUtilities.getFirstParentByType(
                    _editText,
                    TextInputLayout.class);
        }

        _validator = validator;
        // Shows the validator's current error straight away, or clears the old one if it has none.
        setValidationError(validator, _editText, _textInputLayout);
    }

    public ITextInputValidator getValidator()
    {
        return _validator;
    }

    protected void setOrReplaceFilter(InputFilter filter)
    {
        InputFilter[] filters = _editText.getFilters();
        int foundIndex = -1;

        // With no filters a one-slot array is created for the new filter.
        if (filters == null || filters.length == 0)
        {
            filters = new InputFilter[1];
            foundIndex = 0;
        }
        else
        {
           Class targetFilter = filter.getClass();

            for (int i = 0; i < filters.length; i++)
            {
                // Matching is by exact class, so a subclass is not replaced; e.g. with
                // [LengthFilter, AllCaps], a new LengthFilter replaces slot 0 while a
                // DecimalFilter is appended as slot 2.
                if (filters[i].getClass().equals(targetFilter))
                {
                    foundIndex = i;
                    break;
                }
            }

            if (foundIndex == -1)
            {
                InputFilter[] newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                filters = newFilters;
                foundIndex = filters.length - 1;
            }
        }

        filters[foundIndex] = filter;

        _editText.setFilters(filters);
    }

    public void setMaxDecimalPlaces(int maxDecimals)
    {
        setOrReplaceFilter(new BVListeners.DecimalFilter(maxDecimals));
    }

    public void setMaxLength(int maxLength)
    {
        // The limit is saved before checkLength so the multiline calculation uses it; existing
        // text over the limit is cut there.
        _maxLength = maxLength;
        setOrReplaceFilter(new InputFilter.LengthFilter(maxLength));

        if (_editText.getText() != null)
            checkLength(_editText.getText().toString());
    }

    private void setNewLength(int targetLength)
    {
        setOrReplaceFilter(new InputFilter.LengthFilter(targetLength));
    }

    public boolean checkLength(String text)
    {
        boolean truncated = false;

        // Only multiline fields with a positive limit are checked; other fields rely on the
        // LengthFilter alone.
        if (isMultiline() &&
                _maxLength > 0)
        {
            int windowsExtra = Utilities.getWindowsExtraLength(text);
            // Worked case: _maxLength 100 and an extra of 3 give maxln 97; a 99-character text
            // overflows by 2 and is cut to 97 characters, so the method returns false.
            int maxln = _maxLength - windowsExtra;
            int overflow = text.length() - maxln;

            if (overflow > 0)
            {
                // The flag brackets setText so text watchers can tell this truncation from user
                // input.
                _changingText = true;
                text = text.substring(0, maxln);
                _editText.setText(text);
                _changingText = false;
                truncated = true;
            }
            // The filter is reinstalled only when the effective limit differs from the last one
            // installed.
            if (maxln != _multiLineMaxLength)
            {
                setNewLength(maxln);
                _multiLineMaxLength = maxln;
            }
        }

        // True means the text fit and was left unchanged.
        return !truncated;
    }

    public void setCursorToPosition(int pos)
    {
        Editable text = _editText.getText();

        // A position at or past the end is logged and treated as the end; e.g. pos 5 on a
        // 5-character text goes through setCursorAtEnd.
        if (text == null || pos >= text.length())
        {
            Logger.warning("HEditText", "Invalid cursor position or invalid text");
            setCursorAtEnd();
        }
        else
        {
            _editText.setSelection(pos);
        }
    }

    public int getMaxLength()
    {
        return _maxLength;
    }
}
