package com.zenlano.core;

/**
 * What a map of several locations lets the user do; Code travels in intents.
 */
public enum MapOptions
{
    None(0),
    AllowDirections(1),
    SelectAddress(2);

    public final int Code;

    MapOptions(int code)
    {
        Code = code;
    }

    /**
     * The option with code, or None.
     */
    public static MapOptions findByCode(int code)
    {
        for (MapOptions option : values())
        {
            if (option.Code == code)
                return option;
        }
        return None;
    }
}
