/*
 * Requests a download session over a version 17 packet; the session is identified by the
 * constructor's headers rather than by the payload. True is returned only for a valid reply whose
 * type is an acknowledgment.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

/**
 * This is the class for making the download request  
 * if the response is valid - this will return true
 */
public class DownloadSessionRequestV17 extends BaseMessageV17
{
    /**
     * This assumes that headers have already been set
     */
    public DownloadSessionRequestV17(HashMap<String, String> headers)
    {
        super(headers);
    }
    
    
    public boolean getSessionRequest(String server) throws FalconAbortedException
    {
        boolean result = false;

        // The payload is just a 2-byte big-endian 1, the bytes 00 01.
        ByteBuffer payloadBuffer = ByteBuffer.allocate(2);
        payloadBuffer.order(ByteOrder.BIG_ENDIAN);
        payloadBuffer.putShort((short)1);
        byte[] payload = payloadBuffer.array();

        //pointcare has dwnSessionRequest
        Messages m = Client.Client_2 == Client.ClientType.Pointcare ? 
                        Messages.DownloadSessionRequest :
                        Messages.RslDownloadSession;

        // The packet carries the headers passed to the constructor.
        FilePacketV17 p = createFilePacket(LEGACY_REQUEST_ID, m, (byte)0, payload, "packet.pck");
        _response = p.send(server); //TODO: compressed?
        // A null or invalid packet means failure with no log entry; only a valid reply that is not
        // an acknowledgment gets logged.
        if(_response == null || !_response.isValid())
            result = false;
        else
        {
            result = Messages.IsAcknowledgmentResponse(_response.getMessageType());
            // This branch runs only when result is false, so the message always says "failed" and
            // names the server.
            if(!result)
                Logger.warning("Falcon", String.format("downloadSessionRequest %1$s: fal=%2$s", ((result)?"success":"failed"), server));;
        }
            

        return result;
    }
}
