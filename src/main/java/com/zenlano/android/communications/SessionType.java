/*
 * Session kinds, each carrying the integer code written into communication metrics payloads.
 */
package com.zenlano.android.communications;

public enum SessionType
{
    Renew(0),
    Sync(1),
    LogFile(2),
    Attachment(5);

    public final int TypeValue;

    SessionType(int val)
    {
        this.TypeValue = val;
    }
}
