/*
 * An IOException for token failures; each constructor takes a message, a cause or both, and the
 * cause is attached through initCause.
 */
package com.zenlano.interfaces.exceptions;

import java.io.IOException;

public class TokenException extends IOException
{   
    public TokenException() { }
    public TokenException(String msg)
    {
        super(msg);
    }
    public TokenException(Throwable throwable)
    {
        initCause(throwable);
    }
    public TokenException(String msg, Throwable throwable)
    {
        super(msg);
        initCause(throwable);
    }
}
