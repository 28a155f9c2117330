package com.zenlano.interfaces;

/**
 * Housekeeping services of the application.
 */
public interface IServicesAPI
{
    /**
     * Deletes the application's temporary files.
     */
    void cleanTempFiles();
}
