/*
 * Holds the shared state and helpers for one request or response packet exchanged with the sync
 * server over HTTP POST. A request carries its payload bytes, its message type and a
 * case-insensitive header map. openConnectionWithHeaders turns those headers and a bearer token
 * into a configured connection, counting the header bytes sent. A response is filled by
 * parseHeaders, which sets its message type and compression flag, and its body lives either in
 * _filePacketBuffer or in _packetFile. openPayloadForReading wraps whichever store holds the body
 * in one cached stream, which close releases.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.Messages;
import com.zenlano.core.Client;
import com.zenlano.core.HCHBException;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import lib.core.crypto.IFalconEncryptionHandler;

public abstract class FilePacketBase {

    /**
     * Request body bytes; set through setOutgoingPayload so that _outgoingPayloadLength stays in
     * step, with 0 when null.
     */
    byte []         _outgoingPayload;
    
    /**
     * Message type sent with the request, which createHeader writes to the MsgId header.
     */
    Messages        _messageTypeRequest;
    /**
     * Message type read from the response MsgId header by parseHeaders; null until then.
     */
    Messages        _messageTypeResponse;
    
    /**
     * Response body kept in memory when it was short; when non-null it takes precedence over
     * _packetFile for length and reading, and deletePacketFile then leaves the file alone.
     */
    byte []         _filePacketBuffer    = null;
    /**
     * Created lazily by openPayloadForReading and returned again by later calls, so all readers
     * share one stream; cleared by close.
     */
    private FalconPayloadStream _payloadStream = null;
    
    /**
     * Case-insensitive ordering lets lookups such as "MsgId" or "ErrorType" match whatever case
     * the server sent.
     */
    final TreeMap<String, String> _httpHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    int             _outgoingPayloadLength;
    /**
     * Option bits sent as the decimal value of the Content-Encoding header.
     */
    byte            _outgoingPacketOptions;
    /**
     * Starts true; cleared by setErrorMsg, by createErrorResponse, or when the body file cannot be
     * created.
     */
    boolean         _valid               = true;

    /**
     * Backing file for a response body too large to keep in memory; set at most once through
     * setFilePath.
     */
    File            _packetFile          = null;

    private String            _errorMsg;
    private ErrorTypes        _errorType;
    
    protected boolean         _compressed = false;

    IFalconSessionState _sessionState;
    private static final String LOG_TAG = "FilePacket";
	/**
	 * One minute to establish the connection, ten minutes for each blocking read.
	 */
	private static final int CONNECT_TIMEOUT_MILLIS = (int)TimeUnit.MINUTES.toMillis(1);
    private static final int READ_TIMEOUT_MILLIS = (int)TimeUnit.MINUTES.toMillis(10);

    /**
     * Attempt counts used by send: messages accepted by Messages.canRetry get the download limit,
     * all others one try.
     */
    static final int TRY_LIMIT_UPLOAD   = 1;
    static final int TRY_LIMIT_DOWNLOAD = 3;

	static final int HTTP_HEADER_OVERHEAD_PER_VALUE = 4; // Extra bytes counted per header on top of name and value length.

    public void setSessionState(IFalconSessionState sessionState)
    {
    	_sessionState = sessionState;
    }

    public enum ErrorTypes {
    	None,
    	Timeout,
    	CannotConnect,
    	InvalidPacket,
    	ErrorFromServer;
    }

    /// <summary>
    /// Destructor
    /// </summary>
    @Override
    protected void finalize()
    {
        close();
    }
    
    /**
     * Clearing the reference makes a second call do nothing, and the next openPayloadForReading
     * builds a fresh stream.
     */
    public void close()
    {
    	if (_payloadStream != null) {
	    	_payloadStream.close();
	    	_payloadStream = null;
    	}

    }

    public boolean isValid()
    {
        return _valid;
    }

    public Messages getMessageType()
    {
        return _messageTypeResponse;
    }

    private boolean isContentCachedInMemory() {
        return (_filePacketBuffer != null);
    }

    /**
     * Only file-backed bodies are deleted, and the stream is closed first so the file is not held
     * open. On a failed delete _packetFile is kept, so a later call can try again.
     */
    public void deletePacketFile()
    {
        if (_packetFile !=   null && !isContentCachedInMemory())
        {
        	close();
        	if (_packetFile.exists()) {
        		if (_packetFile.delete()) {
        	        _packetFile =   null;        			
        		}
        		else {
                	Logger.warning("FilePacket", "Failed to delete packet file: " + _packetFile.getName());
        		}
        	}
        }
    }

    /**
     * Throws if called twice, which keeps each packet tied to one file. Example: path "/x" and
     * name "p" give "/x/p" where the separator is '/'.
     */
    void setFilePath(String filePath, String fileName) {
    	if (_packetFile != null) {
    		throw new FalconException("_packetFile should not be set more than once.");
    	}

    	_packetFile = new File(filePath + File.separator + fileName);
    }
    
    /**
     * 
     * Creates a boilerplate empty error response that represents some sort of exception or error status.
     * @param t Specified the type of FilePacketBase to cast
     * @param e Exception
     * @return the error packet
     */
    <T extends FilePacketBase> T createErrorResponse(Class<T> t, Exception e) {
    	// T needs an accessible no-argument constructor. An HCHBException message is passed on
    	// as-is; any other exception becomes a generic message and is logged. A null exception
    	// leaves the message unset, yet the packet is still marked invalid.
    	try {
			T packet = t.newInstance();
			if (e != null) {
				if (e instanceof HCHBException)
				{
                    packet.setErrorMsg(e.getMessage());
				}
				else {
	                packet.setErrorMsg("Sorry, an error occurred.");
	                Logger.warning("Falcon", e);
				}
			}
            packet._valid = false;  // Status of packet represents error state
			return packet;
		} catch (InstantiationException e1) {
			throw new FalconException("InstantiationException instantiating FilePacketBase type", e1);
		} catch (IllegalAccessException e1) {
			throw new FalconException("IllegalAccessException instantiating FilePacketBase type", e1);
		}
    }

    /**
     * An explicit message wins. For an Error response with none set, the body is read as text
     * through the shared payload stream, trimmed and cached; a read failure is logged and caches
     * an empty string. Other response types return an empty string without caching.
     */
    public String getErrorMsg() {
    	if (_errorMsg != null) {
    		return _errorMsg;
    	}

    	String errorMsg = "";
    	if (_messageTypeResponse == Messages.Error)
    	{
    		try {
				errorMsg = this.openPayloadForReading().readAllAsString().trim();
			} catch (IOException e) {
				Logger.warning("Falcon", e);
			}
    		_errorMsg = errorMsg;
    	}

    	return errorMsg;
    }

    /**
     * Builds the sync URL from the session's server, the client kind and the protocol version.
     */
    static String buildFalconURL(IFalconSessionState sessionState) {
        return sessionState.getFalconDataModel().buildSyncingURL(sessionState.get_falconServer(),
        		Client.Client.toString(),
        		sessionState.getFalconVersion());
    }

    /**
     * A missing or unknown MsgId records an InvalidPacket error and throws. Content-Encoding holds
     * the packet options as a decimal byte, 0 when absent; for example "1" or "3" sets
     * _compressed, while "2" does not.
     */
    void parseHeaders(Map<String, String> headers) throws FalconMalformedException {
    	String msgId = headers.get("MsgId");
    	_messageTypeResponse = (msgId == null) ? null : Messages.lookupCode(Integer.valueOf(msgId));
    	if (_messageTypeResponse == null) {
    		setErrorMsg("Invalid response message MSG_ID=" + msgId);
    		setErrorType(ErrorTypes.InvalidPacket);
    		throw new FalconMalformedException(getErrorMsg());
    	}

    	String contentEncoding = headers.get("Content-Encoding");
    	byte packetOptions = (contentEncoding == null) ? 0 : Byte.parseByte(contentEncoding);
    	// Bit 0 of the packet options marks a compressed payload
    	_compressed = (packetOptions & 1) == 1;
    }

    /**
     * Every request is a POST with no caching and no redirect following. Headers with null or
     * empty values are skipped; each header sent adds name length + value length + 4 to the
     * transmit count, so "MsgId" with "12" counts 5 + 2 + 4 = 11. Authorization prefers the sync
     * token and falls back to the Idp token.
     */
    public static HttpURLConnection openConnectionWithHeaders(final IFalconSessionState sessionState, URL url, final Map<String, String> _httpHeaders) throws IOException
    {
    	HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
        urlConn.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        urlConn.setReadTimeout(READ_TIMEOUT_MILLIS);
        urlConn.setUseCaches(false);
        urlConn.setInstanceFollowRedirects(false);
        urlConn.setDoOutput(true);
        urlConn.setDoInput(true);
        urlConn.setRequestMethod("POST");
    	for(Map.Entry<String, String> entry : _httpHeaders.entrySet()) {
        	final String key = entry.getKey();
        	final String value = entry.getValue();
        	if (Utilities.isNullOrEmpty(value)) {
                Logger.warning("Falcon", String.format(Locale.US, "Value for %s header is null. Exclude this header.", key));
        	}
        	else {
	        	urlConn.setRequestProperty(key, value);
                sessionState.addTxBytes(key.length() + value.length() + FilePacketBase.HTTP_HEADER_OVERHEAD_PER_VALUE);
        	}
        }
    	
    	if(existsSyncAuthToken(sessionState)){
        	urlConn.setRequestProperty("Authorization",
        			"Bearer " + sessionState.getFalconDataModel().getSyncAuthorizationToken());
    	}else if(existsIdpAuthToken(sessionState)){
    		urlConn.setRequestProperty("Authorization",
    				"Bearer " + sessionState.getFalconDataModel().getIdpAuthorizationToken());
    	}

    	return urlConn;
    }

    protected static boolean existsSyncAuthToken(IFalconSessionState sessionState){
		return (sessionState.getFalconDataModel().getSyncAuthorizationToken() != null
				&& !sessionState.getFalconDataModel().getSyncAuthorizationToken().isEmpty());
	}

	protected static boolean existsIdpAuthToken(IFalconSessionState sessionSate){
		return (sessionSate.getFalconDataModel().getIdpAuthorizationToken() != null
				&& !sessionSate.getFalconDataModel().getIdpAuthorizationToken().isEmpty());
	}

    void setOutgoingPayload(byte[] outgoingPayload) {
    	_outgoingPayload =   outgoingPayload;
    	_outgoingPayloadLength =   (_outgoingPayload ==   null) ?   0 : _outgoingPayload.length;
    }

    /**
     * Size of the received body from whichever store holds it; 0 when neither exists.
     */
    long getIncomingPayloadLength() {
    	if (isContentCachedInMemory()) {
    		return _filePacketBuffer.length;
    	}
    	else {
    		return (_packetFile !=   null) ?   _packetFile.length() : 0;
    	}
    }

    /**
     * The decryption handler is chosen by the response message type that parseHeaders set, and a
     * session state must already be attached. The stream is built once and then returned on each
     * call until close.
     */
    public FalconPayloadStream openPayloadForReading() throws IOException {
    	if (_payloadStream == null) {

    		IFalconEncryptionHandler encrypter = _sessionState.getEncryptionFactory().getInstance(_messageTypeResponse);
    		if (this.isContentCachedInMemory()) {
    			_payloadStream = new FalconPayloadStream(_filePacketBuffer, encrypter, _compressed);
    		}
    		else {
    			_payloadStream = new FalconPayloadStream(_packetFile, encrypter, _compressed);
    		}
    	}
    	
    	return _payloadStream;
    }

    public void setErrorMsg(String errorMsg) {
        _errorMsg = errorMsg;
        _valid = false;
    }

	public ErrorTypes getErrorType() {
		return _errorType;
	}

	void setErrorType(ErrorTypes ErrorType) {
		this._errorType = ErrorType;
	}


    void setHttpHeader(String name, String value) {
    	_httpHeaders.put(name, value);
    }
    
    /**
     * Reads only the first value of the header. Returns the default when the header is absent, has
     * no values, or its first value does not parse as an int.
     */
    public static int getHeaderValueAsInt(Map<String, List<String>> headers, final String headerName,
			final int defaultValue) {
		if (!headers.containsKey(headerName)) {
			return defaultValue;
		}

		List<String> values = headers.get(headerName);
		if (values.isEmpty()) {
			return defaultValue;
		} else {
			Integer intValue = Utilities.parseInt(values.get(0));
			if (intValue != null) {
				return intValue.intValue();
			} else {
				return defaultValue;
			}
		}
	}
    
	/**
	 * Utility method that reads from the stream until the buffer is full or the stream ends.
	 * 
	 * @param is
	 *            InputStream to read from
	 * @param buffer
	 *            buffer to fill
	 * @return number of bytes read
	 * @throws IOException
	 */
	public static int readFullBuffer(InputStream is, byte[] buffer)
			throws IOException {
		// Loops because a single read may return fewer bytes than asked. The result is below
		// buffer.length only when the stream ended first.
		int offset = 0;
		int bytesRead = 0;
		while (offset < buffer.length
				&& (bytesRead = is.read(buffer, offset, buffer.length - offset)) != -1) {
			offset += bytesRead;
		}
		return offset;
	}

    public void setHttpHeaders(Map<String, String> headers) {
    	_httpHeaders.putAll(headers);
    }

    public Map<String, String> getHttpHeaders() {
    	return _httpHeaders;
    }

    public String getHttpHeader(String name) {
    	return _httpHeaders.get(name);
    }

    /**
     * Builds a line such as "Req-T ---> Resp(File 2048 bytes): 35 ms." and logs it only when
     * logEnabled is set; the table, location and size parts are dropped when empty or zero.
     */
    public static void logMessageStatistics(String messageName, String responseName, String table, String payloadStorageLocation,
			final long payloadLength, final long millis, final boolean logEnabled) {
    	if (logEnabled) {
    		StringBuilder logBuilder = new StringBuilder();
    		logBuilder.append(messageName);
    		if (!Utilities.isNullOrEmpty(table)) {
	    		logBuilder.append('-');
	    		logBuilder.append(table);
    		}
    		logBuilder.append(" ---> ");
    		logBuilder.append(responseName);
    		if (payloadLength > 0 || !Utilities.isNullOrEmpty(payloadStorageLocation)) {
	    		logBuilder.append('(');
				if (!Utilities.isNullOrEmpty(payloadStorageLocation)) {
					logBuilder.append(payloadStorageLocation);
		    		logBuilder.append(' ');
				}
	    		if (payloadLength > 0) {
	        		logBuilder.append(payloadLength);
	        		logBuilder.append(" bytes");
	    		}
	    		logBuilder.append(')');
    		}
    		logBuilder.append(": ");
    		logBuilder.append(millis);
    		logBuilder.append(" ms.");
    		Logger.verbose("Falcon", logBuilder.toString());
    	}
    }
}
