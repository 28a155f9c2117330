package com.zenlano.interfaces;

/**
 * The device's memory.
 */
public interface IMemoryAPI
{
    /**
     * Logs the memory available.
     */
    void log();
}
