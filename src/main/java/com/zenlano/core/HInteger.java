package com.zenlano.core;

/**
 * An int that a callback can set for the code that waits on it.
 */
public class HInteger
{
    public volatile int value;

    public HInteger(int value)
    {
        this.value = value;
    }
}
