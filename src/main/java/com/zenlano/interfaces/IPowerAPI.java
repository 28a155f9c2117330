package com.zenlano.interfaces;

/**
 * Keeps the device awake while work needs it.
 */
public interface IPowerAPI
{
    /**
     * @param requirements flags of what must stay on; 0 releases them all
     */
    void setPowerRequirements(int requirements);
    void log();
}
