/*
 * Shows the addresses from the launching intent as markers on a Google map and hands the chosen
 * markers to an external directions intent. onCreate sets the layout, requests the map
 * asynchronously, and builds the MapDialogHelper from the option code. onMapReady reads the
 * address list, places a marker for each address it can locate, fits the camera to them, and wires
 * marker and info-window taps. Info-window taps go to the dialog helper. onClick, the dialog click
 * listener, asks the helper for the chosen markers, opens a directions URL for them and finishes.
 */
package com.zenlano.android.ui.maps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenlano.core.MapOptions;
import com.zenlano.interfaces.IAddress;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMapActivity extends AppCompatActivity implements DialogInterface.OnClickListener,
        OnMapReadyCallback {

    private MapDialogHelper dialogHelper;
    /**
     * Markers placed in onMapReady, kept so that a marker tap can reset every icon before
     * highlighting one.
     */
    private ArrayList<Marker> markerList;

    /**
     * Padding in pixels around the bounds when fitting the camera to the markers.
     */
    private static final int BORDER_PADDING = 200;
    /**
     * Camera animation length in milliseconds.
     */
    private static final int ANIMATION_DURATION = 500;


    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.google_maps);

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.google_map_view);
        // Get a handle to the GoogleMap object and display marker.
        mapFragment.getMapAsync(this);

        final Intent activityIntent = getIntent();

        // A missing option extra falls back to code 0.
        final int intExtra = activityIntent.getIntExtra("option", 0);

        MapOptions mapOption = MapOptions.findByCode(intExtra);

        dialogHelper = new MapDialogHelper(this, mapOption);
        markerList = new ArrayList<>();
    }

    /**
     * Elements that are not IAddress, nulls included, are dropped without error.
     */
    private static List<IAddress> parseAddresses(final List<?> listObject) {

        final ArrayList<IAddress> listIAddress = new ArrayList<>();

        for (Object object : listObject) {
            if (object instanceof IAddress) {
                listIAddress.add((IAddress) object);
            }
        }
        return listIAddress;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // A true result means the helper dealt with the button itself, and no directions intent is
        // started.
        final boolean handled = dialogHelper.handleDialogResponse(which);

        if (!handled) {

            final List<Marker> listMarkers = dialogHelper.getAddresses();

            // Base directions URL with no points, used as-is when the helper returns zero markers
            // or more than two.
            Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1");

            if (listMarkers.size() == 1) {

                // Locale.US keeps a period as the decimal separator, and %f prints six decimal
                // places. For example, latitude 32.7767 and longitude -96.797 become
                // 32.776700,-96.797000.
                uri = Uri.parse(String.format(Locale.US, "https://www.google.com/maps/dir/?api=1&destination=%f,%f",
                        listMarkers.get(0).getPosition().latitude, listMarkers.get(0).getPosition().longitude));

            } else if (listMarkers.size() == 2) {

                // The first marker is the origin and the second the destination.
                uri = Uri.parse(String.format(Locale.US, "https://www.google.com/maps/dir/?api=1&origin=%f,%f&destination=%f,%f",
                        listMarkers.get(0).getPosition().latitude, listMarkers.get(0).getPosition().longitude,
                        listMarkers.get(1).getPosition().latitude, listMarkers.get(1).getPosition().longitude));
            }

            // Use the Uri to create an Intent.
            final Intent mapActivityIntent = new Intent(Intent.ACTION_VIEW, uri);

            // Make the Intent explicit by setting the Google Map package
            mapActivityIntent.setPackage("com.google.android.apps.maps");

            startActivity(mapActivityIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // The launching intent, addresses included, is returned as the data of the cancel result.
        setResult(Activity.RESULT_CANCELED, getIntent());

        super.onBackPressed();
    }

    /**
     * Uses the stored coordinates when the address is mappable, otherwise geocodes its search
     * string and takes the first match. Returns null when geocoding throws IOException or finds
     * nothing.
     */
    private LatLng getCoordinatesOfAddress(final IAddress address) {

        if (address.isMappable()) {

            return new LatLng(address.getLatitude(), address.getLongitude());

        } else {
            final Geocoder coder = new Geocoder(getApplicationContext());

            List<Address> addressList;

            try {

                addressList = coder.getFromLocationName(address.getSearchString(), 1);

            } catch (IOException e) {

                addressList = new ArrayList<>(0);
            }

            if (addressList != null && !addressList.isEmpty()) {

                Address location = addressList.get(0);

                return new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return null;
    }

    @Override
    public void onMapReady(final GoogleMap map) {

        final Intent mapIntent = getIntent();
        // Anything other than a List under "addresses", including a missing extra, leaves the list
        // empty and places no markers.
        final Serializable serializableExtra = mapIntent.getSerializableExtra("addresses");

        List<IAddress> listAddresses = new ArrayList<>(0);

        if (serializableExtra instanceof List) {
            final List<?> arrayList = (List<?>) serializableExtra;
            listAddresses = parseAddresses(arrayList);
        }

        final LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();

        for (IAddress address : listAddresses) {

            final LatLng coordinates = getCoordinatesOfAddress(address);

            if (coordinates != null) {

                final Marker marker = map.addMarker(new MarkerOptions()
                        .position(coordinates)
                        .title(address.getName())
                        .snippet(address.getPhone()));

                // Each marker carries its address as its tag, so later tap handling can get back
                // to it.
                marker.setTag(address);
                markerList.add(marker);

                // Only addresses that could be located widen the bounds. build() below runs only
                // when at least one point was included, since an empty builder cannot build.
                latLngBounds.include(coordinates);
            }
        }

        // Location permission must already be granted; the map throws SecurityException otherwise.
        map.setMyLocationEnabled(true);
        map.setTrafficEnabled(true);
        map.setBuildingsEnabled(true);

        if (!markerList.isEmpty()) {

            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), BORDER_PADDING);

            // The animation waits for the map to finish loading, because newLatLngBounds needs the
            // map view's size.
            map.setOnMapLoadedCallback(() -> map.animateCamera(cameraUpdate, ANIMATION_DURATION, null));
        }

        map.setOnMarkerClickListener(marker -> {

            for (Marker iMarker : markerList) {
                // Every marker is reset to the default icon first, so only one marker is
                // highlighted at a time.
                iMarker.setIcon(BitmapDescriptorFactory.defaultMarker());
            }
            // Highlights the tapped marker with hue 120 so it stands out from the default icons.
            marker.setIcon(BitmapDescriptorFactory.defaultMarker(120));
            marker.showInfoWindow();
            // Returning true consumes the tap, so the map does not move the camera or open the
            // window on its own; the window is shown explicitly above.
            return true;
        });

        map.setOnInfoWindowClickListener(marker -> dialogHelper.handleMarkerTap(marker));
    }
}
