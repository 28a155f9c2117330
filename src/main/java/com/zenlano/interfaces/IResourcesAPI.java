package com.zenlano.interfaces;

/**
 * Looks up the application's resources by name.
 */
public interface IResourcesAPI
{
    /**
     * @return the string resource of that name
     */
    String getResourceString(String name);

    /**
     * @return the colour resource of that name, as a colour number
     */
    int getResourceColor(String name);

    boolean isEmailAddressValid(String email);
}
