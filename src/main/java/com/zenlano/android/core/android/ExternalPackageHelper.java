/*
 * Decides whether an Intent points at an activity that is installed and that the system can
 * resolve. The package name is taken from the Intent, and a missing package throws a
 * NullPointerException whose message comes from a resource string. The package is then looked up
 * with its activity list, so a package that is not installed yields false instead of an exception.
 * Finally, the Intent must resolve and the component's class name must match the name of one of
 * the package's activities.
 */
package com.zenlano.android.core.android;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenlano.core.ArrayHelper;
import com.zenlano.interfaces.IApplication;

public class ExternalPackageHelper {
    public static boolean isPackageActivityValid(IApplication application, PackageManager packageManager, Intent externalIntent) {
        String externalPackageName = externalIntent.getPackage();
        if(externalPackageName == null) {
            // The message is fetched by key through the application's resources, so its text
            // depends on the resource set.
            throw new NullPointerException(application.getSystem().Resources().getResourceString("EXTERNAL_PACKAGE_VALIDATION_NO_PACKAGE_SET_ON_INTENT"));
        }

        return isPackageActivityValid(packageManager, externalIntent, externalPackageName);
    }

    public static boolean isPackageActivityValid(PackageManager packageManager, Intent externalIntent, String externalPackageName) {
        // GET_ACTIVITIES is what fills installedInfo.activities, which the class-name check below
        // searches.
        PackageInfo installedInfo = tryGetInstalledPackage(packageManager, externalPackageName, PackageManager.GET_ACTIVITIES);
        if(installedInfo == null) {
            return false;
        }

        return isActivityValid(packageManager, installedInfo, externalIntent);
    }

    /**
     * Returns null when the package is not found, and callers treat null as not installed; the
     * flags are passed straight to getPackageInfo.
     */
    public static PackageInfo tryGetInstalledPackage(PackageManager packageManager, String packageNameOrAction, int flags) {
        try
        {
            return packageManager.getPackageInfo(packageNameOrAction, flags);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    public static boolean isActivityValid(PackageManager packageManager, PackageInfo installedPackage, Intent externalIntent)
    {
        if(externalIntent.resolveActivity(packageManager) == null) {
            return false;
        }
        // Expects an Intent that carries an explicit component, as ExternalIntentBuilder sets. It
        // is valid only if some entry's name field equals the component's class name.
        return ArrayHelper.firstOrDefaultByField(installedPackage.activities, "name", externalIntent.getComponent().getClassName()) != null;
    }
}
