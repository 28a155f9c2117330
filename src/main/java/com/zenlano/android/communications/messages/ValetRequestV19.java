/*
 * Sends the valet request, throws the exception built by handleUnexpectedResponseType unless the
 * reply type is a valet response, and returns the whole reply body, decoded as UTF-8 and trimmed,
 * as _latestVersion.
 */
package com.zenlano.android.communications.messages;

import java.nio.charset.StandardCharsets;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Asks the server for the latest app version for the schema (SchemaVersion header); the reply
 * body is the version text.
 */
public final class ValetRequestV19 extends BaseMessageV19<FalconSessionMessageHelperV19.ValetRequestResultV19>
{
    public ValetRequestV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.ValetRequestParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.ValetRequestResultV19 sendMessage() throws FalconEndUserException
    {
        // This overload takes no payload argument, and getParams is never called.
        _response = sendMessage(Messages.ValetRequest);
        if (!Messages.IsValetResponse(_response.getMessageType()))
            throw handleUnexpectedResponseType(Messages.ValetRequest, _response.getMessageType());
        FalconSessionMessageHelperV19.ValetRequestResultV19 result = new FalconSessionMessageHelperV19.ValetRequestResultV19();
        // Unlike UrlRequestV19 there is no fallback: an empty or all-whitespace body yields an
        // empty string with _success still true.
        result._latestVersion = new String(readEntirePayload(), StandardCharsets.UTF_8).trim();
        result._success = true;
        return result;
    }
}
