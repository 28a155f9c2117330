package com.zenlano.android.ui.controls;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;

import com.zenlano.interfaces.ITextInputValidator;

/**
 * An editable text field with a length limit, cursor control and a validator; the view members
 * that callers use on it are declared here too.
 */
public interface IEditTextInput extends IHTextInput
{
    boolean isChangingText();

    void setMaxLength(int maxLength);

    int getMaxLength();

    boolean checkLength(String text);

    void setCursorAtEnd();

    void setCursorToPosition(int position);

    void setMaxDecimalPlaces(int maxDecimalPlaces);

    void setCustomValidator(ITextInputValidator validator);

    ITextInputValidator getCustomValidator();

    // View and TextView members

    boolean requestFocus();

    void clearFocus();

    void setEnabled(boolean enabled);

    void setVisibility(int visibility);

    void setTag(Object tag);

    Drawable getBackground();

    void setBackgroundResource(int resid);

    int getInputType();

    InputFilter[] getFilters();

    void setFilters(InputFilter[] filters);
}
