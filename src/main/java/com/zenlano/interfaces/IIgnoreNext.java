package com.zenlano.interfaces;

/**
 * A listener that can be told to skip the next event (one the code itself causes).
 */
public interface IIgnoreNext
{
    void ignoreNext(boolean ignore);
    boolean isNextIgnored();
}
