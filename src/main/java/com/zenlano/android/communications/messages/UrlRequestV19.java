/*
 * Sends the URL request, rejects any reply that is not a URL response, and turns the trimmed reply
 * body into the server host, falling back to the session's current server and always taking the
 * group id from the session state.
 */
package com.zenlano.android.communications.messages;

import java.nio.charset.StandardCharsets;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Asks which Falcon server serves the agency. The reply body is the host name (ASCII); an empty
 * body means the current server.
 */
public final class UrlRequestV19 extends BaseMessageV19<FalconSessionMessageHelperV19.RedirectFalconServerResultV19>
{
    public UrlRequestV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.RedirectFalconServerParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.RedirectFalconServerResultV19 sendMessage() throws FalconEndUserException
    {
        _response = sendMessage(Messages.UrlRequest);
        // Checked before the body is read, so an unexpected reply's payload is never read here.
        if (!Messages.IsURLResponse(_response.getMessageType()))
            throw handleUnexpectedResponseType(Messages.UrlRequest, _response.getMessageType());

        // trim removes characters up to U+0020 at both ends, so a body of " \r\n" becomes "" and
        // also selects the current server.
        String host = new String(readEntirePayload(), StandardCharsets.US_ASCII).trim();
        FalconSessionMessageHelperV19.RedirectFalconServerResultV19 result = new FalconSessionMessageHelperV19.RedirectFalconServerResultV19();
        result._falconServer = host.isEmpty() ? _sessionState.get_falconServer() : host;
        result._groupId = _sessionState.get_groupId();
        result._success = true;
        return result;
    }
}
