/*
 * Declares a text view type with the three usual view constructors passing straight to the compat
 * text view, so it can be created in code or from layout XML.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text label that the presenter sets and reads.
 */
public class HLabel extends AppCompatTextView
{
    public HLabel(Context context)
    {
        super(context);
    }

    public HLabel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HLabel(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
