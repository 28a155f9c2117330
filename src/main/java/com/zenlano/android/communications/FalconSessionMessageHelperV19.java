/*
 * Sends request messages to a server, one public method per kind of request, and hands back typed
 * results. Each method wraps the caller's params object and the shared session state in a message
 * object and usually passes it to sendMessage. sendMessage sends the message and throws
 * FalconEndUserException carrying the response's error text when the result is not successful.
 * Otherwise it copies any non-empty SessionToken response header into the session state, where the
 * next request built on the same state can find it. Params classes inherit a per-object HTTP
 * header map from BaseMessageParams, and several constructors fill it from their arguments.
 * uploadData and communicationMetrics do not follow this path exactly.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.AddNewUserV19;
import com.zenlano.android.communications.messages.AgencyInformationV19;
import com.zenlano.android.communications.messages.AttachmentDownloadV19;
import com.zenlano.android.communications.messages.AuthenticateIdp;
import com.zenlano.android.communications.messages.AuthenticateLegacyV19;
import com.zenlano.android.communications.messages.AuthenticateV19;
import com.zenlano.android.communications.messages.BaseMessageV19;
import com.zenlano.android.communications.messages.ChangePasswordRequestV19;
import com.zenlano.android.communications.messages.CheckVersionRequestV19;
import com.zenlano.android.communications.messages.CommunicationMetricsV19;
import com.zenlano.android.communications.messages.DeviceCheckInV19;
import com.zenlano.android.communications.messages.DownloadRestoreDataV19;
import com.zenlano.android.communications.messages.DownloadSessionCompleteV19;
import com.zenlano.android.communications.messages.DownloadSessionRequestV19;
import com.zenlano.android.communications.messages.DownloadTableV19;
import com.zenlano.android.communications.messages.PingV19;
import com.zenlano.android.communications.messages.RTCRequestV19;
import com.zenlano.android.communications.messages.RegisterDeviceV19;
import com.zenlano.android.communications.messages.RegisterUserV19;
import com.zenlano.android.communications.messages.ResetPasswordLegacyRequestV19;
import com.zenlano.android.communications.messages.ResetPasswordRequestV19;
import com.zenlano.android.communications.messages.UploadDataV19;
import com.zenlano.android.communications.messages.UploadLogFileV19;
import com.zenlano.android.communications.messages.UploadSessionCompleteV19;
import com.zenlano.android.communications.messages.UploadSessionRequestV19;
import com.zenlano.android.communications.messages.UrlRequestV19;
import com.zenlano.android.communications.messages.ValetRequestV19;
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinRequest;
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse;
import com.zenlano.android.communications.messages.idp.getpin.GetPinParams;
import com.zenlano.android.communications.messages.idp.putpin.PutPinParams;
import com.zenlano.android.communications.messages.idp.putpin.PutPinRequest;
import com.zenlano.android.communications.messages.result.AddNewUserResultBase;
import com.zenlano.android.communications.messages.result.AgencyInformationResultBase;
import com.zenlano.android.communications.messages.result.AttachmentDownloadResultBase;
import com.zenlano.android.communications.messages.result.AuthenticateResultBase;
import com.zenlano.android.communications.messages.result.ChangePasswordResultBase;
import com.zenlano.android.communications.messages.result.CheckVersionRequestResultBase;
import com.zenlano.android.communications.messages.result.CommunicationMetricsRequestResultBase;
import com.zenlano.android.communications.messages.result.DeviceCheckInResultBase;
import com.zenlano.android.communications.messages.result.DownloadSessionCompleteRequestResultBase;
import com.zenlano.android.communications.messages.result.DownloadSessionRequestResultBase;
import com.zenlano.android.communications.messages.result.DownloadTableResultBase;
import com.zenlano.android.communications.messages.result.PingFalconServerResultBase;
import com.zenlano.android.communications.messages.result.RTCRequestResultBase;
import com.zenlano.android.communications.messages.result.RedirectFalconServerResultBase;
import com.zenlano.android.communications.messages.result.RegisterDeviceResultBase;
import com.zenlano.android.communications.messages.result.RegisterUserResultBase;
import com.zenlano.android.communications.messages.result.ResetPasswordResultBase;
import com.zenlano.android.communications.messages.result.UploadDataResultBase;
import com.zenlano.android.communications.messages.result.UploadLogFileResultBase;
import com.zenlano.android.communications.messages.result.UploadSessionCompleteResultBase;
import com.zenlano.android.communications.messages.result.UploadSessionRequestResultBase;
import com.zenlano.android.communications.messages.result.ValetRequestResultBase;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDeviceManagementHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per communication session.
 */
public final class FalconSessionMessageHelperV19 {
    /**
     * Handed to every message built here, and the only state this helper changes:
     * checkForNewTokens writes a refreshed session token into it after each successful request.
     */
    private final FalconSessionStateV19 _sessionState;

    public FalconSessionMessageHelperV19(FalconSessionStateV19 ss){
        // The state object is held as given, not copied, so token updates made here are seen by
        // any other code that holds the same state.
        _sessionState = ss;
    }

    /**
     * Base for every params type below: each instance owns its own header map, and subclass
     * constructors call setHeader while the object is being built.
     */
    public static class BaseMessageParams {

        /**
         * Being a HashMap, it keeps one value per header name, so setting a name again replaces
         * the earlier value instead of adding a second header.
         */
        private final Map<String, String> _httpHeaders = new HashMap<String, String>();

        /**
         * Returns a map of all the headers set for this object. Note: Headers
         * should not be modified. Set headers should be done via the setHeader
         * method.
         */
        public Map<String, String> getHeaders() {
            // Returns the live map, not a copy, so a caller that puts into or removes from it
            // changes what this params object will send.
            return _httpHeaders;
        }

        /**
         * Package-private lookup that gives null when the header was never set;
         * communicationMetrics uses it to test for SessionId and to read the metric values back
         * for logging.
         */
        String getHeader(String headerName) {
            return _httpHeaders.get(headerName);
        }

        /**
         * Sets an HTTP header on outgoing messages. This method will not set
         * headers with the same value again.
         */
        public void setHeader(String key, String value) {
            // A put happens unless the same name already holds an equal non-null value. Example:
            // setHeader("A","1") stores "1", a second setHeader("A","1") is skipped, and
            // setHeader("A","2") replaces it with "2".
            if (!doesHeaderExistWithSameNameAndValue(key, value)) {
                _httpHeaders.put(key, value);
            }
        }

        private boolean doesHeaderExistWithSameNameAndValue(String key, String value) {
            String existingHeader = _httpHeaders.get(key);

            // A null value always yields false here, so setHeader with null stores a null entry
            // under that name and overwrites any existing value.
            return value != null && value.equals(existingHeader);
        }

        public void addHeaders(Map<String, String> headers) {
            // Goes straight to putAll, skipping the equality check, so every entry in the given
            // map overwrites a header of the same name; a null map makes HashMap.putAll throw
            // NullPointerException.
            _httpHeaders.putAll(headers);
        }
    }

    /**
     * Adds nothing to BaseMessageParams; its only job is to type the ping overload, like the other
     * empty params and result classes here.
     */
    public static class PingFalconServerParamsV19 extends BaseMessageParams {
    }

    public static class PingFalconServerResultV19 extends PingFalconServerResultBase {
    }


    public PingFalconServerResultV19 pingFalconServer(PingFalconServerParamsV19 params)
            throws FalconEndUserException {
        PingV19 message = new PingV19(_sessionState, params);
        // sendMessage throws when the result is unsuccessful, so a result that reaches the caller
        // has passed that check and any new session token is already stored.
        return sendMessage(message);
    }


    public static class AgencyInformationParamsV19 extends BaseMessageParams {
    }

    public static class AgencyInformationResultV19 extends AgencyInformationResultBase {
    }

    public AgencyInformationResultV19 getAgencyInformation(AgencyInformationParamsV19 params)
            throws FalconEndUserException {

        AgencyInformationV19 message = new AgencyInformationV19(_sessionState, params);
        return sendMessage(message);
    }

    public static class RedirectFalconServerParamsV19 extends BaseMessageParams {
    }

    public static class RedirectFalconServerResultV19 extends RedirectFalconServerResultBase {
    }

    public RedirectFalconServerResultV19 redirectFalconServer(RedirectFalconServerParamsV19 params)
            throws FalconEndUserException {
        // The redirect request is carried by the URL request message type; its typed result comes
        // back through sendMessage.
        UrlRequestV19 message = new UrlRequestV19(_sessionState, params);
        return sendMessage(message);
    }

    /**
     * Its constructor is package-private, so only code in this package can build these params.
     */
    public static class AuthenticateLegacyParamsV19 extends BaseMessageParams {
        public final String username;
        public final byte[] password;

        final IDeviceManagementHelper helper;
        public final String deviceId;
        public final String deviceToken;
        public final String devicePersistentInfo;

        /**
         * The device ID and token are looked up once, here, with the agency code; later changes in
         * the helper are not reflected. The password array is stored as passed, not copied.
         */
        AuthenticateLegacyParamsV19(String Username, byte[] password, String agencyCode, IDeviceManagementHelper helper) {
            this.username = Username;
            this.password = password;
            this.helper = helper;
            this.deviceId = helper.getDeviceID(agencyCode);
            this.deviceToken = helper.getDeviceToken(agencyCode);
            this.devicePersistentInfo = helper.getDevicePersistentInfoClear();
        }
    }


    public static class AuthenticateLegacyResultV19 extends AuthenticateResultBase {
    }


    /**
     * One of three authenticate overloads; which one runs is chosen at compile time by the static
     * type of the params argument, and each builds a different message type.
     */
    public AuthenticateLegacyResultV19 authenticate(AuthenticateLegacyParamsV19 params)
            throws FalconEndUserException {

        AuthenticateLegacyV19 message = new AuthenticateLegacyV19(_sessionState, params);
        return sendMessage(message);
    }

    public static class AuthenticateIdpParams extends BaseMessageParams {

        public final String deviceId;
        public final String deviceToken;
        public final String devicePersistentInfo;
        final IDeviceManagementHelper helper;

        /**
         * Device ID and token are read from the helper during construction, so they reflect the
         * agency code passed here.
         */
        AuthenticateIdpParams(String agencyCode, IDeviceManagementHelper helper) {
            // The helper is kept on the params object, and it is also queried right away for the
            // device values below, so it must not be null.
            this.helper = helper;
            this.deviceId = helper.getDeviceID(agencyCode);
            this.deviceToken = helper.getDeviceToken(agencyCode);
            this.devicePersistentInfo = helper.getDevicePersistentInfoClear();
        }
    }

    public static class AuthenticateIdpResult extends AuthenticateResultBase {
    }


    /**
     * Overload for the Idp flow; device values are resolved from the agency code when the params
     * are constructed.
     */
    public AuthenticateIdpResult authenticate(AuthenticateIdpParams params)
            throws FalconEndUserException {

        // A new message object is built on each call; the params object is its only per-call input
        // besides the shared session state.
        AuthenticateIdp message = new AuthenticateIdp(_sessionState, params);
        return sendMessage(message);
    }


    /**
     * Holds the API-key-based login inputs; unlike the legacy and Idp params it carries no device
     * ID or token.
     */
    public static class AuthenticateParamsV19 extends BaseMessageParams {

        public final String username;
        public final byte[] password;
        public final String deviceApiKey;

        /**
         * Package-private full form with user credentials; the public constructor below leaves
         * both credentials null.
         */
        AuthenticateParamsV19(String deviceApiKey, String username, byte[] password) {
            this.deviceApiKey = deviceApiKey;
            this.username = username;
            this.password = password;
        }

        /**
         * This is for getting any session, and not needing to specify a user
         * name or password
         */
        public AuthenticateParamsV19(String deviceApiKey) {
            this.deviceApiKey = deviceApiKey;
            this.username = null;
            this.password = null;
        }
    }


    public static class AuthenticateResultV19 extends AuthenticateResultBase {
    }


    /**
     * Third authenticate overload, chosen when the argument is AuthenticateParamsV19; it sends
     * through the same failure check and token refresh as the others.
     */
    public AuthenticateResultV19 authenticate(AuthenticateParamsV19 params)
            throws FalconEndUserException {

        AuthenticateV19 message = new AuthenticateV19(_sessionState, params);
        return sendMessage(message);
    }

    public static class ChangePasswordParamsV19 extends BaseMessageParams {

        public final String username;

        public final byte[] newPassword;

        public ChangePasswordParamsV19(String username, String newPassword) {
            this.username = username;
            // Encoded with the platform default charset via String.getBytes(); a null newPassword
            // throws NullPointerException before the object exists.
            this.newPassword = newPassword.getBytes();
        }
    }


    public static class ChangePasswordResultV19 extends ChangePasswordResultBase {
    }


    public ChangePasswordResultV19 changePassword(ChangePasswordParamsV19 params)
            throws FalconEndUserException {

        ChangePasswordRequestV19 message = new ChangePasswordRequestV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class RTCRequestParamsV19 extends BaseMessageParams {
    }

    public static final class RTCRequestResultV19 extends RTCRequestResultBase {
    }

    /**
     * Asks the server for its clock through an RTC request message; the time is carried on the
     * typed result.
     */
    public RTCRequestResultV19 getServerTime(RTCRequestParamsV19 params)
            throws FalconEndUserException {

        RTCRequestV19 message = new RTCRequestV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class UploadSessionRequestParamsV19 extends BaseMessageParams {

        /**
         * The caller's list is stored by reference, so changing it before the message is sent
         * changes what the message sees.
         */
        public final List<String> _tableNames;

        public UploadSessionRequestParamsV19(List<String> tableNames) {
            _tableNames = tableNames;
        }
    }


    public static final class UploadSessionRequestResultV19 extends UploadSessionRequestResultBase {
    }


    /**
     * The typed result is discarded. Callers learn of failure only through the exception, and a
     * successful reply still refreshes the session token.
     */
    public void uploadSessionRequest(UploadSessionRequestParamsV19 params)
            throws FalconEndUserException {

        UploadSessionRequestV19 message = new UploadSessionRequestV19(_sessionState, params);
        sendMessage(message);
    }

    public static final class DownloadSessionRequestParamsV19 extends BaseMessageParams {
    }


    public static final class DownloadSessionRequestResultV19 extends DownloadSessionRequestResultBase {
    }


    /**
     * Opens a download session; the result type is the typed subclass declared above.
     */
    public DownloadSessionRequestResultV19 downloadSessionRequest(DownloadSessionRequestParamsV19 params)
            throws FalconEndUserException {

        DownloadSessionRequestV19 message = new DownloadSessionRequestV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class DownloadSessionCompleteRequestParamsV19 extends BaseMessageParams {
    }


    public static final class DownloadSessionCompleteRequestResultV19 extends
            DownloadSessionCompleteRequestResultBase {
    }


    /**
     * Like uploadSessionRequest, this returns nothing, but it still throws on an unsuccessful
     * result and refreshes the token on success.
     */
    public void downloadSessionCompleteRequest(
            DownloadSessionCompleteRequestParamsV19 params)
            throws FalconEndUserException {

        DownloadSessionCompleteV19 message = new DownloadSessionCompleteV19(_sessionState,
                params);
        sendMessage(message);
    }

    public static final class DownloadTableParamsV19 extends BaseMessageParams {
        public final ParseThread _parseThread;

        public DownloadTableParamsV19(int schemaVersion, ParseThread parseThread, String tableName, boolean readOnlyFlag) {

            // Both headers are always set; a null tableName is stored as a null TableName value
            // because setHeader puts nulls.
            setHeader("TableName", tableName);
            // The schema number is sent as its decimal string, e.g. 19 becomes "19".
            setHeader("SchemaVersion", String.valueOf(schemaVersion));
            // ReadOnlyEnabled is added only when the flag is true; a false flag leaves the header
            // absent rather than sending "0".
            if (readOnlyFlag)
                setHeader("ReadOnlyEnabled", "1");
            // The parse thread is only carried here for the message to use; this class never calls
            // it.
            _parseThread = parseThread;
        }
    }


    public static final class DownloadTableResultV19 extends DownloadTableResultBase {
    }


    public DownloadTableResultV19 downloadTable(DownloadTableParamsV19 params)
            throws FalconEndUserException {

        DownloadTableV19 message = new DownloadTableV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class DownloadRestoreDataParamsV19 extends BaseMessageParams {
        public final ParseThread _parseThread;

        public DownloadRestoreDataParamsV19(int schemaVersion, ParseThread parseThread, String tableName, int sessnum) {

            setHeader("TableName", tableName);
            setHeader("SchemaVersion", String.valueOf(schemaVersion));
            // The session number is sent in decimal, e.g. sessnum 42 gives SessnumToDownload "42",
            // alongside the same TableName and SchemaVersion headers as a table download.
            setHeader("SessnumToDownload", Integer.toString(sessnum));

            _parseThread = parseThread;
        }
    }


    /**
     * Shares DownloadTableResultBase with the normal table download, so both results have the same
     * shape.
     */
    public static final class DownloadRestoreDataResultV19 extends DownloadTableResultBase {
    }

    /**
     * Uses the restore-data message type but goes through the same send, check and token-refresh
     * path as downloadTable.
     */
    public DownloadRestoreDataResultV19 downloadRestoreTable(DownloadRestoreDataParamsV19 params)
            throws FalconEndUserException {

        DownloadRestoreDataV19 message = new DownloadRestoreDataV19(_sessionState, params);
        return sendMessage(message);
    }


    public static final class UploadDataParamsV19 extends BaseMessageParams {
        public final List<CommunicationColumn> _columnMap;
        public final List<FalconRow> _rows;

        public UploadDataParamsV19(int schemaVersion, String tableName, List<CommunicationColumn> columnMap, List<FalconRow> rows) {

            setHeader("SchemaVersion", String.valueOf(schemaVersion));
            setHeader("TableName", tableName);
            // RowsSent is the list size at construction, e.g. 250 rows gives "250"; rows added
            // later do not change the header. A null rows list throws NullPointerException here.
            setHeader("RowsSent", String.valueOf(rows.size()));
            // UploadCount is always the fixed value "1" for every upload params object.
            setHeader("UploadCount", String.valueOf(1));

            _columnMap = columnMap;
            _rows = rows;
        }
    }


    public static final class UploadDataResultV19 extends UploadDataResultBase {
    }


    /**
     * Does not use sendMessage, so that the exception can name the table; the check-then-refresh
     * order is otherwise the same.
     */
    public void uploadData(UploadDataParamsV19 params)
            throws FalconEndUserException {

        UploadDataV19 message = new UploadDataV19(_sessionState, params);

        UploadDataResultV19 result = message.sendMessage();
        if (!result._success) {
            // The server's error text is copied onto the result before logging, so the verbose log
            // line shows it.
            result._errorMessage = message.getResponse().getErrorMsg();

            logFailureStatus(params, result);

            // Example: a failed upload of table "Units" throws "Failure uploading table Units"
            // followed by a newline and the server's error text; the table name is read back from
            // the TableName header.
            throw new FalconEndUserException(
                    "Failure uploading table "
                            + params.getHeaders().get(
                                    "TableName") + "\n" + result._errorMessage);
        }
        else {
            // Reached only on success, so a failed upload never replaces the stored session token.
            performPostSuccessProcessing(message);
        }
    }

    public static final class UploadSessionCompleteParamsV19 extends BaseMessageParams {
        public UploadSessionCompleteParamsV19(int schemaVersion) {
            // SchemaVersion is the only header this constructor sets.
            setHeader("SchemaVersion", String.valueOf(schemaVersion));
        }
    }


    public static final class UploadSessionCompleteResultV19 extends UploadSessionCompleteResultBase {
    }


    public UploadSessionCompleteResultV19 uploadSessionComplete(UploadSessionCompleteParamsV19 params)
            throws FalconEndUserException {

        UploadSessionCompleteV19 message = new UploadSessionCompleteV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class UploadLogFileParamsV19 extends BaseMessageParams {

        /**
         * The whole log text is held in memory as one string and passed to the message through
         * this field.
         */
        public final String _logFileContents;

        public UploadLogFileParamsV19(String logFileContents) {
            _logFileContents = logFileContents;
        }
    }


    public static final class UploadLogFileResultV19 extends UploadLogFileResultBase {
    }


    public UploadLogFileResultV19 uploadLogFile(UploadLogFileParamsV19 params)
            throws FalconEndUserException {
        UploadLogFileV19 message = new UploadLogFileV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class CommunicationMetricsRequestParamsV19 extends BaseMessageParams {

        /**
         * Each count is sent as a decimal string, e.g. retryCount 3 gives TotalRetryCount "3"; the
         * three headers are always set.
         */
        public CommunicationMetricsRequestParamsV19(int rxByteCount, int txByteCount, int retryCount) {

            setHeader("TotalRetryCount", String.valueOf(retryCount));
            setHeader("TotalRXByteCount", String.valueOf(rxByteCount));
            setHeader("TotalTXByteCount", String.valueOf(txByteCount));
        }
    }

    public static final class CommunicationMetricsRequestResultV19 extends
            CommunicationMetricsRequestResultBase {
    }


    /**
     * The constructor never sets SessionId, so the caller must add it through setHeader or
     * addHeaders before this call or nothing is sent.
     */
    public void communicationMetrics(CommunicationMetricsRequestParamsV19 params)
            throws FalconEndUserException {
        // If the session exists, communicate the metrics
        if (params.getHeader("SessionId") != null) {
            // A message is built only when a session ID is present, so the server is never
            // contacted for metrics without one.
            CommunicationMetricsV19 message = new CommunicationMetricsV19(_sessionState,
                    params);
            sendMessage(message);
        }
        else {
            // Log an informational message saying that there is no server session to receive the metrics, record metrics locally
            Logger.warning("CommunicationMetrics","Not sending communication metrics (no SessionID available).");
            // The metrics are read back from the params' own headers and logged locally. This
            // branch throws nothing, so the caller cannot tell it apart from a successful send.
            Logger.info("CommunicationMetrics",
                                    "Metrics - Total Retry Count: " + params.getHeader("TotalRetryCount") +
                                            " RX Byte Count: " + params.getHeader("TotalRXByteCount") +
                                            " TX Byte Count: " + params.getHeader("TotalTXByteCount")
                    );
        }
    }

    public static final class AttachmentDownloadParamsV19 extends BaseMessageParams {

        /**
         * The ID is not placed in a header here; it is carried as a field for the message to use.
         */
        public final String _attachmentId;

        public AttachmentDownloadParamsV19(String attachmentId) {
            _attachmentId = attachmentId;
        }
    }


    public static final class AttachmentDownloadResultV19 extends AttachmentDownloadResultBase {
    }


    public AttachmentDownloadResultV19 attachmentDownload(AttachmentDownloadParamsV19 params)
            throws FalconEndUserException {

        AttachmentDownloadV19 message = new AttachmentDownloadV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class CheckVersionRequestParamsV19 extends BaseMessageParams {
        /**
         * The schema number is held as a field, not as a SchemaVersion header as most other params
         * here do.
         */
        public final int _schema;

        public CheckVersionRequestParamsV19(int schema) {
            this._schema = schema;
        }
    }


    public static final class CheckVersionRequestResultV19 extends CheckVersionRequestResultBase {
    }


    public CheckVersionRequestResultV19 checkVersion(CheckVersionRequestParamsV19 params)
            throws FalconEndUserException {

        CheckVersionRequestV19 message = new CheckVersionRequestV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class ValetRequestParamsV19 extends BaseMessageParams {
        public ValetRequestParamsV19(int schemaVersion) {
            // SchemaVersion is the only header set; as with every params type here, further
            // headers can still be added before sending.
            setHeader("SchemaVersion", String.valueOf(schemaVersion));
        }
    }


    public static final class ValetRequestResultV19 extends ValetRequestResultBase {
    }


    public ValetRequestResultV19 checkValet(ValetRequestParamsV19 params)
            throws FalconEndUserException {

        ValetRequestV19 message = new ValetRequestV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class RegisterDeviceParamsV19 extends BaseMessageParams {
        /**
         * All of these are final and set in the constructor below; deviceToken and deviceID may be
         * null there.
         */
        public final String authorizedUsername;
        public final String devicePersistentInfo;
        public final String deviceExtraInfo;
        public final String registrationCode;
        public final String deviceToken;
        public final String deviceID;

        /**
         * Persistent and extra device info are read before the agency-code-dependent values, so they are
         * set even when the token or ID lookup fails.
         */
        public RegisterDeviceParamsV19(String authorizedUsername, String registrationCode, String agencyCode, IDeviceManagementHelper deviceManagement)  {

            this.authorizedUsername = authorizedUsername;
            this.devicePersistentInfo = deviceManagement.getDevicePersistentInfoClear();
            this.deviceExtraInfo = deviceManagement.getDeviceExtraInfoClear();
            this.registrationCode = registrationCode;

            // Device Token and ID will fail if the agency code is not for an actual device
            String dt = null;
            String did = null;
            try {
                dt = deviceManagement.getDeviceToken(agencyCode);
                did = deviceManagement.getDeviceID(agencyCode);
            }
            catch (Exception ex) {
                // This is by design
            }
            // The two lookups are independent: if getDeviceToken succeeds and getDeviceID then
            // throws, the token is kept and the ID stays null.
            this.deviceToken = dt;
            this.deviceID = did;


            // The DeviceId header is added only when an ID was obtained, so an agency code that is not for
            // a real device gives a request with no DeviceId header rather than a null one.
            if (this.deviceID != null) {
                setHeader("DeviceId", this.deviceID);
            }
        }
    }


    public static final class RegisterDeviceResultV19 extends RegisterDeviceResultBase {
    }


    public RegisterDeviceResultV19 registerDevice(RegisterDeviceParamsV19 params)
            throws FalconEndUserException {
        RegisterDeviceV19 message = new RegisterDeviceV19(_sessionState, params);
        return sendMessage(message);
    }

    /**
     * Unlike the authenticate params, the password is held here as a String rather than a byte
     * array.
     */
    public static final class AddNewUserParamsV19 extends BaseMessageParams {
        public final String authorizedUsername;
        public final String registrationCode;
        public final String deviceApiKey;
        public final String password;

        public AddNewUserParamsV19(
                String authorizedUsername, String registrationCode,
                String deviceApiKey, String password) {
            this.authorizedUsername = authorizedUsername;
            this.registrationCode = registrationCode;
            this.deviceApiKey = deviceApiKey;
            this.password = password;
        }
    }


    public static final class AddNewUserResultV19 extends AddNewUserResultBase {
    }


    public AddNewUserResultV19 addNewUser(AddNewUserParamsV19 params)
            throws FalconEndUserException {
        // Goes through the same send, failure check and token-refresh path as the other typed
        // requests.
        AddNewUserV19 message = new AddNewUserV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class RegisterUserParamsV19 extends BaseMessageParams {
        public final String authorizedUsername;
        public final String deviceToken;
        public final String deviceId;
        public final String devicePersistentInfo;
        public final String registrationCode;
        public final String password;

        public RegisterUserParamsV19(
                String authorizedUsername, String registrationCode, String password, String agencyCode, IDeviceManagementHelper deviceManagement) {
            this.authorizedUsername = authorizedUsername;
            // Token and ID here come from the agency code, as in the legacy and Idp authenticate
            // params.
            this.deviceToken = deviceManagement.getDeviceToken(agencyCode);
            // Unlike RegisterDeviceParamsV19, there is no try/catch here, so an exception from
            // either lookup escapes the constructor.
            this.deviceId = deviceManagement.getDeviceID(agencyCode);
            this.devicePersistentInfo = deviceManagement.getDevicePersistentInfoClear();
            this.registrationCode = registrationCode;
            this.password = password;
        }
    }


    public static final class RegisterUserResultV19 extends RegisterUserResultBase {
        /**
         * The result object starts out successful; sendMessage still checks the _success value on
         * the result it gets back.
         */
        public RegisterUserResultV19() {
            _success = true;
        }
    }


    public RegisterUserResultV19 registerUser(RegisterUserParamsV19 params)
            throws FalconEndUserException {
        RegisterUserV19 message = new RegisterUserV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class DeviceCheckInParamsV19 extends BaseMessageParams {

        public final String _deviceId;
        public final String _deviceToken;
        public final String _devicePersistentInfo;

        public DeviceCheckInParamsV19(String agencyCode, IDeviceManagementHelper deviceManagement)  {

            // getDeviceID is called twice, once for the header and once for the field. The two
            // values match only if the helper returns the same ID for the same agency code.
            setHeader("DeviceId", deviceManagement.getDeviceID(agencyCode));
            _deviceId = deviceManagement.getDeviceID(agencyCode);
            // The token, and the persistent info below, are stored only as fields, not as headers.
            _deviceToken = deviceManagement.getDeviceToken(agencyCode);
            _devicePersistentInfo = deviceManagement.getDevicePersistentInfoClear();
        }
    }


    public static final class DeviceCheckInResultV19 extends DeviceCheckInResultBase {
    }

    public DeviceCheckInResultV19 deviceCheckIn(DeviceCheckInParamsV19 params)
            throws FalconEndUserException {
        DeviceCheckInV19 message = new DeviceCheckInV19(_sessionState, params);
        return sendMessage(message);
    }

    public static final class ResetPasswordLegacyParamsV19 extends BaseMessageParams {
        public final String authorizedUsername;
        public final String deviceToken;
        public final String deviceId;
        public final String devicePersistentInfo;
        public final String registrationCode;
        public final String password;

        /**
         * Unlike RegisterUserParamsV19, the agency code is the first argument here, not the
         * fourth; all of these are Strings, so a wrong order still compiles.
         */
        public ResetPasswordLegacyParamsV19(String agencyCode, String authorizedUsername,
                String registrationCode, String password, IDeviceManagementHelper deviceManagement) {
            this.authorizedUsername = authorizedUsername;
            this.deviceToken = deviceManagement.getDeviceToken(agencyCode);
            this.deviceId = deviceManagement.getDeviceID(agencyCode);
            this.devicePersistentInfo = deviceManagement.getDevicePersistentInfoClear();
            this.registrationCode = registrationCode;
            this.password = password;
        }
    }


    public static final class ResetPasswordLegacyResultV19 extends ResetPasswordResultBase {
        public ResetPasswordLegacyResultV19() {
            // The result starts with _success set to true, as in the other reset and register
            // result classes.
            _success = true;
        }
    }

    public ResetPasswordLegacyResultV19 resetPasswordLegacy(ResetPasswordLegacyParamsV19 params)
            throws FalconEndUserException {
        ResetPasswordLegacyRequestV19 message = new ResetPasswordLegacyRequestV19(_sessionState,
                params);
        return sendMessage(message);
    }


    public static final class ResetPasswordParamsV19 extends BaseMessageParams {
        public final String authorizedUsername;
        public final String registrationCode;
        public final String password;
        public final String deviceApiKey;

        /**
         * This form takes the device API key instead of an agency code and device helper, so no
         * device lookups happen.
         */
        public ResetPasswordParamsV19(String authorizedUsername, String registrationCode,
                String password, String deviceApiKey)
        {
            this.authorizedUsername = authorizedUsername;
            this.registrationCode = registrationCode;
            this.password = password;
            this.deviceApiKey = deviceApiKey;
        }
    }


    public static final class ResetPasswordResultV19 extends ResetPasswordResultBase {
        public ResetPasswordResultV19() {
            _success = true;
        }
    }

    public ResetPasswordResultV19 resetPassword(ResetPasswordParamsV19 params)
            throws FalconEndUserException {
        ResetPasswordRequestV19 message = new ResetPasswordRequestV19(_sessionState, params);
        return sendMessage(message);
    }

    /**
     * The type argument of sendMessage is taken from DownloadPinRequest, so the response type
     * comes from the message class, not from a nested result class.
     */
    public DownloadPinResponse downloadPin(GetPinParams params) throws FalconEndUserException {

        DownloadPinRequest message = new DownloadPinRequest(_sessionState, params);
        return sendMessage(message);
    }

    /**
     * The return type is only the base result type, so callers get the success flag and error
     * fields but no PIN-specific data.
     */
    public FalconMessageResultBase putPin(PutPinParams params)
            throws FalconEndUserException {
        PutPinRequest message = new PutPinRequest(_sessionState, params);
        return sendMessage(message);
    }
    /**
     * Shared failure path for sendMessage. The error text is taken from the message's response,
     * and the params and result are logged before the throw. The exception text starts with "Error
     * communicating with server: ".
     */
    private static void checkForResponseErrors(
            BaseMessageV19<? extends FalconMessageResultBase> message,
            FalconMessageResultBase result) throws FalconEndUserException {
        // Only this flag decides failure; a successful result leaves the message and result
        // unchanged.
        if (!result._success) {
            result._errorMessage = message.getResponse().getErrorMsg();

            logFailureStatus(message.getParams(), result);

            throw new FalconEndUserException("Error communicating with server: "
                    + result._errorMessage);
        }

    }

    /**
     * Reads only the SessionToken response header; other response headers are ignored here.
     */
    private void checkForNewTokens(BaseMessageV19<? extends FalconMessageResultBase> message) {
        String tempSessionToken = message.getResponseHeader("SessionToken");
        // A missing or empty header leaves the stored token unchanged, so a reply without a token
        // does not clear the current session.
        if (!Utilities.isNullOrEmpty(tempSessionToken)) {
            _sessionState.set_sessionToken(tempSessionToken);
        }
    }

    /**
     * Public so code that sends a message itself can apply the same success step; right now that
     * step is only the token refresh.
     */
    public void performPostSuccessProcessing(BaseMessageV19<? extends FalconMessageResultBase> message) {
        checkForNewTokens(message);
    }

    /**
     * Both objects are turned into text by Logger.getLogString and written at verbose level under
     * the "Falcon" tag.
     */
    private static void logFailureStatus(Object input, Object result) {
        Logger.verbose("Falcon",
                Logger.getLogString("input", input)
                        + Logger.getLogString("result", result));
    }

    /**
     * Common path for most requests. The failure check runs before the token refresh, so a failed
     * reply throws before it can replace the stored session token.
     */
    private <R extends FalconMessageResultBase> R sendMessage(BaseMessageV19<R> message)
            throws FalconEndUserException {

        R result = message.sendMessage();
        checkForResponseErrors(message, result);
        performPostSuccessProcessing(message);
        return result;
    }
}
