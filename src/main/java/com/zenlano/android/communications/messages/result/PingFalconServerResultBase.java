package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconMessageResultBase;

/**
 * Result of a ping: the server that answered and the session it opened.
 */
public class PingFalconServerResultBase extends FalconMessageResultBase
{
    public String _falconServer = null;
    public String _sessionId = null;
    public String _sessionToken = null;
}
