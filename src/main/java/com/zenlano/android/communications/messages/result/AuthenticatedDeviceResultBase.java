package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconMessageResultBase;

/**
 * Result of an exchange that the server may answer with a signed device command instead of the
 * expected reply: then _result is AUTHORIZED_DEVICE_COMMAND and the payload and nonce hold it.
 */
public class AuthenticatedDeviceResultBase extends FalconMessageResultBase
{
    public AuthenticationStatus _result = null;
    private byte[] _payload = null;
    private String _nonce = null;

    public void setPayload(byte[] payload) { _payload = payload; }
    public byte[] getPayload() { return _payload; }
    public void setNonce(String nonce) { _nonce = nonce; }
    public String getNonce() { return _nonce; }
}
