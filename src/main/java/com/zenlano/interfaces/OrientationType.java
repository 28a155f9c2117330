package com.zenlano.interfaces;

import android.content.pm.ActivityInfo;

/**
 * Screen orientation of a view; the code is the value an activity requests.
 */
public enum OrientationType
{
    Portrait(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    Landscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    private final int _code;

    OrientationType(int code)
    {
        _code = code;
    }

    public int getCode()
    {
        return _code;
    }
}
