/*
 * Runs one attachment download: the id from the params is encoded as UTF-8 and sent as the body,
 * the reply type is checked, and the whole reply payload becomes the result's blob.
 */
package com.zenlano.android.communications.messages;

import java.nio.charset.StandardCharsets;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Downloads one attachment; the body is the attachment id, the (session-encrypted) reply its bytes.
 */
public final class AttachmentDownloadV19 extends BaseMessageV19<FalconSessionMessageHelperV19.AttachmentDownloadResultV19>
{
    public AttachmentDownloadV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.AttachmentDownloadParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.AttachmentDownloadResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.AttachmentDownloadParamsV19 params = (FalconSessionMessageHelperV19.AttachmentDownloadParamsV19) getParams();
        // UTF-8 is named explicitly so the id's bytes don't depend on the device's default
        // charset; an id "a1" becomes the two bytes 0x61 0x31.
        _response = sendMessage(Messages.DownloadAttachment, (byte) 0, params._attachmentId.getBytes(StandardCharsets.UTF_8));
        if (_response.getMessageType() != Messages.DownloadAttachmentResponse)
            throw handleUnexpectedResponseType(Messages.DownloadAttachment, _response.getMessageType());
        FalconSessionMessageHelperV19.AttachmentDownloadResultV19 result = new FalconSessionMessageHelperV19.AttachmentDownloadResultV19();
        // The payload is read only after the type check, so an error reply is never stored as
        // attachment bytes.
        result._attachmentBlob = readEntirePayload();
        result._success = true;
        return result;
    }
}
