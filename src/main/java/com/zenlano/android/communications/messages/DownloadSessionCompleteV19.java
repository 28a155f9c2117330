/*
 * Sends DownloadSessionComplete with a two-byte body and reports success when the reply type is an
 * acknowledgment; any other reply comes back as a failed result rather than an exception.
 */
package com.zenlano.android.communications.messages;

import java.nio.ByteBuffer;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Closes the download half of a session (body: short 1, big-endian).
 */
public final class DownloadSessionCompleteV19 extends BaseMessageV19<FalconSessionMessageHelperV19.DownloadSessionCompleteRequestResultV19>
{
    public DownloadSessionCompleteV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.DownloadSessionCompleteRequestParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.DownloadSessionCompleteRequestResultV19 sendMessage() throws FalconEndUserException
    {
        // putShort on a fresh ByteBuffer is big-endian by default, so the body is exactly the
        // bytes 00 01.
        _response = sendMessage(Messages.DownloadSessionComplete, (byte) 0, ByteBuffer.allocate(2).putShort((short) 1).array());
        FalconSessionMessageHelperV19.DownloadSessionCompleteRequestResultV19 result = new FalconSessionMessageHelperV19.DownloadSessionCompleteRequestResultV19();
        result._success = Messages.IsAcknowledgmentResponse(_response.getMessageType());
        return result;
    }
}
