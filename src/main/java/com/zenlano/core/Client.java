package com.zenlano.core;

import com.zenlano.interfaces.constants.HCHBApplications;

/**
 * Which application runs this code. The application class sets Client at start; the older sync
 * messages read Client_2, the same choice in the form they were written against.
 */
public final class Client
{
    public enum ClientType
    {
        Pointcare,
        RSL
    }

    public static HCHBApplications Client = HCHBApplications.Pointcare;
    public static ClientType Client_2 = ClientType.Pointcare;

    private Client()
    {
    }
}
