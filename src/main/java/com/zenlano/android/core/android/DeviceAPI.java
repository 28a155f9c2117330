/*
 * Reports facts about the running device and runtime for the IDeviceAPI interface, mostly read
 * straight from android.os.Build static fields and JVM system properties. Only
 * getGooglePlayServicesVersion uses the stored Context, to query the package manager; the other
 * getters need no instance state. log gathers the getters' values and the build fingerprint into
 * one map and writes it as a single info entry under the "Device" tag.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IDeviceAPI;
import com.zenlano.interfaces.MobileException;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides information about the device the app is running on
 */
public class DeviceAPI implements IDeviceAPI
{

    private Context context;

    public DeviceAPI() { }

    public DeviceAPI(Context ctx)
    {
        // Rejects null here rather than failing later inside the package manager lookup.
        if (ctx == null)
            throw new MobileException("ctx cannot be null");
        this.context = ctx;
    }

    @Override
    public long getGooglePlayServicesVersion() {
        try {
            // Returns the version code as a long through PackageInfoCompat; -1 signals that Google
            // Play services is not installed.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(
                            "com.google.android.gms", 0));
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean isDeviceCompatibleStatic(int minVersion)
    {
        // Compares against the running API level, so a minVersion of 26 is met on API 26 and
        // above; being static, it can be checked without an instance.
        return android.os.Build.VERSION.SDK_INT >= minVersion;
    }

    @Override
    public boolean isDeviceCompatible(int minVersion)
    {
        return isDeviceCompatibleStatic(minVersion);
    }

    @Override
    public String getID()
    {
        return Build.ID;
    }

    @Override
    public String getModel()
    {
        return Build.MODEL;
    }

    @Override
    public String getOSVersion()
    {
        return Build.PRODUCT;
    }

    @Override
    public String getOSRelease()
    {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int getSDKVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getBrand()
    {
        return Build.BRAND;
    }

    @Override
    public String getDisplayType()
    {
        return Build.DISPLAY;
    }

    @Override
    public String getRuntimeName()
    {
        return System.getProperty("java.vm.name");
    }

    @Override
    public String getRuntimeVersion()
    {
        return System.getProperty("java.vm.version");
    }

    @Override
    public void log()
    {

        Map<String, String> basicParams = new HashMap<String, String>();
        basicParams.put("ID", this.getID());
        basicParams.put("Model", this.getModel());
        basicParams.put("Brand", this.getBrand());
        basicParams.put("OSVersion", this.getOSVersion());
        basicParams.put("OSRelease", this.getOSRelease());
        // Name and version are joined with "/" into one entry.
        basicParams.put("Runtime", this.getRuntimeName() + "/" + this.getRuntimeVersion());
        basicParams.put("SDKVersion", Integer.toString(this.getSDKVersion()));
        basicParams.put("BuildFingerprint", Build.FINGERPRINT);

        Logger.info("Device", basicParams);
    }
}
