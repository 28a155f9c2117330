/*
 * Exchanges schema versions: the local schema number from the params is sent as four bytes, and
 * once IsCheckVersionResponse accepts the reply type, the first four reply bytes are read back as
 * the server's number.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconException;

import java.nio.ByteBuffer;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Sends the local schema version (int32, big-endian) and reads the server's (same form).
 */
public final class CheckVersionRequestV19 extends BaseMessageV19<FalconSessionMessageHelperV19.CheckVersionRequestResultV19>
{
    public CheckVersionRequestV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.CheckVersionRequestParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.CheckVersionRequestResultV19 sendMessage() throws FalconEndUserException
    {
        FalconSessionMessageHelperV19.CheckVersionRequestParamsV19 params = (FalconSessionMessageHelperV19.CheckVersionRequestParamsV19) getParams();
        // ByteBuffer writes big-endian by default, so schema 5 is sent as 00 00 00 05.
        byte[] payload = ByteBuffer.allocate(4).putInt(params._schema).array();
        _response = sendMessage(Messages.CheckVersionRequest, (byte) 0, payload);
        if (!Messages.IsCheckVersionResponse(_response.getMessageType()))
            throw handleUnexpectedResponseType(Messages.CheckVersionRequest, _response.getMessageType());

        byte[] reply = readEntirePayload();
        // A reply shorter than four bytes can't hold an int and throws; a longer reply is accepted
        // and only its first four bytes are used.
        if (reply.length < 4)
            throw new FalconException("Invalid check version response length " + reply.length);
        FalconSessionMessageHelperV19.CheckVersionRequestResultV19 result = new FalconSessionMessageHelperV19.CheckVersionRequestResultV19();
        result._schemaVersion = ByteBuffer.wrap(reply).getInt();
        result._success = true;
        return result;
    }
}
