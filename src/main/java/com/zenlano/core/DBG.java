package com.zenlano.core;

/**
 * Debug checks: a failed check is logged as an error, and in debug mode it is thrown.
 */
public final class DBG
{
    private DBG()
    {
    }

    public static void Assert(boolean condition)
    {
        if (!condition)
            Logger.errorThrowInDebug("DBG", new AssertionError("Assertion failed"));
    }
}
