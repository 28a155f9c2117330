/*
 * Records finger strokes and draws them. Each touch-down starts a new PointList in _strokes and a
 * new subpath in the shared Path. Moves and the lift append the point to both, and addPoint adds
 * each segment's length to a running total. onDraw draws only the one Path, so Clear must reset
 * strokes, path and length together to keep them matching.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlano.core.PointList;

import java.util.ArrayList;

/**
 * A pad the user signs on with a finger. The signature is kept as strokes, each a list of x, y
 * pairs in view pixels.
 */
public class SignatureCaptureControl extends View
{
    /**
     * Each PointList holds flat coordinates, x then y for each point, in whole pixels.
     */
    private final ArrayList<PointList> _strokes = new ArrayList<>();
    /**
     * The stroke being drawn; it is null between a finger lift and the next touch-down.
     */
    private PointList _current;
    private final Path _path = new Path();
    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sum of segment lengths within strokes; no segment joins the end of one stroke to the
     * start of the next.
     */
    private double _length = 0;

    public SignatureCaptureControl(Context context)
    {
        super(context);
        commonConstruction();
    }

    public SignatureCaptureControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        commonConstruction();
    }

    private void commonConstruction()
    {
        _paint.setColor(Color.BLACK);
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setStrokeWidth(4f);
        _paint.setStrokeCap(Paint.Cap.ROUND);
        _paint.setStrokeJoin(Paint.Join.ROUND);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Erases the signature.
     */
    public void Clear()
    {
        _strokes.clear();
        _current = null;
        _path.reset();
        _length = 0;
        invalidate();
    }

    /**
     * The strokes drawn so far.
     */
    public ArrayList<PointList> drawing()
    {
        // Returns the live list rather than a copy, so later strokes or Clear change what the
        // caller holds.
        return _strokes;
    }

    /**
     * The total length of the strokes in pixels; 0 when nothing is drawn.
     */
    public double drawingLength()
    {
        return _length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                _current = new PointList();
                _strokes.add(_current);
                _path.moveTo(x, y);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or lift with no open stroke, such as one after Clear in the middle of a
                // drag, is ignored but still consumed.
                if (_current == null)
                    return true;
                _path.lineTo(x, y);
                addPoint(x, y);
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    _current = null;
                    // The lift closes the stroke and counts as a click for click listeners and
                    // accessibility.
                    performClick();
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    private void addPoint(int x, int y)
    {
        final int n = _current.size();
        // The previous point's x and y sit at n-2 and n-1. For example, a previous point (10, 20)
        // and a new point (13, 24) add hypot(3, 4) = 5. The first point of a stroke adds nothing.
        if (n >= 2)
            _length += Math.hypot(x - _current.get(n - 2), y - _current.get(n - 1));
        _current.add(x);
        _current.add(y);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawPath(_path, _paint);
    }
}
