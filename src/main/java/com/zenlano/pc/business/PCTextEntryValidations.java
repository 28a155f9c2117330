/*
 * Validates a text entry against two rules, both off until their setters turn them on. validate
 * records at most one message in _error, which hasError, getValidationError and clearError then
 * read or reset.
 */
package com.zenlano.pc.business;

import com.zenlano.interfaces.ITextInputValidator;

/**
 * The checks of a free-text entry: the text may be required, and it may have to differ from the
 * text that the entry was opened with (a prefilled template accepted unchanged does not pass).
 */
public class PCTextEntryValidations implements ITextInputValidator
{
    private final String _originalText;
    private boolean _isRequired = false;
    private boolean _enforceChange = false;
    private String _error = null;

    public PCTextEntryValidations(String originalText)
    {
        // A null original text is stored as empty, so validate can trim and compare it without a
        // null check.
        _originalText = originalText == null ? "" : originalText;
    }

    public void setIsRequired(boolean isRequired)
    {
        _isRequired = isRequired;
    }

    public void setEnforceChange(boolean enforceChange)
    {
        _enforceChange = enforceChange;
    }

    @Override
    public boolean validate(String text)
    {
        // Both sides are trimmed, so "abc " against an original "abc" still counts as unchanged.
        // The required check runs first, so an empty entry with both rules on reports only the
        // required message.
        String entered = text == null ? "" : text.trim();
        _error = null;
        if (_isRequired && entered.isEmpty())
            _error = "Please enter the text.";
        else if (_enforceChange && entered.equals(_originalText.trim()))
            _error = "Please change the text before saving.";
        return _error == null;
    }

    @Override
    public boolean hasError()
    {
        return _error != null;
    }

    @Override
    public String getValidationError()
    {
        return _error;
    }

    @Override
    public void clearError()
    {
        _error = null;
    }

    @Override
    public String getHintText()
    {
        return null;
    }

    @Override
    public ValidationTriggerTypes getTriggerTypes()
    {
        return ValidationTriggerTypes.OnTextChange;
    }

    @Override
    public boolean enableCharacterCounter()
    {
        return false;
    }

    @Override
    public int getCharactersMaxLength()
    {
        return 0;
    }
}
