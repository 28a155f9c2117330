/*
 * Turns the params' table-name list into a byte payload with
 * CreateFalconTableBase.CreateTableNameList, sends it as the upload-session request, and sets
 * _success from whether the reply type is an acknowledgment.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.CreateFalconTableBase;
import com.zenlano.android.communications.FalconException;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

import java.io.IOException;

/**
 * Opens an upload session, naming the tables that follow (one record of table names, compressed).
 */
public final class UploadSessionRequestV19 extends BaseMessageV19<FalconSessionMessageHelperV19.UploadSessionRequestResultV19>
{
    public UploadSessionRequestV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.UploadSessionRequestParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.UploadSessionRequestResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.UploadSessionRequestParamsV19 params = (FalconSessionMessageHelperV19.UploadSessionRequestParamsV19) getParams();
        // Left unassigned here; the compiler accepts its use below because the catch always
        // throws, so payload is definitely assigned once sending starts.
        final byte[] payload;
        try {
            payload = CreateFalconTableBase.CreateTableNameList(params._tableNames);
        } catch (IOException e) {
            // Wrapping the IOException keeps it as the cause; because the method declares only
            // FalconEndUserException, FalconException must be unchecked or a subtype of it for
            // this throw to compile.
            throw new FalconException(e);
        }
        _response = sendMessage(Messages.UploadSessionRequest, (byte) 1, payload);
        FalconSessionMessageHelperV19.UploadSessionRequestResultV19 result = new FalconSessionMessageHelperV19.UploadSessionRequestResultV19();
        result._success = Messages.IsAcknowledgmentResponse(_response.getMessageType());
        return result;
    }
}
