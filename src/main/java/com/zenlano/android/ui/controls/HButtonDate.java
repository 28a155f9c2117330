package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button that shows a date; a click asks the presenter to pick the date.
 */
public class HButtonDate extends HButton
{
    public HButtonDate(Context context)
    {
        super(context);
    }

    public HButtonDate(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HButtonDate(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
