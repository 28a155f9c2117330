/*
 * Builds a configured Falcon session state. createFactory accepts only protocol version 19 and
 * returns a factory whose newState makes a FalconSessionStateV19. create then sets the user agent,
 * agent id, server code, server, agency code and packet directory on that state.
 */
package com.zenlano.android.communications;

import com.zenlano.core.FileUtils;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.interfaces.IApplication;

/**
 * Creates the session state for a Falcon protocol version. Only version 19 is supported; the
 * older versions belong to earlier releases of the app.
 */
public abstract class FalconSessionStateFactory
{
    public static final int SUPPORTED_VERSION = 19;

    public static FalconSessionStateFactory createFactory(int version)
    {
        // Any other version throws UnsupportedValueException, so no factory exists for it.
        if (version != SUPPORTED_VERSION)
            throw new UnsupportedValueException("Falcon protocol version " + version);
        return new FalconSessionStateFactory() {
            @Override
            protected IFalconSessionState newState() {
                return new FalconSessionStateV19();
            }
        };
    }

    protected abstract IFalconSessionState newState();

    public IFalconSessionState create(IApplication application, String userAgent, String falconServer,
                                      int agentId, String serverCode, String agencyCode)
    {
        IFalconSessionState state = newState();
        // The cast requires newState to return an object that also extends FalconSessionInfoBase;
        // anything else throws ClassCastException here.
        FalconSessionInfoBase info = (FalconSessionInfoBase) state;
        info.setUserAgent(userAgent);
        info.set_agentId(agentId);
        info.set_serverCode(serverCode);
        state.set_falconServer(falconServer);
        // A null agency code is stored as an empty string.
        state.setAgencyCode(agencyCode == null ? "" : agencyCode);
        // Packet files go in a falcon folder under the application's base path.
        state.setFilePacketDirectory(FileUtils.buildPath(application.getBasePath(), "falcon"));
        return state;
    }
}
