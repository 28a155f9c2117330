/*
 * Builds an alert dialog around an inflated text field, records the pressed button as a result
 * object, and releases the business thread when the dialog closes for good. The activity's pause
 * calls dismiss, which closes the dialog without releasing the thread. resume then rebuilds it on
 * the new activity with the text typed so far. The result starts as a cancel, so closing by back
 * press counts as one.
 */
package com.zenlano.android.ui.controls;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.databinding.HeditdialoglayoutBinding;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HEditAlertDialogResult;
import com.zenlano.interfaces.ITextInputValidator;

/**
 * A dialog that asks the user for a line of text. The result value is 0 when the user confirmed
 * (with the text entered) and 1 when he cancelled; the waiting business thread is released when
 * the dialog is answered.
 */
public class HEditAlertDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener
{
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;

    private final String _title;
    private final String _text;
    private final String _message;
    private final String _defaultValue;
    private final int _maxLength;
    private final String _buttonText;
    private final ITextInputValidator _validator;

    private AlertDialog _dialog;
    private HeditdialoglayoutBinding _binding;
    private HEditAlertDialogResult _result = new HEditAlertDialogResult(RESULT_CANCEL, null);
    private boolean _alreadyDismissed = false;
    private boolean _tempDismissed = false;

    public HEditAlertDialog(Activity activity, String title, String text, String message, String defaultValue, int maxLength)
    {
        this(activity, title, text, message, defaultValue, maxLength, null, null);
    }

    public HEditAlertDialog(Activity activity, String title, String text, String message, String defaultValue, int maxLength,
                            String buttonText, ITextInputValidator validator)
    {
        _title = title;
        _text = text;
        _message = message;
        _defaultValue = defaultValue;
        _maxLength = maxLength;
        _buttonText = buttonText;
        _validator = validator;
    }

    public HEditAlertDialogResult getResult()
    {
        return _result;
    }

    public void show(Activity activity)
    {
        // Read before the binding is replaced: on the first show it is the default value, on a
        // rebuild the text the user had typed in the old field.
        final String entered = _binding == null ? _defaultValue : String.valueOf(_binding.heditdialogEdittext.getText());
        _binding = HeditdialoglayoutBinding.inflate(activity.getLayoutInflater());
        _binding.heditdialogEdittexttitle.setText(_text);
        // Zero or less leaves the field's length as the layout set it.
        if (_maxLength > 0)
            _binding.heditdialogEdittext.setMaxLength(_maxLength);
        if (_validator != null)
            _binding.heditdialogEdittext.setCustomValidator(_validator);
        _binding.heditdialogEdittext.setText(entered);

        _dialog = new AlertDialog.Builder(activity, R.style.HCHBBaseAlertDialogTheme)
                .setTitle(_title)
                .setMessage(_message)
                .setView(_binding.getRoot())
                .setPositiveButton(_buttonText != null ? _buttonText : activity.getString(android.R.string.ok), this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
        _dialog.setOwnerActivity(activity);
        _dialog.setOnDismissListener(this);
        try
        {
            // A BadTokenException from showing on a window that is gone is logged, not thrown to
            // the caller.
            _dialog.show();
        }
        catch (WindowManager.BadTokenException e)
        {
            Logger.warning("HEditAlertDialog", "Unable to show the dialog; is the activity running?");
        }
    }

    /**
     * Shows the dialog again on a resumed activity unless it was answered.
     */
    public void resume(Activity activity)
    {
        // _alreadyDismissed is set only by a final dismissal, so an answered dialog is not shown
        // again.
        if (!_alreadyDismissed)
            show(activity);
    }

    /**
     * Closes the dialog without answering it (the activity is paused).
     */
    public void dismiss()
    {
        if (_dialog == null || !_dialog.isShowing())
            return;
        // Marks the next onDismiss as temporary, so it leaves the business thread waiting and the
        // dialog ready to resume.
        _tempDismissed = true;
        _dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Runs before the dialog closes, so the result is set by the time onDismiss releases the
        // business thread.
        if (which == DialogInterface.BUTTON_POSITIVE)
            _result = new HEditAlertDialogResult(RESULT_OK, String.valueOf(_binding.heditdialogEdittext.getText()));
        else
            _result = new HEditAlertDialogResult(RESULT_CANCEL, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The flag covers one dismissal only and is cleared afterwards, so the next close of the
        // rebuilt dialog counts as final.
        if (!_tempDismissed)
        {
            _alreadyDismissed = true;
            BaseView.ThreadLock.notifyBusiness();
        }
        _tempDismissed = false;
    }
}
