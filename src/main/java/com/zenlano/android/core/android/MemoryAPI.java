/*
 * Builds one Logger.info line from Runtime's heap figures and, when ActivityManager is available,
 * the device's available memory and low-memory flag.
 */
package com.zenlano.android.core.android;

import android.app.ActivityManager;
import android.content.Context;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IMemoryAPI;

/**
 * Memory of the device and of this process, for the log.
 */
public class MemoryAPI implements IMemoryAPI
{
    private final Context _context;

    public MemoryAPI(Context context)
    {
        _context = context;
    }

    @Override
    public void log()
    {
        final Runtime runtime = Runtime.getRuntime();
        final StringBuilder sb = new StringBuilder();
        // Integer division floors the kilobytes: 1,048,575 bytes prints as 1023K.
        sb.append("heap max=").append(runtime.maxMemory() / 1024).append("K");
        sb.append(" total=").append(runtime.totalMemory() / 1024).append("K");
        // free is the unused part of total, not of max, so room left to grow is max minus total
        // plus free.
        sb.append(" free=").append(runtime.freeMemory() / 1024).append("K");

        final ActivityManager am = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null)
        {
            final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills the passed object in place.
            am.getMemoryInfo(info);
            sb.append(" device avail=").append(info.availMem / 1024).append("K");
            sb.append(" low=").append(info.lowMemory);
        }
        Logger.info("Memory", sb.toString());
    }
}
