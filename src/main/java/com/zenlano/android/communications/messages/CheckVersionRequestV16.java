package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This is the class for making the check version Request  
 * if the response is valid - this will return true
 */
public class CheckVersionRequestV16 extends BaseMessageV16
{
    public int SchemaVersion;
    private final String _sessionid;

    public CheckVersionRequestV16(String sessionid)
    {
        this._sessionid = sessionid;
    }

    public boolean checkVersion(int schema, int groupid, int agentid, String server) throws FalconAbortedException 
    { 
        boolean result = false;
        
        // 6 bytes: a 4-byte session id, then a 2-byte schema. Example: session "12", schema 3 → 00
        // 00 00 0C 00 03.
        ByteBuffer bb = ByteBuffer.allocate(6);
        bb.order(ByteOrder.BIG_ENDIAN);
        // A null or non-numeric session id throws NumberFormatException before anything is sent.
        bb.putInt(Integer.valueOf(_sessionid)); //sessionId
        // Absolute put at index 4, right after the int; schemas above 32767 are truncated by the
        // short cast.
        bb.putShort(4, (short)schema); //schemaVersion
        
        //pointcare has its own message type
        Messages m = Client.Client_2 == Client.ClientType.Pointcare ? 
                        Messages.CheckVersionRequest :
                        Messages.RslCheckVersionRequest;
        
        FilePacketV16 p = createFilePacket(agentid, groupid, LEGACY_REQUEST_ID, m, (byte)0, bb.array(), "packet.pck");
        _response = p.send(server); //TODO: compressed?
        if(!_response.isValid())
            result = false;
        else
        {
            _response.parse(); //parses the header to get the message type
            // Any non-check-version reply returns false; only an Error reply also records the
            // server's message.
            if(!Messages.IsCheckVersionResponse(_response.getMessageType()))
            {
                if(_response.getMessageType() == Messages.Error)
                {
                    _response.setErrorMsg(_response.getErrorMessageFromServer()); //gets the text message and sets
                    Logger.warning("Falcon", String.format(getClass().getSimpleName()+ ": failed.  Error error returned from server: fs=" + server));
                }
            }
            else
            {
                bb = ByteBuffer.wrap(_response.getPayload()); //big endian is the default
                bb.getInt(); //sessionId

                // Needs at least 6 payload bytes, else BufferUnderflowException; the short is
                // sign-extended, so values above 32767 read negative.
                SchemaVersion = bb.getShort();
                result = true;
            }
        }
        
        return result;
    }

}
