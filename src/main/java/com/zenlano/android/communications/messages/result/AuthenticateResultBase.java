package com.zenlano.android.communications.messages.result;

import com.zenlano.core.MobileKeysCollection;

/**
 * Result of an authentication: the keys the server hands out (the session key at least), the
 * server's message for the user and the force-password-change flag.
 */
public class AuthenticateResultBase extends AuthenticatedDeviceResultBase
{
    public MobileKeysCollection _keys = null;
    private String _userInformationMessage = null;
    private String _pwForceChange = null;

    public void setUserInformationMessage(String message) { _userInformationMessage = message; }
    public String getUserInformationMessage() { return _userInformationMessage; }
    public void setPasswordForceChangeFlag(String value) { _pwForceChange = value; }
    public String getPasswordForceChangeHeader() { return _pwForceChange; }
}
