/*
 * Reports the name of the current mobile network operator, read from TelephonyManager on each
 * call, and logs it.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.ITelephonyAPI;

/**
 * The mobile network of the device.
 */
public class TelephonyAPI implements ITelephonyAPI
{
    private final Context _context;

    public TelephonyAPI(Context context)
    {
        _context = context;
    }

    @Override
    public String getNetworkOperatorName()
    {
        final TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
        final String name = tm == null ? null : tm.getNetworkOperatorName();
        // Never null: with no telephony service or no name the result is "".
        return name == null ? "" : name;
    }

    @Override
    public void log()
    {
        Logger.info("Telephony", "operator=" + getNetworkOperatorName());
    }
}
