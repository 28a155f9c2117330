/*
 * Serializes the params' column map and rows with a new CreateFalconTableV17 and sends them as the
 * UploadData body, reporting success when the reply type is an acknowledgment. Any other reply
 * gives _success false rather than an exception, and the reply body is not read.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.CreateFalconTableV17;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Uploads the rows of one table (TableName header) in the Falcon table format, compressed and session-encrypted.
 */
public final class UploadDataV19 extends BaseMessageV19<FalconSessionMessageHelperV19.UploadDataResultV19>
{
    public UploadDataV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.UploadDataParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.UploadDataResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.UploadDataParamsV19 params = (FalconSessionMessageHelperV19.UploadDataParamsV19) getParams();
        // The serializer is created per call and not kept on the message.
        _response = sendMessage(Messages.UploadData, (byte) 3, new CreateFalconTableV17().createBytes(params._columnMap, params._rows));
        FalconSessionMessageHelperV19.UploadDataResultV19 result = new FalconSessionMessageHelperV19.UploadDataResultV19();
        result._success = Messages.IsAcknowledgmentResponse(_response.getMessageType());
        return result;
    }
}
