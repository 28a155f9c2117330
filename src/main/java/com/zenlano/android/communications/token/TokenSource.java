package com.zenlano.android.communications.token;

/**
 * Which token service issues a token: the identity provider or the older token service.
 */
public enum TokenSource {
    IDP,
    TOKEN_SERVICE
}
