package com.zenlano.android.communications;

import com.zenlano.android.communications.json.JSONDataType;
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse;
import com.zenlano.android.communications.messages.result.AddNewUserResultBase;
import com.zenlano.android.communications.messages.result.AgencyInformationResultBase;
import com.zenlano.android.communications.messages.result.AttachmentDownloadResultBase;
import com.zenlano.android.communications.messages.result.AuthenticateResultBase;
import com.zenlano.android.communications.messages.result.ChangePasswordResultBase;
import com.zenlano.android.communications.messages.result.CheckVersionRequestResultBase;
import com.zenlano.android.communications.messages.result.DeviceCheckInResultBase;
import com.zenlano.android.communications.messages.result.DownloadSessionRequestResultBase;
import com.zenlano.android.communications.messages.result.DownloadTableResultBase;
import com.zenlano.android.communications.messages.result.PingFalconServerResultBase;
import com.zenlano.android.communications.messages.result.RTCRequestResultBase;
import com.zenlano.android.communications.messages.result.RegisterDeviceResultBase;
import com.zenlano.android.communications.messages.result.RegisterUserResultBase;
import com.zenlano.android.communications.messages.result.ResetPasswordResultBase;
import com.zenlano.android.communications.messages.result.UploadLogFileResultBase;
import com.zenlano.android.communications.messages.result.UploadSessionCompleteResultBase;
import com.zenlano.android.communications.messages.result.ValetRequestResultBase;
import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.IDeviceManagementHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Session contract for talking to the Falcon server. Every server call declares the checked
 * FalconEndUserException, so callers must catch or rethrow it.
 */
public interface IFalconSessionState extends IFalconSessionInfoBase
{
    FalconCommunicationType getCommunicationType();
    Map<String,String> getBaseHeaders();
    /**
     * The header map depends on the JSON data type being downloaded and on the session state
     * passed in, not only on this instance.
     */
    Map<String, String> getJsonDownloadHeaders(IFalconSessionState sessionState, JSONDataType dataType);
    IFalconDataModel getFalconDataModel();
    String getFilePacketDirectory();
    String getAgencyCode();
    void setAgencyCode(String agencyCode);
    int getFalconVersion();
    /**
     * These setters change session state that later calls on this session may read, so set them
     * before making server calls.
     */
    void set_deviceId(String deviceId);
    void set_falconServer(String falconServer);
    void setDeviceApiKey(String apiKey);
    void setCommunicationType(FalconCommunicationType communicationType);
    void setFilePacketDirectory(String directory);
    void communicationMetrics() throws FalconEndUserException;

    // User
    AuthenticateResultBase authenticate(String username, String password, byte[] checksum) throws FalconEndUserException;
    /**
     * Offline-PIN overload. It takes no username, password or checksum, unlike the overload above.
     */
    AuthenticateResultBase authenticate(String offlinePin) throws FalconEndUserException;
    /**
     * Credentials come from the device management helper rather than from explicit arguments.
     */
    AuthenticateResultBase authenticateIdp(IDeviceManagementHelper helper) throws FalconEndUserException;
    /**
     * The legacy form takes a username and checksum but no password.
     */
    AuthenticateResultBase authenticateLegacy(IDeviceManagementHelper helper, String username, byte[] checksum) throws FalconEndUserException;
    ChangePasswordResultBase changePassword(String user, String newPassword) throws FalconEndUserException;
    AddNewUserResultBase addNewUser(String username, String currentPassword, String user, String newPassword) throws FalconEndUserException;;
    RegisterDeviceResultBase registerDevice(String authToken, String deviceId, IDeviceManagementHelper helper) throws FalconEndUserException;

    /**
     * This pairs with putUserPin. One reads the user's PIN and the other stores a new one.
     */
    DownloadPinResponse getUserPin() throws FalconEndUserException;
    FalconMessageResultBase putUserPin(String pin) throws FalconEndUserException;
    ResetPasswordResultBase resetPassword(String newPassword, String confirmPassword, String verificationCode, String resetToken) throws FalconEndUserException;
    /**
     * The parameter order differs from resetPassword: the code comes before the new password and a
     * device id follows. Both take Strings, so swapped arguments still compile.
     */
    ResetPasswordResultBase resetPasswordLegacy(IDeviceManagementHelper helper, String code, String newPassword, String deviceId) throws FalconEndUserException;
    RegisterUserResultBase registerUser(String userId, String emailAddress, String deviceId, IDeviceManagementHelper helper) throws FalconEndUserException;

    // Valets
    ValetRequestResultBase checkValet(int sessionId) throws FalconEndUserException;
    /**
     * getServerTime and the calls below take no session id, unlike checkValet and checkVersion.
     */
    RTCRequestResultBase getServerTime() throws FalconEndUserException;
    AgencyInformationResultBase getAgencyInformation() throws FalconEndUserException;
    AttachmentDownloadResultBase downloadAttachment(String attachmentId) throws FalconEndUserException;
    // Device Updates
    PingFalconServerResultBase pingFalconServer() throws FalconEndUserException;
    CheckVersionRequestResultBase checkVersion(int sessionId) throws FalconEndUserException;
    FalconMessageResultBase uploadFile(File file, byte[] checksum, FileUploadType fileUploadType)
            throws FalconEndUserException;
    /**
     * This takes a path to a gzip file rather than a File, unlike uploadFile.
     */
    UploadLogFileResultBase uploadLogFile(final String gzipFilePath) throws FalconEndUserException;

    // Device Checkin
    DeviceCheckInResultBase deviceCheckIn(IDeviceManagementHelper helper) throws FalconEndUserException;

    // Download/Restore
    FalconMessageResultBase downloadRestoreData(int sessionId, ParseThread thread, String tableName, int requestedPacketSize) throws FalconEndUserException;
    /**
     * The caller supplies the parsing thread, the server batch number and whether this is a full
     * load. The other variant above is keyed by session id and packet size.
     */
    DownloadTableResultBase downloadTable(ParseThread thread, String tableName, int serverBatchNumber, boolean isFullLoad) throws FalconEndUserException;
    DownloadSessionRequestResultBase downloadSession() throws FalconEndUserException;
    /**
     * Call this after downloadSession to close the download session it opened.
     */
    void downloadSessionComplete() throws FalconEndUserException;

    // Redirect
    void redirectFalconServer(ITokenRetriever tokenRetriever) throws FalconEndUserException;

    // Upload
    void uploadData(List<CommunicationColumn> columns,
                    List<FalconRow> data,
                    String tableName,
                    int page) throws FalconEndUserException;
    /**
     * Tables named in skipTables are passed when the upload session begins. uploadData pages and
     * uploadSessionComplete follow it.
     */
    void uploadSessionBegin(List<String> skipTables) throws FalconEndUserException;
    /**
     * abort declares no checked exception, so it can be called from cleanup paths without a try
     * block.
     */
    void abort();
    UploadSessionCompleteResultBase uploadSessionComplete(int sid) throws FalconEndUserException;
}
