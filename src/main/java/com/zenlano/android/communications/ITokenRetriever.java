package com.zenlano.android.communications;

/**
 * Supplies an access token for a server code (used for the routing token after a redirect).
 */
public interface ITokenRetriever
{
    String getToken(String serverCode);
}
