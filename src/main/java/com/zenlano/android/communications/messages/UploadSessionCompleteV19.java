/*
 * Sends the upload-session-complete message with a null payload and returns a result whose
 * _success is true only when the reply type is an acknowledgment; no reply body is read.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Tells the server that every table of the upload session was sent; the server commits them.
 */
public final class UploadSessionCompleteV19 extends BaseMessageV19<FalconSessionMessageHelperV19.UploadSessionCompleteResultV19>
{
    public UploadSessionCompleteV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.UploadSessionCompleteParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.UploadSessionCompleteResultV19 sendMessage() throws FalconEndUserException
    {
        // getParams is never consulted, so the params passed to the constructor do not affect what
        // is sent.
        _response = sendMessage(Messages.UploadSessionComplete, (byte) 0, null);
        FalconSessionMessageHelperV19.UploadSessionCompleteResultV19 result = new FalconSessionMessageHelperV19.UploadSessionCompleteResultV19();
        result._success = Messages.IsAcknowledgmentResponse(_response.getMessageType());
        return result;
    }
}
