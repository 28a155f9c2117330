package com.zenlano.android.core.android;

import android.content.Context;

import com.zenlano.interfaces.IClipboardAPI;

/**
 * The device clipboard.
 */
public class ClipboardAPI implements IClipboardAPI
{
    private final Context _context;

    public ClipboardAPI(Context context)
    {
        _context = context;
    }
}
