package com.zenlano.interfaces.constants;

/**
 * Kinds of keys the server hands to a user or a session.
 */
public enum EncryptionKeyType
{
    UserEncryptionKey,
    UserSignatureKey,
    UserDatabaseKey,
    SessionKey
}
