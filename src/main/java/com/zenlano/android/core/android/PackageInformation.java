/*
 * Reads this app's own installed package from the package manager to give its version name and
 * code, falling back to "" and 0 when the lookup fails.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the installed package.
 */
public final class PackageInformation
{
    private PackageInformation()
    {
    }

    public static String getVersionName(Context context, Class<?> cls)
    {
        final PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context, Class<?> cls)
    {
        final PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context)
    {
        try
        {
            // Looks up the context's own package with no extra flags; NameNotFoundException
            // becomes null, which both getters map to their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }
}
