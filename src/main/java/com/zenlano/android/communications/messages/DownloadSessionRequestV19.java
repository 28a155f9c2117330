/*
 * Sends DownloadSessionRequest with a two-byte body and turns the reply type into a success flag;
 * a reply other than an acknowledgment gives a result with _success false, not an exception.
 */
package com.zenlano.android.communications.messages;

import java.nio.ByteBuffer;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Opens the download half of a session (body: short 1, big-endian).
 */
public final class DownloadSessionRequestV19 extends BaseMessageV19<FalconSessionMessageHelperV19.DownloadSessionRequestResultV19>
{
    public DownloadSessionRequestV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.DownloadSessionRequestParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.DownloadSessionRequestResultV19 sendMessage() throws FalconEndUserException
    {
        // The buffer is sized to exactly two bytes and written big-endian, so the body sent is 00
        // 01 and nothing more.
        _response = sendMessage(Messages.DownloadSessionRequest, (byte) 0, ByteBuffer.allocate(2).putShort((short) 1).array());
        FalconSessionMessageHelperV19.DownloadSessionRequestResultV19 result = new FalconSessionMessageHelperV19.DownloadSessionRequestResultV19();
        result._success = Messages.IsAcknowledgmentResponse(_response.getMessageType());
        return result;
    }
}
