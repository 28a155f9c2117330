package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

/**
 * Checks that a wound document editor may open; onValid and onInvalid tell the user the outcome.
 */
public interface IWoundDocumentEditorValidator
{
    /**
     * No validator lets the editor open; otherwise the validator's answer, after its onValid or
     * onInvalid.
     */
    public static boolean validate(IWoundDocumentEditorValidator validator)
    {
        if (validator == null)
            return true;
        if (validator.isValid())
        {
            validator.onValid();
            return true;
        }
        validator.onInvalid();
        return false;
    }

    public boolean isValid();
    public void onValid();
    public void onInvalid();
}
