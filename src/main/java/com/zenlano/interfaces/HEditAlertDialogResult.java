package com.zenlano.interfaces;

/**
 * Result of an edit dialog: the button chosen (null when dismissed) and the text entered.
 */
public class HEditAlertDialogResult
{
    private final Integer _resultValue;
    private final String _resultText;

    public HEditAlertDialogResult(Integer resultValue, String resultText)
    {
        _resultValue = resultValue;
        _resultText = resultText;
    }

    public Integer getResultValue()
    {
        return _resultValue;
    }

    public String getResultText()
    {
        return _resultText;
    }
}
