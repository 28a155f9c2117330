/*
 * Holds either an HTML attribute or a CSS property, chosen by the constructor called; the other
 * pair of fields stays null. The getters turn each part into text with String.valueOf, so an unset
 * part reads as the string "null", except getValueString, which returns the raw value and may be
 * null.
 */
package com.zenlano.core;

import com.zenlano.interfaces.HtmlProperty;
import com.zenlano.interfaces.HtmlStyleValue;
import com.zenlano.interfaces.StyleProperty;

/**
 * One HTML attribute (name and value) or one CSS property (name and value) of a report element.
 */
public class HtmlPropertyValue
{
    private final HtmlProperty _htmlProperty;
    private final String _value;
    private final StyleProperty _styleProperty;
    private final HtmlStyleValue _styleValue;

    public HtmlPropertyValue(HtmlProperty property, String value)
    {
        _htmlProperty = property;
        _value = value;
        _styleProperty = null;
        _styleValue = null;
    }

    public HtmlPropertyValue(StyleProperty property, HtmlStyleValue value)
    {
        _htmlProperty = null;
        _value = null;
        _styleProperty = property;
        _styleValue = value;
    }

    public String getHtmlPropertyString()
    {
        return String.valueOf(_htmlProperty);
    }

    public String getValueString()
    {
        return _value;
    }

    public String getStylePropertyString()
    {
        return String.valueOf(_styleProperty);
    }

    public String getStyleValueString()
    {
        return String.valueOf(_styleValue);
    }
}
