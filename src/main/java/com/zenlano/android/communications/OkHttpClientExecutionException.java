package com.zenlano.android.communications;

import java.io.IOException;

/**
 * An OkHttp call failed before a response arrived.
 */
public class OkHttpClientExecutionException extends Exception
{
    private static final long serialVersionUID = 1L;

    public OkHttpClientExecutionException(IOException cause) { super(cause); }
}
