/*
 * Sends a request packet to the Falcon service as one HTTP POST whose body is a 20-byte binary
 * header followed by the payload, and reads the reply in the same layout. createHeader copies the
 * ids, message code, options and payload length into _header, so it must run after the ids are set
 * and before send, because connect posts whatever _header holds. send wraps connect in a retry
 * loop. connect posts the packet, reads and checks the reply header into a new packet, then
 * streams the rest of the reply into this packet's file. parse later turns that file into the
 * payload, decrypting and/or uncompressing it according to the flags parseHeader took from the
 * reply header.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.Messages;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;
import com.zenlano.core.TypeUtilities;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.net.ssl.SSLException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class FilePacketV16 extends FilePacketBase
{
    private static final String LOGTAG = "FilePacketV16";

    /**
     * Fixed 20-byte wire header, filled by createHeader and sent unchanged ahead of the payload;
     * replies are read with the same size and layout.
     */
    private final byte[] _header = new byte[20];
    /**
     * Both ids are kept as int but go on the wire as 16-bit values, group at offset 8 and agent at
     * offset 10.
     */
    private int _agentid;
    private int _groupid;

    @Override
    public void createHeader()
    {
        // Only absolute puts are used, so the buffer position never moves. Layout: start flag 0,
        // version 16 at 1, request number 2-5, constant 1 at 6-7, group id 8-9, agent id 10-11,
        // message code 12-13, options 14, payload length 15-18, filler 19.
        ByteBuffer bb = ByteBuffer.wrap(this.getHeader());
        bb.order(ByteOrder.BIG_ENDIAN);

        // Write Request Header
        bb.put(0, (byte) ((Client.Client_2 == Client.ClientType.Pointcare) ? Packet.PACKET_START_FLAG
                : Packet.PACKET_START_FLAG_RSL));
        bb.put(1, (byte) 16);
        bb.putInt(2, _requestNumber);
        bb.putShort(6, (short) 1);

        // agentId and groupId are written as unsigned shorts
        bb.putShort(8,
                TypeUtilities.toUnsignedShort(_groupid));
        bb.putShort(10,
                TypeUtilities.toUnsignedShort(_agentid));
        short msgid = this._messageTypeRequest.GetCodeAsShort();
        bb.putShort(12, msgid);
        bb.put(14, _packetOptions);
        // The length covers the payload only, not the 20 header bytes; with capacity 20 the loop
        // below pads just byte 19.
        bb.putInt(15, this.getPayLoadLength());
        for (int i = 19; i < bb.capacity(); i++)
        {
            bb.put(i, Packet.FILLER);
        }
    }
    
    public void setAgentId(int agentId)
    {
        _agentid = agentId;
    }

    public void setGroupId(int groupId)
    {
        _groupid = groupId;
    }

    protected String buildFalconURL(String falconServer)
    {
        String url;
        falconServer = falconServer.trim();
        String falconServerToSearch = falconServer.toLowerCase();
        //Convert http: to https: so the connection always uses TLS
        if (falconServerToSearch.startsWith("http:"))
        {            
            String httpsServer = falconServer.replaceFirst("[Hh][Tt][Tt][Pp]:", "https:");
            url = String.format("%s/Falcon/MobileDeviceHandler.fal", httpsServer);
        }
        else if (falconServerToSearch.startsWith("https:"))
        {
            url = String.format("%s/Falcon/MobileDeviceHandler.fal", falconServer);
        }
        else
        {       	
            String protocol = "https://"; //No protocol specified, let's add one
            url = String.format("%s%s/Falcon/MobileDeviceHandler.fal",protocol, falconServer);
        }
        
        return url;
    }
    
    /**
     * Logs the bad header plus up to 256 further reply bytes as text for diagnosis; it never
     * throws, and the caller closes the stream afterwards.
     */
    private void inspectCorruptedHeader(byte[] header, InputStream reader)
    {
        //This exception occurred because the server response didn't make sense.  Let's
        //log some useful information to assist in troubleshooting
        String strHeader = new String(header);
        String strPayload = "";
        
        try
        {
            //A reasonable number of bytes to display
            byte[] payload = new byte[256];  
            int readBytes = reader.read(payload);
            if (readBytes < 0)
            {
                readBytes = 0;
            }

            // Shrinks the buffer to the bytes actually read, e.g. 40 read gives a 40-byte array; a
            // read at end of stream is treated as 0 and logs an empty string.
            if (readBytes < payload.length)
            {
                //We need to reallocate the buffer
                byte[] temp = new byte [readBytes];
                System.arraycopy(payload, 0, temp, 0, readBytes);
                payload = temp;
            }
            
            strPayload = new String(payload);
        }
        catch (IOException e)
        {
            //no more data available.  no biggie.  ignore.
        }
        
        Logger.info(LOGTAG, "Invalid packet: " + strHeader + strPayload);        
    }

    /**
     * Sets the reply's message type and flags from a 20-byte header. A wrong length or start flag
     * records an error message and returns before anything else is read; connect then checks
     * _valid.
     */
    private void parseHeader(byte[] header)
    {

        if (header.length != 20)
        {
            Logger.warning(LOGTAG,
                    "Invalid header length. Header was " + header.length
                            + " bytes");
            setErrorMsg("Error communicating with server");
            return;
        }

        ByteBuffer bb = ByteBuffer.wrap(header);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.position(0);
        byte startFlag = bb.get();
        byte startFlagExpected = (Client.Client_2 == Client.ClientType.Pointcare) ? Packet.PACKET_START_FLAG
                : Packet.PACKET_START_FLAG_RSL;

        if (startFlag != startFlagExpected)
        {
            Logger.warning(LOGTAG, "Invalid packet start flag. Start flag was "
                    + Byte.toString(startFlag) + " but was expecting "
                    + startFlagExpected);
            setErrorMsg("Error communicating with server");
            return;
        }

        bb.position(12);
        short msgShort = bb.getShort();
        // Linear search of the enum by code; when no code matches, _messageTypeResponse keeps
        // whatever value it already had.
        for (Messages msg : Messages.values())
        {
            if (msg.GetCodeAsShort() == msgShort)
            {
                _messageTypeResponse = msg;
                break;
            }
        }
        bb.position(14);
        _flags = bb.get();
        // Value 2 marks encryption and value 1 compression, so flags 3 sends parse down the
        // decryptAndUncompressData path.
        _encrypted = (_flags & 2) == 2;
        _compressed = (_flags & 1) == 1;
    }

    byte[] getHeader()
    {
        return this._header;
    }

    /**
     * Both flags go through decryptAndUncompressData, encrypted-only through decryptData, and the
     * other cases read the raw file first. Afterwards compressed-only data is uncompressed, and
     * every other case passes _payload to setPayload.
     */
    @Override
    public void parse()
    {

        if (!(this._valid))
        {
            Logger.warning(LOGTAG, "Attempted to parse an invalid packet.");
        } // end if
        else
        {

            if (_encrypted && _compressed)
            {
                decryptAndUncompressData();
            } // end if
            else
            {
                if (!_encrypted)
                {
                    InputStream is = null;
                    try
                    {
                        // The buffer is sized to the whole file, cast to int, and filled by a
                        // single read call.
                        int size = (int) _packetFile.length();
                        _payload = new byte[size];

                        try
                        {
                            is = new FileInputStream(_packetFile);
                            is.read(this._payload);
                        }
                        catch (IOException e)
                        {
                            setErrorMsg(e.getMessage());
                            _errorType = ErrorTypes.InvalidPacket;
                            // Returning here skips uncompress and setPayload; the finally block
                            // still closes the stream.
                            return;
                        }
                    }
                    finally
                    {
                        if (is != null)
                        {
                            try
                            {
                                is.close();
                            }
                            catch (IOException ioe)
                            {
                                Logger.wtf(LOGTAG, ioe);
                            }
                        }
                    }
                } // end if
                else
                {
                    decryptData();
                }
            }

            if (_compressed && !_encrypted)
            {
                uncompress();
            } // end if
            else
            {
                this.setPayload(this._payload);
            } // end else
        } // end else
    }

    /**
     * Runs connect up to three times for messages Messages.canRetry allows and once otherwise. An
     * abort check before the loop and after each failure throws FalconAbortedException instead of
     * returning an error packet.
     */
    public FilePacketV16 send(String falconServer)
    {
        Exception ex = null;
        
        boolean canRetry = Messages.canRetry(_messageTypeRequest);
        
        final int cTryLimit = canRetry ? 3 : 1; 
        
        if (!FalconSessionInfoV16.isAllowedToRun()) { 
        	throw new FalconAbortedException(); 
        }
        
        
        // retrycount starts at -1 and is pre-incremented, so with a limit of 3 the attempts are
        // numbered 0, 1 and 2.
        for (int retrycount = -1; ++retrycount < cTryLimit;)
        {
            try
            {
                FilePacketV16 result = connect(falconServer, canRetry);
                //Keep track of this metric
                if (retrycount > 0)
                {
                    // Adds one per send that needed any retry, not one per retry: success on
                    // attempt 2 still adds just 1.
                    _retryCount += 1;
                }
                return result;
            }
            catch (Exception e)
            {
                if (FalconSessionInfoV16.isAllowedToRun() == false) { 
                	throw new FalconAbortedException(); 
                }
                
                Logger.warning(LOGTAG, e.getMessage());
                ex = e;
                
                // connect wraps every failure other than SSLException that happens before a reply
                // stream exists in this type, so a failed POST is reported at once with no retry.
                if (e instanceof FalconFailedToConnectException)
                {                    
                    return createErrorResponse(FilePacketV16.class, e);                    
                }
                else if (e instanceof SSLException)
                {
                	//SSL errors are treated as communication problems and retried
                	continue;
                }
                else if (e instanceof FalconMalformedException)
                {
                	// A reply whose header failed parseHeader is retried like a transport error.
                	continue;
                }
                else if (e instanceof IOException)
                {
                	// Covers a reply that ended inside its header and failures while saving the
                	// body; the next attempt reposts the same header and payload.
                	continue;
                }
                else
                {
                    // Any other unexpected failure lands here and is not retried.
                    Logger.error(LOGTAG, e);
                    return createErrorResponse(FilePacketV16.class, e);
                }
            }
        }

        //we've exhausted our number of retry attempts and still not had any success
        Logger.warning(LOGTAG, ex);
        // Reached only when every allowed attempt threw one of the retried types; ex holds the
        // last of them.
        return createErrorResponse(FilePacketV16.class, ex);
    }

    private FilePacketV16 connect(String falconServer, boolean retry) throws IOException, FalconFailedToConnectException, FalconMalformedException
    {

        String urlString = buildFalconURL(falconServer);
        HHttpClient.logConnection(urlString);

        HHttpClient client = null;
        InputStream reader = null;
        HttpPost post = null;

        try
        {
            client = HHttpClient.getClient();
            post = new HttpPost(urlString);

            HHttpClient.setHCHBParams(post.getParams());

            // Example: a 100-byte payload makes a 120-byte body, header first, and adds 120 to the
            // sent-byte count.
            byte[] totalMsg = new byte[_header.length + _payload.length];

            ByteBuffer bb = ByteBuffer.wrap(totalMsg);
            bb.put(_header);
            bb.put(_payload);

            ByteArrayEntity arrayEntity = new ByteArrayEntity(totalMsg);
            post.setEntity(arrayEntity);

            _txByteCount += (_header.length + _payload.length);

            // Only the content stream is kept; the HTTP status is not examined here, so the reply
            // body is read as a packet.
            reader = client.execute(post, retry).getEntity().getContent();
        }
        catch (SSLException ssle) //a sub-class of IOException
        {
            //Let the caller handle this exception after cleaning up the client and post objects.
        	closeStream(client, post);
            
            // Rethrown unwrapped so send retries it; this catch must come before the general one,
            // which would turn it into a FalconFailedToConnectException and stop the retries.
            throw ssle;
        }
        catch (Exception e) //any other failure means we couldn't connect
        {
            closeStream(client, post);
            throw new FalconFailedToConnectException(e);
        }

        // On the other end, we have a stream
        FilePacketV16 response = new FilePacketV16();
        // The reply packet is given only this file's name, not its full path.
        response.setFilePath(_packetFile.getName());

        int totalRead = 0;
        byte[] header = new byte[20];

        // A read may return fewer bytes than asked, so the loop keeps filling the remaining slots
        // until all 20 arrive; a zero-byte read just loops again.
        for (int locationinheader = 0; locationinheader < 20;)
        {
            try
            {
                int rr = reader.read(header, locationinheader,
                        (20 - locationinheader));
                if (rr == -1)
                {
                    // The stream ended before the full header was read.
                    throw new IOException("Could not connect to server");
                }
                else if (rr > 0)
                {
                    locationinheader += rr;
                }
            }
            catch (IOException ioe)
            {
                closeStream(client, post);
                throw ioe;
            }
        } // end for

        response.parseHeader(header);
        if (!response._valid)
        {
            // Called before closing so the remaining reply bytes can still be read and logged.
            this.inspectCorruptedHeader(header, reader);                
            closeStream(client, post);
            throw new FalconMalformedException(response.getErrorMsg());
        }

        try
        {
            // The request's file is replaced by the reply body, so its old contents are lost once
            // a valid reply header arrives.
            if (_packetFile.exists())
            {
            	if (!_packetFile.delete())
            	{
                    Logger.warning(LOGTAG, "Failed to delete packet file: " + _packetFile.getPath());
            	}
            }

            // If the file cannot be created, the response is returned marked invalid rather than
            // thrown, so send does not retry it.
            if (!_packetFile.createNewFile()) {
                Logger.warning(LOGTAG, "Packet file not created!");
                reader.close();
                response._valid = false;
                return response;
            }

            _packetFileStream = new FileOutputStream(_packetFile);

            byte[] buffer = new byte[2048];

            int rr = reader.read(buffer);
            while (rr > 0)
            {
                totalRead += rr;
                _packetFileStream.write(buffer, 0, rr);
                _packetFileStream.flush();
                rr = reader.read(buffer);
                
                // Checked after each chunk so an interrupt stops the download mid-stream. Both the
                // abort and IOException branches delete the partly written file.
                if (Thread.currentThread().isInterrupted())
                {
                    throw new FalconAbortedException();
                }
            }

            // The 20 header bytes read earlier are counted along with the body.
            _rxByteCount += (totalRead + 20);
            
        }
        catch (FalconAbortedException fae)
        {
            closePacketFile();
            deletePacketFile();
            throw fae;
        }        
        catch (IOException e)
        {
            deletePacketFile();
            throw e;
        }
        finally
        {
            // closeStream(client) runs on every exit from the download block, including the early
            // return above.
            closeStream(client);
        }
        
        // The file stream is closed here only after a complete download; the abort branch closes
        // it itself.
        closePacketFile();                

        // A well-formed reply of type Messages.Error is still returned, flagged ErrorFromServer,
        // for the caller to inspect.
        if (response._messageTypeResponse == Messages.Error)
        {
            response.setErrorType(ErrorTypes.ErrorFromServer);
        }

        return response;
    }

}
