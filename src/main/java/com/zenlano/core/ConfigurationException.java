package com.zenlano.core;

/**
 * The app's configuration lacks or misstates a value it needs.
 */
public class ConfigurationException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message)
    {
        super(message);
    }
}
