/*
 * Wraps each client-server request in one method that builds a message object from the headers in
 * a params object, sends it to the server read from the shared session state, and fills a result
 * object. On failure a method logs the input and the result, then throws. After each exchange that
 * succeeds, the method passes its message to checkForNewTokens, which copies any fresh AuthToken
 * or SessionToken response header into the session state. The nested params classes keep their
 * outgoing headers in a map inherited from BaseMessageParams, and the result classes are thin
 * subclasses of shared result bases.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.AttachmentDownloadV17;
import com.zenlano.android.communications.messages.BaseMessageV17;
import com.zenlano.android.communications.messages.CheckVersionRequestV17;
import com.zenlano.android.communications.messages.CommunicationMetricsV17;
import com.zenlano.android.communications.messages.DownloadSessionCompleteV17;
import com.zenlano.android.communications.messages.DownloadSessionRequestV17;
import com.zenlano.android.communications.messages.DownloadTableV17;
import com.zenlano.android.communications.messages.PingV17;
import com.zenlano.android.communications.messages.RTCRequestV17;
import com.zenlano.android.communications.messages.UploadDataV17;
import com.zenlano.android.communications.messages.UploadLogFileV17;
import com.zenlano.android.communications.messages.UploadSessionCompleteV17;
import com.zenlano.android.communications.messages.UploadSessionRequestV17;
import com.zenlano.android.communications.messages.ValidateAgentV17;
import com.zenlano.android.communications.messages.ValidateUsernameV17;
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
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;

import java.util.HashMap;
import java.util.List;

public class FalconSessionMessageHelperV17
{
	/**
	 * Shared with whoever built this helper. Every request reads the server from it, and
	 * checkForNewTokens writes tokens into it; nothing in this class changes the server it holds.
	 */
	private FalconSessionStateV17 _sessionState;

	public FalconSessionMessageHelperV17(FalconSessionStateV17 sessionState)
	{
		_sessionState = sessionState;
	}

	public PingFalconServerResultBase pingFalconServer(PingFalconServerParamsV17 params)
			throws FalconPingException, FalconException,
			FalconAbortedException
	{
		PingFalconServerResultV17 result = new PingFalconServerResultV17();

		PingV17 pingServer = new PingV17(params.getHeaders());
		// The protocol version, session id and session token are read from the response headers
		// even when the ping failed; a header missing from the response leaves its field null.
		result._success = pingServer.pingFalconServer(_sessionState
				.get_falconServer());
		result._protocolVersion = pingServer.getResponseHeaders().get(
				"SwitchToProtocolVersion");
		result._sessionId = pingServer.getResponseHeaders().get("SessionId");
		result._sessionToken = pingServer.getResponseHeaders().get("SessionToken");

		// Success logging runs before the success check, so a failed ping reaches both log calls.
		// A failed ping throws FalconPingException, while the other methods throw FalconException.
		logSuccessStatus(params, result);

		if (!result._success)
		{
			logFailureStatus(params, result);
			throw new FalconPingException();
		}

		// The session token is both returned in the result and, when non-empty, stored in the
		// session state by this call.
		checkForNewTokens(pingServer);

		return result;
	}

	public RedirectFalconServerResultV17 redirectFalconServer(
			RedirectFalconServerParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		RedirectFalconServerResultV17 result = new RedirectFalconServerResultV17();

		FalconHostV17 fh = new FalconHostV17(params.getHeaders());
		// The same header map goes to both the constructor and urlRequest. On success the reported
		// server URL is returned in the result but is not written into the session state here.
		if (!fh.urlRequest(params.getHeaders(), _sessionState.get_falconServer()))
		{
			result._success = false;
			result._errorMessage = fh.errorMsg();
			logFailureStatus(params, result);
			throw new FalconException("Error communicating with server: "
					+ result._errorMessage);
		}

		result._success = true;
		result._falconServer = fh.getFalconUrl();
		logSuccessStatus(params, result);
		
		checkForNewTokens(fh);
		return result;
	}

	public ValidateAgentResultV17 validateAgent(ValidateAgentParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		ValidateAgentResultV17 result = new ValidateAgentResultV17();

		ValidateAgentV17 validateAgent = new ValidateAgentV17(params.getHeaders());
		result._agentIsValid = validateAgent
				.validate(_sessionState.get_falconServer());
		if (!result._agentIsValid)
		{
			result._serverMessage = validateAgent.getResponse()
					.getErrorMessageFromServer();
			logFailureStatus(params, result);
			// A message supplied by the server is used when present; a null or empty one falls
			// back to the fixed text.
			if (!Utilities.isNullOrEmpty(result._serverMessage))
			{
				throw new FalconException(result._serverMessage);
			}
			else
			{
				throw new FalconException("Invalid Agent ID");
			}
		}

		logSuccessStatus(params, result);
		checkForNewTokens(validateAgent);
		return result;
	}

	public ValidateUsernameResultV17 validateUsername(
			ValidateUsernameParamsV17 params) throws FalconException, FalconAbortedException
	{
		ValidateUsernameResultV17 result = new ValidateUsernameResultV17();

		ValidateUsernameV17 validateUsername = new ValidateUsernameV17(
				params.getHeaders());
		ValidateUsernameV17.UserValidation validateStatus = validateUsername
				.validate(_sessionState.get_falconServer());
		// Only VALID yields a real agent id. The named failure statuses set -1 and a non-null
		// message, and that non-null message is what triggers the throw below.
		switch (validateStatus)
		{
			case VALID:
			{
				// Integer.valueOf throws NumberFormatException when the UserId header is absent or
				// not a whole number, and that exception escapes as an unchecked exception rather
				// than a FalconException.
				result._agentID = Integer.valueOf(validateUsername
						.getResponseHeaders().get("UserId"));
				result._errorMessage = null;
				break;
			}
			case NOCONNECTION:
			{
				result._agentID = -1;
				result._errorMessage = "Unable to connect to server";
				break;
			}
			case INVALID:
			{
				result._agentID = -1;
				result._errorMessage = "Unable to validate.  Please verify Server, User ID, and Setup Code.  Note: setup codes expire after a limited time.";
				break;
			}
			default:
			{
				result._agentID = -1;
				// Other statuses take the message object's own error text. If that text is null,
				// the check below sees no error and the method returns normally with agent id -1.
				result._errorMessage = validateUsername.getError();
				break;
			}
		}

		if (result._errorMessage != null)
		{
			// Only the UserName header is passed as the logged input, so the SetupCode header does
			// not reach the failure log.
			logFailureStatus(params.getHeader("UserName"), result);
			throw new FalconException(result._errorMessage);
		}

		logSuccessStatus(params, result);
		checkForNewTokens(validateUsername);
		return result;
	}

	public RTCRequestResultV17 getServerTime(RTCRequestParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		RTCRequestResultV17 result = new RTCRequestResultV17();

		RTCRequestV17 rtcRequest = new RTCRequestV17(params.getHeaders());
		// Timestamps taken on either side of the request bracket the round trip so its length can
		// be measured.
		HDate startTime = new HDate();
		result._serverTimeUTC = rtcRequest.getTime(_sessionState
				.get_falconServer());
		HDate endTime = new HDate();

		// A null time from the server is the only failure signal here.
		result._success = result._serverTimeUTC != null;

		if (!result._success)
		{
			result._errorMessage = rtcRequest.errorMsg();
			logFailureStatus(params, result);
			throw new FalconException("Error communicating with server: "
					+ result._errorMessage);
		}

		// The device time at the moment the server answered is estimated as the start plus half
		// the round trip. Example: start 1000 ms and end 1400 ms give an rtt of 400 and an
		// estimate of 1200. A server time of 1150 then gives a difference of +50, meaning the
		// device reads ahead. Long division drops an odd millisecond.
		long rttMS = endTime.getTime() - startTime.getTime();
		result._estimatedDeviceTimeUTC = new HDate(startTime.getTime()
				+ (rttMS / 2));

		result._estimatedTimeDiff = result._estimatedDeviceTimeUTC.getTime()
				- result._serverTimeUTC.getTime();

		// Tokens are updated only after the times are computed, and this method makes no
		// logSuccessStatus call.
		checkForNewTokens(rtcRequest);
		return result;
	}

	public UploadSessionRequestResultV17 uploadSessionRequest(
			UploadSessionRequestParamsV17 params) throws FalconException,
			FalconAbortedException
	{
		UploadSessionRequestResultV17 result = new UploadSessionRequestResultV17();

		UploadSessionRequestV17 uploadRequest = new UploadSessionRequestV17(
				params.getHeaders(), params._tableNames);
		// The table names go to the message as their own constructor argument beside the headers,
		// and the returned flag alone decides success.
		result._success = uploadRequest.UploadRequest(_sessionState
				.get_falconServer());

		if (!result._success)
		{
			result._errorMessage = uploadRequest.getResponse()
					.getErrorMessageFromServer();
			logFailureStatus(params, result);
			throw new FalconException("Error communicating with server: "
					+ result._errorMessage);
		}

		logSuccessStatus(params, result);
		checkForNewTokens(uploadRequest);

		return result;
	}

	public DownloadSessionRequestResultV17 downloadSessionRequest(
			DownloadSessionRequestParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		DownloadSessionRequestResultV17 result = new DownloadSessionRequestResultV17();

		DownloadSessionRequestV17 downloadRequest = new DownloadSessionRequestV17(
				params.getHeaders());
		result._success = downloadRequest.getSessionRequest(_sessionState
				.get_falconServer());
		if (!result._success)
		{
			// The server's error message may be null, in which case string concatenation puts the
			// text null into the exception message.
			result._errorMessage = downloadRequest.getResponse()
					.getErrorMessageFromServer();
			logFailureStatus(params, result);
			throw new FalconException("Error communicating with server: "
					+ result._errorMessage);
		}

		logSuccessStatus(params, result);
		checkForNewTokens(downloadRequest);
		return result;
	}

	public DownloadSessionCompleteRequestResultV17 downloadSessionCompleteRequest(
			DownloadSessionCompleteRequestParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		DownloadSessionCompleteRequestResultV17 result = new DownloadSessionCompleteRequestResultV17();

		DownloadSessionCompleteV17 downloadCompleteRequest = new DownloadSessionCompleteV17(params.getHeaders());
		result._success = downloadCompleteRequest.sessionComplete(_sessionState
				.get_falconServer());
		if (!result._success)
		{
			result._errorMessage = downloadCompleteRequest.getResponse()
					.getErrorMessageFromServer();
			logFailureStatus(params, result);
			throw new FalconException("Error communicating with server: "
					+ result._errorMessage);
		}

		logSuccessStatus(params, result);
		checkForNewTokens(downloadCompleteRequest);

		return result;
	}

	public DownloadTableResultV17 downloadTable(DownloadTableParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		DownloadTableResultV17 result = new DownloadTableResultV17();

		// The parse thread from the params travels with the headers into the message object.
		DownloadTableV17 downloadTable = new DownloadTableV17(params.getHeaders(),
				params._parseThread);
		result._success = downloadTable.download(_sessionState.get_falconServer());
		if (!result._success)
		{
			result._errorMessage = downloadTable.getResponse()
					.getErrorMessageFromServer();
			// On failure the message's error type is kept in the result along with the server
			// text.
			result._errorType = downloadTable.getErrorType();
			logFailureStatus(params, result);
			throw new FalconException("Error communicating with server: "
					+ result._errorMessage);

		}

		logSuccessStatus(params, result);
		checkForNewTokens(downloadTable);
		return result;
	}

	public UploadDataResultV17 uploadData(UploadDataParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		UploadDataResultV17 result = new UploadDataResultV17();

		UploadDataV17 uploadData = new UploadDataV17(params.getHeaders(),
				params._columnMap, params._rows);
		result._success = uploadData.Send(_sessionState.get_falconServer());
		if (!result._success)
		{
			result._errorMessage = uploadData.getResponse().getErrorMessageFromServer();
			logFailureStatus(params, result);
			// The exception names the table from the TableName header set by UploadDataParamsV17,
			// with the server message on the next line.
			throw new FalconException("Failure uploading table "
					+ params.getHeaders().get("TableName") + "\n"
					+ result._errorMessage);
		}

		logSuccessStatus(params, result);
		checkForNewTokens(uploadData);
		return result;
	}

	public UploadSessionCompleteResultV17 uploadSessionComplete(
			UploadSessionCompleteParamsV17 params) throws FalconException,
			FalconAbortedException
	{
		UploadSessionCompleteResultV17 result = new UploadSessionCompleteResultV17();

		UploadSessionCompleteV17 uploadSessionComplete = new UploadSessionCompleteV17(
				params.getHeaders());
		result._success = uploadSessionComplete.Complete(_sessionState
				.get_falconServer());
		if (!result._success)
		{
			result._errorMessage = uploadSessionComplete.getResponse()
					.getErrorMessageFromServer();
			logFailureStatus(params, result);
			throw new FalconException("Error communicating with server: "
					+ result._errorMessage);
		}

		logSuccessStatus(params, result);
		checkForNewTokens(uploadSessionComplete);

		return result;
	}

	public UploadLogFileResultV17 uploadLogFile(UploadLogFileParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		UploadLogFileResultV17 result = new UploadLogFileResultV17();

		UploadLogFileV17 uploadLogFile = new UploadLogFileV17(params.getHeaders(),
				params._logFileContents);
		result._success = uploadLogFile.upload(_sessionState.get_falconServer());
		if (!result._success)
		{
			result._errorMessage = uploadLogFile.getResponse()
					.getErrorMessageFromServer();
			logFailureStatus(params, result);
			throw new FalconException("Error uploading log file: "
					+ result._errorMessage);
		}
		// Here tokens are stored before the success logging call, the reverse of the order used in
		// most other methods.
		checkForNewTokens(uploadLogFile);
		logSuccessStatus(params, result);
		return result;
	}

	public CommunicationMetricsRequestResultV17 communicationMetrics(
			CommunicationMetricsRequestParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		CommunicationMetricsRequestResultV17 result = null;
		// The CommunicationMetricsRequestParamsV17 constructor never sets SessionId, so the caller
		// must add it with setHeader first. Without it nothing is sent and null is returned
		// instead of a result, so callers must check for null.
		if (params.getHeader("SessionId") != null)
		{
			result = new CommunicationMetricsRequestResultV17();

			CommunicationMetricsV17 communicationMetrics = new CommunicationMetricsV17(
					params.getHeaders());
			result._success = communicationMetrics.sendMetrics(_sessionState
					.get_falconServer());
			if (!result._success)
			{
				result._errorMessage = communicationMetrics.getResponse()
						.getErrorMessageFromServer();
				logFailureStatus(params, result);
				// The exception carries only the server message, which may be null.
				throw new FalconException(result._errorMessage);
			}
			checkForNewTokens(communicationMetrics);
			logSuccessStatus(params, result);
		}
		else
		{
			Logger.warning("CommunicationMetrics",
					"Failed to send communication metrics to the server, no SessionID was available.");
			
			// The three counters set by the params constructor are written to the warning log
			// instead of being sent.
			String retryCount = params.getHeader("TotalRetryCount");
			String rxByteCount = params.getHeader("TotalRXByteCount");
			String txByteCount = params.getHeader("TotalTXByteCount");
			
			Logger.warning("CommunicationMetrics","Metrics - Total Retry Count: " + retryCount + " RX Byte Count: " + rxByteCount + " TX Byte Count: " + txByteCount);
		}

		return result;
	}

	public AttachmentDownloadResultV17 attachmentDownload(AttachmentDownloadParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		AttachmentDownloadResultV17 result = new AttachmentDownloadResultV17();
		AttachmentDownloadV17 download = new AttachmentDownloadV17(params.getHeaders());
		result._attachmentBlob = download.downloadAttachment(params._attachmentId, 
				_sessionState.get_falconServer());

		// A null blob is the only failure signal, and _success is set to true only on the path
		// past this check.
		if (result._attachmentBlob == null)
		{
			result._errorMessage = "Error downloading attachment: " + download.getResponse().getErrorMessageFromServer();
			logFailureStatus(params, result);
			throw new FalconException(result._errorMessage);
		}

		result._success = true;

		checkForNewTokens(download);

		logSuccessStatus(params, result);
		return result;
	}

	public CheckVersionRequestResultV17 checkVersion(CheckVersionRequestParamsV17 params)
			throws FalconException, FalconAbortedException
	{
		CheckVersionRequestResultV17 result = new CheckVersionRequestResultV17();

		CheckVersionRequestV17 checkVersion = new CheckVersionRequestV17(params.getHeaders());
		// The schema number is a separate argument rather than a header. The schema version the
		// server reports is read from the message's SchemaVersion field only after success.
		result._success = checkVersion.checkVersion(params._schema,
				_sessionState.get_falconServer());
		if (!result._success)
		{
			result._errorMessage = checkVersion.getResponse()
					.getErrorMessageFromServer();
			logFailureStatus(params, result);
			throw new FalconException(result._errorMessage);
		}

		result._schemaVersion = checkVersion.SchemaVersion;

		checkForNewTokens(checkVersion);

		logSuccessStatus(params, result);
		return result;
	}

	/**
	 * Each token is replaced only when the response carries a non-null, non-empty value, so a
	 * response without tokens leaves the stored ones in place. Each request method calls this only
	 * after its success check, so a failed response never changes the stored tokens.
	 */
	public void checkForNewTokens(BaseMessageV17 baseMessage)
	{
		final String authToken = baseMessage.getResponseHeaders().get("AuthToken");
		if (!Utilities.isNullOrEmpty(authToken))
			_sessionState.set_authToken(authToken);
		
		final String sessionToken = baseMessage.getResponseHeaders().get("SessionToken");
		if (!Utilities.isNullOrEmpty(sessionToken))
			_sessionState.set_sessionToken(sessionToken);
	}

	public static void logSuccessStatus(Object inputParams, Object resultObject)
	{

	}

	/**
	 * Writes the input params and the result at verbose level. Callers invoke it just before
	 * throwing, so the result shows whichever fields were filled in by then.
	 */
	public static void logFailureStatus(Object inputParams, Object resultObject)
	{
		Logger.verbose("Falcon", Logger.getLogString("input", inputParams)
				+ Logger.getLogString("result", resultObject));
	}

	public static class CheckVersionRequestResultV17 extends
			CheckVersionRequestResultBase
	{
	}

	public static class CheckVersionRequestParamsV17 extends
			BaseMessageParams
	{
		/**
		 * Passed to checkVersion as its first argument rather than sent as a header.
		 */
		public final int _schema;

		public CheckVersionRequestParamsV17(int schema)
		{
			_schema = schema;
		}
	}

	public static class AttachmentDownloadParamsV17 extends
			BaseMessageParams
	{
		/**
		 * Passed to downloadAttachment as its own argument, not as a header.
		 */
		public final String _attachmentId;

		public AttachmentDownloadParamsV17(String attachmentId)
		{
			_attachmentId = attachmentId;
		}
	}

	public static class AttachmentDownloadResultV17 extends
			AttachmentDownloadResultBase
	{
	}

	public static class CommunicationMetricsRequestParamsV17 extends 
			BaseMessageParams 
	{
		/**
		 * The argument order is rx, tx, retry, which differs from the order the headers are set
		 * in. The three counts are stored as decimal strings and read back by
		 * communicationMetrics.
		 */
		public CommunicationMetricsRequestParamsV17(int rxByteCount,
				int txByteCount, int retryCount)
		{
			super();

			setHeader("TotalRetryCount", String.valueOf(retryCount));
			setHeader("TotalRXByteCount", String.valueOf(rxByteCount));
			setHeader("TotalTXByteCount", String.valueOf(txByteCount));
		}
	}

	public static class CommunicationMetricsRequestResultV17 extends
			CommunicationMetricsRequestResultBase
	{
	}

	public static class UploadLogFileParamsV17 extends BaseMessageParams 
	{
		/**
		 * Handed to UploadLogFileV17 as a constructor argument separate from the headers.
		 */
		public final String _logFileContents;

		public UploadLogFileParamsV17(String logFileContents)
		{
			super();
			_logFileContents = logFileContents;
		}

	}

	public static class UploadLogFileResultV17 extends UploadLogFileResultBase 
	{

	}

	public static class UploadSessionCompleteParamsV17 extends
			BaseMessageParams
	{
		public UploadSessionCompleteParamsV17(int schema)
		{
			super();
			// The schema number travels as the SchemaVersion header, written in decimal.
			setHeader("SchemaVersion", String.valueOf(schema));
		}
	}

	public static class UploadSessionCompleteResultV17 extends
			UploadSessionCompleteResultBase
	{
	}

	public static class UploadDataParamsV17 extends BaseMessageParams
	{
		public final List<CommunicationColumn> _columnMap;
		public final List<FalconRow> _rows;

		public UploadDataParamsV17(int schema, String tableName,
				List<CommunicationColumn> columnMap, List<FalconRow> rows)
		{
			super();
			setHeader("SchemaVersion", String.valueOf(schema));
			setHeader("TableName", tableName);
			// rows must be non-null because its size is read here. RowsSent records the count at
			// construction, so later changes to the list are not reflected in that header.
			// UploadCount is always 1.
			setHeader("RowsSent", String.valueOf(rows.size()));
			setHeader("UploadCount", String.valueOf(1));

			_columnMap = columnMap;
			_rows = rows;
		}
	}

	public static class UploadDataResultV17 extends UploadDataResultBase
	{
	}

	public static class DownloadTableParamsV17 extends BaseMessageParams
	{
		public final ParseThread _parseThread;

		public DownloadTableParamsV17(int schema, ParseThread parseThread,
				String tableName)
		{
			super();
			setHeader("TableName", tableName);
			setHeader("SchemaVersion", String.valueOf(schema));
			// FilterDate is always the same fixed value; no constructor argument changes it.
			setHeader("FilterDate", "1/1/1900");
			
			_parseThread = parseThread;
		}
	}

	public static class DownloadTableResultV17 extends DownloadTableResultBase
	{
	}

	public static class DownloadSessionCompleteRequestParamsV17 extends
			BaseMessageParams
	{

	}

	public static class DownloadSessionCompleteRequestResultV17 extends
			DownloadSessionCompleteRequestResultBase
	{
	}

	public static class DownloadSessionRequestParamsV17 extends
			BaseMessageParams
	{

	}

	public static class DownloadSessionRequestResultV17 extends
			DownloadSessionRequestResultBase
	{
	}

	public static class UploadSessionRequestParamsV17 extends
			BaseMessageParams
	{
		/**
		 * Given to UploadSessionRequestV17 as its own argument; no header is derived from it here.
		 */
		public final List<String> _tableNames;

		public UploadSessionRequestParamsV17(List<String> tableNames)
		{
			_tableNames = tableNames;
		}
	}

	public static class UploadSessionRequestResultV17 extends
			UploadSessionRequestResultBase
	{
	}

	public static class RTCRequestParamsV17 extends BaseMessageParams
	{

	}

	public static class RTCRequestResultV17 extends RTCRequestResultBase
	{
		/**
		 * Declared as Object and filled from rtcRequest.errorMsg() on failure, then appended to
		 * the exception text by string concatenation.
		 */
		public Object _errorMessage;
	}

	public static class ValidateUsernameResultV17 extends
			ValidateUsernameResultBase
	{
	}

	public static class ValidateUsernameParamsV17 extends BaseMessageParams
	{
		/**
		 * The password argument is sent under the SetupCode header, which validateUsername leaves
		 * out of its failure log.
		 */
		public ValidateUsernameParamsV17(String username, String password)
		{
			super();
			setHeader("UserName", username);
			setHeader("SetupCode", password);
		}
	}

	public static class ValidateAgentParamsV17 extends BaseMessageParams
	{

	}

	public static class ValidateAgentResultV17 extends ValidateAgentResultBase
	{
	}

	public static class RedirectFalconServerResultV17 extends
			RedirectFalconServerResultBase
	{
	}

	public static class RedirectFalconServerParamsV17 extends BaseMessageParams
	{

	}

	public static class PingFalconServerResultV17 extends
			PingFalconServerResultBase
	{
		/**
		 * Copied straight from the ping response headers; each stays null when its header was
		 * absent.
		 */
		public String _protocolVersion;
		public String _sessionId;
		public String _sessionToken;
	}

	public static class PingFalconServerParamsV17 extends BaseMessageParams
	{

	}

	/**
	 * Holds the outgoing headers for every request method. HashMap accepts null values, so a null
	 * argument such as a null table name is stored and later returned as null.
	 */
	public static abstract class BaseMessageParams
	{
		private HashMap<String, String> _httpHeaders = new HashMap<String, String>();

		/**
		 * Returns the backing map itself, not a copy, so changes made through it change these
		 * params.
		 */
		public HashMap<String, String> getHeaders()
		{
			return _httpHeaders;
		}

		/**
		 * Returns null both for an absent header and for one stored with a null value.
		 * communicationMetrics relies on this null to detect a missing SessionId.
		 */
		public String getHeader(String header)
		{
			return _httpHeaders.get(header);
		}

		/**
		 * A second call with the same name replaces the earlier value.
		 */
		public void setHeader(String name, String value)
		{
			_httpHeaders.put(name, value);
		}

		public void removeHeader(String name)
		{
			_httpHeaders.remove(name);
		}

	}
}
