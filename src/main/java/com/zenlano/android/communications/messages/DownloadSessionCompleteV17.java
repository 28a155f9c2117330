/*
 * Marks a download session complete with a version 17 packet whose identity comes from the
 * constructor's headers, returning true only when the reply is an acknowledgment.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public class DownloadSessionCompleteV17 extends BaseMessageV17
{

    public DownloadSessionCompleteV17(HashMap<String, String> headers)
    {
        super(headers);
    }

    public boolean sessionComplete(String server) throws FalconAbortedException
    {
        boolean result;

        // Only the 2-byte flag is sent, as 00 01 big-endian; the session id that version 16 sends
        // is not part of this payload.
        ByteBuffer payloadBuffer = ByteBuffer.allocate(2);
        payloadBuffer.order(ByteOrder.BIG_ENDIAN);
        payloadBuffer.putShort((short)1);
        byte[] payload = payloadBuffer.array();

        //pointcare has its own message type
        Messages m = Client.Client_2 == Client.ClientType.Pointcare ?
                            Messages.DownloadSessionComplete :
                            Messages.RslDownloadSessionComplete;

        // createFilePacket attaches the constructor's headers to the packet before its header is
        // built.
        FilePacketV17 p = createFilePacket(LEGACY_REQUEST_ID, m, (byte)0, payload,"packet.pck");
        _response = p.send(server);
        // Any reply type other than an acknowledgment returns false.
        if(Messages.IsAcknowledgmentResponse(_response.getMessageType()))
            result = true;
        else
            result = false;

        return result;
    }
}
