package com.zenlano.interfaces;

/**
 * Told whether the app permissions asked for were granted.
 */
public interface IAppPermissionsResultCallback
{
    void onPermissionResult(boolean allPermissionsGranted);
}
