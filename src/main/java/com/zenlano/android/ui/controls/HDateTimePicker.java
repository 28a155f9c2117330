/*
 * Drives the platform date and time dialogs from a calendar seeded with the default value or the
 * current time. In DATETIME mode the date dialog's answer sets the calendar's day, then the time
 * dialog opens for hour and minute. DATE answers from the date dialog alone, and TIME starts at
 * the time dialog. A dialog's dismissal, not its button, releases the business thread. Pause and
 * resume close and rebuild the current dialog without releasing it.
 */
package com.zenlano.android.ui.controls;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView.DateTimePickerMode;

import java.util.Calendar;
import java.util.Map;

/**
 * Lets the user pick a date, a time, or a date and then a time, within optional limits. The
 * picked value is in Result.value: null when the user cancelled or cleared. The waiting business
 * thread is released once the user answered.
 */
public class HDateTimePicker
{
    /**
     * The answer of the picker.
     */
    public static final class PickerResult
    {
        public HDateTime value;
    }

    public final PickerResult Result = new PickerResult();

    private final DateTimePickerMode _mode;
    private final HDateTime _min;
    private final HDateTime _max;
    private final Map<HDateTime, String> _markedDays;
    private final boolean _showClearForDate;
    private final boolean _showClearForTime;

    private Activity _activity;
    private Dialog _dialog;
    private final Calendar _calendar = Calendar.getInstance();
    private boolean _timeStep = false;
    private boolean _answered = false;
    private boolean _paused = false;

    public HDateTimePicker(Activity activity, DateTimePickerMode mode, HDateTime defaultValue, HDateTime min, HDateTime max,
                           boolean showClearOption)
    {
        this(activity, mode, defaultValue, min, max, null, showClearOption, showClearOption, showClearOption);
    }

    public HDateTimePicker(Activity activity, DateTimePickerMode mode, HDateTime defaultValue, HDateTime min, HDateTime max,
                           Map<HDateTime, String> markedDays, boolean showClearOption)
    {
        this(activity, mode, defaultValue, min, max, markedDays, showClearOption, showClearOption, showClearOption);
    }

    public HDateTimePicker(Activity activity, DateTimePickerMode mode, HDateTime defaultValue, HDateTime min, HDateTime max,
                           boolean showClearOption, boolean showClearForDate, boolean showClearForTime)
    {
        this(activity, mode, defaultValue, min, max, null, showClearOption, showClearForDate, showClearForTime);
    }

    private HDateTimePicker(Activity activity, DateTimePickerMode mode, HDateTime defaultValue, HDateTime min, HDateTime max,
                            Map<HDateTime, String> markedDays, boolean showClearOption, boolean showClearForDate,
                            boolean showClearForTime)
    {
        _activity = activity;
        _mode = mode;
        _min = min;
        _max = max;
        _markedDays = markedDays;
        // showClearOption gates both per-dialog flags: with it true, showClearForDate false and
        // showClearForTime true, only the time dialog gets a clear button.
        _showClearForDate = showClearOption && showClearForDate;
        _showClearForTime = showClearOption && showClearForTime;
        _calendar.setTimeInMillis(defaultValue != null ? defaultValue.getTime() : System.currentTimeMillis());
        _timeStep = mode == DateTimePickerMode.TIME;
    }

    public void show()
    {
        _paused = false;
        _dialog = _timeStep ? createTimeDialog() : createDateDialog();
        // Each dialog shown gets the dismiss hook that may release the business thread. show also
        // opens the time step and rebuilds the dialog after a pause.
        _dialog.setOnDismissListener(dialog -> onDismissed());
        _dialog.show();
    }

    /**
     * The activity is paused: the dialog closes and comes back on resume.
     */
    public void pause()
    {
        // There is nothing to close before the first show or once answered. Setting the flag first
        // makes onDismissed ignore this dismissal.
        if (_dialog == null || _answered)
            return;
        _paused = true;
        _dialog.dismiss();
    }

    public void resume(Activity activity)
    {
        if (_answered)
            return;
        // The new activity is kept so the rebuilt dialog, its button texts and its 24-hour setting
        // all use it.
        _activity = activity;
        show();
    }

    private Dialog createDateDialog()
    {
        final DatePickerDialog dialog = new DatePickerDialog(_activity, (view, year, month, day) -> {
            _calendar.set(year, month, day);
            if (_mode == DateTimePickerMode.DATETIME)
            {
                _timeStep = true;
                // The date dialog dismisses itself after this callback. Removing its listener
                // first keeps that dismissal from releasing the business thread. show then swaps
                // _dialog to the time dialog, whose dismissal does release it.
                _dialog.setOnDismissListener(null);
                show();
            }
            else
                answer(new HDateTime(_calendar.getTimeInMillis()));
        }, _calendar.get(Calendar.YEAR), _calendar.get(Calendar.MONTH), _calendar.get(Calendar.DAY_OF_MONTH));
        if (_min != null)
            dialog.getDatePicker().setMinDate(_min.getTime());
        if (_max != null)
            dialog.getDatePicker().setMaxDate(_max.getTime());
        if (_showClearForDate)
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, _activity.getString(R.string.clear), (d, which) -> answer(null));
        return dialog;
    }

    private Dialog createTimeDialog()
    {
        final TimePickerDialog dialog = new TimePickerDialog(_activity, (view, hour, minute) -> {
            // Only hour and minute change; the date parts stay as the date step or the default
            // left them. Seconds and milliseconds are cleared, so a default of 10:15:42 picked as
            // 11:30 gives 11:30:00.000 on the same day.
            _calendar.set(Calendar.HOUR_OF_DAY, hour);
            _calendar.set(Calendar.MINUTE, minute);
            _calendar.set(Calendar.SECOND, 0);
            _calendar.set(Calendar.MILLISECOND, 0);
            answer(new HDateTime(_calendar.getTimeInMillis()));
        }, _calendar.get(Calendar.HOUR_OF_DAY), _calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(_activity));
        if (_showClearForTime)
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, _activity.getString(R.string.clear), (d, which) -> answer(null));
        return dialog;
    }

    private void answer(HDateTime value)
    {
        // Only records the value; onDismissed releases the business thread when the dialog closes
        // after the button.
        Result.value = value;
        _answered = true;
    }

    private void onDismissed()
    {
        // A cancel or back press also lands here, with Result.value still null. It too marks the
        // picker answered, so a later resume shows nothing.
        if (_paused)
            return;
        _answered = true;
        BaseView.ThreadLock.notifyBusiness();
    }
}
