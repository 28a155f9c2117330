package com.zenlano.android.ui.base;

import android.text.InputFilter;
import android.text.Spanned;

import com.zenlano.core.Utilities;

/**
 * Input filter that removes the characters matching a regex from typed text.
 */
public class HCharactersInputFilter implements InputFilter
{
    private final String _regex;
    private final String _carriageReturnReplaceString;

    public HCharactersInputFilter(String regex)
    {
        this(regex, null);
    }

    /**
     * Constructor
     * @param regex if null or empty, will not alter the text
     * @param carriageReturnReplaceString a string that will be set to the filter back if a carriage return or new line is selected (IE: REPLACE \n by a space " " or a semicolon ";" or \n"
     */
    public HCharactersInputFilter(String regex, String carriageReturnReplaceString)
    {
        _regex = regex;
        _carriageReturnReplaceString = carriageReturnReplaceString;
    }

    @Override
    public CharSequence filter (CharSequence source,
                                int start,
                                int end,
                                Spanned dest,
                                int dstart,
                                int dend)
    {
        // Returning null keeps the typed text as is. A null or empty regex also disables the
        // carriage-return replacement.
        if (Utilities.isNullOrEmpty(_regex)) return null;
        String CharactersTyped = source.subSequence(start, end).toString();

        // Only the inserted text is filtered. Newlines removed by the regex are never replaced.
        // With regex "[0-9]" and replacement " ", "a1\nb" becomes "a b".
        String resultCharacterString = CharactersTyped.replaceAll(_regex, "");
        if (_carriageReturnReplaceString != null)
        {
            resultCharacterString = resultCharacterString.replaceAll("[\r\n]+",_carriageReturnReplaceString);
        }

        // Returning null when nothing changed keeps the source's spans.
        if (CharactersTyped.equals(resultCharacterString))
        {
            return null;
        }
        return resultCharacterString;

    }

}
