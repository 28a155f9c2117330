/*
 * Places plain text under a label on the system clipboard, looking up ClipboardManager from the
 * held context on each call and replacing whatever clip was there.
 */
package com.zenlano.android.core.android;

import android.content.ClipData;
import android.content.ClipboardManager;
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

    @Override
    public void setText(String label, String text)
    {
        ClipboardManager clipboard = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
