/*
 * Sends a PingRequest with no body and reads SessionId and SessionToken from the reply headers.
 * Connection failures and Falcon errors raised by the send are rewrapped as FalconPingException
 * carrying the server name and the cause's message, and a reply type that IsPingResponse rejects
 * is reported the same way.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconException;
import com.zenlano.android.communications.FalconFailedToConnectException;
import com.zenlano.android.communications.FalconPingException;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Pings a Falcon server. The reply opens the server session (SessionId and SessionToken headers).
 * A server that can't be reached gives FalconPingException, so the caller tries the next one.
 */
public final class PingV19 extends BaseMessageV19<FalconSessionMessageHelperV19.PingFalconServerResultV19>
{
    public PingV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.PingFalconServerParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.PingFalconServerResultV19 sendMessage() throws FalconEndUserException
    {
        try {
            _response = sendMessage(Messages.PingRequest);
        } catch (FalconFailedToConnectException | FalconException e) {
            // The original exception is not chained; only its message survives in the new text.
            throw new FalconPingException("Unable to contact " + _sessionState.get_falconServer() + ": " + e.getMessage());
        }
        if (!Messages.IsPingResponse(_response.getMessageType()))
            throw new FalconPingException("Unexpected ping response " + _response.getMessageType());

        FalconSessionMessageHelperV19.PingFalconServerResultV19 result = new FalconSessionMessageHelperV19.PingFalconServerResultV19();
        // Header values are copied exactly as getResponseHeader returns them.
        result._sessionId = getResponseHeader("SessionId");
        result._sessionToken = getResponseHeader("SessionToken");
        result._success = true;
        return result;
    }
}
