package com.zenlano.interfaces;

/**
 * Receives the result of an asynchronous location reading.
 */
public interface ILocationReadingListener
{
    void onLocationReadingComplete(LocationReading reading, Object tag);
}
