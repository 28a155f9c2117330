package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A view flipper whose pages the user drags sideways; it knows whether a drag is going on.
 */
public class HViewFlipper extends ViewFlipper
{
    private boolean _dragging = false;

    public HViewFlipper(Context context)
    {
        super(context);
    }

    public HViewFlipper(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setDragging(boolean dragging)
    {
        _dragging = dragging;
    }

    public boolean isDragging()
    {
        return _dragging;
    }
}
