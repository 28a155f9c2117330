package com.zenlano.android.communications;

/**
 * Unchecked failure of a Falcon exchange (protocol or internal error).
 */
public class FalconException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public FalconException() { super(); }
    public FalconException(String message) { super(message); }
    public FalconException(Throwable cause) { super(cause); }
    public FalconException(String message, Throwable cause) { super(message, cause); }
}
