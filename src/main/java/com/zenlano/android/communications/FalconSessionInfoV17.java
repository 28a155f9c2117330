/*
 * Builds the v1.7 message parameter objects, which carry identity and session state as HTTP
 * headers rather than as constructor arguments. Each factory creates its
 * FalconSessionMessageHelperV17 params with only the message-specific values and then calls
 * fillBaseHeaders. Callers set the auth token, session token, communication type and user agent on
 * this object, and fillBaseHeaders reads them when a factory runs, so they must be set first.
 * Ping, redirect, agent and username validation, and RTC use the overload without an AuthToken
 * header, and every other factory adds get_authToken().
 */
package com.zenlano.android.communications;

import com.zenlano.core.Client;
import com.zenlano.core.Utilities;

import java.util.List;

public class FalconSessionInfoV17 extends FalconSessionInfoBase
{
    /**
     * These are the header names sent on v1.7 requests. DOWNLOAD_DATA_TABLE_NAME and
     * UPLOAD_DATA_TABLE_NAME both map to the same TableName header, and this class itself sets
     * only AuthToken, AppId, ServerCode, UserId, SessionType, SessionId, SessionToken and
     * User-Agent.
     */
    public static final String HTTP_HEADER_VERSION                              = "Version";
    public static final String HTTP_HEADER_AUTH_TOKEN                           = "AuthToken";
    public static final String HTTP_HEADER_MSG_ID                               = "MsgId";
    public static final String HTTP_HEADER_USER_AGENT                           = "User-Agent";
    public static final String HTTP_HEADER_APP_ID                               = "AppId";
    public static final String HTTP_HEADER_SERVER_CODE                          = "ServerCode";
    public static final String HTTP_HEADER_USER_ID                              = "UserId";
    public static final String HTTP_HEADER_USERNAME                             = "UserName";
    public static final String HTTP_HEADER_SWITCH_TO_PROTOCOL_VERSION           = "SwitchToProtocolVersion";
    public static final String HTTP_HEADER_SETUP_CODE                           = "SetupCode";
    public static final String HTTP_HEADER_SESSION_TYPE                         = "SessionType";
    public static final String HTTP_HEADER_SCHEMA_VERSION                       = "SchemaVersion";
    public static final String HTTP_HEADER_SEND_COUNT                           = "SendCount";
    public static final String HTTP_HEADER_DOWNLOAD_DATA_TABLE_NAME             = "TableName";
    public static final String HTTP_HEADER_DOWNLOAD_DATA_ROW_COUNT              = "RowCount";
    public static final String HTTP_HEADER_DOWNLOAD_DATA_FILTER_DATE            = "FilterDate";
    public static final String HTTP_HEADER_SESSION_TOKEN                        = "SessionToken";
    public static final String HTTP_HEADER_SESSION_ID                           = "SessionId";
    public static final String HTTP_HEADER_ENCODING                             = "Content-Encoding";
    public static final String HTTP_HEADER_COMMUNICATION_METRICS_TOTAL_RX_BYTE_COUNT = "TotalRXByteCount";
    public static final String HTTP_HEADER_COMMUNICATION_METRICS_TOTAL_TX_BYTE_COUNT = "TotalTXByteCount";
    public static final String HTTP_HEADER_COMMUNICATION_METRICS_TOTAL_RETRY_COUNT = "TotalRetryCount";
    public static final String HTTP_HEADER_UPLOAD_DATA_UPLOAD_COUNT             = "UploadCount";
    public static final String HTTP_HEADER_UPLOAD_DATA_COLUMN_COUNT             = "ColumnCount";
    public static final String HTTP_HEADER_UPLOAD_DATA_ROWS_SENT                = "RowsSent";
    public static final String HTTP_HEADER_UPLOAD_DATA_TABLE_NAME               = "TableName";
	
    /**
     * Stays null until set_authToken is called, and the session-phase factories put whatever it
     * holds at call time into the AuthToken header.
     */
    private String _authToken = null;
    /**
     * Must be set through setCommunicationType before any make method runs, because
     * fillBaseHeaders calls getName() on it and a null value would throw NullPointerException.
     */
    private FalconCommunicationType _communicationType;
    private String _userAgent;
    /**
     * Sent only while a session id is present, as checked in fillBaseHeaders.
     */
    private String _sessionToken = null;

    /**
     * Reads and writes go through the static _allowedToRun, so the flag is shared by every
     * instance rather than held per session object. isAllowedToRun lets code check the same flag
     * without an instance.
     */
    @Override
    public boolean get_allowedToRun()
    {
        return isAllowedToRun();
    }
    public static boolean isAllowedToRun()
    {
        return _allowedToRun.getValue();
    }
    @Override
    public void set_allowedToRun(boolean value)
    {
        _allowedToRun.setValue(value);
    }

    /**
     * Setters and Getters
     */
    public String getUserAgent()
    {
       return _userAgent;
    }
    public void setUserAgent(String userAgent)
    {
       _userAgent = userAgent;
    }
    
    
    public void set_authToken(String authToken)
    {
        _authToken = authToken;
    }
    
    public String get_authToken()
    {
        return _authToken;
    }
    
    public void setCommunicationType(FalconCommunicationType commType)
    {
        _communicationType = commType;
    }
    
    public FalconCommunicationType getCommunicationType()
    {
        return _communicationType;
    }
    
    
    public void set_sessionToken(String token)
    {
        _sessionToken = token;
    }
     
    public String get_sessionToken()
    {
        return _sessionToken;
    }
    
    /*
     * V17Params methods
     */

    private void fillBaseHeaders(FalconSessionMessageHelperV17.BaseMessageParams v17Params, String authToken)
    {
        // Adds AuthToken and then delegates to the one-argument overload, so session-phase
        // messages carry every base header plus the token.
        v17Params.setHeader(HTTP_HEADER_AUTH_TOKEN, authToken);
        fillBaseHeaders(v17Params);
    }
    
    private void fillBaseHeaders(FalconSessionMessageHelperV17.BaseMessageParams v17Params)
    {
        // Client.Client picks the application id: one client type sends AppId 170 and every other
        // sends 171.
        v17Params.setHeader(HTTP_HEADER_APP_ID, (Client.Client == Client.ClientType.Pointcare) ? "170" : "171");
        // The same client check picks the ServerCode suffix. For a server code of X1 the header
        // becomes X1_A for the first client type and X1_RSL_A otherwise.
        v17Params.setHeader(HTTP_HEADER_SERVER_CODE, (Client.Client == Client.ClientType.Pointcare) ? get_serverCode() + "_A" : get_serverCode() + "_RSL_A");
        v17Params.setHeader(HTTP_HEADER_USER_ID, String.valueOf(get_agentId()));
        v17Params.setHeader(HTTP_HEADER_SESSION_TYPE, getCommunicationType().getName());
        // SessionId and SessionToken are added together, and only once the base class holds a
        // non-empty session id, so messages built before a session id is assigned carry neither
        // header.
        if(!Utilities.isNullOrEmpty(get_sessionId()))
        {
            v17Params.setHeader(HTTP_HEADER_SESSION_ID, String.valueOf(get_sessionId()));
            v17Params.setHeader(HTTP_HEADER_SESSION_TOKEN, String.valueOf(get_sessionToken()));
        }
        v17Params.setHeader(HTTP_HEADER_USER_AGENT, getUserAgent());
    }
    
    /**
     * Ping carries only the base headers and no message-specific values.
     */
    protected FalconSessionMessageHelperV17.PingFalconServerParamsV17 makePingFalconServerParams()
    {
        FalconSessionMessageHelperV17.PingFalconServerParamsV17 params = new FalconSessionMessageHelperV17.PingFalconServerParamsV17();
        fillBaseHeaders(params);
		return params;
    }
    
    protected FalconSessionMessageHelperV17.RedirectFalconServerParamsV17 makeRedirectFalconServerParams()
    {
        FalconSessionMessageHelperV17.RedirectFalconServerParamsV17 params = new FalconSessionMessageHelperV17.RedirectFalconServerParamsV17();
        fillBaseHeaders(params);
		return params;
    }
    
    protected FalconSessionMessageHelperV17.ValidateAgentParamsV17 makeValidateAgentParams()
    {
        FalconSessionMessageHelperV17.ValidateAgentParamsV17 params = new FalconSessionMessageHelperV17.ValidateAgentParamsV17();
        fillBaseHeaders(params);
		return params;
    }
    
    /**
     * The credentials go into the params object itself. No server code argument is needed because
     * fillBaseHeaders supplies ServerCode from get_serverCode().
     */
    protected FalconSessionMessageHelperV17.ValidateUsernameParamsV17 makeValidateUsernameParams(String username, String password)
    {
        FalconSessionMessageHelperV17.ValidateUsernameParamsV17 params = new FalconSessionMessageHelperV17.ValidateUsernameParamsV17(username, password);
        fillBaseHeaders(params);
		return params;
    }
        
    protected FalconSessionMessageHelperV17.RTCRequestParamsV17 makeRTCRequestParams()
    {
        FalconSessionMessageHelperV17.RTCRequestParamsV17 params = new FalconSessionMessageHelperV17.RTCRequestParamsV17();
        fillBaseHeaders(params);
		return params;
    }
    
    protected FalconSessionMessageHelperV17.DownloadSessionRequestParamsV17 makeDownloadSessionParams()
    {
        FalconSessionMessageHelperV17.DownloadSessionRequestParamsV17 params = new FalconSessionMessageHelperV17.DownloadSessionRequestParamsV17();
        // From here on, the factories read get_authToken() at call time and add it as the
        // AuthToken header alongside the base headers.
        fillBaseHeaders(params, get_authToken());
		return params;
    }
    
    protected FalconSessionMessageHelperV17.DownloadSessionCompleteRequestParamsV17 makeDownloadSessionCompleteParams()
    {
        FalconSessionMessageHelperV17.DownloadSessionCompleteRequestParamsV17 params = new FalconSessionMessageHelperV17.DownloadSessionCompleteRequestParamsV17();
        fillBaseHeaders(params, get_authToken());
		return params;
    }

    protected FalconSessionMessageHelperV17.DownloadTableParamsV17 makeDownloadTableParams(ParseThread parseThread, String tablename, int schemaVersion)
    {
        // Only schemaVersion, the parse thread and the table name go into the constructor. The
        // session identity travels in the SessionId and SessionToken headers instead of a session
        // id argument.
        FalconSessionMessageHelperV17.DownloadTableParamsV17 params = new FalconSessionMessageHelperV17.DownloadTableParamsV17(schemaVersion, parseThread, tablename);
        fillBaseHeaders(params, get_authToken());
		return params;
    }
    
    /**
     * No SessionType argument is taken, because the SessionType header already comes from
     * getCommunicationType() in fillBaseHeaders.
     */
    protected FalconSessionMessageHelperV17.CommunicationMetricsRequestParamsV17 makeCommunicationMetricsParams(int totalRXByteCount, int totalTXByteCount,
            int totalRetryCount)
    {
        FalconSessionMessageHelperV17.CommunicationMetricsRequestParamsV17 params = new FalconSessionMessageHelperV17.CommunicationMetricsRequestParamsV17(totalRXByteCount, totalTXByteCount, totalRetryCount);
        fillBaseHeaders(params, get_authToken());
		return params;
    }
    
    protected FalconSessionMessageHelperV17.AttachmentDownloadParamsV17 makeAttachmentDownloadParams(String attachmentId)
    {
        FalconSessionMessageHelperV17.AttachmentDownloadParamsV17 params = new FalconSessionMessageHelperV17.AttachmentDownloadParamsV17(attachmentId);
        fillBaseHeaders(params, get_authToken());
		return params;
    }
    
    protected FalconSessionMessageHelperV17.UploadDataParamsV17 makeUploadDataParams(
			List<CommunicationColumn> columnMap, List<FalconRow> rows, String tableName, int schema)
    {
        // The constructor order is schema, table name, columns, rows, which differs from this
        // method's own parameter order of columns, rows, table name, schema.
        FalconSessionMessageHelperV17.UploadDataParamsV17 params = new FalconSessionMessageHelperV17.UploadDataParamsV17(schema, tableName, columnMap, rows);
        fillBaseHeaders(params, get_authToken());
		return params;
    }
    
    /**
     * Only the table list is passed, with no schema argument, unlike the upload-complete and
     * check-version factories.
     */
    protected FalconSessionMessageHelperV17.UploadSessionRequestParamsV17 makeUploadSessionParams(List<String> tablesUploading)
    {
        FalconSessionMessageHelperV17.UploadSessionRequestParamsV17 params = new FalconSessionMessageHelperV17.UploadSessionRequestParamsV17(tablesUploading);
        fillBaseHeaders(params, get_authToken());
		return params;
    }
    
    protected FalconSessionMessageHelperV17.UploadSessionCompleteParamsV17 makeUploadSessionCompleteParams(int schema)
    {
        FalconSessionMessageHelperV17.UploadSessionCompleteParamsV17 params = new FalconSessionMessageHelperV17.UploadSessionCompleteParamsV17(schema);
        fillBaseHeaders(params, get_authToken());
		return params;
    }
    
    protected FalconSessionMessageHelperV17.UploadLogFileParamsV17 makeUploadLogFileParams(String logFileContent)
    {
        FalconSessionMessageHelperV17.UploadLogFileParamsV17 params = new FalconSessionMessageHelperV17.UploadLogFileParamsV17(logFileContent);
        fillBaseHeaders(params, get_authToken());
		return params;
    }
    
    protected FalconSessionMessageHelperV17.CheckVersionRequestParamsV17 makeCheckVersionRequestParams(int schema)
    {
        FalconSessionMessageHelperV17.CheckVersionRequestParamsV17 params = new FalconSessionMessageHelperV17.CheckVersionRequestParamsV17(schema);
        fillBaseHeaders(params, get_authToken());
		return params;
    }
}
