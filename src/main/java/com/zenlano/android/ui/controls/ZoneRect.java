package com.zenlano.android.ui.controls;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.zenlano.interfaces.structs.HPolygon;

/**
 * A touch zone of a TouchCanvas: a polygon in image coordinates, with an id, a label and markers
 * at its centre.
 */
public class ZoneRect
{
    public final int id;
    public final String label;
    public final boolean showCenterX;
    public final boolean showCenterDot;
    public final Path path = new Path();
    private final Region _region = new Region();
    public final RectF bounds = new RectF();

    public ZoneRect(HPolygon polygon, String label, int id, boolean showCenterX, boolean showCenterDot)
    {
        this.id = id;
        this.label = label;
        this.showCenterX = showCenterX;
        this.showCenterDot = showCenterDot;

        for (int i = 0; i < polygon.xPoints.length && i < polygon.yPoints.length; i++)
        {
            if (i == 0)
                path.moveTo(polygon.xPoints[i], polygon.yPoints[i]);
            else
                path.lineTo(polygon.xPoints[i], polygon.yPoints[i]);
        }
        path.close();
        path.computeBounds(bounds, true);
        final Rect clip = new Rect((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
        _region.setPath(path, new Region(clip));
    }

    /**
     * True when the point (image coordinates) lies in the zone.
     */
    public boolean contains(float x, float y)
    {
        return _region.contains((int) x, (int) y);
    }
}
