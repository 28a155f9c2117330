package com.zenlano.android.ui.base;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A map of presenter control ids to Android view ids that travels in an Intent or a saved state
 * as a Bundle (key: the control id as text, value: the view id).
 */
public final class ViewHashMap
{
    private final HashMap<Integer, Integer> _map = new HashMap<>();

    public void put(int presenterId, int androidId)
    {
        _map.put(presenterId, androidId);
    }

    public HashMap<Integer, Integer> getMap()
    {
        return _map;
    }

    public Bundle getBundle()
    {
        final Bundle bundle = new Bundle();
        for (Map.Entry<Integer, Integer> entry : _map.entrySet())
            bundle.putInt(String.valueOf(entry.getKey()), entry.getValue());
        return bundle;
    }

    /**
     * Adds the pairs of a Bundle made by getBundle; a null Bundle adds nothing.
     */
    public void parseBundle(Bundle bundle)
    {
        if (bundle == null)
            return;
        for (String key : bundle.keySet())
            _map.put(Integer.valueOf(key), bundle.getInt(key));
    }
}
