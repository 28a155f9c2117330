package com.zenlano.interfaces;

/**
 * Kinds of files uploaded in the background.
 */
public enum FileUploadType
{
    WoundImage("WoundImage");

    private final String _value;

    FileUploadType(String value)
    {
        _value = value;
    }

    public String getValue()
    {
        return _value;
    }
}
