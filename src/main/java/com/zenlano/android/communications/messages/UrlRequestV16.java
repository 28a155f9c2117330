/*
 * Asks a server for the URL tied to a server code. requestURL encodes the code as an ASCII
 * payload, sends it as a file packet built by BaseMessageV16's createFilePacket, and keeps the
 * reply in _response. Any reply that is not an Error is split into a group ID and the URL text,
 * which getGroupID and getURL return afterwards.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UrlRequestV16 extends BaseMessageV16
{
    public boolean requestURL(String falconServer, String servercode) throws FalconAbortedException
    {
        try
        {
            byte[] data;

            // The suffix depends on the client type: for code "ABC", Pointcare sends "ABC_A" (5
            // bytes), RSL sends "ABC_RSL_A", and any other type sends "ABC" unchanged.
            if (Client.Client_2 == Client.ClientType.Pointcare)
                data = (servercode + "_A").getBytes("ASCII");
            else if (Client.Client_2 == Client.ClientType.RSL)
                data = (servercode + "_RSL_A").getBytes("ASCII");
            else
                data = servercode.getBytes("ASCII");
                
            ByteBuffer bb = ByteBuffer.allocate(data.length);
            bb.order(ByteOrder.BIG_ENDIAN);
            bb.put(data);
            Messages m = Messages.UrlRequest;
            // Only Pointcare sends UrlRequest; RSL and every other client type send RslUrlRequest.
            if (Client.Client_2 != Client.ClientType.Pointcare) m = Messages.RslUrlRequest;

            FilePacketV16 p = createFilePacket(0, 0, -1, m, (byte)0, bb.array(), "packet.pck");
            _response = p.send(falconServer);

            // An invalid reply returns false before parsing and leaves _groupID and _url as they
            // were.
            if (!_response.isValid())
            {
                return false;
            }

            _response.parse();
            
            if (_response.getMessageType() == Messages.Error)
            {
                _response.setErrorMsg(_response.getErrorMessageFromServer());
                Logger.warning(LOGTAG, String.format("urlRequest: failed - error returned from server: fs=%1$s servCode=%2$s", falconServer, servercode));
                return false;
            }
            else
            {
                // The payload is a big-endian two-byte signed group ID followed by the URL as
                // ASCII. Bytes 0x01 0x02 followed by three more bytes give group 258 and a
                // three-character URL. A payload shorter than two bytes makes getShort throw
                // BufferUnderflowException.
                bb = ByteBuffer.wrap(_response.getPayload());
                _groupID = bb.getShort();
                data = new byte[bb.remaining()];
                bb.get(data);
                _url = new String(data, "ASCII");
            }
            // The fields are filled for any reply that is not an Error, but only a URL response
            // type counts as success.
            boolean success = Messages.IsURLResponse(_response.getMessageType());
            if(success)
            {
                Logger.info(LOGTAG, String.format("urlRequest: success fs=%1$s servCode=%2$s", falconServer, servercode));
            }
            else
            {
                Logger.warning(LOGTAG, String.format("urlRequest: failed - error returned from server: fs=%1$s servCode=%2$s", falconServer, servercode));
            }
            return success;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
    }

    public String getURL()
    {
        return _url;
    }

    public int getGroupID()
    {
        return _groupID;
    }

    private int    _groupID;
    private String _url;

    private static final String LOGTAG = "Falcon";
}
