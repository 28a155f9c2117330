/*
 * Lists the token kinds TokenClient can request, each pairing a display name, a scope name
 * template, a custom handler and a token source. The source picks the request body and payload
 * class in TokenClient, and the scope name is also the key of the token cache, so two constants
 * sharing a scope would share one cached token. All five constants currently use TokenSource.IDP.
 */
package com.zenlano.android.communications.token;

import com.zenlano.interfaces.ITokenCustomHandler;

public enum TokenType {
    PATIENT_CARE_PLAN("CarePlan", "careplan%TOKEN_ENV%.api", new CarePlanTokenHandler(), TokenSource.IDP),
    IDP("IDP", "idp-%TOKEN_ENV%.api", new TokenHandler("EnableMedKits"), TokenSource.IDP),
    EVV("EVV", "electronicvisitverification-%TOKEN_ENV%.api", new EvvTokenHandler(), TokenSource.IDP),
    FDB_CDN("FdbCdn", "cdnresolve%TOKEN_ENV%.api", new CDNTokenHandler(), TokenSource.IDP),
    VISIT_RECOMMENDATION("Visit Recommendation", "visitrecommendation-%TOKEN_ENV%.api", new VisitRecommendationTokenHandler(), TokenSource.IDP);

    private String mScopeName;
    private String mName;
    private ITokenCustomHandler mCustomHandler;
    private TokenSource mTokenSource;

    TokenType(String name, String scopeName, ITokenCustomHandler handler, TokenSource idp) {
        mScopeName = scopeName;
        mName = name;
        mCustomHandler = handler;
        mTokenSource = idp;
    }

    public String getScopeName() {
        return mScopeName;
    }

    public String getName() {
        return mName;
    }

    public ITokenCustomHandler getCustomHandler(){
        return mCustomHandler;
    }

    public TokenSource getmTokenSource() {
        return mTokenSource;
    }

    private static class Constants {
        public static final String API = "%.api";
    }
}
