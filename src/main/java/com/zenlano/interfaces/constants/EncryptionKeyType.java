package com.zenlano.interfaces.constants;

/**
 * Kinds of keys the server hands to a user, a session or a registered device.
 */
public enum EncryptionKeyType
{
    UserEncryptionKey,
    UserSignatureKey,
    UserDatabaseKey,
    SessionKey,
    /**
     * The server's public keys for a registered device (X.509 encoded RSA keys).
     */
    DeviceEncryptionKey,
    DeviceSignatureKey
}
