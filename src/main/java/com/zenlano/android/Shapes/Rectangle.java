package com.zenlano.android.Shapes;

/**
 * A rectangular region given by its top left corner, width and height.
 */
public class Rectangle extends Region
{
    private final float _left;
    private final float _top;
    private final float _width;
    private final float _height;

    public Rectangle(int id, float left, float top, float width, float height)
    {
        super(id);
        _left = left;
        _top = top;
        _width = width;
        _height = height;
    }

    @Override
    public boolean contains(float x, float y)
    {
        return x >= _left && x <= _left + _width && y >= _top && y <= _top + _height;
    }
}
