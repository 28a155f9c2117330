package com.zenlano.android.communications;

/**
 * Outcome of an authentication, check-in, password or registration exchange with the Falcon server.
 */
public enum AuthenticationStatus
{
    AUTHENTICATED,
    AUTHORIZED_DEVICE_COMMAND,
    SUCCESS
}
