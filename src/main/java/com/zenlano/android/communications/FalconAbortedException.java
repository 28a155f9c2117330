package com.zenlano.android.communications;

/**
 * Thrown when the user stopped the session (the session is no longer allowed to run).
 */
public class FalconAbortedException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public FalconAbortedException() { super("Session aborted."); }
}
