/*
 * Clears the app's cache directory: every entry in it, file or folder, is deleted depth first, and
 * the number of top-level entries removed is logged.
 */
package com.zenlano.android.core.android;

import android.content.Context;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IServicesAPI;
import com.zenlano.interfaces.ISystemAPI;

import java.io.File;

/**
 * Housekeeping services of the application.
 */
public class ServicesAPI implements IServicesAPI
{
    private final Context _context;
    private final ISystemAPI _system;

    public ServicesAPI(Context context, ISystemAPI system)
    {
        _context = context;
        _system = system;
    }

    /**
     * Deletes the temporary files the app left in its cache directory.
     */
    @Override
    public void cleanTempFiles()
    {
        final File cacheDir = _context.getCacheDir();
        final File[] files = cacheDir == null ? null : cacheDir.listFiles();
        // A missing cache directory, or one that cannot be listed, ends the call without logging.
        if (files == null)
            return;
        int deleted = 0;
        for (File file : files)
        {
            if (deleteRecursive(file))
                deleted++;
        }
        Logger.info("Services", "Temporary files deleted: " + deleted);
    }

    private static boolean deleteRecursive(File file)
    {
        // Children go first because File.delete fails on a non-empty directory. Only the top-level
        // result is counted, so a folder that keeps one undeletable child counts as not deleted.
        final File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
                deleteRecursive(child);
        }
        return file.delete();
    }
}
