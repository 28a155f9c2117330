package com.zenlano.android.core.android;

import android.content.Context;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import com.zenlano.interfaces.IResourcesAPI;

/**
 * Looks up the app's string and colour resources by their names (the keys of ResourceString and
 * LibraryResourceString).
 */
public class ResourcesAPI implements IResourcesAPI
{
    private final Context _context;

    public ResourcesAPI(Context context)
    {
        _context = context;
    }

    /**
     * The string resource of that name; the name itself when there is none.
     */
    @Override
    public String getResourceString(String name)
    {
        final int id = _context.getResources().getIdentifier(name, "string", _context.getPackageName());
        return id == 0 ? name : _context.getString(id);
    }

    /**
     * The colour resource of that name; 0 (transparent) when there is none.
     */
    @Override
    public int getResourceColor(String name)
    {
        final int id = _context.getResources().getIdentifier(name, "color", _context.getPackageName());
        return id == 0 ? 0 : ContextCompat.getColor(_context, id);
    }

    @Override
    public boolean isEmailAddressValid(String email)
    {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
