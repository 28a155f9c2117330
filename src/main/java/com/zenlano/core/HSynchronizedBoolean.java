/*
 * Both accessors lock the instance, so a value set on one thread is seen by the next read on
 * another.
 */
package com.zenlano.core;

/**
 * A flag shared between threads.
 */
public class HSynchronizedBoolean
{
    private boolean _value;

    public HSynchronizedBoolean(boolean value)
    {
        _value = value;
    }

    public synchronized boolean getValue()
    {
        return _value;
    }

    public synchronized void setValue(boolean value)
    {
        _value = value;
    }
}
