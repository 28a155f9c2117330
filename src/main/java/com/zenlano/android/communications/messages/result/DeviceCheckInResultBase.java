package com.zenlano.android.communications.messages.result;

import com.zenlano.core.MobileKeysCollection;

/**
 * Result of a device check-in: the device keys the server renews.
 */
public class DeviceCheckInResultBase extends AuthenticatedDeviceResultBase
{
    public MobileKeysCollection _keys = null;
}
