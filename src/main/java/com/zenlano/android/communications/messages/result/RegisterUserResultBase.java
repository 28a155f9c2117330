package com.zenlano.android.communications.messages.result;

import com.zenlano.core.MobileKeysCollection;

/**
 * Result of a user registration: the agent id and the user's keys.
 */
public class RegisterUserResultBase extends AuthenticatedDeviceResultBase
{
    public int _agentId = 0;
    public MobileKeysCollection _keys = null;
    private String _troubleshootingMode = null;

    public void setTroubleshootingModeFlag(String value) { _troubleshootingMode = value; }
    public String getTroubleshootingModeHeader() { return _troubleshootingMode; }
}
