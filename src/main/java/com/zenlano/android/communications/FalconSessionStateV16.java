/*
 * Carries out each protocol-16 request for a session by building a params object from the session
 * fields it inherits, passing it to a static method of FalconSessionMessageHelperV16, and
 * returning that result. Three members write session state: the server setter clears the contacted
 * flag when the server really changes, the redirect exchange may switch servers and ask once more
 * before storing the final server and group id, and abort clears the run flag before aborting the
 * HTTP client. Every other request leaves session state as it found it and shares nothing beyond
 * the inherited fields.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.FalconSessionMessageHelperV16.AttachmentDownloadParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.AttachmentDownloadResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.CheckVersionRequestParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.CheckVersionRequestResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.CommunicationMetricsRequestParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.CommunicationMetricsRequestResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.DownloadSessionCompleteRequestParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.DownloadSessionCompleteRequestResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.DownloadSessionRequestParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.DownloadSessionRequestResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.DownloadTableParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.DownloadTableResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.RTCRequestParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.RTCRequestResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.RedirectFalconServerParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.RedirectFalconServerResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.UploadDataParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.UploadDataResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.UploadLogFileParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.UploadLogFileResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.UploadSessionCompleteParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.UploadSessionCompleteResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.UploadSessionRequestParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.UploadSessionRequestResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.ValidateAgentParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.ValidateAgentResultV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.ValidateUsernameParamsV16;
import com.zenlano.android.communications.FalconSessionMessageHelperV16.ValidateUsernameResultV16;
import com.zenlano.android.communications.messages.result.CheckVersionRequestResultBase;
import com.zenlano.android.communications.messages.result.CommunicationMetricsRequestResultBase;
import com.zenlano.android.communications.messages.result.PingFalconServerResultBase;
import com.zenlano.android.communications.messages.result.UploadLogFileResultBase;
import com.zenlano.android.communications.messages.result.ValidateAgentResultBase;

import java.util.List;

/**
 * Session fields and the make...Params builders come from FalconSessionInfoV16; each network
 * request here declares FalconAbortedException, and each returns the V16 helper's result type or
 * one of its base types.
 */
public class FalconSessionStateV16 extends FalconSessionInfoV16 implements IFalconSessionState
{
    @Override
    public void set_falconServer(String newFalconServer)
    {
        // The comparison ignores case, so a change in letter case alone keeps both the stored
        // server and its contacted flag; a null current value always counts as a change, and a
        // null new value with a stored server also counts, since equalsIgnoreCase(null) is false.
        String currentFalconServer = super.get_falconServer();
        if (currentFalconServer == null || !currentFalconServer.equalsIgnoreCase(newFalconServer))
        {
            super.set_falconServer(newFalconServer);
            // A server that has just been chosen has not been reached yet, so the contacted flag
            // is reset here; setting the same server again leaves the flag as it was.
            super.set_falconServerSuccessfullyContacted(false);
        }
    }
    
    @Override
    public PingFalconServerResultBase pingFalconServer() throws FalconPingException, FalconAbortedException
    {
        // Delegates straight to the static helper and returns its result; unlike the V17 variant,
        // a successful ping does not touch the session id or token here.
        return FalconSessionMessageHelperV16.pingFalconServer(this.makePingFalconServerParams());
    }

    @Override
    public RedirectFalconServerResultV16 redirectFalconServer() throws FalconException, FalconAbortedException
    {
        // The params record the server the request was made for, and the reply is compared with
        // that params field rather than with a fresh read of the session.
        RedirectFalconServerParamsV16 params = this.makeRedirectFalconServerParams();
        RedirectFalconServerResultV16 result = FalconSessionMessageHelperV16.redirectFalconServer(params);
        
        // Example: params name server A and the reply names B, so B is stored (clearing the
        // contacted flag), params are rebuilt from the updated session and B is asked again. At
        // most two redirect calls are made; if the second reply names a third server, it is stored
        // below without another call.
        if (!params._falconServer.equalsIgnoreCase(result._falconServer))
        {           
            set_falconServer(result._falconServer);
            
            // Make redirect call again if the server has changed
            params = this.makeRedirectFalconServerParams();
            result = FalconSessionMessageHelperV16.redirectFalconServer(params);
        }
        
        // Runs on both paths; when the reply matches the current server apart from case, the
        // setter treats it as unchanged and does nothing.
        set_falconServer(result._falconServer);
        // The group id always comes from the last reply, so after a redirect it is the value
        // returned by the second call.
        set_groupId(result._groupId);        
        
        return result;
    }

    @Override
    public RTCRequestResultV16 getServerTime() throws FalconAbortedException
    {
        RTCRequestParamsV16 params = this.makeRTCRequestParams();
        // This request declares only FalconAbortedException, unlike the other requests of this
        // class, and its result is not stored in the session.
        RTCRequestResultV16 result = FalconSessionMessageHelperV16.getServerTime(params);
        return result;
    }
    
    @Override
    public ValidateAgentResultBase validateAgent() throws FalconException, FalconAbortedException
    {
        ValidateAgentParamsV16 params = this.makeValidateAgentParams();
        ValidateAgentResultV16 result = FalconSessionMessageHelperV16.validateAgent(params);
        return result;
    }

    @Override
    public ValidateUsernameResultV16 validateUsername(String serverCode, String username, String password)
            throws FalconException, FalconAbortedException
    {
        // serverCode, username and password are all placed in the params; the validation result is
        // returned to the caller without changing session state.
        ValidateUsernameParamsV16 params = this.makeValidateUsernameParams(serverCode, username, password);
        ValidateUsernameResultV16 result = FalconSessionMessageHelperV16.validateUsername(params);
        return result;
    }

    @Override
    public DownloadSessionRequestResultV16 downloadSession() throws FalconException, FalconAbortedException
    {
        DownloadSessionRequestParamsV16 params = this.makeDownloadSessionParams();
        DownloadSessionRequestResultV16 result = FalconSessionMessageHelperV16.downloadSessionRequest(params); 
        return result;
    }

    @Override
    public DownloadSessionCompleteRequestResultV16 downloadSessionComplete(int schema) throws FalconException,
            FalconAbortedException
    {
        // The caller's schema is put into the completion params, so it should match the schema
        // used for the tables downloaded in this session.
        DownloadSessionCompleteRequestParamsV16 params = this.makeDownloadSessionCompleteParams(schema);
        DownloadSessionCompleteRequestResultV16 result = FalconSessionMessageHelperV16.downloadSessionCompleteRequest(params);
        return result;
    }

    @Override
    public DownloadTableResultV16 downloadTable(ParseThread parseThread, String tablename, int schema)
            throws FalconException, FalconAbortedException
    {
        // The ParseThread is carried in the params together with the table name and schema, and
        // the helper's result is returned unchanged.
        DownloadTableParamsV16 params = this.makeDownloadTableParams(parseThread, tablename, schema);
        DownloadTableResultV16 result = FalconSessionMessageHelperV16.downloadTable(params);
        return result;
    }

    @Override
    public CommunicationMetricsRequestResultBase communicationMetrics(int rxByteCount, int txByteCount,
            int retryCount, SessionType sessionType) throws FalconException, FalconAbortedException
    {
        // The byte counters, retry count and session type are sent as received; nothing here
        // resets or accumulates them.
        CommunicationMetricsRequestParamsV16 params = this.makeCommunicationMetricsParams(rxByteCount, txByteCount, retryCount, sessionType);
        CommunicationMetricsRequestResultV16 result = FalconSessionMessageHelperV16.communicationMetrics(params);
        return result;
    }

    @Override
    public AttachmentDownloadResultV16 downloadAttachment(String attachmentId) throws FalconException,
            FalconAbortedException
    {
        AttachmentDownloadParamsV16 params = this.makeAttachmentDownloadParams(attachmentId);
        AttachmentDownloadResultV16 result = FalconSessionMessageHelperV16.attachmentDownload(params);
        return result;
    }

    @Override
    public void setCommunicationType(FalconCommunicationType commType) {}
    
    @Override
    public UploadDataResultV16 uploadData(List<CommunicationColumn> columnMap,
            List<FalconRow> rows, String tableName, int schema)
            throws FalconException, FalconAbortedException
    {
        // Column list, rows, table name and schema are bundled into a single params object and
        // sent in one helper call.
        UploadDataParamsV16 params = this.makeUploadDataParams(columnMap, rows, tableName, schema);
        UploadDataResultV16 result = FalconSessionMessageHelperV16.uploadData(params);
        return result;
    }

    @Override
    public UploadSessionRequestResultV16 uploadSessionBegin(int schema, List<String> tableNames)
            throws FalconException, FalconAbortedException
    {
        // Both the schema and the list of table names go into the upload session params.
        UploadSessionRequestParamsV16 params = this.makeUploadSessionParams(schema, tableNames);
        UploadSessionRequestResultV16 result = FalconSessionMessageHelperV16.uploadSessionRequest(params);
        return result;
    }

    @Override
    public UploadSessionCompleteResultV16 uploadSessionComplete(int schema)
            throws FalconException, FalconAbortedException
    {
        UploadSessionCompleteParamsV16 params = this.makeUploadSessionCompleteParams(schema);
        UploadSessionCompleteResultV16 result = FalconSessionMessageHelperV16.uploadSessionComplete(params);
        return result;        
    }

    @Override
    public UploadLogFileResultBase uploadLogFile(String logFileContents) throws FalconException, FalconAbortedException
    {
        // The log text is sent in one request; its size is not checked or split here.
        UploadLogFileParamsV16 params = this.makeUploadLogFileParams(logFileContents);
        UploadLogFileResultV16 result = FalconSessionMessageHelperV16.uploadLogFile(params);
        return result;
    }

    @Override
    public CheckVersionRequestResultBase checkVersion(int schema) throws FalconException,
            FalconAbortedException
    {
        CheckVersionRequestParamsV16 params = this.makeCheckVersionRequestParams(schema);
        CheckVersionRequestResultV16 result = FalconSessionMessageHelperV16.checkVersion(params);
        return result;
    }
    
    @Override
    public void abort()
    {
        // The run flag is cleared before the HTTP client is aborted, and HHttpClient.abort is a
        // static call, so its effect is not limited to this session object.
        set_allowedToRun(false);
        HHttpClient.abort();
    }
}
