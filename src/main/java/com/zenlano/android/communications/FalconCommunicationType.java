package com.zenlano.android.communications;

/**
 * Each constant carries the wire name that getName returns, and it can differ from the constant's
 * own name. For example, LogFile is sent as "UploadLogFile" and PUT_PIN as "SendPin".
 */
public enum FalconCommunicationType {
    Sync("Sync"),
    SyncTest("SyncTest"),
    Renew("Renew"),
    Refresh("Refresh"),
    LogFile("UploadLogFile"),
    UploadFiles("UploadFiles"),
    RegisterUser("RegisterUser"),
    ChangePassword("ChangePassword"),
    ResetPassword("ResetPassword"),
    Attachment("DownloadAttachment"),
    UploadClientData("UploadClientData"),
    CheckIN("CheckIN"),
    CheckForUpdates("CheckForUpdates"),
    /**
     * Add a new staff user in web central to
     * allow the mobile device registration.
     */
    ADD_NEW_USER("AddNewUser"),
    /**
     * Verify if the staff is a valid user. Something like sign in.
     */
    VERIFY_EXISTING_USER("VerifyExistingUser"),

    DOWNLOAD_JSON("DownloadJson"),
    GET_PIN("GetPin"),
    PUT_PIN("SendPin");

    private final String _name;

    FalconCommunicationType(String name){
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
