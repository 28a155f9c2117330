package com.zenlano.interfaces;

import java.util.ArrayList;

/**
 * Shows addresses on a map and starts navigation to them.
 */
public interface IMapAPI
{
    boolean showLocation(String street, String city, String state, String zip);
    boolean showLocation(IAddress address);
    boolean showNavigation(String street, String city, String state, String zip);
    boolean showNavigation(IAddress destination);
    boolean showNavigation(IAddress origin, IAddress destination);
    void showLocations(ArrayList<IAddress> listAddresses, int option, IBaseView activity);
    void setActivity(Object activity);

    /**
     * Receives the addresses the map screen returned.
     */
    void onMapActivityResult(ArrayList<IAddress> listAddresses);
}
