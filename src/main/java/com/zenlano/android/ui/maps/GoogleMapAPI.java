/*
 * Opens addresses in an external map app or in GoogleMapActivity. Single-address location and
 * navigation calls store the address in a field, build a geo: or maps URL from it, and fire an
 * ACTION_VIEW intent, aimed at the Google Maps activity when that package is installed.
 * showLocations launches GoogleMapActivity for a result, passing the address list and an option
 * code, and registers this object as the view's map listener. onMapActivityResult uses the stored
 * option to turn one or two returned addresses into navigation. showLocations needs an
 * AppCompatActivity, either passed in or set earlier through setActivity.
 */
package com.zenlano.android.ui.maps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlano.core.Address;
import com.zenlano.core.MapOptions;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IAddress;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IMapAPI;

import java.util.ArrayList;

public class GoogleMapAPI implements IMapAPI {

    private final Context context;
    /**
     * The last address given to showLocation or showNavigation(IAddress). getMapsShowLocationURL
     * and getDirectionsCurrentLocationURL read it, so it must be set before either runs.
     */
    private IAddress address = null;
    private AppCompatActivity activity = null;
    private static final int MAPS_REQUEST = 1004;
    /**
     * Set by showLocations and read by onMapActivityResult. While it is still None, results fall
     * to the default branch and are ignored.
     */
    private MapOptions mapOption = MapOptions.None;

    public GoogleMapAPI(final Context context) {

        this.context = context;
    }

    @Override
    public boolean showLocation(final String street, final String city, final String state, final String zip) {

        final IAddress address = getAddress(street, city, state, zip);

        return showLocation(address);
    }

    @Override
    public boolean showLocation(final IAddress address) {

        this.address = address;

        final Uri streetUri = Uri.parse(getMapsShowLocationURL());

        return startMapApplicationActivity(streetUri);
    }

    @Override
    public boolean showNavigation(final String street, final String city, final String state, final String zip) {

        final IAddress destination = getAddress(street, city, state, zip);

        return showNavigation(destination);
    }

    @Override
    public boolean showNavigation(final IAddress destination) {

        this.address = destination;

        final Uri uriDirection = Uri.parse(getDirectionsCurrentLocationURL());

        return startMapApplicationActivity(uriDirection);
    }

    @Override
    public boolean showNavigation(final IAddress origin, final IAddress destination) {

        // The two-address form builds its URL from its arguments and leaves the stored address
        // field untouched.
        final Uri uriDirection = Uri.parse(getDirectionsAtoBURL(origin, destination));

        return startMapApplicationActivity(uriDirection);
    }

    @Override
    public void showLocations(final ArrayList<IAddress> listAddresses, final int option, final IBaseView activity) {

        // An activity stored earlier through setActivity takes precedence. The passed view is cast
        // only when none is stored, so it must then be an AppCompatActivity.
        if (this.activity == null) {
            this.activity = (AppCompatActivity) activity;
        }

        mapOption = MapOptions.findByCode(option);

        activity.setMapListener(this);

        final Intent mapActivity = new Intent(context, GoogleMapActivity.class);
        mapActivity.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        mapActivity.putExtra("addresses", listAddresses);
        mapActivity.putExtra("option", option);

        // MAPS_REQUEST is the request code the activity receives with the result.
        this.activity.startActivityForResult(mapActivity, MAPS_REQUEST);
    }

    @Override
    public void setActivity(Object activity) {

        if (activity instanceof AppCompatActivity) {

            this.activity = (AppCompatActivity) activity;
        }
    }

    private boolean startMapApplicationActivity(final Uri mapAction) {

        boolean success = false;

        final Intent mapActivityIntent = new Intent(Intent.ACTION_VIEW, mapAction);

        // NEW_TASK is required because the start goes through context, which need not be an
        // Activity.
        mapActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final String googleMapPackage = "com.google.android.apps.maps";

        // Make the Intent explicit when Google Maps is installed
        if (isAppInstalled(googleMapPackage)) {

            // Without Google Maps installed the intent stays implicit, so any app that handles the
            // URI may open it.
            mapActivityIntent.setClassName(googleMapPackage, "com.google.android.maps.MapsActivity");
        }

        // Attempt to start an activity that can handle the Intent
        if (mapActivityIntent.resolveActivity(context.getPackageManager()) != null) {

            // When no app resolves the intent, nothing is started and the method returns false.
            success = true;

            context.startActivity(mapActivityIntent);
        }

        return success;
    }

    private boolean isAppInstalled(String packageName) {
        final PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // Only whether this call throws matters; the returned package info is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (final PackageManager.NameNotFoundException exception) {
            installed = false;
        }
        return installed;
    }

    private String getMapsShowLocationURL() {

        // By the geo URI convention, 0,0 with q= asks the map app to search for the query rather
        // than center on coordinates.
        final StringBuilder mapsURL = new StringBuilder("geo:0,0?q=");

        addAddressToURL(mapsURL, address);

        return mapsURL.toString();
    }


    private String getDirectionsCurrentLocationURL() {

        final StringBuilder mapsURL = new StringBuilder("https://maps.google.com/maps/?daddr=");

        addAddressToURL(mapsURL, address);

        return mapsURL.toString();
    }


    private static String getDirectionsAtoBURL(final IAddress origin, final IAddress destination) {

        final StringBuilder stringBuilder = new StringBuilder("https://maps.google.com/maps?saddr=");

        addAddressToURL(stringBuilder, origin);

        stringBuilder.append("&daddr=");

        addAddressToURL(stringBuilder, destination);

        return stringBuilder.toString();
    }


    /**
     * Appends in place and returns the same builder; destination must not be null.
     */
    private static StringBuilder addAddressToURL(final StringBuilder stringBuilder, final IAddress destination) {

        // Mappable addresses become "lat,lng". Otherwise the non-empty street, city, state and zip
        // are appended URI-encoded, each followed by a comma except zip. For example, street "1 Main",
        // city empty, state "TX", zip "75001" gives "1%20Main,TX,75001". An empty zip leaves a
        // trailing comma.
        if (destination.isMappable()) {

            stringBuilder.append(destination.getLatitude()).append(",").append(destination.getLongitude());

        } else {
            stringBuilder.append(Utilities.isNullOrEmpty(destination.getStreet()) ? "" : Uri.encode(destination.getStreet()) + ",");
            stringBuilder.append(Utilities.isNullOrEmpty(destination.getCity()) ? "" : Uri.encode(destination.getCity()) + ",");
            stringBuilder.append(Utilities.isNullOrEmpty(destination.getState()) ? "" : Uri.encode(destination.getState()) + ",");
            stringBuilder.append(Utilities.isNullOrEmpty(destination.getZip()) ? "" : Uri.encode(destination.getZip()));
        }
        return stringBuilder;
    }

    private static IAddress getAddress(final String street, final String city, final String state, final String zip) {

        return new Address(null, street, null, city, state, zip);
    }

    @Override
    public void onMapActivityResult(final ArrayList<IAddress> listAddresses) {

        switch (mapOption) {

            case AllowDirections:

                // Lists of any other size, empty included, start nothing.
                if (listAddresses.size() == 1) {

                    showNavigation(listAddresses.get(0));

                } else if (listAddresses.size() == 2) {

                    // The first address is the origin and the second the destination.
                    showNavigation(listAddresses.get(0), listAddresses.get(1));
                }
                break;

            case SelectAddress:

                // A SelectAddress result throws UnsupportedOperationException instead of
                // returning.
                throw new UnsupportedOperationException("SelectAddress not implemented.");

            default:
                // do nothing
                break;
        }
    }
}
