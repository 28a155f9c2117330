package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconMessageResultBase;

/**
 * The schema version the server works with.
 */
public class CheckVersionRequestResultBase extends FalconMessageResultBase
{
    public int _schemaVersion = 0;
}
