package com.zenlano.business.resources;

import com.zenlano.interfaces.IResourcesAPI;

/**
 * Keys of the localized strings the shared library code shows; toString() returns the text
 * through IResourcesAPI. The resource of a constant is named "lib_" + its name, unless the
 * constant gives its key (a text that the app's own strings must match, such as a status).
 */
public enum LibraryResourceString
{
    ACTION_SAVE,
    ACTION_DISCARD,
    ACTION_RESTORE,
    ACTION_CANCEL,
    ACTION_DISMISS,
    AppPermissions,
    AppPermissionsNeeded,
    AppPermissions_OnPermissionDenied,
    AppPermissions_UnableToOpenSettings,
    AppPermissions_AccessFineLocation_Rationale,
    AppPermissions_Camera_Rationale,
    AppPermissions_ReadPhoneState_Rationale,
    APP_PERMISSIONS_RECORD_AUDIO_RATIONALE,
    ApplicationPurgeAllData,
    ApplicationWipeInactivityCurrentUser,
    ApplicationWipeInactivityAdditionalUsers,
    ApplicationWipeInactivityAllUsers,
    ApplicationWipeInactivityOtherUsers,
    ConfirmCancel_UnsavedChanges,
    ConfirmCancel_LeaveSaveOrStay,
    /**
     * Same resource as the app's ResourceString.FAILED_REQUEST, which callers compare a status with.
     */
    FAILED_REQUEST("FAILED_REQUEST"),
    MX_RestoreDBLowSpace,
    NOT_AVAILABLE,
    Password_Change_Underway,
    Password_Changed_Msg,
    Password_HardLockoutApplicationWipe,
    Password_HardLockoutWarning;

    private static final String KEY_PREFIX = "lib_";

    private final String _key;

    LibraryResourceString()
    {
        _key = KEY_PREFIX + name();
    }

    LibraryResourceString(String key)
    {
        _key = key;
    }

    private static IResourcesAPI _resourcesAPI = null;

    /**
     * Set by the application once its resources can be read.
     */
    public static void setResourcesAPI(IResourcesAPI resourcesAPI)
    {
        _resourcesAPI = resourcesAPI;
    }

    /**
     * @return the localized text, or the constant's name while no resources are set
     */
    @Override
    public String toString()
    {
        if (_resourcesAPI == null)
            return name();
        return _resourcesAPI.getResourceString(_key);
    }
}
