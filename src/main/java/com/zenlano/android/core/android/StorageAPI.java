/*
 * Describes two storage areas, onboard and external, as StorageProperties values holding their
 * paths, availability, writability and space. getRecommendedStorageLocationFor is the point
 * subclasses override. External state is read from Environment on each call, and both property
 * builders measure space through fillSpace on the directory they describe.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.zenlano.interfaces.IStorageAPI;

import java.io.File;

/**
 * Storage locations of the device: onboard (the app's files directory) and external (the app's
 * external files directory, with the shared external root for files that outlive an uninstall).
 * Applications derive from this class to pick a location per kind of data.
 */
public abstract class StorageAPI implements IStorageAPI
{
    protected final Context _context;

    public StorageAPI(Context context)
    {
        _context = context;
    }

    /**
     * Without a more specific rule, data goes to onboard storage.
     */
    @Override
    public StorageProperties getRecommendedStorageLocationFor(DataType dataType)
    {
        return getOnboardStorageProperties();
    }

    @Override
    public String getExternalStorageDataDir()
    {
        final File dir = _context.getExternalFilesDir(null);
        // getExternalFilesDir can give null when external storage cannot be used, and callers then
        // get null here.
        return dir == null ? null : dir.getAbsolutePath();
    }

    @Override
    public String getExternalStorageRoot()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The external directory that is not removed when the app is uninstalled.
     */
    public String getExternalStorageUninstallable()
    {
        // Here the shared root is used, so getExternalStorageProperties reports the root as
        // uninstallableDir.
        return getExternalStorageRoot();
    }

    @Override
    public StorageProperties getExternalStorageProperties()
    {
        final StorageProperties properties = new StorageProperties();
        properties.type = StorageType.EXTERNAL;
        properties.isAvailable = isExternalStorageAvailable();
        properties.isReadOnly = !isExternalStorageWritable();
        properties.rootDir = getExternalStorageRoot();
        final String dataDir = getExternalStorageDataDir();
        // With no external data directory, dataDir and fullpath become "" and space is measured on
        // the external root instead.
        properties.dataDir = dataDir == null ? "" : dataDir;
        properties.fullpath = properties.dataDir;
        properties.uninstallableDir = getExternalStorageUninstallable();
        fillSpace(properties, dataDir == null ? properties.rootDir : dataDir);
        return properties;
    }

    @Override
    public String getOnboardStorageDataRoot()
    {
        // The parent of the files directory, which holds the app's other private folders as well.
        return _context.getFilesDir().getParentFile().getAbsolutePath();
    }

    @Override
    public String getOnboardStorageDataDir()
    {
        return _context.getFilesDir().getAbsolutePath();
    }

    @Override
    public StorageProperties getOnboardStorageProperties()
    {
        final StorageProperties properties = new StorageProperties();
        properties.type = StorageType.DEVICE;
        properties.isAvailable = true;
        properties.isReadOnly = false;
        properties.rootDir = getOnboardStorageDataRoot();
        properties.dataDir = getOnboardStorageDataDir();
        properties.fullpath = properties.dataDir;
        // Onboard files go with the app, so its uninstallable directory is its data directory, and
        // it is always reported available and writable.
        properties.uninstallableDir = properties.dataDir;
        fillSpace(properties, properties.dataDir);
        return properties;
    }

    @Override
    public boolean isExternalStorageAvailable()
    {
        final String state = Environment.getExternalStorageState();
        // A read-only mount still counts as available; isExternalStorageWritable accepts only the
        // fully mounted state, so such a mount is reported available but read-only.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    @Override
    public boolean isExternalStorageWritable()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static void fillSpace(StorageProperties properties, String path)
    {
        try
        {
            // StatFs throws on a path it cannot read. The fallback takes the totals from File,
            // which gives 0 for a path that does not exist.
            final StatFs stat = new StatFs(path);
            properties.capacityInBytes = stat.getTotalBytes();
            properties.freeSpaceInBytes = stat.getAvailableBytes();
        }
        catch (RuntimeException e)
        {
            final File file = new File(path);
            properties.capacityInBytes = file.getTotalSpace();
            properties.freeSpaceInBytes = file.getUsableSpace();
        }
    }
}
