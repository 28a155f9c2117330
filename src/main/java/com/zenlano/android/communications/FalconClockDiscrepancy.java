package com.zenlano.android.communications;

import com.zenlano.interfaces.HDate;

/**
 * A device clock that differs from the Falcon server's clock by more than the allowed margin.
 */
public final class FalconClockDiscrepancy
{
    public final String FalconServer;
    public final long DifferenceMillis;
    public final HDate DeviceTimeUTC;
    public final HDate ServerTimeUTC;

    public FalconClockDiscrepancy(String falconServer, long differenceMillis, HDate deviceTimeUTC, HDate serverTimeUTC)
    {
        FalconServer = falconServer;
        DifferenceMillis = differenceMillis;
        DeviceTimeUTC = deviceTimeUTC;
        ServerTimeUTC = serverTimeUTC;
    }
}
