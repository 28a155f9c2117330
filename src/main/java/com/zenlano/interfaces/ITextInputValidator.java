package com.zenlano.interfaces;

/**
 * Checks the text typed into an input and holds the error found, if any.
 */
public interface ITextInputValidator
{
    /**
     * When the text is checked.
     */
    enum ValidationTriggerTypes
    {
        OnTextChange,
        OnLooseFocus
    }

    /**
     * Checks the text and keeps the error found (none when the text is valid).
     *
     * @return true when the text is valid
     */
    boolean validate(String text);

    boolean hasError();

    /**
     * @return the error of the last check, or null when there is none
     */
    String getValidationError();

    void clearError();

    String getHintText();

    ValidationTriggerTypes getTriggerTypes();

    boolean enableCharacterCounter();

    int getCharactersMaxLength();
}
