/*
 * Sends a request packet to the Falcon service as an HTTP POST whose body is the bare payload,
 * with version, send count, message code and options carried in HTTP headers, and saves the reply
 * body to the packet's file. createHeader fills the _httpHeaders map, and connect copies that map
 * onto the POST. The reply's HTTP headers are copied into a new packet's map and parsed into a
 * message type and flags. send retries connect on transport or malformed-reply failures, and parse
 * later decodes the saved file according to those flags.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.Messages;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Packet sent as an HTTP POST whose header information travels in HTTP headers:
 * <ul>
 * <li>"Version" with value "17".
 * <li>"SendCount" with value "1".
 * <li>"MsgId" with the numeric message code in ASCII.
 * <li>"Content-Encoding" with the numeric packet options.
 * </ul>
 * The HTTP body holds the bytes of the payload.
 */
public class FilePacketV17 extends FilePacketBase
{
    private static final String LOGTAG = "FilePacketV17";

    /**
     * Keys are exact-case names. The whole map goes onto the POST, so anything added with
     * setHttpHeader is sent too, and a later value replaces an earlier one under the same name.
     */
    private HashMap<String, String> _httpHeaders = new HashMap<String, String>();

    @Override
    public void createHeader()
    {
        this.setHttpHeader("Version", String.valueOf(17));
        this.setHttpHeader("SendCount", "1");
        // The code is written in decimal, e.g. a code of 12 sends MsgId "12"; parseHeaders reads
        // the reply's MsgId back with Integer.valueOf.
        this.setHttpHeader("MsgId", String.valueOf(this._messageTypeRequest.getCode()));
        this.setHttpHeader("Content-Encoding", String.valueOf(this._packetOptions));
    }

    protected String buildFalconURL(String falconServer)
    {
        String url;
        falconServer = falconServer.trim();
        String falconServerToSearch = falconServer.toLowerCase();
        // Convert http: to https: so the connection always uses TLS
        if (falconServerToSearch.startsWith("http:"))
        {
            String httpsServer = falconServer.replaceFirst("[Hh][Tt][Tt][Pp]:", "https:");
            url = String.format("%s/" + Client.Client_2 + "/v17/MobileDeviceHandler.fal",
                    httpsServer);
        }
        else if (falconServerToSearch.startsWith("https:"))
        {
            url = String.format("%s/" + Client.Client_2 + "/v17/MobileDeviceHandler.fal",
                    falconServer);
        }
        else
        {
            String protocol = "https://"; // No protocol specified, let's add one
            url = String.format("%s%s/" + Client.Client_2 + "/v17/MobileDeviceHandler.fal", protocol,
                    falconServer);
        }

        return url;
    }

    /**
     * Creates the map on demand, so a header can still be stored when the field is null.
     */
    public void setHttpHeader(String name, String value)
    {
        if (null == this._httpHeaders)
        {
            this._httpHeaders = new HashMap<String, String>();
        }
        this._httpHeaders.put(name, value);
    }

    /**
     * Merges into the current map: keys already present are overwritten and the others are kept.
     */
    public void setHttpHeaders(HashMap<String, String> httpHeaders)
    {
        for (Map.Entry<String,String> entry : httpHeaders.entrySet())
        {
            this._httpHeaders.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns the live map, not a copy, so a caller's changes go out with the next POST.
     */
    public HashMap<String, String> getHttpHeaders()
    {
        return this._httpHeaders;
    }

    public String getHttpHeader(String name)
    {
        return this._httpHeaders.get(name);
    }

    /**
     * Decodes in the same order as the binary-header packet: both flags go through
     * decryptAndUncompressData and encrypted-only through decryptData; otherwise the raw file is
     * read and then uncompressed if flagged. Every case except compressed-only finishes by passing
     * _payload to setPayload.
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
            if (this._encrypted && this._compressed)
            {
                this.decryptAndUncompressData();
            } // end if
            else
            {
                if (!this._encrypted)
                {
                    InputStream is = null;
                    try
                    {
                        int size = (int) this._packetFile.length();
                        _payload = new byte[size];

                        try
                        {
                            is = new FileInputStream(this._packetFile);
                            is.read(this._payload);
                        }
                        catch (IOException e)
                        {
                            this.setErrorMsg(e.getMessage());
                            this._errorType = ErrorTypes.InvalidPacket;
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
                    this.decryptData();
                }
            }

            if (this._compressed && !this._encrypted)
            {
                this.uncompress();
            } // end if
            else
            {
                this.setPayload(_payload);
            } // end else
        } // end else
    }

    /**
     * Needs MsgId and Content-Encoding under exactly those names; a missing or non-numeric value
     * makes Integer.valueOf or Byte.valueOf throw NumberFormatException, which connect passes on
     * to send.
     */
    public void parseHeaders(HashMap<String, String> httpHeaders)
    {
        {
            String msgString = httpHeaders.get("MsgId");
            for (Messages msg : Messages.values())
            {
                if (msg.getCode() == Integer.valueOf(msgString))
                {
                    this._messageTypeResponse = msg;
                    break;
                }
            }
        }
        {
            // The value must fit a signed byte, so "3" sets both flags while "200" throws; value 2
            // marks encryption and value 1 compression.
            this._flags = Byte.valueOf(httpHeaders.get("Content-Encoding"));
            this._encrypted = (this._flags & 2) == 2;
            this._compressed = (this._flags & 1) == 1;
        }
    }

    public FilePacketV17 send(String falconServer)
    {
        Exception ex = null;

        boolean canRetry = Messages.canRetry(this._messageTypeRequest);

        // Three attempts for messages Messages.canRetry allows, otherwise one; the loop below
        // numbers them 0 to cTryLimit - 1.
        final int cTryLimit = canRetry ? 3 : 1;

        if (!FalconSessionInfoBase.isAllowedToRun())
        {
            throw new FalconAbortedException();
        }

        for (int retrycount = -1; ++retrycount < cTryLimit;)
        {
            try
            {
                FilePacketV17 result = this.connect(falconServer, canRetry);
                // Keep track of this metric
                if (retrycount > 0)
                {
                    // Counts one per send that needed any retry, however many retries it took.
                    _retryCount += 1;
                }
                return result;
            }
            catch (Exception e)
            {
                if (FalconSessionInfoV17.isAllowedToRun() == false)
                {
                    throw new FalconAbortedException();
                }

                Logger.warning(LOGTAG, "Exception Message: " + e.getMessage());
                ex = e;

                // A non-200 status also ends up here, because connect's general catch wraps its
                // FalconException in this type, so it is reported without retrying.
                if (e instanceof FalconFailedToConnectException)
                {
                    return createErrorResponse(FilePacketV17.class, e);
                }
                else if (e instanceof SSLException)
                {
                    // SSL errors are treated as communication problems and retried
                    continue;
                }
                else if (e instanceof FalconMalformedException)
                {
                    continue;
                }
                else if (e instanceof IOException)
                {
                    continue;
                }
                else
                {
                    // The NumberFormatException connect rethrows for an unreadable MsgId or
                    // Content-Encoding lands here, so such replies are not retried.
                    Logger.error(LOGTAG, e);
                    return createErrorResponse(FilePacketV17.class, e);
                }
            }
        }

        // we've exhausted our number of retry attempts and still not had any success
        Logger.warning(LOGTAG, ex);
        return createErrorResponse(FilePacketV17.class, ex);
    }

    /**
     * Posts the payload with the stored headers and requires status 200. It then copies the
     * reply's headers into a new packet, parses them, and streams the body into this packet's
     * file.
     */
    private FilePacketV17 connect(String falconServer, boolean retry) throws IOException, FalconFailedToConnectException,
            FalconMalformedException
    {
        String urlString = this.buildFalconURL(falconServer);
        HHttpClient.logConnection(urlString);

        HHttpClient client = null;
        InputStream reader = null;
        HttpPost post = null;
        org.apache.http.Header[] headers;
        HttpResponse sresponse;
        int statusCode;

        try
        {
            client = HHttpClient.getClient();
            post = new HttpPost(urlString);

            HHttpClient.setHCHBParams(post.getParams());

            // The body is the payload alone, e.g. a 100-byte payload sends and counts 100 bytes,
            // with no binary header.
            byte[] totalMsg = new byte[this._payload.length];

            ByteBuffer bb = ByteBuffer.wrap(totalMsg);
            bb.put(this._payload);

            ByteArrayEntity arrayEntity = new ByteArrayEntity(totalMsg);
            post.setEntity(arrayEntity);

            for (Map.Entry<String, String> header : this._httpHeaders.entrySet())
            {
                post.setHeader(header.getKey(), header.getValue());
            }

            _txByteCount += (this._payload.length);

            sresponse = client.execute(post, retry);
            statusCode = sresponse.getStatusLine().getStatusCode();
            if (statusCode == 200)
            {
                HttpEntity entityOut = sresponse.getEntity();
                headers = sresponse.getAllHeaders();
                reader = entityOut.getContent();
            }
            else
            {
                Logger.error(LOGTAG, "Error communicating over HTTPS with the Falcon service - status code: " + statusCode);
                throw new FalconException("Error communicating with the server");
            }
        }
        catch (SSLException ssle) // a sub-class of IOException
        {
            // Let the caller handle this exception after cleaning up the client and post objects.
            closeStream(client, post);

            // Rethrown unwrapped so send retries it; caught before the general handler, which
            // would otherwise wrap it as a non-retried connection failure.
            throw ssle;
        }
        catch (Exception e) // any other failure means we couldn't connect
        {
            closeStream(client, post);
            throw new FalconFailedToConnectException(e);
        }

        // On the other end, we have a stream
        FilePacketV17 response = new FilePacketV17();
        response.setFilePath(this._packetFile.getName());

        // If the reply repeats a header name, the last value wins in the map.
        for (org.apache.http.Header truheader : headers)
        {
            response.setHttpHeader(truheader.getName(), truheader.getValue());
        }
        try
        {
            response.parseHeaders(response.getHttpHeaders());
        }
        catch (NumberFormatException nfe)
        {
            closeStream(client, post);
            throw nfe;
        }
        if (!response._valid)
        {
            closeStream(client, post);
            throw new FalconMalformedException(response.getErrorMsg());
        }

        int totalRead = 0;

        try
        {
            if (this._packetFile.exists())
            {
                if (!this._packetFile.delete())
                {
                    Logger.warning(LOGTAG, "Failed to delete packet file: " + this._packetFile.getPath());
                }
            }

            // As in the binary-header packet, a file that cannot be created yields an invalid
            // response instead of an exception, so send does not retry.
            if (!this._packetFile.createNewFile())
            {
                Logger.warning(LOGTAG, "Packet file not created!");
                reader.close();
                response._valid = false;
                return response;
            }

            this._packetFileStream = new FileOutputStream(this._packetFile);

            byte[] buffer = new byte[2048];

            // Copies in 2048-byte chunks; a read of 0 ends the loop just as end of stream does,
            // and the interrupt check runs after each next read.
            int rr = reader.read(buffer);
            while (rr > 0)
            {
                totalRead += rr;
                this._packetFileStream.write(buffer, 0, rr);
                this._packetFileStream.flush();
                rr = reader.read(buffer);

                if (Thread.currentThread().isInterrupted())
                {
                    throw new FalconAbortedException();
                }
            }

            // Only body bytes are counted, since the reply's header fields arrive as HTTP headers.
            _rxByteCount += totalRead;

        }
        catch (FalconAbortedException fae)
        {
            // Closes the partly written file before rethrowing the abort.
            this.closePacketFile();
            throw fae;
        }
        catch (IOException e)
        {
            this.deletePacketFile();
            throw e;
        }
        finally
        {
            // closeStream(client) runs on every exit from the download block, including the early
            // return for a file that could not be created.
            closeStream(client);
        }

        this.closePacketFile();
        
        // A well-formed reply of type Messages.Error is still returned, flagged ErrorFromServer.
        if (response._messageTypeResponse == Messages.Error)
        {
            response.setErrorType(ErrorTypes.ErrorFromServer);
        }

        return response;
    }
}
