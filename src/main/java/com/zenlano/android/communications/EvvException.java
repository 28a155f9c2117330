/*
 * Checked exception for failures while sending EVV data, with an optional message and cause.
 */
package com.zenlano.android.communications;

/**
 * Failure while sending EVV data.
 */
public class EvvException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EvvException() { super(); }
    public EvvException(String message) { super(message); }
    public EvvException(String message, Throwable cause) { super(message, cause); }
}
