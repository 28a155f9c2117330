/*
 * Declares an image button type with the three usual view constructors, each passing straight to
 * the compat image button, so it can be created in code or inflated from layout XML.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button whose clicks a view forwards to its presenter.
 */
public class HImageButton extends AppCompatImageButton
{
    public HImageButton(Context context)
    {
        super(context);
    }

    public HImageButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HImageButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
