package com.zenlano.pc.business;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.INetworkAPI;
import com.zenlano.interfaces.ISystemAPI;

/**
 * Tells the user when a server session can't start for want of a network.
 */
public final class NetworkStateHelper
{
    private NetworkStateHelper()
    {
    }

    /**
     * @return true when there is no network: the user has been told why, and the session must not
     * start
     */
    public static boolean handleNetworkState(IBaseView view, INetworkAPI.NetworkState state, ISystemAPI system)
    {
        if (state == null || state == INetworkAPI.NetworkState.Connected)
            return false;

        final String message = state == INetworkAPI.NetworkState.AirplaneMode
                ? "The device is in airplane mode. Turn airplane mode off and try again."
                : "No network connection is available. Connect to a network and try again.";
        view.showMessageBox(message, IBaseView.IconType.WARNING);
        return true;
    }
}
