package com.zenlano.interfaces;

/**
 * Keeps the exception a background task ended with, for the thread that waits on it.
 */
public interface IExceptionHandler
{
    Exception getException();
    void setException(Exception e);
}
