/*
 * Builds the header maps and typed request-parameter objects for one protocol version of a
 * session. getBaseHeaders gathers identity, server and session values from the inherited getters
 * into a new map on each call. Every make* factory constructs one parameter object from its
 * arguments and passes it through fillBaseHeaders, so each request carries the base headers as
 * they stood when it was made. getJsonDownloadHeaders is separate: it builds a per-request set
 * from the session state and a data type and does not include the base headers.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.json.JSONDataType;
import com.zenlano.android.communications.messages.Messages;
import com.zenlano.core.Client;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDeviceManagementHelper;
import com.zenlano.interfaces.constants.HCHBApplications;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FalconSessionInfoV19 extends FalconSessionInfoBase {
    /**
     * Protected, so instances come only from subclasses or code in this package.
     */
    protected FalconSessionInfoV19() {
    }

    /**
     * The type parameter lets each factory get back its own concrete params type without a cast;
     * the object passed in gets the headers and is returned as is.
     */
    protected <T extends FalconSessionMessageHelperV19.BaseMessageParams> T fillBaseHeaders(T baseMessageParam) {
        baseMessageParam.addHeaders(getBaseHeaders());
        return baseMessageParam;
    }

    /**
     * A new map is built on every call, so session values that change later do not alter maps
     * already attached to params objects.
     */
    public Map<String, String> getBaseHeaders() {
        final Map<String, String> baseHeadersMap = new HashMap<>();
        baseHeadersMap.put("AppId", String.valueOf(Client.Client.applicationID()));
        // The suffix depends on which application constant Client.Client equals: a server code of
        // "X1" becomes "X1_A" for the constant checked here and "X1_RSL_A" for any other client. A
        // null server code still concatenates, giving "null_A".
        baseHeadersMap.put("ServerCode", Client.Client == HCHBApplications.Pointcare ?
                                                                            get_serverCode() + "_A" :
                                                                            get_serverCode() + "_RSL_A");
        baseHeadersMap.put("UserId", String.valueOf(get_agentId()));
        baseHeadersMap.put("SessionType", getCommunicationType().getName());
        baseHeadersMap.put("User-Agent", getUserAgent());
        baseHeadersMap.put("EnvironmentName", get_environmentName());
        // SessionId and SessionToken are added as a pair, gated only on the session id; the token
        // gets no emptiness check of its own.
        if (!Utilities.isNullOrEmpty(get_sessionId())) {
            baseHeadersMap.put("SessionId", String.valueOf(get_sessionId()));
            baseHeadersMap.put("SessionToken", String.valueOf(get_sessionToken()));
        }
        // DeviceId and DeviceApiKey are left out of the map when empty, not sent as blank values.
        if (!Utilities.isNullOrEmpty(get_deviceId())) {
            baseHeadersMap.put("DeviceId", String.valueOf(get_deviceId()));
        }
        if (!Utilities.isNullOrEmpty(getDeviceApiKey())) {
            baseHeadersMap.put("DeviceApiKey", getDeviceApiKey());
        }

        return baseHeadersMap;
    }

    /**
     * The state supplies the version and dataType.name() supplies the enum constant's name, so
     * renaming a constant changes the header value sent.
     */
    public Map<String, String> getJsonDownloadHeaders(final IFalconSessionState state, final JSONDataType dataType) {
        final Map<String, String> jsonHeadersMap = new HashMap<>();
        jsonHeadersMap.put("Version", String.valueOf(state.getFalconVersion()));
        // SendCount is always "1" and Content-Encoding is always "0" here, whatever the state or
        // data type.
        jsonHeadersMap.put("SendCount", "1");
        // MsgId is the numeric code of the JSON download message, turned into a string.
        jsonHeadersMap.put("MsgId", String.valueOf(Messages.DownloadJSONRequest.getCode()));
        jsonHeadersMap.put("Content-Encoding", String.valueOf(0));
        jsonHeadersMap.put("JSONDataType", dataType.name());

        return jsonHeadersMap;
    }

    /**
     * Factories with no arguments differ only in which params type they create; the base headers
     * are the whole of their content at this point.
     */
    protected FalconSessionMessageHelperV19.PingFalconServerParamsV19 makePingFalconServerParams() {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.PingFalconServerParamsV19());
    }

    protected FalconSessionMessageHelperV19.RedirectFalconServerParamsV19 makeRedirectFalconServerParams() {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.RedirectFalconServerParamsV19());
    }

    protected FalconSessionMessageHelperV19.RTCRequestParamsV19 makeRTCRequestParams() {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.RTCRequestParamsV19());
    }

    protected FalconSessionMessageHelperV19.DownloadSessionRequestParamsV19 makeDownloadSessionParams() {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.DownloadSessionRequestParamsV19());
    }

    protected FalconSessionMessageHelperV19.DownloadSessionCompleteRequestParamsV19 makeDownloadSessionCompleteParams() {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.DownloadSessionCompleteRequestParamsV19());
    }

    protected FalconSessionMessageHelperV19.DownloadTableParamsV19 makeDownloadTableParams(
        ParseThread psThread, String name, int schemaVersion, boolean readOnlyEnabled) {
        // The schema version goes first in the constructor, ahead of the thread and table name.
        return fillBaseHeaders(new FalconSessionMessageHelperV19.DownloadTableParamsV19(schemaVersion, psThread, name, readOnlyEnabled));
    }

    /**
     * Unlike the table download params, the schema version here is a final parameter, and the
     * constructor takes the arguments in the method's own order.
     */
    protected FalconSessionMessageHelperV19.DownloadRestoreDataParamsV19 makeDownloadRestoreDataParams(
        final int schemaVersion, ParseThread psThread, String tableName, int sessionNumber) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.DownloadRestoreDataParamsV19(
            schemaVersion, psThread, tableName, sessionNumber));
    }

    /**
     * Byte and retry counts are passed through as int values unchanged.
     */
    protected FalconSessionMessageHelperV19.CommunicationMetricsRequestParamsV19 makeCommunicationMetricsParams(int rxByteCount, int txByteCount, int retryCount) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.CommunicationMetricsRequestParamsV19(rxByteCount, txByteCount, retryCount));
    }

    protected FalconSessionMessageHelperV19.AttachmentDownloadParamsV19 makeAttachmentDownloadParams(String activityUUID) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.AttachmentDownloadParamsV19(activityUUID));
    }

    protected FalconSessionMessageHelperV19.UploadDataParamsV19 makeUploadDataParams(
        List<CommunicationColumn> communicationColumns, List<FalconRow> falconRows, String tableName, int schemaVersion) {
        // schemaVersion goes first in the constructor, and the columns come before the rows.
        return fillBaseHeaders(new FalconSessionMessageHelperV19.UploadDataParamsV19(
            schemaVersion,
            tableName,
            communicationColumns,
            falconRows
        ));
    }

    /**
     * The list of table names is handed to the params object as given.
     */
    protected FalconSessionMessageHelperV19.UploadSessionRequestParamsV19 makeUploadSessionParams(List<String> tableNames) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.UploadSessionRequestParamsV19(tableNames));
    }

    protected FalconSessionMessageHelperV19.UploadSessionCompleteParamsV19 makeUploadSessionCompleteParams(int schemaVersion) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.UploadSessionCompleteParamsV19(schemaVersion));
    }

    protected FalconSessionMessageHelperV19.UploadLogFileParamsV19 makeUploadLogFileParams(String path) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.UploadLogFileParamsV19(path));
    }

    protected FalconSessionMessageHelperV19.CheckVersionRequestParamsV19 makeCheckVersionRequestParams(int schemaVersion) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.CheckVersionRequestParamsV19(schemaVersion));
    }

    /**
     * The arguments reach the constructor in the same order as this method's parameters.
     */
    protected FalconSessionMessageHelperV19.RegisterDeviceParamsV19 makeRegisterDeviceParams(String authorizedUsername,
        String registrationCode, String agencyCode, IDeviceManagementHelper deviceManagementHelper) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.RegisterDeviceParamsV19(
            authorizedUsername, registrationCode, agencyCode, deviceManagementHelper));
    }

    /**
     * The deviceApiKey argument is passed to the params object separately from the DeviceApiKey
     * header, which comes from getDeviceApiKey() in the base headers.
     */
    protected FalconSessionMessageHelperV19.AddNewUserParamsV19 makeAddNewUserParams(String authorizedUsername, String registrationCode,
                                                        String deviceApiKey, String password) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.AddNewUserParamsV19(authorizedUsername, registrationCode, deviceApiKey, password));
    }

    protected FalconSessionMessageHelperV19.ValetRequestParamsV19 makeValetRequestParams(int schemaVersion) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.ValetRequestParamsV19(schemaVersion));
    }

    /**
     * The argument order matches the constructor, with the helper last.
     */
    protected FalconSessionMessageHelperV19.RegisterUserParamsV19 makeRegisterUserParams(String authorizedUsername, String registrationCode,
                    String password, String agencyCode, IDeviceManagementHelper deviceManagementHelper) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.RegisterUserParamsV19(authorizedUsername, registrationCode, password,
                        agencyCode, deviceManagementHelper));
    }

    /**
     * The agency code and helper are the only inputs besides the base headers.
     */
    protected FalconSessionMessageHelperV19.DeviceCheckInParamsV19 makeDeviceCheckInParams(String agencyCode, IDeviceManagementHelper helper) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.DeviceCheckInParamsV19(agencyCode, helper));
    }

    protected FalconSessionMessageHelperV19.AuthenticateLegacyParamsV19 makeAuthenticateLegacyParams(String agencyCode,
               IDeviceManagementHelper helper, String username, byte[] password) {
        // The constructor takes its arguments in a different order from this method's parameters:
        // username, password, agencyCode, then helper. Keep the mapping when editing
        // either side.
        return fillBaseHeaders(new FalconSessionMessageHelperV19.AuthenticateLegacyParamsV19(username, password, agencyCode, helper));
    }

    /**
     * Although this params type has no version suffix in its name, it goes through the same header
     * filling as the others.
     */
    protected FalconSessionMessageHelperV19.AuthenticateIdpParams makeAuthenticateIdpParams(String agencyCode, IDeviceManagementHelper helper) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.AuthenticateIdpParams(agencyCode, helper));
    }

    /**
     * The password arrives as a byte array and is passed through without conversion.
     */
    protected FalconSessionMessageHelperV19.AuthenticateParamsV19 makeAuthenticateParams(String deviceApiKey, String username, byte[] password) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.AuthenticateParamsV19(deviceApiKey, username, password));
    }

    /**
     * This overload builds authenticate params from the device API key alone, with no username or
     * password.
     */
    protected FalconSessionMessageHelperV19.AuthenticateParamsV19 makeAuthenticateParams(String deviceApiKey) {
        // The key is passed to the single-argument constructor, alongside any DeviceApiKey header
        // from the base headers.
        return fillBaseHeaders(new FalconSessionMessageHelperV19.AuthenticateParamsV19(deviceApiKey));
    }

    /**
     * Only the username and new password go to the constructor.
     */
    protected FalconSessionMessageHelperV19.ChangePasswordParamsV19 makeChangePasswordParams(String username, String newPassword) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.ChangePasswordParamsV19(username, newPassword));
    }

    protected FalconSessionMessageHelperV19.ResetPasswordLegacyParamsV19 makeResetPasswordLegacyParams(String agencyCode, String authorizedUsername,
                                                                            IDeviceManagementHelper helper, String registrationCode, String password) {
        // The helper moves from third position here to last in the constructor, after
        // registrationCode and password.
        return fillBaseHeaders(new FalconSessionMessageHelperV19.ResetPasswordLegacyParamsV19(agencyCode, authorizedUsername, registrationCode, password, helper));
    }

    /**
     * Here the constructor order matches the method's parameters, unlike the legacy reset variant.
     */
    protected FalconSessionMessageHelperV19.ResetPasswordParamsV19 makeResetPasswordParams(String authorizedUsername, String registrationCode,
                                                                                           String password, String deviceApiKey) {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.ResetPasswordParamsV19(authorizedUsername, registrationCode, password, deviceApiKey));
    }

    /**
     * No arguments; like the other factories, the object gets a fresh copy of the base headers.
     */
    protected FalconSessionMessageHelperV19.AgencyInformationParamsV19 makeAgencyInformationParams() {
        return fillBaseHeaders(new FalconSessionMessageHelperV19.AgencyInformationParamsV19());
    }
}
