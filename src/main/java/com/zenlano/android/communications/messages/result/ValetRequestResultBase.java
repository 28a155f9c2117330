package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconMessageResultBase;

/**
 * The latest app version the server offers.
 */
public class ValetRequestResultBase extends FalconMessageResultBase
{
    public String _latestVersion = null;
}
