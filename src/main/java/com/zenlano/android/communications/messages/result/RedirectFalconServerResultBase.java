package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconMessageResultBase;

/**
 * The server that serves the agency, and its group.
 */
public class RedirectFalconServerResultBase extends FalconMessageResultBase
{
    public String _falconServer = null;
    public int _groupId = 0;
}
