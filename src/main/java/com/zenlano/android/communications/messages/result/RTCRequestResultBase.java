package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconMessageResultBase;
import com.zenlano.interfaces.HDate;

/**
 * The server's clock and the device clock's estimated difference to it (positive: device ahead).
 */
public class RTCRequestResultBase extends FalconMessageResultBase
{
    public long _estimatedTimeDiff = 0;
    public HDate _estimatedDeviceTimeUTC = null;
    public HDate _serverTimeUTC = null;
}
