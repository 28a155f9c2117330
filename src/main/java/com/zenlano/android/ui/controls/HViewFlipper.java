package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A view flipper whose pages the user drags sideways: while a drag is going on the pages keep the
 * positions the drag gave them instead of being laid out again.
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

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        if (!_dragging)
            super.onLayout(changed, left, top, right, bottom);
    }
}
