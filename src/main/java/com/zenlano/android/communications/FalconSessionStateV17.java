/*
 * Performs protocol-17 session requests by building params from inherited FalconSessionInfoV17
 * fields and sending them through a single FalconSessionMessageHelperV17 instance bound to this
 * session. Most methods return the helper's result unchanged. A successful ping whose protocol
 * version matches installs the returned session id and token, and the redirect exchange may switch
 * servers once before storing the final server and group id. The server setter resets the
 * contacted flag only on a real change, and abort clears the run flag before aborting the HTTP
 * client.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.FalconSessionMessageHelperV17.AttachmentDownloadParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.AttachmentDownloadResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.CheckVersionRequestParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.CheckVersionRequestResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.CommunicationMetricsRequestParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.CommunicationMetricsRequestResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.DownloadSessionCompleteRequestParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.DownloadSessionCompleteRequestResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.DownloadSessionRequestParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.DownloadSessionRequestResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.DownloadTableParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.DownloadTableResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.PingFalconServerResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.RTCRequestParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.RTCRequestResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.RedirectFalconServerParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.RedirectFalconServerResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.UploadDataParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.UploadDataResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.UploadLogFileParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.UploadLogFileResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.UploadSessionCompleteParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.UploadSessionCompleteResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.UploadSessionRequestParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.UploadSessionRequestResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.ValidateAgentParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.ValidateAgentResultV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.ValidateUsernameParamsV17;
import com.zenlano.android.communications.FalconSessionMessageHelperV17.ValidateUsernameResultV17;
import com.zenlano.android.communications.messages.result.CommunicationMetricsRequestResultBase;
import com.zenlano.android.communications.messages.result.DownloadSessionCompleteRequestResultBase;
import com.zenlano.android.communications.messages.result.PingFalconServerResultBase;
import com.zenlano.android.communications.messages.result.RTCRequestResultBase;
import com.zenlano.android.communications.messages.result.ValidateAgentResultBase;

import java.util.List;

/**
 * Extends FalconSessionInfoV17 for session fields and params builders, and fulfils
 * IFalconSessionState with V17 message types, several of them returned as their base result types.
 */
public class FalconSessionStateV17 extends FalconSessionInfoV17 implements IFalconSessionState
{ 
    /**
     * Created during field initialisation, after the superclass constructor has run, with a
     * reference to this session; being final, one helper serves every request made through this
     * object.
     */
    private final FalconSessionMessageHelperV17 _messageHelper = new FalconSessionMessageHelperV17(this);
    
    @Override
    public void set_falconServer(String newFalconServer)
    {
        // Only a change that ignores case counts; a null stored server always counts as a change,
        // and storing a new server marks it as not yet contacted.
        String currentFalconServer = super.get_falconServer();
        if (currentFalconServer == null || !currentFalconServer.equalsIgnoreCase(newFalconServer))
        {
            super.set_falconServer(newFalconServer);
            super.set_falconServerSuccessfullyContacted(false);
        }
    }
    
    @Override
    public PingFalconServerResultBase pingFalconServer() throws FalconPingException, FalconException, FalconAbortedException
    {
        // The cast requires the helper to return a PingFalconServerResultV17 for these params; any
        // other result type raises ClassCastException before session state is touched.
        PingFalconServerResultV17 result = 
        		(PingFalconServerResultV17) _messageHelper.pingFalconServer(makePingFalconServerParams());	
        
        // A failed ping returns its result and leaves the session id and token as they were.
        if (result._success)
        {
        	// Only take over the session when the server speaks this protocol version
        	if (result._protocolVersion == null || result._protocolVersion.equals("17"))
        	{
        		this.set_sessionId(result._sessionId);
        		this.set_sessionToken(result._sessionToken);
        	}
        }
        
        return result;
    }

    @Override
    public RedirectFalconServerResultV17 redirectFalconServer() throws FalconException, FalconAbortedException
    {
    	// The current server is read before params are built, and the reply is compared with this
    	// captured value rather than with a params field.
    	String falconServer = this.get_falconServer();
        RedirectFalconServerParamsV17 params = this.makeRedirectFalconServerParams();
        RedirectFalconServerResultV17 result = _messageHelper.redirectFalconServer(params);
        // Example: server A is current and the reply names B, so B is stored (clearing the
        // contacted flag), params are rebuilt and B is asked again. No more than two redirect
        // calls are made; a different answer from the second call is still stored below.
        if (!falconServer.equalsIgnoreCase(result._falconServer))
        {           
            set_falconServer(result._falconServer);
            
            // Make redirect call again if the server has changed
            params = this.makeRedirectFalconServerParams();
            result = _messageHelper.redirectFalconServer(params);
        }
        
        // Runs on both paths; if the reply differs from the current server only in case, the
        // setter ignores it and the contacted flag survives.
        set_falconServer(result._falconServer);
        // The group id is always taken from the last reply, so after a redirect it comes from the
        // second call.
        set_groupId(result._groupId);  

        return result;
    }

    @Override
    public RTCRequestResultBase getServerTime() throws FalconException, FalconAbortedException
    {
        RTCRequestParamsV17 params = this.makeRTCRequestParams();
        // The server time result is returned as its base type and is not stored in the session.
        RTCRequestResultV17 result = _messageHelper.getServerTime(params);
        return result;
    }
    
    @Override
    public ValidateAgentResultBase validateAgent() throws FalconException, FalconAbortedException
    {
        ValidateAgentParamsV17 params = this.makeValidateAgentParams();
        // Agent validation changes no session fields here; only ping and redirect write session
        // state back.
        ValidateAgentResultV17 result = _messageHelper.validateAgent(params);
        return result;
    }

    @Override
    public ValidateUsernameResultV17 validateUsername(String serverCode, String username, String password)
            throws FalconException, FalconAbortedException
    {
        ValidateUsernameParamsV17 params = this.makeValidateUsernameParams(username, password);
        ValidateUsernameResultV17 result = _messageHelper.validateUsername(params);
        return result;
    }

    @Override
    public DownloadSessionRequestResultV17 downloadSession() throws FalconException, FalconAbortedException
    {
        DownloadSessionRequestParamsV17 params = this.makeDownloadSessionParams();
        // The download session result is returned as is, so any use of its contents is up to the
        // caller.
        DownloadSessionRequestResultV17 result = _messageHelper.downloadSessionRequest(params); 
        return result;
    }

    @Override
    public DownloadSessionCompleteRequestResultBase downloadSessionComplete(int schema) throws FalconException,
            FalconAbortedException
    {
        DownloadSessionCompleteRequestParamsV17 params = this.makeDownloadSessionCompleteParams();
        DownloadSessionCompleteRequestResultV17 result = _messageHelper.downloadSessionCompleteRequest(params);
        return result;
    }

    @Override
    public DownloadTableResultV17 downloadTable(ParseThread parseThread, String tablename, int schema)
            throws FalconException, FalconAbortedException
    {
        // The ParseThread, table name and schema are bundled into the params, and the V17 result
        // is returned to the caller.
        DownloadTableParamsV17 params = this.makeDownloadTableParams(parseThread, tablename, schema);
        DownloadTableResultV17 result = _messageHelper.downloadTable(params);
        return result;
    }

    @Override
    public CommunicationMetricsRequestResultBase communicationMetrics(int rxByteCount, int txByteCount,
            int retryCount, SessionType sessionType) throws FalconException, FalconAbortedException
    {
    	CommunicationMetricsRequestParamsV17 params = this.makeCommunicationMetricsParams(rxByteCount, txByteCount, retryCount);
        // The counters are sent as received; nothing here resets or accumulates them between
        // calls.
        CommunicationMetricsRequestResultV17 result = _messageHelper.communicationMetrics(params);
        return result;
    }

    @Override
    public AttachmentDownloadResultV17 downloadAttachment(String attachmentId) throws FalconException,
            FalconAbortedException
    {
        AttachmentDownloadParamsV17 params = this.makeAttachmentDownloadParams(attachmentId);
        // The attachment id is wrapped in params, and the helper's result is returned without
        // being stored.
        AttachmentDownloadResultV17 result = _messageHelper.attachmentDownload(params);
        return result;
    }

    @Override
    public UploadDataResultV17 uploadData(List<CommunicationColumn> columnMap,
            List<FalconRow> rows, String tableName, int schema)
            throws FalconException, FalconAbortedException
    {
        UploadDataParamsV17 params = this.makeUploadDataParams(columnMap, rows, tableName, schema);
        // Columns, rows, table name and schema travel together in one params object and are sent
        // in a single helper call.
        UploadDataResultV17 result = _messageHelper.uploadData(params);
        return result;
    }

    @Override
    public UploadSessionRequestResultV17 uploadSessionBegin(int schema, List<String> tableNames)
            throws FalconException, FalconAbortedException
    {
        UploadSessionRequestParamsV17 params = this.makeUploadSessionParams(tableNames);
        UploadSessionRequestResultV17 result = _messageHelper.uploadSessionRequest(params);
        return result;
    }

    @Override
    public UploadSessionCompleteResultV17 uploadSessionComplete(int schema)
            throws FalconException, FalconAbortedException
    {
        // The caller's schema is put into the completion params, and the result is returned
        // without updating session state.
        UploadSessionCompleteParamsV17 params = this.makeUploadSessionCompleteParams(schema);
        UploadSessionCompleteResultV17 result = _messageHelper.uploadSessionComplete(params);
        return result;        
    }

    @Override
    public UploadLogFileResultV17 uploadLogFile(String logFileContents) throws FalconException, FalconAbortedException
    {
        UploadLogFileParamsV17 params = this.makeUploadLogFileParams(logFileContents);
        // The whole log text goes out in one request; its size is not checked or split here.
        UploadLogFileResultV17 result = _messageHelper.uploadLogFile(params);
        return result;
    }

    @Override
    public CheckVersionRequestResultV17 checkVersion(int schema) throws FalconException,
            FalconAbortedException
    {
        CheckVersionRequestParamsV17 params = this.makeCheckVersionRequestParams(schema);
        // The schema is placed in the version check params; how to act on the V17 result is left
        // to the caller.
        CheckVersionRequestResultV17 result = _messageHelper.checkVersion(params);
        return result;
    }
    
    @Override
    public void abort()
    {
        // The run flag is cleared first and then the static HHttpClient.abort runs, whose effect
        // is not limited to this session object.
        set_allowedToRun(false);
        HHttpClient.abort();
    }
}
