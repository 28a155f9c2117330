/*
 * Reports a session's byte and retry counts to the server in one version 16 packet and returns
 * whether the server acknowledged it.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.android.communications.SessionType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CommunicationMetricsV16 extends BaseMessageV16
{
    private final String _sessionid;

    public CommunicationMetricsV16(String sessionid)
    {
        this._sessionid = sessionid;
    }

    public boolean sendMetrics(SessionType sessionType, int totalRxByteCount, int totalTxByteCount, int totalRetryCount, int groupId, int agentId, String server, Messages aMessage) throws FalconAbortedException
    {
        boolean result = false;
        //  sessionId, sessionType, rxByteCount,  txBytecount, amountOfRetries
        ByteBuffer bb = ByteBuffer.allocate(20);
        // Five big-endian ints of 4 bytes each fill the 20-byte buffer exactly; for example Sync
        // writes its type field as 00 00 00 01.
        bb.order(ByteOrder.BIG_ENDIAN);
        // The session id string must hold a decimal int, or parseInt throws NumberFormatException
        // before anything is sent.
        bb.putInt(Integer.parseInt(_sessionid)); //sessionId
        bb.putInt(sessionType.TypeValue);
        bb.putInt(totalRxByteCount);
        bb.putInt(totalTxByteCount);
        bb.putInt(totalRetryCount);

        // The caller supplies the message type; this method does not choose it.
        FilePacketV16 p = createFilePacket(agentId, groupId, LEGACY_REQUEST_ID, aMessage, (byte)0, bb.array(), "packet.pck");
        _response = p.send(server);

        // Any reply type other than an acknowledgment yields false.
        if(Messages.IsAcknowledgmentResponse(_response.getMessageType()))
            result = true;

        return result;
    }
}
