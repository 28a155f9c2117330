package com.zenlano.android.communications;

/**
 * The Falcon server could not be reached, or answered with something that can't be trusted.
 */
public class FalconFailedToConnectException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public FalconFailedToConnectException(Throwable cause) { super(cause); }
    public FalconFailedToConnectException(String message, Throwable cause) { super(message, cause); }
}
