package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A push button whose clicks a view forwards to its presenter.
 */
public class HButton extends AppCompatButton
{
    public HButton(Context context)
    {
        super(context);
    }

    public HButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
