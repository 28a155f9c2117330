package com.zenlano.core;

/**
 * Thrown when a table that a check reads is not in the database (yet).
 */
public class NoTableException extends Exception
{
    public NoTableException(String message)
    {
        super(message);
    }
}
