package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;

import java.util.HashMap;

public class AttachmentDownloadV17 extends BaseMessageV17
{
    
    /** 
     * 
     * @param headers - This must not be null as it is required to build the headers
     */
    public AttachmentDownloadV17(HashMap<String, String> headers)
    {
        super(headers);
        
    }
    
    /**
     * This method assumes that the headers have already been set
     * 
     * @return - The image as a byte[] or null if there was an issue
     * @throws FalconAbortedException
     */
    public byte[] downloadAttachment(String attachmentId, String server) throws FalconAbortedException
    {
        byte[] image = null;

        // The id is encoded with the platform default charset; the HTTP headers come from the
        // constructor.
        FilePacketV17 p = createFilePacket(LEGACY_REQUEST_ID, Messages.DownloadAttachment,(byte)0, attachmentId.getBytes(), "packet.pck");
        _response = p.send(server);
        if(_response != null && _response.isValid())
        {
            // Any other response type, an error for instance, yields null; _response still holds
            // it for getErrorType.
            if(_response.getMessageType() == Messages.DownloadAttachmentResponse)
            {
                _response.parse();
                image =  _response.getPayload();
            }
        }

        return image;
    }
}
