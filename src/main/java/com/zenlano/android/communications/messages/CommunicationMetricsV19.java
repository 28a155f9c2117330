/*
 * Sends a CommunicationsMetrics request with no body and reports success when
 * IsAcknowledgmentResponse accepts the reply type.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Reports the session's byte and retry counts (headers) to the server.
 */
public final class CommunicationMetricsV19 extends BaseMessageV19<FalconSessionMessageHelperV19.CommunicationMetricsRequestResultV19>
{
    public CommunicationMetricsV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.CommunicationMetricsRequestParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.CommunicationMetricsRequestResultV19 sendMessage() throws FalconEndUserException
    {
        _response = sendMessage(Messages.CommunicationsMetrics, (byte) 0, null);
        FalconSessionMessageHelperV19.CommunicationMetricsRequestResultV19 result = new FalconSessionMessageHelperV19.CommunicationMetricsRequestResultV19();
        // Any other reply type is not thrown; the caller just gets a result with _success false.
        // This method never reads the reply body.
        result._success = Messages.IsAcknowledgmentResponse(_response.getMessageType());
        return result;
    }
}
