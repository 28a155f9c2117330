package com.zenlano.interfaces;

/**
 * A location reading under way.
 */
public interface ILocationReadingRequest
{
    /**
     * Ends the reading and delivers the best one taken so far.
     */
    void stop();

    /**
     * Ends the reading without delivering a result.
     */
    void abort();
}
