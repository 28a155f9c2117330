package com.zenlano.android.communications;

/**
 * A ping to one Falcon server failed; the caller may try the next server.
 */
public class FalconPingException extends FalconEndUserException
{
    private static final long serialVersionUID = 1L;

    public FalconPingException() { super(); }
    public FalconPingException(String message) { super(message); }
}
