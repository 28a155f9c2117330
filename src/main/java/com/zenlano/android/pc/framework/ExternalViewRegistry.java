/*
 * Maps an ExternalViewType to the configuration object for launching that external activity; only
 * SWIFT_WOUND_ORDER is handled, and it gets a new SwiftWoundOrderExternalView built with the
 * caller's Context on every call.
 */
package com.zenlano.android.pc.framework;

import android.content.Context;
import android.content.res.Resources;

import com.zenlano.android.pc.ui.SwiftWoundOrderExternalView;
import com.zenlano.interfaces.ExternalViewType;
import com.zenlano.interfaces.IExternalActivityConfiguration;

public class ExternalViewRegistry
{
    /**
     * Creates and returns the external activity configuration for the specified ViewType.
     */
    public static IExternalActivityConfiguration getExternalActivityConfiguration(ExternalViewType type, Context context)
    {
        switch(type)
        {
            case SWIFT_WOUND_ORDER:
                return new SwiftWoundOrderExternalView(context);
            default:
                // Any other type throws Resources.NotFoundException, an unchecked exception.
                throw new Resources.NotFoundException(String.format("%s view type not found", type));
        }
    }
}
