package com.zenlano.android.core.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Reads attributes of views declared in layouts.
 */
public final class AttributeHelper
{
    private AttributeHelper()
    {
    }

    /**
     * The colour of the attribute at index: the colour resource it names, or its literal value
     * ("#RRGGBB", "#AARRGGBB" or a number).
     */
    public static int getAttributeColor(Context context, AttributeSet attrs, int index)
    {
        final int resourceId = attrs.getAttributeResourceValue(index, 0);
        if (resourceId != 0)
            return context.getResources().getColor(resourceId, context.getTheme());

        final String value = attrs.getAttributeValue(index);
        if (value != null && value.startsWith("#"))
            return Color.parseColor(value);
        return attrs.getAttributeIntValue(index, 0);
    }
}
