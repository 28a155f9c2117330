/*
 * Draws a bitmap scaled uniformly to fit the view from its top-left corner. It then draws zone
 * outlines and centre markers in image coordinates through the same matrix. onDraw stores both the
 * scale matrix and its inverse. onTouchEvent maps the lift point back through that inverse and
 * reports every zone containing it to the listener. Touches therefore use the matrix of the last
 * draw.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlano.interfaces.events.IWoundMapTouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an image (a body map) with touch zones on it; a tap reports the ids of the zones under the
 * finger to the listener.
 */
public class TouchCanvas extends View
{
    /**
     * Null until an image is loaded, or when decoding yields nothing; nothing is drawn then.
     */
    private Bitmap _bitmap;
    private final List<ZoneRect> _zones = new ArrayList<>();
    private IWoundMapTouchEvent _listener;
    private boolean _touchable = true;
    private boolean _showZonesRect = false;
    /**
     * The image-to-view scale, set in onDraw; _inverse maps view points back to image points for
     * hit tests.
     */
    private final Matrix _matrix = new Matrix();
    private final Matrix _inverse = new Matrix();
    private final Paint _bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint _zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TouchCanvas(Context context)
    {
        super(context);
        commonConstruction();
    }

    public TouchCanvas(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        commonConstruction();
    }

    private void commonConstruction()
    {
        _zonePaint.setStyle(Paint.Style.STROKE);
        _zonePaint.setColor(Color.BLUE);
        _zonePaint.setStrokeWidth(2f);
        _markPaint.setColor(Color.RED);
        _markPaint.setStrokeWidth(3f);
        _markPaint.setTextSize(24f);
    }

    public void setTouchListener(IWoundMapTouchEvent listener)
    {
        _listener = listener;
    }

    public void setTouchable(boolean touchable)
    {
        _touchable = touchable;
    }

    public void showZonesRect(boolean show)
    {
        _showZonesRect = show;
        invalidate();
    }

    /**
     * The opacity of the image, 0 to 255; a negative value keeps it opaque.
     */
    public void setAlpha(int alpha)
    {
        // Negative values become 255 and values above 255 are capped; for example, 300 gives 255
        // and 128 stays 128. This int overload is separate from View.setAlpha(float).
        _bitmapPaint.setAlpha(alpha < 0 ? 255 : Math.min(alpha, 255));
        invalidate();
    }

    /**
     * Loads the image from encoded bytes (format names the encoding, e.g. "png").
     */
    public void loadImage(byte[] data, String format)
    {
        // A null array clears the image; the view is laid out and drawn again either way.
        _bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        requestLayout();
        invalidate();
    }

    public void loadZones(List<ZoneRect> zones)
    {
        _zones.clear();
        if (zones != null)
            _zones.addAll(zones);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (_bitmap == null)
            return;

        // The smaller ratio keeps the whole image in view; for example, a 400x200 view and a
        // 200x200 image give min(2, 1) = 1. There is no translation, so the image sits at the
        // top-left.
        final float scale = Math.min(getWidth() / (float) _bitmap.getWidth(), getHeight() / (float) _bitmap.getHeight());
        _matrix.setScale(scale, scale);
        // If a view side is 0, the scale is 0 and the matrix cannot be inverted; invert then
        // returns false and leaves _inverse as it was.
        _matrix.invert(_inverse);
        canvas.drawBitmap(_bitmap, _matrix, _bitmapPaint);

        canvas.save();
        // Zone geometry is in image coordinates, so the canvas takes the same matrix. The marker
        // sizes (8, 5 and the text offset of 10) are in image pixels too and scale with the image.
        canvas.concat(_matrix);
        for (ZoneRect zone : _zones)
        {
            if (_showZonesRect)
                canvas.drawPath(zone.path, _zonePaint);
            final float cx = zone.bounds.centerX();
            final float cy = zone.bounds.centerY();
            if (zone.showCenterX)
            {
                canvas.drawLine(cx - 8, cy - 8, cx + 8, cy + 8, _markPaint);
                canvas.drawLine(cx - 8, cy + 8, cx + 8, cy - 8, _markPaint);
            }
            if (zone.showCenterDot)
                canvas.drawCircle(cx, cy, 5, _markPaint);
            if (zone.label != null)
                canvas.drawText(zone.label, cx + 10, cy, _markPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // When the view is not touchable or has no listener, the event gets the default View
        // handling.
        if (!_touchable || _listener == null)
            return super.onTouchEvent(event);
        // Every other action is consumed so the rest of the gesture still arrives here; only the
        // lift reports zones.
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;

        final float[] point = {event.getX(), event.getY()};
        _inverse.mapPoints(point);
        final List<Integer> touched = new ArrayList<>();
        for (ZoneRect zone : _zones)
        {
            if (zone.contains(point[0], point[1]))
                touched.add(zone.id);
        }
        _listener.notifyTouchedZones(touched);
        performClick();
        return true;
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }
}
