package com.zenlano.android.communications.token;

/**
 * Payload (middle part) of a JWT access token from the identity provider, as Gson reads it.
 */
public class HCHBIDPAccessTokenPayload implements AccessToken {
    private long exp;

    @Override
    public long getExpiration() {
        return exp;
    }
}
