package com.zenlano.interfaces;

import java.io.Serializable;

/**
 * A place that can be shown on a map: a named street address, with coordinates when known.
 * Addresses travel between screens in intents, so they are serializable.
 */
public interface IAddress extends Serializable
{
    String getName();
    String getStreet();
    String getCity();
    String getState();
    String getZip();
    String getPhone();
    double getLatitude();
    double getLongitude();

    /**
     * @return true when the coordinates are known
     */
    boolean isMappable();

    /**
     * @return the address as one line, for a geocoder search
     */
    String getSearchString();
}
