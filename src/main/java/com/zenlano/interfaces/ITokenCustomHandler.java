package com.zenlano.interfaces;

/**
 * Decides, from the settings, whether a token of one type is requested at all.
 */
public interface ITokenCustomHandler
{
    boolean preTokenRequestValidation(ISettings settings);
}
