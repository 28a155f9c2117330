/*
 * Declares the contract for one session with a Falcon server: mutable connection settings such as
 * agency code, device id, server, device API key, communication type and file packet directory,
 * plus calls for user accounts, PINs, valets, device updates and check-in, restore downloads,
 * redirection and uploads. Apart from the getters, setters and abort, every method declares
 * FalconEndUserException. Many calls return a typed result object from the messages.result
 * package, while a few return the generic FalconMessageResultBase or nothing. The interface
 * enforces no call order itself, so pairs such as downloadSession and downloadSessionComplete
 * leave sequencing to implementations and their callers.
 */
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

public interface IFalconSessionState extends IFalconSessionInfoBase
{
    FalconCommunicationType getCommunicationType();
    Map<String,String> getBaseHeaders();
    /**
     * Unlike getBaseHeaders, this takes a session state and a JSONDataType as arguments, so the
     * headers returned can vary with the data type being downloaded.
     */
    Map<String, String> getJsonDownloadHeaders(IFalconSessionState sessionState, JSONDataType dataType);
    IFalconDataModel getFalconDataModel();
    String getFilePacketDirectory();
    /**
     * Agency code, device id, server, device API key, communication type and file packet directory
     * all have setters here, so an implementation holds them as mutable state; only agency code,
     * communication type and file packet directory have getters in this interface.
     */
    String getAgencyCode();
    void setAgencyCode(String agencyCode);
    int getFalconVersion();
    void set_deviceId(String deviceId);
    void set_falconServer(String falconServer);
    void setDeviceApiKey(String apiKey);
    void setCommunicationType(FalconCommunicationType communicationType);
    void setFilePacketDirectory(String directory);
    /**
     * Declares no result, so anything it gathers is not returned to the caller and a failure shows
     * up only as a FalconEndUserException.
     */
    void communicationMetrics() throws FalconEndUserException;

    // User
    AuthenticateResultBase authenticate(String deviceApiKey, String username, byte[] password) throws FalconEndUserException;
    /**
     * Device API key overload. It takes no username or password, unlike the overload above.
     */
    AuthenticateResultBase authenticate(String deviceApiKey) throws FalconEndUserException;
    /**
     * Takes only the device management helper, with neither a device API key nor a username or
     * password.
     */
    AuthenticateResultBase authenticateIdp(IDeviceManagementHelper helper) throws FalconEndUserException;
    /**
     * The legacy form takes the device management helper in place of a device API key.
     */
    AuthenticateResultBase authenticateLegacy(IDeviceManagementHelper helper, String username, byte[] password) throws FalconEndUserException;
    /**
     * Both the user and the new password are plain Strings here, whereas the authenticate
     * overloads take the password as a byte array.
     */
    ChangePasswordResultBase changePassword(String user, String newPassword) throws FalconEndUserException;
    /**
     * Unlike registerDevice, this takes a device API key and a password instead of the device
     * management helper.
     */
    AddNewUserResultBase addNewUser(String authorizedUsername, String registrationCode, String deviceApiKey, String password) throws FalconEndUserException;;
    RegisterDeviceResultBase registerDevice(String authorizedUsername, String registrationCode, IDeviceManagementHelper helper) throws FalconEndUserException;

    /**
     * The PIN read returns a DownloadPinResponse from the idp.getpin message package, while
     * putUserPin returns only the generic FalconMessageResultBase.
     */
    DownloadPinResponse getUserPin() throws FalconEndUserException;
    FalconMessageResultBase putUserPin(String pin) throws FalconEndUserException;
    ResetPasswordResultBase resetPassword(String authorizedUsername, String registrationCode, String password, String deviceApiKey) throws FalconEndUserException;
    /**
     * The parameters differ from resetPassword: the helper comes first, and no device API key
     * follows the password.
     */
    ResetPasswordResultBase resetPasswordLegacy(IDeviceManagementHelper helper, String authorizedUsername, String registrationCode, String password) throws FalconEndUserException;
    /**
     * Takes the same username, registration code and password as resetPasswordLegacy, but the
     * helper comes last rather than first.
     */
    RegisterUserResultBase registerUser(String authorizedUsername, String registrationCode, String password, IDeviceManagementHelper helper) throws FalconEndUserException;

    // Valets
    ValetRequestResultBase checkValet(int schemaNumber) throws FalconEndUserException;
    /**
     * getServerTime and the calls below take no schema number, unlike checkValet and checkVersion.
     */
    RTCRequestResultBase getServerTime() throws FalconEndUserException;
    AgencyInformationResultBase getAgencyInformation() throws FalconEndUserException;
    AttachmentDownloadResultBase downloadAttachment(String attachmentId) throws FalconEndUserException;
    // Device Updates
    PingFalconServerResultBase pingFalconServer() throws FalconEndUserException;
    CheckVersionRequestResultBase checkVersion(int schemaNumber) throws FalconEndUserException;
    /**
     * The caller supplies the checksum as a byte array alongside the file and its FileUploadType;
     * the result is the generic FalconMessageResultBase rather than a typed upload result.
     */
    FalconMessageResultBase uploadFile(File file, byte[] checksum, FileUploadType fileUploadType)
            throws FalconEndUserException;
    /**
     * Takes the log as a path string to a gzip file rather than a File, unlike uploadFile.
     */
    UploadLogFileResultBase uploadLogFile(final String gzipFilePath) throws FalconEndUserException;

    // Device Checkin
    DeviceCheckInResultBase deviceCheckIn(IDeviceManagementHelper helper) throws FalconEndUserException;

    // Download/Restore
    FalconMessageResultBase downloadRestoreData(int schemaNumber, ParseThread thread, String tableName, int sessionNumber) throws FalconEndUserException;
    /**
     * The caller supplies the parsing thread, the schema number and the read-only flag. The other
     * variant above names the session number to download instead of the flag.
     */
    DownloadTableResultBase downloadTable(ParseThread thread, String tableName, int schemaNumber, boolean readOnlyEnabled) throws FalconEndUserException;
    /**
     * downloadSession returns a typed result, while downloadSessionComplete returns nothing, so
     * any problem on completion is reported only by exception.
     */
    DownloadSessionRequestResultBase downloadSession() throws FalconEndUserException;
    void downloadSessionComplete() throws FalconEndUserException;

    // Redirect
    void redirectFalconServer(ITokenRetriever tokenRetriever) throws FalconEndUserException;

    // Upload
    void uploadData(List<CommunicationColumn> columns,
                    List<FalconRow> rows,
                    String tableName,
                    int schemaNumber) throws FalconEndUserException;
    /**
     * Upload work is split across uploadSessionBegin, uploadData and uploadSessionComplete;
     * nothing in the interface ties them together, so implementations and callers must keep them
     * in order.
     */
    void uploadSessionBegin(List<String> skipTables) throws FalconEndUserException;
    /**
     * This is the only method besides the accessors that declares no checked exception, so callers
     * can invoke it from cleanup paths without a try block.
     */
    void abort();
    /**
     * Takes an int sid and returns a typed completion result, unlike uploadSessionBegin and
     * uploadData, which return nothing.
     */
    UploadSessionCompleteResultBase uploadSessionComplete(int sid) throws FalconEndUserException;
}
