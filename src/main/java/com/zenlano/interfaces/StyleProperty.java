package com.zenlano.interfaces;

/**
 * CSS properties of report elements; toString() gives the property name.
 */
public enum StyleProperty
{
    BackgroundColor("background-color"),
    VerticalAlign("vertical-align"),
    FontWeight("font-weight");

    private final String _name;

    StyleProperty(String name)
    {
        _name = name;
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
