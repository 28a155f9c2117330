/*
 * Obtains access tokens for an application user, reusing a cached token until about a minute
 * before its expiry and otherwise requesting one through HttpTokenUtils. Both getAccessToken
 * overloads keep the same order: look up the cache by the type's scope name, validate the cached
 * credentials, set a fresh nonce, build the form body for the type's token source, post it, then
 * store the result under that scope name. The three-argument overload can first return a token
 * from the IDP token data source when the AgentConvertedIDP account setting is on.
 */
package com.zenlano.android.communications.token;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource;
import com.zenlano.android.pc.datasource.datasource.OktaTokenDataSource;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Base64;
import com.zenlano.core.HchbToken;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.constants.HCHBApplications;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Charsets;

import kotlinx.coroutines.BuildersKt;

public class TokenClient {
    public static final String CLIENT = "%.client";
    /**
     * Client id templates resolved with the token environment by Utilities.getTokenProperty; the
     * CDN one is used only for FDB_CDN in the Pointcare application, the Pointcare one for its
     * other types, and the rsl one for every other application.
     */
    private static final String RSLDEV_CLIENT = "rsl%TOKEN_ENV%.client";
    private static final String POINTCAREDEV_CLIENT = "pointcare%TOKEN_ENV%.client";
    private static final String CDN_CLIENT = "cdnresolve%TOKEN_ENV%.client";
    private static final String GRANT_TYPE = "mobile_auth";
    private static final String INVALID_TOKEN_PARAMETERS = "invalid token parameters";
    private static final String TOKEN_CLIENT = "TokenClient";
    /**
     * Minutes taken off a token's expiry in tokenIsExpired, so a token close to expiring is
     * replaced rather than reused.
     */
    private static final int EXPIRATION_MINUTE_BUFFER = 1;
    private static final String IDP_SCOPE = "openid HCHB.api.scope mobile.identity";
    /**
     * Regenerated by setNonce before each request and sent as nonce, or as client_nonce in the IDP
     * body.
     */
    private String mNonce;
    private int mAppID;
    private IApplicationAPI mAppAPI;
    private IApplication mApp;
    /**
     * Server code from construction; when non-empty it selects validateForCDN and is the value
     * sent for FDB_CDN requests, while other types send the serverCode argument.
     */
    private String mServerCode;

    public TokenClient(IApplicationAPI appAPI, IApplication app, int appId) {
        mAppAPI = appAPI;
        mApp = app;
        mAppID = appId;
        mServerCode = null;
    }

    public TokenClient(IApplicationAPI appAPI, IApplication app, int appId, String serverCode) {
        mAppAPI = appAPI;
        mApp = app;
        mAppID = appId;
        mServerCode = serverCode;
    }

    /**
     * Chooses the IDP host for IDP-sourced types and the token service host otherwise; every
     * TokenType constant is IDP-sourced, so all of them resolve to the IDP host.
     */
    public String getTokenURL(TokenType type){
        if ( type.getmTokenSource().equals((TokenSource.IDP) ) ){
            return mAppAPI.getIDPServiceHostURL();
        }
        else return mAppAPI.getTokenServiceHostURL();
    }
    private void setNonce() {
        mNonce = UUID.randomUUID().toString();
    }

    /**
     * Requires a non-empty username, a positive agent id and a non-empty login password in the
     * credential cache; validateForCDN adds a non-empty server code.
     */
    private boolean validate(){
        return !Utilities.isNullOrEmpty(mApp.getUserCredentialCache().getUsername()) &&
                mApp.getUserCredentialCache().getAgentID() > 0 &&
                !Utilities.isNullOrEmpty(mApp.getUserCredentialCache().getLoginPassword());
    }

    private boolean validateForCDN(){
        return !Utilities.isNullOrEmpty(mServerCode) &&
                !Utilities.isNullOrEmpty(mApp.getUserCredentialCache().getUsername()) &&
                mApp.getUserCredentialCache().getAgentID() > 0 &&
                !Utilities.isNullOrEmpty(mApp.getUserCredentialCache().getLoginPassword());
    }

    /**
     * Returns null for a missing or empty cache entry or an expired token, which tells callers to
     * request a new one.
     */
    private String getCachedToken(String scopeName, TokenType tokentype) {

        String cachedToken = mApp.getUserCredentialCache().getToken(scopeName);
        if(Utilities.isNullOrEmpty(cachedToken)) {
            return null;
        }
        if(tokenIsExpired(getJSONToken(cachedToken, tokentype))) {
            return null;
        }

        return cachedToken;
    }

    /**
     * Expiration is read as seconds and scaled to milliseconds; e.g. 600 gives 600000 ms, less one
     * minute is 540000 ms, and the token counts as expired once the current time passes that. A
     * token that could not be parsed counts as expired.
     */
    private boolean tokenIsExpired(AccessToken jsonToken) {
        boolean rv = true;
        if(jsonToken != null) {
            rv = new HDateTime(jsonToken.getExpiration() * 1000L).add(Calendar.MINUTE, -EXPIRATION_MINUTE_BUFFER).before(new HDateTime());
        }

        return rv;
    }

    /**
     * Decodes the claims of a JWT, its second dot-separated segment, or the whole string when
     * there is no dot, and maps that JSON onto the payload class for the token's source.
     */
    private AccessToken getJSONToken(String token, TokenType tokentype) {
        AccessToken jsonToken = null;
        String body;
        if(!Utilities.isNullOrEmpty(token)) {
            if(token.indexOf('.') >= 0)
            {
                body = token.split("\\.")[1];
            }
            else
            {
                body = token;
            }

            // 8 = URL-safe alphabet flag
            byte[] data = Base64.decode(body, 8);
            String json = new String(data, StandardCharsets.UTF_8);
            Gson gson = new GsonBuilder().create();
            if (tokentype.getmTokenSource().equals(TokenSource.IDP)) {
                jsonToken = gson.fromJson(json, HCHBIDPAccessTokenPayload.class);
            } else {
                 jsonToken = gson.fromJson(json, HCHBAccessTokenPayload.class);
            }
        }
        return jsonToken;
    }

    /**
     * On a cache miss, credentials are checked with validateForCDN when a server code was given at
     * construction, otherwise with validate; this overload passes an empty serverCode to the body
     * builder.
     */
    public String getAccessToken(TokenType type, HttpTokenUtils httpUtils) throws IOException {

        try {
            String cachedToken = getCachedToken(type.getScopeName(), type);

            if(!Utilities.isNullOrEmpty(cachedToken)) {
                logTokenUsage("Reused cached auth token, with scope %s and source = %s, downloaded for user %s ", type.getScopeName(), type.getmTokenSource().toString());
                return cachedToken;
            }


            if (!Utilities.isNullOrEmpty(mServerCode)) {
                if (!validateForCDN()) {
                    Logger.error(TOKEN_CLIENT, new Exception(INVALID_TOKEN_PARAMETERS));
                    throw new InvalidParameterException(INVALID_TOKEN_PARAMETERS);
                }
            } else if (!validate()) {
                Logger.error(TOKEN_CLIENT, new Exception(INVALID_TOKEN_PARAMETERS));
                throw new InvalidParameterException(INVALID_TOKEN_PARAMETERS);
            }

            // Both body builders read mNonce, so the nonce must be set before the body is built.
            setNonce();
            String authToken = httpUtils.getTokenStream(getJSONByTokensource(type, ""));

            if (!Utilities.isNullOrEmpty(type.getScopeName())) {
                logTokenUsage("User auth token, with scope %s and source = %s, downloaded for user %s ", type.getScopeName(), type.getmTokenSource().toString());
            }
            // Stored under the same key getCachedToken reads, so the next call can reuse it until
            // expiry.
            cacheToken(type.getScopeName(), authToken);
            return authToken;

        }
        catch(Exception e)
        {
            // Logs only the message and rethrows, so callers still see the original exception
            // type.
            Logger.error(TOKEN_CLIENT, e.getMessage());
            throw e;
        }
    }

    public String getAccessToken(TokenType type, HttpTokenUtils httpUtils, String serverCode) throws IOException, InterruptedException {
        try {
            String cachedToken = getCachedToken(type.getScopeName(), type);

            if(!Utilities.isNullOrEmpty(cachedToken)) {
                logTokenUsage("Reused cached auth token, with scope %s and source = %s, downloaded for user %s ", type.getScopeName(), type.getmTokenSource().toString());
                return cachedToken;
            }

            // When this account setting is on, a non-null token from the IDP data source is
            // returned at once without being cached here; a null result falls through to the
            // normal request.
            if(mApp.getSettings().getValueAsBoolean("AgentConvertedIDP", ISettings.SettingType.CONFIGPERACCOUNT)) {
                String idpToken = tryGetIdpToken();

                if (idpToken != null) {
                    return idpToken;
                }
            }

            if (!Utilities.isNullOrEmpty(mServerCode)) {
                if (!validateForCDN()) {
                    Logger.error(TOKEN_CLIENT, new Exception(INVALID_TOKEN_PARAMETERS));
                    throw new InvalidParameterException(INVALID_TOKEN_PARAMETERS);
                }
            } else if (!validate() || Utilities.isNullOrEmpty(serverCode)) {
                Logger.error(TOKEN_CLIENT, new Exception(INVALID_TOKEN_PARAMETERS));
                throw new InvalidParameterException(INVALID_TOKEN_PARAMETERS);
            }

            setNonce();
            String authToken = httpUtils.getTokenStream(getJSONByTokensource(type, serverCode));

            if (!Utilities.isNullOrEmpty(type.getScopeName())) {
                logTokenUsage("User auth token, with scope %s and source = %s, downloaded for user %s ", type.getScopeName(), type.getmTokenSource().toString());
            }
            cacheToken(type.getScopeName(), authToken);
            return authToken;
        }
        catch (Exception e)
        {
            Logger.error(TOKEN_CLIENT, e.getMessage());
            throw e;
        }
    }

    private static String tryGetIdpToken() throws InterruptedException {
        try {
            ITokenDataSource tokenDataSource = new OktaTokenDataSource();

            // runBlocking makes the calling thread wait for the suspending getToken call to finish
            // before the result is read.
            HchbToken token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, ((coroutineScope, continuation) -> tokenDataSource.getToken(continuation)));

            if (token != null) {
                return token.getAccessToken();
            }
            return null;
        } catch (Exception e) {
            Logger.error("Error getting IDP token from cache", e);
            throw e;
        }
    }

    /**
     * IDP-sourced types get the IDP body with snake_case names and the fixed IDP_SCOPE; other
     * types get the body whose scope comes from the type.
     */
    private String getJSONByTokensource(TokenType type, String serverCode) throws UnsupportedEncodingException {
        if ( type.getmTokenSource().equals(TokenSource.IDP) ){

            return getIdpRequestBody(type, serverCode);
        }
        else {
            return getRequestBody(type, serverCode);
        }
    }

    /**
     * Fills the three %s slots of s with the resolved scope, the source name and the cached
     * username, in that order.
     */
    private void logTokenUsage(String s, String scopeName, String name) {
        Logger.info(TOKEN_CLIENT, String.format(s, Utilities.getTokenProperty(scopeName, mAppAPI.getTokenEnvironment()), name, mApp.getUserCredentialCache().getUsername()));
    }

    private void cacheToken(String scopeName, String authToken) {
        mApp.getUserCredentialCache().setToken(scopeName, authToken);
    }

    /**
     * Credential values are URL-encoded; for FDB_CDN the client secret and the construction-time
     * server code are added, otherwise the serverCode argument. The client id template depends on
     * whether mAppID equals the Pointcare application id.
     */
    public String getRequestBody(TokenType type, String serverCode) {
        StringBuilder body = new StringBuilder();
        body.append("grant_type=").append(GRANT_TYPE);
        body.append("&scope=").append(Utilities.getTokenProperty(type.getScopeName(), mAppAPI.getTokenEnvironment()));
        body.append("&applicationId=").append(mAppID);
        body.append("&userName=").append(encodeFormValue(mApp.getUserCredentialCache().getUsername()));
        body.append("&workerId=").append(mApp.getUserCredentialCache().getAgentID());
        body.append("&password=").append(encodeFormValue(mApp.getUserCredentialCache().getLoginPassword()));
        body.append("&nonce=").append(mNonce);

        if (type == TokenType.FDB_CDN) {
            body.append(getClientSecret());
            body.append(String.format("&client_id=%s", Utilities.getTokenProperty((mAppID==HCHBApplications.Pointcare.applicationID())?CDN_CLIENT:RSLDEV_CLIENT, mAppAPI.getTokenEnvironment())));
            body.append("&serverCode=").append(mServerCode);
        } else {
            body.append(String.format("&client_id=%s", Utilities.getTokenProperty((mAppID==HCHBApplications.Pointcare.applicationID())?POINTCAREDEV_CLIENT:RSLDEV_CLIENT, mAppAPI.getTokenEnvironment())));
            body.append("&serverCode=").append(serverCode);
        }

        return body.toString();
    }

    /**
     * Same fields as getRequestBody under the IDP parameter names, with the fixed IDP_SCOPE in
     * place of the type's scope.
     */
    public String getIdpRequestBody(TokenType type, String serverCode) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        body.append("application_id=").append(mAppID);
        body.append("&username=").append(URLEncoder.encode(mApp.getUserCredentialCache().getUsername(), Charsets.UTF_8.name()));
        body.append("&worker_id=").append(mApp.getUserCredentialCache().getAgentID());
        body.append("&password=").append(URLEncoder.encode(mApp.getUserCredentialCache().getLoginPassword(), Charsets.UTF_8.name()));
        body.append("&client_nonce=").append(mNonce);
        body.append("&scope=").append(IDP_SCOPE);
        body.append("&grant_type=").append(GRANT_TYPE);

        if (type == TokenType.FDB_CDN) {
            body.append(getClientSecret());
            body.append(String.format("&client_id=%s", Utilities.getTokenProperty((mAppID==HCHBApplications.Pointcare.applicationID())?CDN_CLIENT:RSLDEV_CLIENT, mAppAPI.getTokenEnvironment())));
            body.append("&server_code=").append(mServerCode);
        } else {
            body.append(String.format("&client_id=%s", Utilities.getTokenProperty((mAppID==HCHBApplications.Pointcare.applicationID())?POINTCAREDEV_CLIENT:RSLDEV_CLIENT, mAppAPI.getTokenEnvironment())));
            body.append("&server_code=").append(serverCode);
        }

        return body.toString();
    }

    /**
     * Wraps the checked exception so getRequestBody need not declare it; UTF-8 support is required
     * of every Java platform, so the catch is not expected to run.
     */
    private static String encodeFormValue(String value) {
        try {
            return URLEncoder.encode(value, Charsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns a fragment ready to append, starting with &client_secret=.
     */
    private String getClientSecret() {
        String secret = BasePresenter.getSystemAPI().Application().getCDNClientIdSec();
        return "&client_secret=" + secret;
    }
}
