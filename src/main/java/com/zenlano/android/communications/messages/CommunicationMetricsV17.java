/*
 * Sends a version 17 communications-metrics message with an empty payload and returns whether the
 * server acknowledged it.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;

import java.util.HashMap;

public class CommunicationMetricsV17 extends BaseMessageV17
{
    public CommunicationMetricsV17(HashMap<String, String> headers)
    {
        super(headers);
    }
    
    public boolean sendMetrics(String server) throws FalconAbortedException
    {
        //Empty payload
        byte[] payload = new byte[0];
        
        // The Pointcare client type uses its own message type; every other client uses the Rsl
        // variant.
        Messages requestMessage = Client.Client_2 == Client.ClientType.Pointcare ? 
                Messages.CommunicationsMetrics :
                Messages.RslCommunicationsMetrics;
        
        // The request carries the headers given to the constructor, which createFilePacket
        // attaches to the packet.
        FilePacketV17 p = createFilePacket(LEGACY_REQUEST_ID, requestMessage, (byte)0, payload, "packet.pck");
        _response = p.send(server);

        if(Messages.IsAcknowledgmentResponse(_response.getMessageType()))
            return true;
        
        return false;
    }

}
