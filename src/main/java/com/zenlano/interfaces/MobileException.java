package com.zenlano.interfaces;

/**
 * Unchecked exception used to wrap errors raised within the application.
 */
public class MobileException extends RuntimeException
{
    
    /**
     * Unchecked, so throwing methods need not declare it. The wrapped cause stays available
     * through getCause().
     */
    public MobileException(String msg, Throwable t)
    {
        super(msg,t);
    }
    public MobileException(String msg)
    {
        super(msg);
    }
    
    public MobileException(Throwable t)
    {
        super(t);
    }
}
