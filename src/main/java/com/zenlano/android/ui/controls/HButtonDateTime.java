/*
 * Builds a horizontal pair of a date button and a time button inside one layout. Toward whoever
 * sets its click listener, its enabled state or its value, the pair acts as a single control.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenlano.interfaces.HDateTime;

/**
 * A date button and a time button side by side. A click on either is reported as a click on this
 * control; isTimeClicked tells which of the two it was.
 */
public class HButtonDateTime extends LinearLayout
{
    private HButtonDate _dateButton;
    private HButtonTime _timeButton;
    private boolean _timeClicked = false;

    public HButtonDateTime(Context context)
    {
        super(context);
        commonConstruction(context);
    }

    public HButtonDateTime(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        commonConstruction(context);
    }

    private void commonConstruction(Context context)
    {
        setOrientation(HORIZONTAL);
        _dateButton = new HButtonDate(context);
        _timeButton = new HButtonTime(context);
        // A zero width with weight 1 on both buttons splits the row's width evenly between them.
        addView(_dateButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(_timeButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public HButtonDate getDateButton()
    {
        return _dateButton;
    }

    public HButtonTime getTimeButton()
    {
        return _timeButton;
    }

    public boolean isTimeClicked()
    {
        return _timeClicked;
    }

    @Override
    public void setOnClickListener(final OnClickListener listener)
    {
        // The flag is set before the listener runs, so a listener that reads isTimeClicked sees
        // which button was hit. The listener receives this layout, not the inner button. A null
        // listener still leaves both buttons with handlers that only set the flag.
        _dateButton.setOnClickListener(v -> {
            _timeClicked = false;
            if (listener != null)
                listener.onClick(HButtonDateTime.this);
        });
        _timeButton.setOnClickListener(v -> {
            _timeClicked = true;
            if (listener != null)
                listener.onClick(HButtonDateTime.this);
        });
    }

    /**
     * Shows the date and the time of value; null empties both buttons.
     */
    public void setDateTime(HDateTime value)
    {
        _dateButton.setText(value == null ? "" : HDateTime.DateFormat_MDY.format(value));
        _timeButton.setText(value == null ? "" : HDateTime.TimeFormat_HM_AMPM.format(value));
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // A layout's enabled state does not pass to its children, so each button is set as well.
        super.setEnabled(enabled);
        _dateButton.setEnabled(enabled);
        _timeButton.setEnabled(enabled);
    }
}
