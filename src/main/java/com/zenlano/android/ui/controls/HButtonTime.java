package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button that shows a time; a click asks the presenter to pick the time.
 */
public class HButtonTime extends HButton
{
    public HButtonTime(Context context)
    {
        super(context);
    }

    public HButtonTime(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HButtonTime(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
