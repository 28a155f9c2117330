package com.zenlano.interfaces;

/**
 * Told when the settings were reloaded.
 */
public interface ISettingsChangedListener
{
    void onSettingsChanged();
}
