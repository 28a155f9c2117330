/*
 * Estimates the clock offset between device and server from one RtcRequest exchange. The device
 * clock is read just before and after the send, the server's eight-byte time is converted to Unix
 * milliseconds, and the result holds both times and their difference.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconException;
import com.zenlano.interfaces.HDate;

import java.nio.ByteBuffer;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Reads the server clock. The reply body is a Windows FILETIME (100 ns units since 1601-01-01 UTC)
 * as 8 big-endian bytes. The device time is taken halfway through the exchange.
 */
public final class RTCRequestV19 extends BaseMessageV19<FalconSessionMessageHelperV19.RTCRequestResultV19>
{
    /** Milliseconds from 1601-01-01 to 1970-01-01 (UTC). */
    static final long FILETIME_EPOCH_OFFSET_MS = 11644473600000L;

    public RTCRequestV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.RTCRequestParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.RTCRequestResultV19 sendMessage() throws FalconEndUserException
    {
        final long sent = System.currentTimeMillis();
        _response = sendMessage(Messages.RtcRequest);
        final long received = System.currentTimeMillis();
        if (!Messages.IsRTCResponse(_response.getMessageType()))
            throw handleUnexpectedResponseType(Messages.RtcRequest, _response.getMessageType());

        byte[] payload = readEntirePayload();
        if (payload.length < 8)
            throw new FalconException("Invalid RTC response length " + payload.length);
        // Only the first eight bytes are read. Dividing by 10000 turns 100 ns units into
        // milliseconds, then the offset is subtracted: 116444736000000000 gives 11644473600000 ms,
        // minus the offset is 0, the Unix epoch.
        final long serverMillis = ByteBuffer.wrap(payload).getLong() / 10000 - FILETIME_EPOCH_OFFSET_MS;
        // Midpoint of send and receive: sent 1000 and received 1300 give 1150; integer division
        // drops half a millisecond on an odd span.
        final long deviceMillis = sent + (received - sent) / 2;

        FalconSessionMessageHelperV19.RTCRequestResultV19 result = new FalconSessionMessageHelperV19.RTCRequestResultV19();
        result._serverTimeUTC = new HDate(serverMillis);
        result._estimatedDeviceTimeUTC = new HDate(deviceMillis);
        // Positive when the device clock is ahead of the server, negative when behind.
        result._estimatedTimeDiff = deviceMillis - serverMillis;
        result._success = true;
        return result;
    }
}
