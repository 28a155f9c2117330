/*
 * Shows a themed time picker dialog that starts at the current hour and minute and follows the
 * device's 12/24-hour setting. The chosen time goes to the hosting activity, so that activity must
 * implement TimePickerDialog.OnTimeSetListener or a ClassCastException is thrown. An optional
 * cancel listener is stored in the fragment, given to the dialog when it is built, and also called
 * from the fragment's onCancel.
 */
package com.zenlano.android.ui.material.controls;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

import com.zenlano.android.ui.controls.R;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
{
    private DialogInterface.OnCancelListener mCancelListener;

    @Override
    public TimePickerDialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Create a new instance of TimePickerDialog and return it
        TimePickerDialog dlg =  new TimePickerDialog(getActivity(), R.style.HCHBTimePickerDialogTheme, (TimePickerDialog.OnTimeSetListener) getActivity(), hour, minute, DateFormat.is24HourFormat(getActivity()));
        // The field is read only once, here. A listener set after the dialog exists is reached
        // only through onCancel below.
        dlg.setOnCancelListener(mCancelListener);
        // Passes dismissal back to the DialogFragment, which is itself a dismiss listener.
        dlg.setOnDismissListener(this);
        return dlg;

    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {

        mCancelListener = listener;

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

}
