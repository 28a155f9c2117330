/*
 * Shows one error message in a dialog and finishes when the user dismisses it. The message, exit
 * flag and application are static fields, so callers must set them before starting the activity,
 * and only one message is held at a time. When the exit flag is set, dismissing also shuts the
 * application down.
 */
package com.zenlano.android.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlano.interfaces.IApplication;

/**
 * Shows an error message in a dialog. When asked to, it shuts the application down once the user
 * dismisses the message.
 */
public class ErrorDialogActivity extends AppCompatActivity implements DialogInterface.OnDismissListener
{
    private static String _message;
    private static boolean _exitOnDismiss = false;
    private static IApplication _application;

    public static void setMessage(String message)
    {
        _message = message;
    }

    public static void setExitOnDismiss(boolean exitOnDismiss)
    {
        _exitOnDismiss = exitOnDismiss;
    }

    public static void setApplication(IApplication application)
    {
        _application = application;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(_message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Because the dialog is cancelable, back or an outside touch also ends in onDismiss, just
        // as OK does.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The flag is copied before the reset below, which would otherwise lose it.
        final boolean exit = _exitOnDismiss;
        _message = null;
        _exitOnDismiss = false;
        finish();

        if (exit)
        {
            // With no application set, the process is killed directly.
            if (_application != null)
                _application.prepareApplicationForShutdown();
            else
                android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
