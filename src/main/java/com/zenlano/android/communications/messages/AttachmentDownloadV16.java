/*
 * Downloads one attachment's bytes through a version 16 file packet addressed by agent and group
 * ids.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;

public class AttachmentDownloadV16 extends BaseMessageV16
{
    public byte[] downloadAttachment(String attachmentId, int groupId, int agentId, String server) throws FalconAbortedException
    {
        byte[] image = null;

        // The id is encoded with the platform default charset.
        FilePacketV16 p = createFilePacket(agentId, groupId,LEGACY_REQUEST_ID, Messages.DownloadAttachment,(byte)0, attachmentId.getBytes(), "packet.pck");
        _response = p.send(server);
        // Null is returned when no packet comes back, when it is invalid, or when its type is not
        // a download response.
        if(_response != null && _response.isValid())
        {
            if(_response.getMessageType() == Messages.DownloadAttachmentResponse)
            {
                _response.parse();
                image =  _response.getPayload();
            }
        }

        return image;
    }
}
