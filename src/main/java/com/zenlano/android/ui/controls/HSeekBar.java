package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.zenlano.interfaces.IIgnoreNext;

/**
 * A seek bar whose position can be set without the change being reported to the presenter.
 */
public class HSeekBar extends AppCompatSeekBar
{
    private SeekBar.OnSeekBarChangeListener _listener;

    public HSeekBar(Context context)
    {
        super(context);
    }

    public HSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener)
    {
        _listener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    /**
     * Moves the bar; a listener that can ignore changes does not report this one. A null position
     * leaves the bar where it is.
     */
    public void setProgressAndIgnore(Integer progress)
    {
        if (progress == null || progress == getProgress())
            return;
        if (_listener instanceof IIgnoreNext)
            ((IIgnoreNext) _listener).ignoreNext(true);
        setProgress(progress);
    }
}
