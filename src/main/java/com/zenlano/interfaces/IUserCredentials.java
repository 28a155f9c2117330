package com.zenlano.interfaces;

import java.security.PublicKey;

/**
 * The signed-in user: who it is, the keys the server gave it and the tokens it holds.
 */
public interface IUserCredentials
{
    String getServerCode();
    int getAgentID();
    PublicKey getUserEncryptionKey();
    byte[] getUserEncryptionKeyBytes();
    PublicKey getUserSignatureKey();
    byte[] getUserSignatureKeyBytes();
    byte[] getUserDatabaseKey();
    String getUsername();
    boolean isTroubleshootingMode();
    String getLoginPassword();
    void setLoginPassword(String password);

    /**
     * @return the password of the user's database
     */
    String getDBpassword();
    String dumpUserRegistrationInfo();
    String getToken(String key);
    void setToken(String key, String value);
}
