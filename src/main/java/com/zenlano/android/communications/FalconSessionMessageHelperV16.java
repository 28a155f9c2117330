/*
 * Wraps each version-16 server exchange in a static call that takes an immutable params object and
 * returns a result object built on a shared result base. Almost every call follows one pattern:
 * build a fresh message object from the params, send it with the server address and ids, and on
 * failure copy the error text into the result, log params and result, then throw. Apart from
 * getServerTime, a failed exchange never returns, so callers only receive results whose success
 * flag is true. No state is kept between calls; the caller supplies the server, ids, session id
 * and schema each time.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.AttachmentDownloadV16;
import com.zenlano.android.communications.messages.CheckVersionRequestV16;
import com.zenlano.android.communications.messages.CommunicationMetricsV16;
import com.zenlano.android.communications.messages.DownloadSessionCompleteV16;
import com.zenlano.android.communications.messages.DownloadSessionRequestV16;
import com.zenlano.android.communications.messages.DownloadTableV16;
import com.zenlano.android.communications.messages.Messages;
import com.zenlano.android.communications.messages.PingV16;
import com.zenlano.android.communications.messages.RTCRequestV16;
import com.zenlano.android.communications.messages.UploadDataV16;
import com.zenlano.android.communications.messages.UploadLogFileV16;
import com.zenlano.android.communications.messages.UploadSessionCompleteV16;
import com.zenlano.android.communications.messages.UploadSessionRequestV16;
import com.zenlano.android.communications.messages.ValidateAgentV16;
import com.zenlano.android.communications.messages.ValidateUsernameV16;
import com.zenlano.android.communications.messages.result.AttachmentDownloadResultBase;
import com.zenlano.android.communications.messages.result.CheckVersionRequestResultBase;
import com.zenlano.android.communications.messages.result.CommunicationMetricsRequestResultBase;
import com.zenlano.android.communications.messages.result.DownloadSessionCompleteRequestResultBase;
import com.zenlano.android.communications.messages.result.DownloadSessionRequestResultBase;
import com.zenlano.android.communications.messages.result.DownloadTableResultBase;
import com.zenlano.android.communications.messages.result.PingFalconServerResultBase;
import com.zenlano.android.communications.messages.result.RTCRequestResultBase;
import com.zenlano.android.communications.messages.result.RedirectFalconServerResultBase;
import com.zenlano.android.communications.messages.result.UploadDataResultBase;
import com.zenlano.android.communications.messages.result.UploadLogFileResultBase;
import com.zenlano.android.communications.messages.result.UploadSessionCompleteResultBase;
import com.zenlano.android.communications.messages.result.UploadSessionRequestResultBase;
import com.zenlano.android.communications.messages.result.ValidateAgentResultBase;
import com.zenlano.android.communications.messages.result.ValidateUsernameResultBase;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;

import java.util.List;

/**
 * Helper class to encapsulate falcon requests and return results for each request.
 * The falcon messages will only be concerned with requests and result specific to their version.
 */
public class FalconSessionMessageHelperV16 {
    
    /**
     * Input for pingFalconServer; holds only the server address to probe.
     */
    public static final class PingFalconServerParamsV16 {
        public final String _falconServer;
        
        public PingFalconServerParamsV16(String falconServer) {
            _falconServer = falconServer;
        }
    }
    
    public static class PingFalconServerResultV16 extends PingFalconServerResultBase { }
    
    /**
     * Returns the base result type rather than the V16 subclass, unlike the other calls here. It
     * logs before checking the outcome and then throws FalconPingException when the ping fails, so
     * a returned result always has _success set.
     */
    public static PingFalconServerResultBase pingFalconServer(PingFalconServerParamsV16 params) 
            throws FalconPingException, FalconAbortedException
    {
        PingFalconServerResultV16 result = new PingFalconServerResultV16();

        PingV16 pingServer = new PingV16();
        // The ping's boolean outcome becomes the success flag directly; no error text is gathered
        // on this path.
        result._success = pingServer.pingFalconServer(params._falconServer);

        logSuccessStatus(params, result);

        // Failure is reported only through this exception, which carries no message.
        if (!result._success)
            throw new FalconPingException();

        return result;
    }

    public static class RedirectFalconServerParamsV16 {
        public final String _falconServer;
        public final String _serverCode;

        public RedirectFalconServerParamsV16(String falconServer, String serverCode) {
            _falconServer = falconServer;
            _serverCode = serverCode;
        }
    }
    
    public static class RedirectFalconServerResultV16 extends RedirectFalconServerResultBase { }
    
    /**
     * Uses FalconHostV16 to resolve a server code into the server URL and group id to use from
     * then on. On failure the error text comes from FalconHostV16 itself rather than from a
     * response object, and the method throws.
     */
    public static RedirectFalconServerResultV16 redirectFalconServer(RedirectFalconServerParamsV16 params)
        throws FalconException
    {
        RedirectFalconServerResultV16 result = new RedirectFalconServerResultV16();

        FalconHostV16 fh = new FalconHostV16();
        if (!fh.urlRequest(params._serverCode, params._falconServer))
        {
            result._success = false;
            // The error text is stored before logging so that the logged result shows the reason.
            result._errorMessage = fh.errorMsg();
            logFailureStatus(params, result);
            throw new FalconException("Error communicating with server: " + result._errorMessage);
        }

        // On success, set the new falcon server and group id
        result._success = true;
        // Both values are read from the same FalconHostV16 instance, after its urlRequest has
        // returned true.
        result._falconServer = fh.getFalconUrl();
        result._groupId = fh.getGroupID();

        logSuccessStatus(params, result);
        return result;
    }

    /**
     * Identifies the agent to check by server address, agent id and group id.
     */
    public static class ValidateAgentParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;

        public ValidateAgentParamsV16(String falconServer, int agentId, int groupId) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
        }
    }

    /**
     * Adds the server's explanatory text and a validity flag that starts false.
     */
    public static class ValidateAgentResultV16 extends ValidateAgentResultBase {
        public String _serverMessage;
        public boolean _agentIsValid = false;
    }

    /**
     * Sends a validate request for the group and agent ids and takes validity from its boolean
     * return. For an invalid agent, the server's message, if there is one, becomes the exception
     * text.
     */
    public static ValidateAgentResultV16 validateAgent(ValidateAgentParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        ValidateAgentResultV16 result = new ValidateAgentResultV16();

        ValidateAgentV16 validateAgent = new ValidateAgentV16();
        
        result._agentIsValid = validateAgent.validate(params._groupId, params._agentId, params._falconServer);

        if (!result._agentIsValid)
        {
            // The server's error text is read from the response only when validation fails.
            result._serverMessage = validateAgent.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);

            // Not able to validate agent
            if (!Utilities.isNullOrEmpty(result._serverMessage))
                throw new FalconException(result._serverMessage);
            else
                throw new FalconException("Invalid Agent ID");
        }
        
        logSuccessStatus(params, result);
        return result;
    }
    
    /**
     * Holds the credentials together with the server, server code and group id needed for a
     * username check.
     */
    static public class ValidateUsernameParamsV16
    {
        public final String _falconServer;
        public final String _serverCode;
        public final String _username;
        public final String _password;
        public final int _groupId;
        
        public ValidateUsernameParamsV16(int groupId,
                                         String falconServer,
                                         String serverCode,
                                         String username,
                                         String password)
        {
            _falconServer = falconServer;
            _serverCode = serverCode;
            _username = username;
            _password = password;
            _groupId = groupId;
        }
    }
    
    static public class ValidateUsernameResultV16 extends ValidateUsernameResultBase { }

    /**
     * Maps the three-way validation status onto an agent id and an error message. A null error
     * message is the only success signal, and any non-null message leads to an exception.
     */
    static public ValidateUsernameResultV16 validateUsername(ValidateUsernameParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        ValidateUsernameResultV16 result = new ValidateUsernameResultV16();
        ValidateUsernameV16 validateUsername = new ValidateUsernameV16();

        // do not pass in agent id or schema, that is the point of validate.
        ValidateUsernameV16.UserValidation validateStatus = validateUsername.validate(
            0,
            params._groupId,
            0,
            params._falconServer,
            params._serverCode,
            params._username,
            params._password);

        switch (validateStatus)
        {
            // Any status other than VALID or NOCONNECTION lands here, including enum values added
            // later, and gets the generic setup-code message.
            default:
                result._agentID = -1;
                result._errorMessage = "Unable to validate.  Please verify Server, User ID, and Setup Code.  Note: setup codes expire after a limited time.";
                break;
                
            // The agent id is read back from the message object only on VALID; every other branch
            // sets -1.
            case VALID:
                result._agentID = validateUsername.getAgentID();
                result._errorMessage = null;
                break;
                
            case NOCONNECTION:
                result._agentID = -1;
                result._errorMessage = "Unable to connect to server";
                break;
        }
        
        // VALID is the only branch that clears the message, so this test is the same as checking
        // for a non-VALID status.
        if (result._errorMessage != null)
        {
            // Only the username is passed as input here, so the password in params is not written
            // to the verbose log.
            logFailureStatus(params._username, result);
            throw new FalconException(result._errorMessage);
        }
        
        logSuccessStatus(params, result);
        
        return result;
    }
    
    public static class RTCRequestParamsV16   {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;

        public RTCRequestParamsV16(String falconServer, int agentId, int groupId) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
        }
    }
    
    public static class RTCRequestResultV16 extends RTCRequestResultBase { }
    
    /**
     * Requests the server's UTC time and estimates the device clock offset from the round trip.
     * Unlike the other calls, failure neither throws nor logs: the result comes back with _success
     * false and the estimate fields not set here.
     */
    public static RTCRequestResultV16 getServerTime(RTCRequestParamsV16 params)
        throws FalconAbortedException
    {
        RTCRequestResultV16 result = new RTCRequestResultV16();

        RTCRequestV16 rtcRequest = new RTCRequestV16();

        // The two timestamps are taken immediately around the getTime call, so the measured round
        // trip covers just that request.
        HDate startTime = new HDate();
        result._serverTimeUTC = rtcRequest.getTime(params._groupId, params._agentId, params._falconServer);
        HDate endTime = new HDate();
        
        // A null server time is the failure signal.
        result._success = result._serverTimeUTC != null;

        if (result._success)
        {
            // Assumes the server stamped its time halfway through the round trip; the integer
            // division drops an odd millisecond, so a round trip of 201 ms gives a half of 100.
            long rttMS = endTime.getTime() - startTime.getTime();
            // Example: start 1000 ms and end 1200 ms give rttMS 200 and an estimated device time
            // of 1100.
            result._estimatedDeviceTimeUTC = new HDate(startTime.getTime() + (rttMS / 2));
            // Positive when the device clock is ahead of the server. Continuing the example, a
            // server time of 1050 gives +50 ms.
            result._estimatedTimeDiff = result._estimatedDeviceTimeUTC.getTime() - result._serverTimeUTC.getTime();
        }

        return result;
    }
    
    /**
     * Parameters for opening an upload session; the table names list is stored as given, so later
     * changes by the caller are visible through it.
     */
    public static class UploadSessionRequestParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final String _sessionId;
        public final int _schema;
        public final List<String> _tableNames;

        public UploadSessionRequestParamsV16(String falconServer, int agentId, int groupId, int schema, String sessionId, List<String> tableNames) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _schema = schema;
            _sessionId = sessionId;
            _tableNames = tableNames;
        }
    }
    
    public static class UploadSessionRequestResultV16 extends UploadSessionRequestResultBase { }
    
    /**
     * Sends the session id and table list with the schema, group and agent ids. On failure it
     * throws the server's text after the fixed communication prefix.
     */
    public static UploadSessionRequestResultV16 uploadSessionRequest(UploadSessionRequestParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        UploadSessionRequestResultV16 result = new UploadSessionRequestResultV16();

        UploadSessionRequestV16 uploadRequest = new UploadSessionRequestV16(params._sessionId, params._tableNames);

        result._success = uploadRequest.UploadRequest(params._schema, params._groupId, params._agentId, params._falconServer);
        
        if (!result._success)
        {
            result._errorMessage = uploadRequest.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);
            throw new FalconException("Error communicating with server: " + result._errorMessage);
        }
        
        logSuccessStatus(params, result);
        return result;
    }
    
    public static class DownloadSessionRequestParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final String _sessionId;

        public DownloadSessionRequestParamsV16(String falconServer, int agentId, int groupId, String sessionId) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _sessionId = sessionId;
        }
    }
    
    /**
     * Declares its own error text and a success flag defaulting to false, and
     * downloadSessionRequest fills both.
     */
    public static class DownloadSessionRequestResultV16 extends DownloadSessionRequestResultBase {
        public String _errorMessage;
        public boolean _success = false;
    }
    
    /**
     * Sends the download session request for the given session id; unlike the upload request, it
     * passes no schema.
     */
    public static DownloadSessionRequestResultV16 downloadSessionRequest(DownloadSessionRequestParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        DownloadSessionRequestResultV16 result = new DownloadSessionRequestResultV16();

        DownloadSessionRequestV16 downloadRequest = new DownloadSessionRequestV16(params._sessionId);
        result._success = downloadRequest.getSessionRequest(params._groupId, params._agentId, params._falconServer);
        if (!result._success)
        {
            result._errorMessage = downloadRequest.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);
            throw new FalconException("Error communicating with server: " + result._errorMessage);
        }

        logSuccessStatus(params, result);
        return result;
    }
    
    public static class DownloadSessionCompleteRequestParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final int _schema;
        public final String _sessionId;

        public DownloadSessionCompleteRequestParamsV16(String falconServer, int agentId, int groupId, int schema, String sessionId) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _schema = schema;
            _sessionId = sessionId;
        }
    }
    
    public static class DownloadSessionCompleteRequestResultV16 extends DownloadSessionCompleteRequestResultBase { }
    
    /**
     * Sends the session-complete message for a download session, passing the schema along with the
     * ids, and throws with the server's text on failure.
     */
    public static DownloadSessionCompleteRequestResultV16 downloadSessionCompleteRequest(DownloadSessionCompleteRequestParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        DownloadSessionCompleteRequestResultV16 result = new DownloadSessionCompleteRequestResultV16();

        DownloadSessionCompleteV16 downloadCompleteRequest = new DownloadSessionCompleteV16(params._sessionId);
        result._success = downloadCompleteRequest.sessionComplete(params._schema, params._groupId, params._agentId, params._falconServer);
        if (!result._success)
        {
            result._errorMessage = downloadCompleteRequest.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);
            throw new FalconException("Error communicating with server: " + result._errorMessage);
        }

        logSuccessStatus(params, result);
        return result;
    }
    
    /**
     * Parameters for downloading one table; the parse thread is passed straight into
     * DownloadTableV16 together with the table name and session id.
     */
    public static class DownloadTableParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final String _sessionId;
        public final int _schema;
        public final ParseThread _parseThread;
        public final String _tableName;

        public DownloadTableParamsV16(String falconServer, int agentId, int groupId, String sessionId, int schema, ParseThread parseThread, String tableName) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _sessionId = sessionId;
            _schema = schema;
            _parseThread = parseThread;
            _tableName = tableName;
        }
    }
    
    public static class DownloadTableResultV16 extends DownloadTableResultBase { }
    
    /**
     * Downloads one table through the given parse thread. On failure it records the server text
     * and the message object's error type in the result, logs that result and throws.
     */
    public static DownloadTableResultV16 downloadTable(DownloadTableParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        DownloadTableResultV16 result = new DownloadTableResultV16();
        
        DownloadTableV16 downloadTable = new DownloadTableV16(params._parseThread, params._tableName, params._sessionId);

        result._success = downloadTable.download(params._schema, params._groupId, params._agentId, params._falconServer);
        if (!result._success)
        {
            result._errorMessage = downloadTable.getResponse().getErrorMessageFromServer();
            // Stored before logging so the logged result shows both the server text and the error
            // type.
            result._errorType = downloadTable.getErrorType();
            logFailureStatus(params, result);
            throw new FalconException("Error communicating with server: " + result._errorMessage);
        }
        
        logSuccessStatus(params, result);
        return result;
    }
    
    /**
     * Rows for one table plus their column mapping; both lists are stored by reference, not
     * copied.
     */
    public static class UploadDataParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final String _sessionId;
        public final int _schema;
        public final String _tableName;
        public final List<CommunicationColumn> _columnMap;
        public final List<FalconRow> _rows;

        public UploadDataParamsV16(String falconServer, int agentId, int groupId, String sessionId, int schema, String tableName, List<CommunicationColumn> columnMap, List<FalconRow> rows) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _sessionId = sessionId;
            _schema = schema;
            _tableName = tableName;
            _columnMap = columnMap;
            _rows = rows;
        }
    }
    
    public static class UploadDataResultV16 extends UploadDataResultBase { }
    
    /**
     * Sends one table's rows with their column mapping. The exception text names the table on its
     * first line and puts the server's message on the next line.
     */
    public static UploadDataResultV16 uploadData(UploadDataParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        UploadDataResultV16 result = new UploadDataResultV16();

        UploadDataV16 uploadData = new UploadDataV16(params._sessionId, params._tableName, params._columnMap, params._rows);

        result._success = uploadData.Send(params._schema, params._groupId, params._agentId, params._falconServer);
        if (!result._success)
        {
            result._errorMessage = uploadData.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);
            throw new FalconException("Failure uploading table " + params._tableName + "\n" + result._errorMessage);
        }
        
        logSuccessStatus(params, result);        
        return result;
    }
    
    /**
     * Parameters for completing an upload session: the server, ids, session id and schema.
     */
    public static class UploadSessionCompleteParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final String _sessionId;
        public final int _schema;

        public UploadSessionCompleteParamsV16(String falconServer, int agentId, int groupId, String sessionId, int schema)
        {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _sessionId = sessionId;
            _schema = schema;
        }
    }
    
    public static class UploadSessionCompleteResultV16 extends UploadSessionCompleteResultBase {}
    
    /**
     * Sends the completion message for the upload session with its session id, schema and ids, and
     * throws with the server's text on failure.
     */
    public static UploadSessionCompleteResultV16 uploadSessionComplete(UploadSessionCompleteParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        UploadSessionCompleteResultV16 result = new UploadSessionCompleteResultV16();

        UploadSessionCompleteV16 uploadSessionComplete = new UploadSessionCompleteV16(params._sessionId);

        result._success = uploadSessionComplete.Complete(params._schema, params._groupId, params._agentId, params._falconServer);
        
        if (!result._success)
        {
            result._errorMessage = uploadSessionComplete.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);
            throw new FalconException("Error communicating with server: " + result._errorMessage);
        }
        
        logSuccessStatus(params, result);
        return result;
    }
    
    /**
     * Carries the whole log as one string, which is handed unchanged to UploadLogFileV16.
     */
    public static class UploadLogFileParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final String _logFileContents;

        public UploadLogFileParamsV16(String falconServer, int agentId, int groupId, String logFileContents) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _logFileContents = logFileContents;
        }
    }
    
    public static class UploadLogFileResultV16 extends UploadLogFileResultBase { }
    
    /**
     * Uploads the log contents with only the group and agent ids; no session id or schema is sent.
     */
    public static UploadLogFileResultV16 uploadLogFile(UploadLogFileParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        UploadLogFileResultV16 result = new UploadLogFileResultV16();

        UploadLogFileV16 uploadLogFile = new UploadLogFileV16(params._logFileContents);

        result._success = uploadLogFile.upload(params._groupId, params._agentId, params._falconServer);
        if (!result._success)
        {
            result._errorMessage = uploadLogFile.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);
            throw new FalconException("Error uploading log file: " + result._errorMessage);
        }
        
        logSuccessStatus(params, result);
        return result;
    }
    
    /**
     * Byte counts and the retry count are ints, so totals above Integer.MAX_VALUE cannot be
     * represented here.
     */
    static public class CommunicationMetricsRequestParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final String _sessionId;
        public final int _rxByteCount;
        public final int _txByteCount;
        public final int _retryCount;
        public final SessionType _sessionType;

        public CommunicationMetricsRequestParamsV16(String falconServer, int agentId, int groupId, String sessionId, int rxByteCount, int txByteCount, int retryCount, SessionType sessionType) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _sessionId = sessionId;
            _rxByteCount = rxByteCount;
            _txByteCount = txByteCount;
            _retryCount = retryCount;
            _sessionType = sessionType;
        }
    }

    /**
     * Like the download session result, declares its own error text and a success flag defaulting
     * to false.
     */
    static public class CommunicationMetricsRequestResultV16 extends CommunicationMetricsRequestResultBase 
    {
        public String _errorMessage;
        public boolean _success = false;
        
    }

    /**
     * Reports the received and transmitted byte counts, the retry count and the session type for a
     * session. The message kind sent depends on the client type, and on failure the server's text
     * alone becomes the exception message, with no prefix.
     */
    static public CommunicationMetricsRequestResultV16 communicationMetrics(CommunicationMetricsRequestParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        CommunicationMetricsRequestResultV16 result = new CommunicationMetricsRequestResultV16();

        CommunicationMetricsV16 communicationMetrics = new CommunicationMetricsV16(params._sessionId);
        Messages m;
        // Client.Client_2 is compared against one specific ClientType; any other client type sends
        // RslCommunicationsMetrics instead.
        if (Client.Client_2 == Client.ClientType.Pointcare)
            m = Messages.CommunicationsMetrics;
        else
            m = Messages.RslCommunicationsMetrics;
        
        result._success = communicationMetrics.sendMetrics(
            params._sessionType, 
            params._rxByteCount, 
            params._txByteCount, 
            params._retryCount, 
            params._groupId, 
            params._agentId, 
            params._falconServer,
            m);
        
        if (!result._success)
        {
            result._errorMessage = communicationMetrics.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);
            throw new FalconException(result._errorMessage);
        }

        logSuccessStatus(params, result);

        return result;
    }
    
    /**
     * Identifies the attachment by its id, along with the server and the ids needed to request it.
     */
    static public class AttachmentDownloadParamsV16 {
        public final String _attachmentId;
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;

        public AttachmentDownloadParamsV16(String attachmentId, String falconServer, int agentId, int groupId) {
            _attachmentId = attachmentId;
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
        }
    }

    static public class AttachmentDownloadResultV16 extends AttachmentDownloadResultBase { }
    
    /**
     * Fetches an attachment's data by id. A null blob, not a boolean return, signals failure.
     */
    static public AttachmentDownloadResultV16 attachmentDownload(AttachmentDownloadParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        AttachmentDownloadResultV16 result = new AttachmentDownloadResultV16();
        AttachmentDownloadV16 download = new AttachmentDownloadV16();
        result._attachmentBlob = download.downloadAttachment(params._attachmentId, params._groupId, params._agentId, params._falconServer);
        if (result._attachmentBlob == null)
        {
            // The prefix is stored in the result itself, so the logged result and the exception
            // text carry the same message.
            result._errorMessage = "Error downloading attachment: " + download.getResponse().getErrorMessageFromServer();
            logFailureStatus(params, result);            
            throw new FalconException(result._errorMessage);
        }
        // Set only once a non-null blob is in hand, so no path needs to reset it.
        result._success = true;

        logSuccessStatus(params, result);            
        return result;
    }

    static public class CheckVersionRequestParamsV16 {
        public final String _falconServer;
        public final int _agentId;
        public final int _groupId;
        public final String _sessionId;
        public final int _schema;

        public CheckVersionRequestParamsV16(String falconServer, int agentId, int groupId, String sessionId, int schema) {
            _falconServer = falconServer;
            _agentId = agentId;
            _groupId = groupId;
            _sessionId = sessionId;
            _schema = schema;
        }
    }

    static public class CheckVersionRequestResultV16 extends CheckVersionRequestResultBase { }

    /**
     * Runs the version check for the current schema and session. On success, the version held by
     * the message object is copied into the result.
     */
    static public CheckVersionRequestResultV16 checkVersion(CheckVersionRequestParamsV16 params)
        throws FalconException, FalconAbortedException
    {
        CheckVersionRequestResultV16 result = new CheckVersionRequestResultV16();

        CheckVersionRequestV16 checkVersion = new CheckVersionRequestV16(params._sessionId);

        result._success = checkVersion.checkVersion(params._schema, params._groupId, params._agentId, params._falconServer);
        if (!result._success)
        {
            result._errorMessage = checkVersion.getResponse().getErrorMessageFromServer();
            
            logFailureStatus(params, result);            
            throw new FalconException(result._errorMessage);
        }
        
        // Read from the message's public SchemaVersion field, and only after a successful check.
        result._schemaVersion = checkVersion.SchemaVersion;
        
        logSuccessStatus(params, result);
        return result;
    }

    /**
     * Writes the params and the result to the verbose log under the Falcon tag, each formatted by
     * Logger.getLogString with an input or result label. Every throwing path except the ping calls
     * it just before it throws.
     */
    public static void logFailureStatus(Object inputParams, Object resultObject)
    {
        Logger.verbose("Falcon", Logger.getLogString("input", inputParams) +
                Logger.getLogString("result", resultObject));
    }

    /**
     * Receives the same params-and-result pair that logFailureStatus would get; pingFalconServer
     * calls it whether or not the ping succeeded.
     */
    public static void logSuccessStatus(Object inputParams, Object resultObject)
    {
    }
}
