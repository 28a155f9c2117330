package com.zenlano.android.Shapes;

/**
 * A numbered area of an image that a touch can land in.
 */
public abstract class Region
{
    private final int _id;

    protected Region(int id)
    {
        _id = id;
    }

    public int getID()
    {
        return _id;
    }

    /**
     * True when the point, in the image's coordinates, lies inside the region.
     */
    public abstract boolean contains(float x, float y);
}
