/*
 * Tells the server that a download session finished, in a version 16 packet addressed by agent and
 * group, and returns true only when the reply is an acknowledgment.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DownloadSessionCompleteV16 extends BaseMessageV16
{
    private final String _sessionid;

    public DownloadSessionCompleteV16(String sessionid)
    {
        this._sessionid = sessionid;
    }

    public boolean sessionComplete(int schema, int groupid, int agentid, String server) throws FalconAbortedException
    {
        boolean result;
        //sessionId, success - 1, failure - 0
        ByteBuffer bb = ByteBuffer.allocate(6);
        // Six bytes: the session id as a big-endian int, then a short flag.
        bb.order(ByteOrder.BIG_ENDIAN);
        // Integer.valueOf needs a decimal session id; otherwise NumberFormatException is thrown
        // before anything is sent.
        bb.putInt(Integer.valueOf(_sessionid)); //sessionId
        // The flag is always written as 1, so this message only ever reports success.
        bb.putShort((short)1);

        //pointcare has its own message type
        Messages m = Client.Client_2 == Client.ClientType.Pointcare ?
                            Messages.DownloadSessionComplete :
                            Messages.RslDownloadSessionComplete;

        FilePacketV16 p = createFilePacket(agentid, groupid, LEGACY_REQUEST_ID, m, (byte)0, bb.array(),"packet.pck");
        _response = p.send(server);
        // Any reply type other than an acknowledgment returns false.
        if(Messages.IsAcknowledgmentResponse(_response.getMessageType()))
            result = true;
        else
            result = false;

        return result;
    }

}
