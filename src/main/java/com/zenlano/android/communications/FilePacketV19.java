/*
 * Sends one request packet in protocol version 19 and returns the server's reply as a new packet.
 * The caller sets the message type, payload and options, calls createHeader to put them into HTTP
 * headers, then calls send. send makes its attempts through tryToSendMessage, which calls connect.
 * connect posts the payload and checks the HTTP status, then copies the reply headers into the new
 * packet and parses them; saveStream then keeps a short body in memory or writes a long one to a
 * file. Transmit, receive, retry and timing figures go to the shared session state along the way.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.Messages;
import com.zenlano.core.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FilePacketV19 extends FilePacketBase
{
    private static final String LOG_TAG = "FilePacketV19";

	/**
	 * Must run after the request type and packet options are set and before send, since connect
	 * sends the header map as it stands.
	 */
	public void createHeader() {
        // Version, SendCount and message type go in the headers
		setHttpHeader("Version",   String.valueOf(19));
		setHttpHeader("SendCount", "1");
		setHttpHeader("MsgId", String.valueOf(_messageTypeRequest.getCode()));
        setHttpHeader("Content-Encoding", String.valueOf(_outgoingPacketOptions));
	}

    /**
     * Only IOException and FalconMalformedException lead to another attempt. Unauthorized and
     * failed-connect exceptions propagate at once, an abort returns an invalid error packet, and
     * anything else is wrapped in a FalconException. Using up all attempts throws, with the last
     * failure as the cause when there was one.
     */
    public FilePacketV19 send() {
        FilePacketV19 response = null;
        Exception lastException = null;
        int nthAttempt = -1;
        // Retryable messages get 3 attempts, all others only 1. nthAttempt starts at -1 so the
        // attempts are numbered 0..limit-1.
        int limit = Messages.canRetry(_messageTypeRequest) ? TRY_LIMIT_DOWNLOAD : TRY_LIMIT_UPLOAD;
        while (++nthAttempt < limit)
        {
            _sessionState.checkForUserAbort();
            try
            {
                response = tryToSendMessage(nthAttempt);
                return response;
            }
            catch (IOException e)
            {
                lastException = e;
                Logger.warning(LOG_TAG, "Exception Message: " +  e.getMessage());
            }
            catch (FalconMalformedException e)
            {
            	// Handled like an I/O failure: logged and retried
                lastException = e;
                Logger.warning(LOG_TAG, "Exception Message: " +  e.getMessage());
            }
            catch (FalconUnauthorizedException e) {
            	throw e;
            }
            catch (FalconFailedToConnectException e) {
            	throw e;
            }
            catch (FalconAbortedException e) {
                return createErrorResponse(FilePacketV19.class, e);
            }
            catch (Exception e) {
                _sessionState.checkForUserAbort();
                throw new FalconException(e);
            }
        }

        if (lastException != null) {
        	throw new FalconException("Max retries", lastException);
        }
        throw new FalconException("Max retries!");
    }

    /**
     * Counts a retry in the session for each attempt after the first. A server error reply whose
     * ErrorType header is missing or "ERROR" is logged through Logger.wtf but is still returned,
     * not thrown.
     */
    private FilePacketV19 tryToSendMessage(int nthAttempt) throws FalconMalformedException, FalconEndUserException, IOException, FalconUnauthorizedException
    {
    	FilePacketV19 response = this.connect();

        if (nthAttempt > 0) {
        	_sessionState.addRetry();
        }

        if (response.getMessageType() == Messages.Error && response.getErrorType() == ErrorTypes.ErrorFromServer) {
            if ((response.getHttpHeader("ErrorType") == null) ||
                    response.getHttpHeader("ErrorType").equalsIgnoreCase("ERROR")) {
                // server-side failure
                Logger.wtf("Falcon", _messageTypeRequest + " failed.\n" + response.getErrorMsg());
            }
        }

        return response;
    }

    private FilePacketV19 connect() throws IOException, FalconEndUserException, FalconMalformedException {
       // Declared outside the try so the finally block can close it if writing fails.
       OutputStream outgoingStream =   null;

       // The measured time covers the whole exchange, including saving the body.
       final long t0 = System.currentTimeMillis();

       String urlLine =   buildFalconURL(_sessionState);
       URL url =   new URL(urlLine);

       HttpURLConnection urlConn;
       Map<String, List<String>> responseHeaders;
       InputStream incomingStream;
       try {
    	   urlConn = openConnectionWithHeaders(_sessionState, url, _httpHeaders);
           // No body is written when the payload is null or empty.
           if (_outgoingPayloadLength > 0) {
               outgoingStream =   new BufferedOutputStream(urlConn.getOutputStream());
               outgoingStream.write(_outgoingPayload);
               outgoingStream.close();
               _sessionState.addTxBytes(_outgoingPayloadLength);
           }

           // Reading the status code sends the request and waits for the reply.
           final int responseCode = urlConn.getResponseCode();
           if (responseCode != HttpURLConnection.HTTP_OK) {
               urlConn.disconnect();
           }
           // 401 asks the caller to refresh the access token; any other non-200 status is logged
           // with the URL and raised as a generic FalconEndUserException.
           if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
               throw new FalconUnauthorizedException("Refresh the access token.");
           } else if (responseCode != HttpURLConnection.HTTP_OK) {
               String errorMsg = String.format(Locale.US, "%s - HTTPS error %d communicating with URL %s",
                                                          _messageTypeRequest.name(), responseCode, urlLine);
               Logger.error(getClass().getSimpleName(), errorMsg);
               throw new FalconEndUserException("Communication Problem");
           }

           responseHeaders = urlConn.getHeaderFields();

           incomingStream =   new BufferedInputStream(urlConn.getInputStream());
       } catch (FalconAbortedException e) {
    	   throw e;  // don't show falcon failed to connect error
       } catch (FalconEndUserException e) { // errors logged above
           throw e;
       } catch (FalconUnauthorizedException e){
    	   throw e;
       } catch (FalconFailedToConnectException e) {
           throw e;
       } catch (Exception e) {
           throw new FalconFailedToConnectException(e);
       } finally {
           if (outgoingStream != null) {
               outgoingStream.close();
           }
       }
 
       // The reply gets its own packet, reusing this request's file name in the session's packet
       // directory, so this request must already have a packet file set.
       FilePacketV19 packet =   new FilePacketV19();
       packet.setSessionState(_sessionState);
       packet.setFilePath(_sessionState.getFilePacketDirectory(), _packetFile.getName());

       // Only the first value of each header is kept. The status line arrives under a null name:
       // it is not stored, but its length still counts toward the bytes received.
       for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet())
       {
           String name = entry.getKey();
           String value = entry.getValue().get(0);
           
           if (name != null)
           {
               packet.setHttpHeader(name, value);
           }

    	   _sessionState.addRxBytes((name == null ? 0 : name.length()) + value.length() + HTTP_HEADER_OVERHEAD_PER_VALUE);
       }

       try {
           // Headers are parsed before the body is saved, so a malformed reply throws before any
           // file is written; the stream and connection are closed either way.
           packet.parseHeaders(packet.getHttpHeaders());
           saveStream(packet, incomingStream);
       } finally {
           incomingStream.close();
           urlConn.disconnect();
       }

       // Error replies are tagged ErrorFromServer so tryToSendMessage can tell them apart from
       // local failures.
       if (packet._messageTypeResponse.getCode() == Messages.Error.getCode()) {
    	   packet.setErrorType(ErrorTypes.ErrorFromServer);
       }

       long t1 = System.currentTimeMillis();
       long requestDuration = t1-t0;
       _sessionState.addServerDownloadTime(requestDuration);
       FilePacketBase.logMessageStatistics(_messageTypeRequest.name(), packet._messageTypeResponse.name(), getHttpHeader("TableName"),
    		   getPayloadStorageLocation(packet), packet.getIncomingPayloadLength(), requestDuration, false);

       return packet;
    }

	private String getPayloadStorageLocation(FilePacketV19 packet) {
		// null when there is no body; otherwise names the store that saveStream used.
		return (packet.getIncomingPayloadLength() == 0 ? null : (packet._filePacketBuffer == null) ? "File" : "Buffer");
	}
	
    /**
     * A body shorter than 16384 bytes stays in packet._filePacketBuffer, so 500 bytes gives a
     * 500-byte array and no file. A body of 16384 bytes or more is written to this request's
     * _packetFile, which is deleted first if it exists.
     */
    private void saveStream(FilePacketBase packet, InputStream incomingStream) throws IOException {
    	final int READ_BUFFER_SIZE = 1024 * 16;
    	byte buffer[] = new byte[READ_BUFFER_SIZE];

    	OutputStream fsIncoming = null;
        try {
        	// Grab the first buffer worth of bytes 
			int readCount = readFullBuffer(incomingStream, buffer);
			if (readCount < buffer.length) {
				// If we couldn't read a full buffer we have to keep it all in memory
				if (readCount < 0) readCount = 0;
				packet._filePacketBuffer =   new byte[readCount];
			    System.arraycopy(buffer, 0, packet._filePacketBuffer, 0, readCount);
			    _sessionState.addRxBytes(readCount);
			    return;
			}

        	if (_packetFile.exists())
        	{
        		if (!_packetFile.delete()) {
        			Logger.warning(LOG_TAG, "Failed to delete packet file: " + _packetFile.getPath());
        		}
        	}
        	
        	// If the file cannot be created, the reply is marked invalid and the rest of the body
        	// is left unread.
        	if (!_packetFile.createNewFile()) {
        		Logger.warning(LOG_TAG, "Packet file not created!");
        		incomingStream.close();
                packet._valid =   false;
                return;
        	}
            
            fsIncoming =   new FileOutputStream(_packetFile);
		    
	        // Write the bytes already read, then read and write until EOF
        	while (readCount > 0) {
        	    _sessionState.addRxBytes(readCount);

        		fsIncoming.write(buffer, 0, readCount);
        		
        		// read returns -1 at the end of the stream, which ends the loop.
        		readCount = incomingStream.read(buffer);

        		// Checked once per chunk, so an interrupt stops the copy at the next chunk
        		// boundary.
        		if (Thread.currentThread().isInterrupted()) {
        			throw new FalconAbortedException();
        		}
        	}
        } catch (IOException e) {
        	// A partial file is removed before the I/O failure is rethrown.
        	deletePacketFile();
        	throw e;
        } finally {
        	if (fsIncoming != null) {
        		fsIncoming.close();
        	}
        }
    }
}
