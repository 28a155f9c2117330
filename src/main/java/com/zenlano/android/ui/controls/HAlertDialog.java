/*
 * Holds an AlertDialog and shields callers from failures while showing or dismissing it, logging
 * them as warnings instead of throwing.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.core.Logger;

/**
 * Wraps an AlertDialog instead of extending it.
 */
public class HAlertDialog
{
    AlertDialog _ad;
    boolean _alreadyDismissed = false;

    /**
     * Leaves the dialog null; dismiss then does nothing.
     */
    protected HAlertDialog(Context context)
    {
    }

    public HAlertDialog(Context context, AlertDialog dialog)
    {
        _ad = dialog;
    }

    public AlertDialog getDialog()
    {
        return _ad;
    }

    public void dismiss()
    {
        if(_ad == null)
            return;

        try
        {
            // Any exception from the dismissal is logged, not thrown.
            _ad.dismiss();
        }
        catch (Exception e)
        {
            Logger.warning("HAlertDialog", e.getMessage());
        }
    }

    public void show()
    {
        // A set _alreadyDismissed flag stops the dialog from being shown.
        if(_alreadyDismissed)
            return;

        try
        {
            // A window token that is no longer valid makes show throw BadTokenException; it is
            // logged and the dialog stays hidden.
            _ad.show();
        }
        catch (WindowManager.BadTokenException bte)
        {
            Logger.warning("HAlertDialog",
                    "BadTokenException: Unable to add window -- token is not valid; is your activity running?");
        }
    }

    @Override
    public String toString()
    {
        return "ContextMenu (HAlertDialog)";
    }
}
