package com.zenlano.android.communications;

/**
 * A Falcon failure whose message is shown to the user (for example the server's error text).
 */
public class FalconEndUserException extends Exception
{
    private static final long serialVersionUID = 1L;

    public FalconEndUserException() { super(); }
    public FalconEndUserException(String message) { super(message); }
}
