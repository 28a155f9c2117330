package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.core.MobileKeysCollection;

/**
 * Result of a device registration: the device keys, or none when the device is already registered.
 */
public class RegisterDeviceResultBase extends AuthenticatedDeviceResultBase
{
    public MobileKeysCollection _keys = null;

    public boolean isValid()
    {
        return _success && _result == AuthenticationStatus.SUCCESS && _errorMessage == null;
    }
}
