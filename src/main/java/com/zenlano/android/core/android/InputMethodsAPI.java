/*
 * Hides the soft keyboard for a view's window and logs the count of enabled input methods,
 * fetching InputMethodManager from the held context on every call and tolerating its absence.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IInputMethodsAPI;

/**
 * The soft input panel (on-screen keyboard).
 */
public class InputMethodsAPI implements IInputMethodsAPI
{
    private final Context _context;

    public InputMethodsAPI(Context context)
    {
        _context = context;
    }

    @Override
    public void hideSip(View view)
    {
        // The window token comes from the view, so a null view ends the call early.
        if (view == null)
            return;
        final InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void log()
    {
        final InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing manager logs 0, the same as a device with no enabled input methods.
        Logger.info("InputMethods", "input methods=" + (imm == null ? 0 : imm.getEnabledInputMethodList().size()));
    }
}
