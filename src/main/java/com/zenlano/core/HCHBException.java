package com.zenlano.core;

/**
 * An error whose message is written for the user, so it may be shown as it is.
 */
public class HCHBException extends Exception
{
    private static final long serialVersionUID = 1L;

    public HCHBException(String message)
    {
        super(message);
    }
}
