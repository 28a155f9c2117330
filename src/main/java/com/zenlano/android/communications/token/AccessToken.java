package com.zenlano.android.communications.token;

/**
 * The part of an access token's payload that the client reads.
 */
public interface AccessToken {
    /**
     * @return the expiry, in seconds since 1970-01-01 UTC.
     */
    long getExpiration();
}
