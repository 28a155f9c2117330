package com.zenlano.android.communications;

/**
 * A response packet whose headers can't be understood.
 */
public class FalconMalformedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public FalconMalformedException(String message) { super(message); }
}
