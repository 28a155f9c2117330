package com.zenlano.interfaces.structs;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch zone of a body image: a polygon (corner points in image pixels) with an id, and the
 * label and markers drawn on it.
 */
public class HPolygon
{
    public final int id;
    public final int[] xPoints;
    public final int[] yPoints;
    /**
     * The numbers of the wounds in this zone.
     */
    public final List<Integer> labels = new ArrayList<>();
    public String label;
    public boolean showCenterX;
    public boolean showCenterDot;

    public HPolygon(int id, int[] xPoints, int[] yPoints)
    {
        this.id = id;
        this.xPoints = xPoints;
        this.yPoints = yPoints;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void addLabel(int woundNumber)
    {
        labels.add(woundNumber);
    }

    public void setShowCenterX(boolean showCenterX)
    {
        this.showCenterX = showCenterX;
    }
}
