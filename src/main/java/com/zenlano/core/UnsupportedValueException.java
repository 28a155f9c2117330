package com.zenlano.core;

/**
 * Thrown where a value (usually an enum constant or a code) has no handling.
 */
public class UnsupportedValueException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    /**
     * value is the unhandled value (its text becomes the message) or a message.
     */
    public UnsupportedValueException(Object value)
    {
        super(String.valueOf(value));
    }
}
