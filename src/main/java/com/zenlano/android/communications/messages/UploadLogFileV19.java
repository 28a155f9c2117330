/*
 * Encodes the log text as UTF-8 bytes, sends them as the payload of one upload-log-file message,
 * and sets _success from whether the reply type is an acknowledgment, so a reply of any other type
 * yields false rather than an exception from this method.
 */
package com.zenlano.android.communications.messages;

import java.nio.charset.StandardCharsets;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Uploads the combined log text (UTF-8), compressed and session-encrypted.
 */
public final class UploadLogFileV19 extends BaseMessageV19<FalconSessionMessageHelperV19.UploadLogFileResultV19>
{
    public UploadLogFileV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.UploadLogFileParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.UploadLogFileResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.UploadLogFileParamsV19 params = (FalconSessionMessageHelperV19.UploadLogFileParamsV19) getParams();
        // getBytes with a Charset object cannot throw UnsupportedEncodingException; a null
        // _logFileContents throws NullPointerException before anything is sent.
        _response = sendMessage(Messages.UploadLogFile, (byte) 3, params._logFileContents.getBytes(StandardCharsets.UTF_8));
        FalconSessionMessageHelperV19.UploadLogFileResultV19 result = new FalconSessionMessageHelperV19.UploadLogFileResultV19();
        result._success = Messages.IsAcknowledgmentResponse(_response.getMessageType());
        return result;
    }
}
