package com.zenlano.interfaces;

/**
 * HTML attributes of report elements; toString() gives the attribute name.
 */
public enum HtmlProperty
{
    CssClass("class"),
    ID("id"),
    Width("width"),
    CellPadding("cellpadding"),
    CellSpacing("cellspacing");

    private final String _name;

    HtmlProperty(String name)
    {
        _name = name;
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
