package com.zenlano.android.communications;

/**
 * One column of a table sent to or received from the Falcon server: its name and its Falcon type
 * code (202 string, 130 char, 3 int, 4 long, 5 double, 135 date/time).
 */
public final class CommunicationColumn
{
    public final String Name;
    public final Integer FalconType;

    public CommunicationColumn(String name, Integer falconType)
    {
        Name = name;
        FalconType = falconType;
    }
}
