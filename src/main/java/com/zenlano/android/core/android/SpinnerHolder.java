/*
 * Keeps three maps keyed by presenter control id and turns them into a flat Bundle and back. Each
 * entry becomes a bundle key made of a prefix plus the id, so the Bundle constructor rebuilds
 * exactly what getBundle wrote. The maps are independent, so an id may have items without a
 * selection or the reverse.
 */
package com.zenlano.android.core.android;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The items, selection and required flag of each drop-down list of a view, by presenter control
 * id, so that they can be saved to and restored from a Bundle.
 */
public class SpinnerHolder
{
    /**
     * Key prefixes: id 42 is saved as "items_42", "selection_42" and "required_42".
     */
    private static final String ITEMS = "items_";
    private static final String SELECTION = "selection_";
    private static final String REQUIRED = "required_";

    private final HashMap<Integer, String[]> _mapping = new HashMap<>();
    private final HashMap<Integer, Integer> _selections = new HashMap<>();
    private final HashMap<Integer, Boolean> _required = new HashMap<>();

    public SpinnerHolder()
    {
    }

    public SpinnerHolder(Bundle bundle)
    {
        if (bundle == null)
            return;
        // Keys with none of the prefixes are ignored; a prefixed key whose remainder is not an
        // integer makes Integer.valueOf throw NumberFormatException.
        for (String key : bundle.keySet())
        {
            if (key.startsWith(ITEMS))
                _mapping.put(Integer.valueOf(key.substring(ITEMS.length())), bundle.getStringArray(key));
            else if (key.startsWith(SELECTION))
                _selections.put(Integer.valueOf(key.substring(SELECTION.length())), bundle.getInt(key));
            else if (key.startsWith(REQUIRED))
                _required.put(Integer.valueOf(key.substring(REQUIRED.length())), bundle.getBoolean(key));
        }
    }

    public void addSpinnerMapping(int presenterId, String[] items)
    {
        // Adding again for the same id replaces the earlier value, as do the selection and
        // required setters.
        _mapping.put(presenterId, items);
    }

    public void addSpinnerSelection(int presenterId, int position)
    {
        _selections.put(presenterId, position);
    }

    public void addSpinnerRequired(int presenterId, boolean required)
    {
        _required.put(presenterId, required);
    }

    public Map<Integer, String[]> getMapping()
    {
        // Returns the map itself, so changes made through it also reach the next getBundle.
        return _mapping;
    }

    /**
     * The selected position; -1 when none was recorded.
     */
    public int getSelection(int presenterId)
    {
        final Integer selection = _selections.get(presenterId);
        return selection == null ? -1 : selection;
    }

    public boolean getRequired(int presenterId)
    {
        final Boolean required = _required.get(presenterId);
        // An id with no recorded flag counts as not required.
        return required != null && required;
    }

    public Bundle getBundle()
    {
        final Bundle bundle = new Bundle();
        for (Map.Entry<Integer, String[]> entry : _mapping.entrySet())
            bundle.putStringArray(ITEMS + entry.getKey(), entry.getValue());
        for (Map.Entry<Integer, Integer> entry : _selections.entrySet())
            bundle.putInt(SELECTION + entry.getKey(), entry.getValue());
        for (Map.Entry<Integer, Boolean> entry : _required.entrySet())
            bundle.putBoolean(REQUIRED + entry.getKey(), entry.getValue());
        return bundle;
    }
}
