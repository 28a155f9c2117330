/*
 * Holds the shared state of one communication session. This covers the server address, the agent,
 * group, session and device identifiers, the session token, the API key, the server code and the
 * environment name, plus traffic and retry counters. It also owns the session's
 * FalconEncryptionFactory and the run flag that other code polls through checkForUserAbort.
 * Subclasses set the server address and group ID through protected setters. Packet files need
 * setFilePacketDirectory to have succeeded first, because that call creates the directory before
 * recording it.
 */
package com.zenlano.android.communications;

import com.zenlano.core.FileUtils;
import com.zenlano.core.HSynchronizedBoolean;
import com.zenlano.core.Logger;

import java.io.IOException;
import java.util.Locale;

public abstract class FalconSessionInfoBase implements IFalconSessionInfoBase {

	/**************************************************************************************************
	 * The different http headers used in the communication sync packets
	 *************************************************************************************************/

	// Agreed upon tokens
	public static final int FALCON_COLUMN_TYPE_INT = 3;
	public static final int FALCON_COLUMN_TYPE_DATETIME = 135;
	public static final int FALCON_COLUMN_TYPE_BIGINT = 4;
	public static final int FALCON_COLUMN_TYPE_STRING = 202;
	public static final int FALCON_COLUMN_TYPE_DOUBLE = 5;
	public static final int FALCON_COLUMN_TYPE_CHAR = 130;

	public static final String HTTP_HEADER_AGENCY_ENVIRONMENT_CODE = "AgencyEnvironmentCode";
	public static final String HTTP_HEADER_APP_ID = "AppId";
	public static final String HTTP_HEADER_CONTENT_LENGTH = "Content-Length";
	public static final String HTTP_HEADER_ENCODING = "Content-Encoding";
	public static final String HTTP_HEADER_ENVIRONMENT_NAME = "EnvironmentName";
	public static final String HTTP_HEADER_FALCON_PROTOCOLS = "FalconProtocols";
	public static final String HTTP_HEADER_SERVER_CODE = "ServerCode";
	public static final String HTTP_HEADER_SESSION_ID = "SessionId";
	public static final String HTTP_HEADER_SESSION_TYPE = "SessionType";
	public static final String HTTP_HEADER_USER_AGENT = "User-Agent";
	public static final String HTTP_HEADER_USER_MESSAGE = "UserMessage";
	public static final String HTTP_HEADER_VERSION = "Version";
    public static final String HTTP_HEADER_USER_ID = "UserId";
	public static final String HTTP_HEADER_MSG_ID = "MsgId";
	public static final String HTTP_HEADER_PW_FORCE_CHANGE = "PWForceChange";
	public static final String HTTP_HEADER_SESSION_TOKEN = "SessionToken";
	public static final String HTTP_HEADER_USER_AUTH_TOKEN = "UserAuthToken";
	public static final String HTTP_HEADER_TROUBLESHOOTING_MODE = "TroubleshootingMode";
	public static final String HTTP_HEADER_COMMUNICATION_METRICS_TOTAL_TX_BYTE_COUNT = "TotalTXByteCount";
	public static final String HTTP_HEADER_COMMUNICATION_METRICS_TOTAL_RX_BYTE_COUNT = "TotalRXByteCount";
	public static final String HTTP_HEADER_COMMUNICATION_METRICS_TOTAL_RETRY_COUNT = "TotalRetryCount";
	public static final String HTTP_HEADER_UPLOAD_DATA_UPLOAD_COUNT = "UploadCount";
	public static final String HTTP_HEADER_UPLOAD_DATA_ROWS_SENT = "RowsSent";
	/**
	 * Both this constant and HTTP_HEADER_DOWNLOAD_DATA_TABLE_NAME hold the same header name,
	 * "TableName".
	 */
	public static final String HTTP_HEADER_UPLOAD_DATA_TABLE_NAME = "TableName";
	public static final String HTTP_HEADER_DOWNLOAD_SESSION_ID_TO_DOWNLOAD = "SessnumToDownload";
	public static final String HTTP_HEADER_DOWNLOAD_DATA_ROW_COUNT = "RowCount";
	public static final String HTTP_HEADER_DOWNLOAD_DATA_TABLE_NAME = "TableName";
	public static final String HTTP_HEADER_DOWNLOAD_JSON_DATA_TYPE = "JSONDataType";
	public static final String HTTP_HEADER_DEVICE_ID = "DeviceId";
	public static final String HTTP_HEADER_DEVICE_API_KEY = "DeviceApiKey";
	public static final String HTTP_HEADER_FILE_TYPE = "FileType";
	public static final String HTTP_HEADER_FILE_NAME = "FileName";
	public static final String HTTP_HEADER_SEND_COUNT = "SendCount";
	public static final String HTTP_HEADER_SWITCH_TO_PROTOCOL_VERSION = "SwitchToProtocolVersion";
	public static final String HTTP_HEADER_SCHEMA_VERSION = "SchemaVersion";

	public static final String HTTP_HEADER_READONLY_ENABLED = "ReadOnlyEnabled";

	/**************************************************************************************************/

	private final FalconEncryptionFactory _encryptionFactory = new FalconEncryptionFactory();
	
	private String _filePacketDirectory;
	private String _userAgent;
	private String _falconServer;
	private int _agentId;
	private int _groupId;
	private FalconCommunicationType _communicationType;
	/**
	 * These plain int and long counters only grow by what callers add. Nothing here resets them,
	 * so they add up over the whole life of this object.
	 */
	private int _txByteCount = 0;
	private int _rxByteCount = 0;
	private int _retryCount = 0;
	private long _serverDownloadTime = 0;
	private String _sessionId = null;
	private String _sessionToken = null;
	private String _deviceId = null;
	private String mDeviceApiKey = null;
	private String _environmentName = null;
	private String _serverCode;
	
	/**
	 * The flag starts false, so checkForUserAbort throws until set_allowedToRun(true) is called.
	 * Setting it back to false makes the next check in any loop that polls it end the work.
	 */
	private final HSynchronizedBoolean _allowedToRun = new HSynchronizedBoolean(false);
	
	protected FalconSessionInfoBase() {}

	@Override
	public boolean get_allowedToRun() {
		return _allowedToRun.getValue();
	}

	@Override
	public void set_allowedToRun(boolean value) {
		_allowedToRun.setValue(value);
	}
	
	@Override
	public void checkForUserAbort() {
		// FalconAbortedException is treated as a user abort. FalconSessionDownload, for example,
		// does not let a parser thread's abort replace the session's own exception.
		if (!_allowedToRun.getValue())
			throw new FalconAbortedException();		
	}

	protected void set_falconServer(final String falconServer) {
		// Both the new and the previous server are logged, so a change of server shows up in the
		// log.
		Logger.info("Falcon", String.format("set_falconServer(%1$s) - prev_fs=%2$s" , falconServer, _falconServer));
		_falconServer = falconServer;
	}
	
	@Override
	public String get_falconServer() {
		return (_falconServer);
	}
	
	// Returns the user agent string used in the overall application execution.
	public String getUserAgent(){
		return _userAgent;
	}
	
	// Sets the user agent string used in the overall application execution.
	public void setUserAgent(String txt){
		_userAgent = txt;
	}

	public void setCommunicationType(FalconCommunicationType communicationType) {
		_communicationType = communicationType;
	}

	public FalconCommunicationType getCommunicationType() {
		return _communicationType;
	}

	public void set_sessionId(final String sessionId) {
		Logger.info("Falcon", String.format("%s: set_sessionId(%s)" ,
				getClass().getSimpleName(), sessionId));
		_sessionId = sessionId;
	}

	public String get_sessionId() {
		return _sessionId;
	}
	
	public int get_agentId() {
		return (_agentId);
	}

	public void set_agentId(int agentId) {
		Logger.info("Falcon", String.format(Locale.US, "set_agentId(%1$d)" , agentId));
		this._agentId = agentId;
	}
	
	protected void set_groupId(int groupId) {
		_groupId = groupId;
	}
	
	@Override
	public int get_groupId() {
		return (_groupId);
	}
	
	@Override
	public String get_serverCode(){

        return _serverCode;
    }

    public void set_serverCode(String serverCode){
        _serverCode= serverCode;
    }
    
    @Override
    public String get_environmentName(){
        return _environmentName;
    }
    
    @Override
    public void set_environmentName(String value){
        _environmentName = value;
    }

	public void set_sessionToken(final String sessionToken) {
		_sessionToken = sessionToken;
	}

	public String get_sessionToken() {
		return _sessionToken;
	}

	public void set_deviceId(final String deviceId) {
		_deviceId = deviceId;
	}

	public String get_deviceId() {
		return _deviceId;
	}

	public void setDeviceApiKey(String deviceApiKey) {
		this.mDeviceApiKey = deviceApiKey;
	}

	public String getDeviceApiKey(){
		return this.mDeviceApiKey;
	}

	@Override
	public void addTxBytes(final int numBytes) {
		_txByteCount += numBytes;
	}
	
	@Override
	public void addRxBytes(final int numBytes) {
		_rxByteCount += numBytes;
	}
	
	@Override
	public void addRetry() {
		_retryCount = _retryCount + 1;
	}
	
	@Override
	public void addServerDownloadTime(final long downloadTime) {
		_serverDownloadTime += downloadTime;
	}

	@Override
	public int getTxByteCount() {
		return _txByteCount;
	}
	
	@Override
	public int getRxByteCount() {
		return _rxByteCount;
	}
	
	@Override
	public int getRetryCount() {
		return _retryCount;
	}
	
	@Override
	public long getServerDownloadTime() {
		return _serverDownloadTime;
	}

	public void setFilePacketDirectory(final String dir) {
        // A null directory is rejected before anything touches the file system.
        if (dir == null)
            throw new NullPointerException("Parameter 'dir' cannot be null.");
        
        try {
			// The whole directory path is created here. An IOException is rethrown as
			// FalconException and leaves the previous directory setting unchanged.
			FileUtils.createDirectoriesFromDirectoryPath(dir);
		} catch (IOException e) {
			throw new FalconException(e);
		}
        
        this._filePacketDirectory = dir;
    }
    
    public String getFilePacketDirectory() {
        return (this._filePacketDirectory);
    }

	@Override
	public FalconEncryptionFactory getEncryptionFactory() {
		return _encryptionFactory;
	}
}
