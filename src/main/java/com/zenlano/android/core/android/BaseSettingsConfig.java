package com.zenlano.android.core.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A store of named strings kept in one SharedPreferences file. Writes are gathered until commit;
 * until setDatabase names the file the store is not valid.
 */
public class BaseSettingsConfig
{
    private SharedPreferences _preferences;
    private SharedPreferences.Editor _editor;

    public void setDatabase(Context context, String name)
    {
        _preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        _editor = null;
    }

    public boolean isValid()
    {
        return _preferences != null;
    }

    public String getString(String name)
    {
        return _preferences.getString(name, null);
    }

    public Map<String, ?> getAllStrings()
    {
        return _preferences.getAll();
    }

    /**
     * A null value removes the name.
     */
    public void putString(String name, String value)
    {
        editor().putString(name, value);
    }

    public void removeString(String name)
    {
        editor().remove(name);
    }

    public void commit()
    {
        if (_editor != null)
        {
            _editor.commit();
            _editor = null;
        }
    }

    private SharedPreferences.Editor editor()
    {
        if (_editor == null)
            _editor = _preferences.edit();
        return _editor;
    }
}
