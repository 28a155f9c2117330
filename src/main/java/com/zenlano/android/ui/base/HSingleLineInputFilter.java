/*
 * Filters text input so any carriage return or line feed becomes a space, one for one, leaving all
 * other characters as typed.
 */
package com.zenlano.android.ui.base;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps single-line text fields on one line: line breaks typed or pasted become spaces.
 */
public class HSingleLineInputFilter implements InputFilter
{
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        boolean hasBreak = false;
        for (int i = start; i < end; i++)
        {
            final char c = source.charAt(i);
            if (c == '\n' || c == '\r')
            {
                hasBreak = true;
                break;
            }
        }
        // Returning null tells Android to accept the edit as typed, spans included, so only edits
        // with a break are rebuilt.
        if (!hasBreak)
            return null;

        // Example: "a\r\nb" becomes "a  b" with two spaces, keeping the same length; the returned
        // String carries no spans.
        final StringBuilder sb = new StringBuilder(end - start);
        for (int i = start; i < end; i++)
        {
            final char c = source.charAt(i);
            sb.append(c == '\n' || c == '\r' ? ' ' : c);
        }
        return sb.toString();
    }
}
