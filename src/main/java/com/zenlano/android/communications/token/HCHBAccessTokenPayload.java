package com.zenlano.android.communications.token;

/**
 * Payload (middle part) of a JWT access token from the token service, as Gson reads it.
 */
public class HCHBAccessTokenPayload implements AccessToken {
    private long exp;

    @Override
    public long getExpiration() {
        return exp;
    }
}
