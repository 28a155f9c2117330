package com.zenlano.android.ui.controls.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats a North American phone number as it is typed: "(555) 123-4567", with digits beyond ten
 * kept after a space. Subclasses see mFormatting set while the watcher rewrites the text itself.
 */
public class HPhoneNumberFormattingTextWatcher implements TextWatcher
{
    protected boolean mFormatting = false;
    private boolean mDeletingSeparator = false;
    private int mDigitsBeforeSeparator = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Deleting one separator character deletes the digit before it as well.
        mDeletingSeparator = count == 1 && after == 0 && start < s.length()
                && !Character.isDigit(s.charAt(start));
        mDigitsBeforeSeparator = s.subSequence(0, Math.min(start, s.length())).toString().replaceAll("[^0-9]", "").length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public synchronized void afterTextChanged(Editable s)
    {
        if (mFormatting)
            return;

        mFormatting = true;
        try
        {
            String digits = s.toString().replaceAll("[^0-9]", "");
            if (mDeletingSeparator && mDigitsBeforeSeparator > 0 && mDigitsBeforeSeparator <= digits.length())
                digits = digits.substring(0, mDigitsBeforeSeparator - 1) + digits.substring(mDigitsBeforeSeparator);
            final String formatted = format(digits);
            if (!formatted.equals(s.toString()))
                s.replace(0, s.length(), formatted);
        }
        finally
        {
            mFormatting = false;
            mDeletingSeparator = false;
        }
    }

    /**
     * The digits laid out as a phone number, as far as they go.
     */
    public static String format(String digits)
    {
        final int n = digits.length();
        if (n <= 3)
            return digits;
        final StringBuilder sb = new StringBuilder();
        sb.append('(').append(digits, 0, 3).append(") ");
        if (n <= 6)
            return sb.append(digits, 3, n).toString();
        sb.append(digits, 3, 6).append('-');
        if (n <= 10)
            return sb.append(digits, 6, n).toString();
        return sb.append(digits, 6, 10).append(' ').append(digits, 10, n).toString();
    }
}
