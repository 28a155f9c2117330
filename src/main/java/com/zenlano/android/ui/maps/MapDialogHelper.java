package com.zenlano.android.ui.maps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.Marker;
import com.zenlano.core.MapOptions;
import com.zenlano.interfaces.IAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog of a tapped address marker on the map. With directions allowed the user picks a
 * start ("Start here") and gets directions to the tapped address; with address selection the
 * tapped address is returned to the caller ("returned_addresses").
 */
public class MapDialogHelper
{
    private final Activity _activity;
    private final MapOptions _option;
    private Marker _origin;
    private Marker _tapped;

    public <T extends Activity & DialogInterface.OnClickListener> MapDialogHelper(T activity, MapOptions option)
    {
        _activity = activity;
        _option = option == null ? MapOptions.None : option;
    }

    public void handleMarkerTap(Marker marker)
    {
        if (_option == MapOptions.None || marker == null)
            return;
        _tapped = marker;
        final DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) _activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(_activity).setTitle(marker.getTitle())
                .setMessage(marker.getSnippet())
                .setNegativeButton(android.R.string.cancel, listener);
        if (_option == MapOptions.AllowDirections)
        {
            builder.setPositiveButton(R.string.map_directions, listener);
            if (_origin == null)
                builder.setNeutralButton(R.string.map_start_here, listener);
        }
        else
            builder.setPositiveButton(R.string.map_select, listener);
        builder.show();
    }

    /**
     * True when the answer needs nothing more; false when the caller is to show directions to
     * the addresses (getAddresses).
     */
    public boolean handleDialogResponse(int which)
    {
        if (which == DialogInterface.BUTTON_NEGATIVE)
            return true;
        if (which == DialogInterface.BUTTON_NEUTRAL)
        {
            _origin = _tapped;
            return true;
        }
        if (_option == MapOptions.SelectAddress)
        {
            final ArrayList<IAddress> addresses = new ArrayList<>();
            if (_tapped != null && _tapped.getTag() instanceof IAddress)
                addresses.add((IAddress) _tapped.getTag());
            _activity.setResult(Activity.RESULT_OK, new Intent().putExtra("returned_addresses", addresses));
            _activity.finish();
            return true;
        }
        return false;
    }

    /**
     * The start (if one was picked) and the destination of the directions.
     */
    public List<Marker> getAddresses()
    {
        final List<Marker> markers = new ArrayList<>();
        if (_origin != null && _origin != _tapped)
            markers.add(_origin);
        if (_tapped != null)
            markers.add(_tapped);
        return markers;
    }
}
