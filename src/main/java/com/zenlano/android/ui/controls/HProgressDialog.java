/*
 * Wraps a platform progress dialog whose settings live in this object. Each show builds a fresh
 * dialog on the given activity, closing the previous one first if there is one.
 */
package com.zenlano.android.ui.controls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.zenlano.core.Logger;

/**
 * A progress (or work-in-progress) dialog that survives its activity being paused: it keeps its
 * title, message and style and is shown again on the activity that resumes.
 */
@SuppressWarnings("deprecation")
public class HProgressDialog
{
    private final String _title;
    private final String _message;
    private final int _style;
    private DialogInterface.OnCancelListener _cancelAction;
    private ProgressDialog _dialog;
    private int _progress = 0;

    public HProgressDialog(String title, String message, int style)
    {
        _title = title;
        _message = message;
        _style = style;
    }

    /**
     * A null action makes the dialog impossible to cancel.
     */
    public void setCancelAction(DialogInterface.OnCancelListener cancelAction)
    {
        _cancelAction = cancelAction;
    }

    public ProgressDialog getDialog()
    {
        return _dialog;
    }

    public void show(Activity activity)
    {
        if (_dialog != null)
        {
            // The old dialog's progress carries over: a bar at 40 when the activity is recreated
            // shows 40 again on the new dialog.
            _progress = _dialog.getProgress();
            dismiss();
        }
        _dialog = new ProgressDialog(activity);
        _dialog.setTitle(_title);
        _dialog.setMessage(_message);
        _dialog.setProgressStyle(_style);
        // Only the spinner style is indeterminate; a horizontal bar shows the progress value.
        _dialog.setIndeterminate(_style == ProgressDialog.STYLE_SPINNER);
        // Without a cancel action, neither a back press nor a touch outside closes the dialog.
        _dialog.setCancelable(_cancelAction != null);
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.setOnCancelListener(_cancelAction);
        _dialog.setOwnerActivity(activity);
        try
        {
            _dialog.show();
            _dialog.setProgress(_progress);
        }
        catch (WindowManager.BadTokenException e)
        {
            Logger.warning("HProgressDialog", "Unable to show progress; is the activity running?");
        }
    }

    public void dismiss()
    {
        if (_dialog == null)
            return;
        try
        {
            _dialog.dismiss();
        }
        catch (RuntimeException e)
        {
            // A failure while closing is logged, not thrown. The dialog reference is kept, so the
            // next show still reads its progress.
            Logger.warning("HProgressDialog", e);
        }
    }
}
