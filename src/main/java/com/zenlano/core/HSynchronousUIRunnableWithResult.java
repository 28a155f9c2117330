package com.zenlano.core;

/**
 * An HSynchronousUIRunnable whose runThis hands a value back to the waiting thread.
 */
public abstract class HSynchronousUIRunnableWithResult<T> extends HSynchronousUIRunnable
{
    private volatile T _result;

    protected void setResult(T result)
    {
        _result = result;
    }

    public T getResult()
    {
        return _result;
    }
}
