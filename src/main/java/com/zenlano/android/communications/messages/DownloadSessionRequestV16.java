/*
 * Asks the server to open a download session for a session id, agent and group over a version 16
 * packet. The result is true only when a valid reply arrives and its type is an acknowledgment.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This is the class for making the download request  
 * if the response is valid - this will return true
 */
public class DownloadSessionRequestV16 extends BaseMessageV16
{
    private final String _sessionid;

    public DownloadSessionRequestV16(String sessionid)
    {
        this._sessionid = sessionid;
    }

    public boolean getSessionRequest(int groupid, int agentid, String server) throws FalconAbortedException 
    { 
        boolean result = false;
        
        // Layout: a 4-byte big-endian session id, then a 2-byte value of 1; for example, session
        // "42" gives 00 00 00 2A 00 01.
        ByteBuffer bb = ByteBuffer.allocate(6);
        bb.order(ByteOrder.BIG_ENDIAN);
        // The session id string must parse as a decimal int, or NumberFormatException is thrown.
        bb.putInt(Integer.valueOf(_sessionid)); //sessionId
        bb.putShort((short)1); //download
        
        //pointcare has dwnSessionRequest
        Messages m = Client.Client_2 == Client.ClientType.Pointcare ? 
                        Messages.DownloadSessionRequest :
                        Messages.RslDownloadSession;
        
        FilePacketV16 p = createFilePacket(agentid, groupid, LEGACY_REQUEST_ID, m, (byte)0, bb.array(), "packet.pck");
        _response = p.send(server); //TODO: compressed?
        // A missing or invalid packet counts as failure without its type being examined.
        if(_response == null || !_response.isValid())
            result = false;
        else
        {
            result = Messages.IsAcknowledgmentResponse(_response.getMessageType());
            // This branch runs only when result is false, so the logged text always reads
            // "failed".
            if(!result)
                Logger.warning("Falcon", String.format("downloadSessionRequest %1$s: groupId=%2$d agid=%3$d fal=%4$s", ((result)?"success":"failed"), groupid, agentid, server));;
        }
        
        return result;
    }
}
