/*
 * A circular touch region: contains compares a point's squared distance from the centre with the
 * squared radius.
 */
package com.zenlano.android.Shapes;

/**
 * A round region given by its centre and radius.
 */
public class Ellipse extends Region
{
    private final float _centerX;
    private final float _centerY;
    private final float _radius;

    public Ellipse(int id, float centerX, float centerY, float radius)
    {
        super(id);
        _centerX = centerX;
        _centerY = centerY;
        _radius = radius;
    }

    @Override
    public boolean contains(float x, float y)
    {
        float dx = x - _centerX;
        float dy = y - _centerY;
        // Points on the edge count as inside: with centre (0,0) and radius 5, the point (3,4)
        // gives 25 <= 25, which is true.
        return dx * dx + dy * dy <= _radius * _radius;
    }
}
