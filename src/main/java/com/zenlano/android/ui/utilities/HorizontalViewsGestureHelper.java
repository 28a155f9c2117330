package com.zenlano.android.ui.utilities;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ViewFlipper;

/**
 * Turns horizontal drags on a view flipper into page moves: while the finger moves the pages
 * follow it; released past a third of the width the drag moves to the next (drag to the left) or
 * previous (drag to the right) page, otherwise the pages go back. Subclasses say whether a
 * direction may be scrolled (negative: forward, positive: backward).
 */
public abstract class HorizontalViewsGestureHelper
{
    /**
     * What the caller should do with a touch event.
     */
    public enum Action
    {
        NONE,
        CONSUME_EVENT,
        SCROLL_LEFT,
        SCROLL_RIGHT,
        STOP_SCROLL_LEFT,
        STOP_SCROLL_RIGHT,
        MOVE_FORWARD,
        MOVE_BACKWARD
    }

    private final int _touchSlop;
    private final boolean _moveViews;
    private float _downX;
    private float _lastDeltaX = 0;
    private int _dragDirection = 0;   // -1 dragging left (forward), 1 dragging right (backward)

    public HorizontalViewsGestureHelper(Context context, boolean moveViews)
    {
        _touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        _moveViews = moveViews;
    }

    public abstract boolean canScroll(int direction);

    public float getLastDeltaX()
    {
        return _lastDeltaX;
    }

    public Action onTouchHandler(ViewFlipper flipper, View view, MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                _downX = event.getRawX();
                _lastDeltaX = 0;
                _dragDirection = 0;
                return Action.NONE;

            case MotionEvent.ACTION_MOVE:
            {
                final float dx = event.getRawX() - _downX;
                if (_dragDirection == 0)
                {
                    if (Math.abs(dx) < _touchSlop)
                        return Action.NONE;
                    final int direction = dx < 0 ? -1 : 1;
                    if (!canScroll(direction))
                        return Action.CONSUME_EVENT;
                    _dragDirection = direction;
                    move(flipper, dx);
                    return direction < 0 ? Action.SCROLL_LEFT : Action.SCROLL_RIGHT;
                }
                // the drag may not cross back over its start
                move(flipper, _dragDirection < 0 ? Math.min(dx, 0) : Math.max(dx, 0));
                return Action.CONSUME_EVENT;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                if (_dragDirection == 0)
                    return Action.NONE;
                final int direction = _dragDirection;
                _dragDirection = 0;
                final boolean farEnough = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(_lastDeltaX) > flipper.getWidth() / 3f;
                if (farEnough)
                {
                    clearTranslation(flipper);
                    return direction < 0 ? Action.MOVE_FORWARD : Action.MOVE_BACKWARD;
                }
                resetToOriginalPosition(flipper.getCurrentView());
                clearTranslation(flipper);
                return direction < 0 ? Action.STOP_SCROLL_LEFT : Action.STOP_SCROLL_RIGHT;
            }

            default:
                return Action.NONE;
        }
    }

    /**
     * Puts a page back where it belongs.
     */
    public void resetToOriginalPosition(View view)
    {
        _lastDeltaX = 0;
        if (view != null)
            view.setTranslationX(0);
    }

    private void move(ViewFlipper flipper, float dx)
    {
        _lastDeltaX = dx;
        if (!_moveViews)
            return;
        for (int i = 0; i < flipper.getChildCount(); i++)
            flipper.getChildAt(i).setTranslationX(dx);
    }

    private static void clearTranslation(ViewFlipper flipper)
    {
        for (int i = 0; i < flipper.getChildCount(); i++)
            flipper.getChildAt(i).setTranslationX(0);
    }
}
