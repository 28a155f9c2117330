package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

/**
 * This is the class for making the check version Request  
 * if the response is valid - this will return true
 */
public class CheckVersionRequestV17 extends BaseMessageV17
{
    public int SchemaVersion;
    
    /**
     * 
     * @param headers - This must not be null
     */
    public CheckVersionRequestV17(HashMap<String, String> headers)
    {
        super(headers);
    }

    public boolean checkVersion(int schema, String server) throws FalconAbortedException 
    { 
        boolean result = false;
        
        // No session id in V17's payload; the schema is a full 4-byte int, e.g. 3 → 00 00 00 03.
        ByteBuffer payloadBuffer = ByteBuffer.allocate(4);
        payloadBuffer.order(ByteOrder.BIG_ENDIAN);
        payloadBuffer.putInt(schema); //schemaVersion
        byte[] payload = payloadBuffer.array();
        
        //pointcare has its own message type
        Messages m = Client.Client_2 == Client.ClientType.Pointcare ? 
                        Messages.CheckVersionRequest :
                        Messages.RslCheckVersionRequest;
        
        FilePacketV17 p = createFilePacket(LEGACY_REQUEST_ID, m, (byte)0, payload, "packet.pck");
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
                ByteBuffer responseBuffer = ByteBuffer.wrap(_response.getPayload()); //big endian is the default
                // Needs at least 4 payload bytes, else BufferUnderflowException.
                SchemaVersion = responseBuffer.getInt();
                result = true;
            }
        }
        
        return result;
    }

}
