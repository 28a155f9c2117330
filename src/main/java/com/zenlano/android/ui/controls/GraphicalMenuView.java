/*
 * Draws a bitmap at the view's top-left corner, sizes the view to that bitmap, and keeps an
 * ordered list of regions to match taps against. Only the lift of a finger is tested. The first
 * region in list order that contains the point is reported by number, and then the view's normal
 * click handling runs.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlano.android.Shapes.Region;
import com.zenlano.interfaces.IRegionClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an image with numbered regions on it; a tap inside a region tells the listener its number.
 * Region coordinates are the image's pixels.
 */
public class GraphicalMenuView extends View
{
    private final List<Region> _regions = new ArrayList<>();
    private Bitmap _background;
    private IRegionClickEvent _regionClickEvent;

    public GraphicalMenuView(Context context)
    {
        super(context);
    }

    public GraphicalMenuView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void addRegion(Region region)
    {
        _regions.add(region);
    }

    /**
     * The region with the number, or null.
     */
    public Region getRegion(int regionID)
    {
        // Linear scan in insertion order, so if two regions share a number, the earlier one is
        // returned.
        for (Region region : _regions)
        {
            if (region.getID() == regionID)
                return region;
        }
        return null;
    }

    public void setBackgroundBitmap(Bitmap bitmap)
    {
        _background = bitmap;
        // The measured size depends on the bitmap, so a new bitmap needs a new layout pass as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    public void setRegionClickEvent(IRegionClickEvent regionClickEvent)
    {
        _regionClickEvent = regionClickEvent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (_background == null)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize keeps the bitmap size unless the parent's spec rules it out: a 300 by 200
        // bitmap under an exact width of 250 measures 250 by 200, and its right edge is cut off.
        setMeasuredDimension(resolveSize(_background.getWidth(), widthMeasureSpec),
                resolveSize(_background.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The bitmap is drawn unscaled at the origin, so a touch point in view coordinates is also
        // a pixel position in the image, which the region coordinates rely on.
        if (_background != null)
            canvas.drawBitmap(_background, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true for every other action, the down included, keeps the gesture coming to
        // this view until the up event arrives.
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;

        // the first region added wins where regions overlap
        for (Region region : _regions)
        {
            if (region.contains(event.getX(), event.getY()))
            {
                if (_regionClickEvent != null)
                    _regionClickEvent.onRegionClick(region.getID());
                performClick();
                break;
            }
        }
        return true;
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }
}
