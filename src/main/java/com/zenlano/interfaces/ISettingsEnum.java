package com.zenlano.interfaces;

/**
 * A named setting with a default that reads and writes its value through the application's
 * settings.
 */
public interface ISettingsEnum
{
    String getValue();
    void setValue(String value);
    boolean getValueAsBoolean();
    int getValueAsInt();
    long getValueAsLong();
    double getValueAsDouble();
}
