package com.zenlano.interfaces;

/**
 * CSS values of report elements; toString() gives the value as CSS writes it.
 */
public enum HtmlStyleValue
{
    LightGray("lightgray"),
    White("white"),
    Top("top"),
    Bold("bold");

    private final String _value;

    HtmlStyleValue(String value)
    {
        _value = value;
    }

    @Override
    public String toString()
    {
        return _value;
    }
}
