package com.zenlano.android.communications.messages.result;

/**
 * Result of a password change on the server.
 */
public class ChangePasswordResultBase extends AuthenticatedDeviceResultBase
{
}
