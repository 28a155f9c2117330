/*
 * Maps presenter control IDs to Android resource IDs in one map keyed by control ID, and also
 * holds the presenter the mapping belongs to. getResourceID is a direct lookup, while
 * getIdFromResourceID scans every entry for a matching value; both throw IllegalArgumentException
 * when nothing matches.
 */
package com.zenlano.android.ui.base;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IResourceLookup;

import java.util.HashMap;
import java.util.Map;

public final class ControlMap implements IResourceLookup
{
    private IBasePresenter _presenter;

    private final HashMap<Integer, Integer> _map;

    public ControlMap()
    {
        _map = new HashMap<Integer, Integer>();
    }

    public void setPresenter(IBasePresenter presenter)
    {
        _presenter = presenter;
    }

    public void addMapping(int ControlID, int resourceID)
    {
        // A repeated control ID replaces its earlier resource ID.
        _map.put(ControlID, resourceID);
    }

    public HashMap<Integer, Integer> getMap()
    {
        // Returns the backing map itself, so changes made by callers affect every later lookup.
        return _map;
    }

    public IBasePresenter getPresenter()
    {
        return _presenter;
    }

    @Override
    public int getIdFromResourceID(int resourceID) {
        // -1 is passed through without a lookup, so it never throws.
        if (resourceID == -1) {
            return -1;
        } else {
            Integer controlID = null;
            Map<Integer, Integer> map = getMap();
            // The scan returns the first matching entry; if several control IDs share a resource
            // ID, which one comes back depends on HashMap iteration order.
            for (Map.Entry<Integer, Integer> pairs : map.entrySet()) {
                Integer thisResourceID = pairs.getValue();
                if (thisResourceID.intValue() == resourceID) {
                    controlID = pairs.getKey();
                    break;
                }
            }
            if (controlID == null) {
                throw new IllegalArgumentException("Invalid resource ID=" + resourceID);
            }
            return controlID.intValue();
        }
    }


    @Override
    public int getResourceID(int controlID) {
        Integer resourceID = _map.get(controlID);
        if (resourceID == null) {
            throw new IllegalArgumentException("Presenter ID " + controlID + " is not mapped to an Android resouce ID.");
        } else {
            return resourceID.intValue();
        }
    }

    @Override
    public <T> T getControl(int controlID, Class<T> controlClass) {
        // Every call throws; this class resolves IDs only, never controls.
        throw new UnsupportedOperationException("This operation is not supported");
    }
}
