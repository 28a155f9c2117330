/*
 * Stand-in for the identity provider (an OpenID Connect sign-in service) that the app's
 * identity-provider login talks to through the Okta SDK. It is not the real service: it runs in
 * the stand-in server on this machine and answers the SDK's calls under the issuer path that the
 * app's configuration names (IDP_NEW_SERVER_URL):
 *   GET  <issuer>/.well-known/openid-configuration   discovery
 *   GET  <issuer>/v1/authorize                        the browser step: a sign-in form; with a known
 *                                                     username and password it redirects to the
 *                                                     app's redirect URI with a one-time code
 *   POST <issuer>/v1/token                            authorization_code (PKCE S256) and refresh_token
 *   GET  <issuer>/v1/keys                             the public key that signs the ID tokens
 *   GET  <issuer>/v1/logout                           redirects to the post-logout redirect URI
 *   POST <issuer>/v1/revoke                           forgets a refresh token
 * Users are the stand-in data's users. The access token is the token service's, so the other
 * stand-in services accept it; the ID token is signed RS256 with a key made at start.
 */
package standin;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OidcService implements StandInServer.Handler
{
    /** What a code or a refresh token stands for. */
    private static final class Grant
    {
        final StandInData.User user;
        final String clientId;
        final String redirectUri;
        final String nonce;
        final String codeChallenge;
        final String scope;

        Grant(StandInData.User user, String clientId, String redirectUri, String nonce, String codeChallenge, String scope)
        {
            this.user = user;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.nonce = nonce;
            this.codeChallenge = codeChallenge;
            this.scope = scope;
        }
    }

    private static final String KEY_ID = "standin-1";

    private final StandInData _data;
    private final TokenService _tokens;
    private final String _issuer;
    private final String _issuerPath;
    private final String _clientId;
    private final long _lifetimeSeconds;
    private final KeyPair _keys;
    private final SecureRandom _random = new SecureRandom();
    /**
     * Codes stay in this map until a token request takes them, and they never expire, unlike a
     * real identity provider's authorization codes, which are only valid for a short time after
     * the redirect.
     */
    private final Map<String, Grant> _codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> _refreshTokens = new ConcurrentHashMap<>();

    /**
     * @param issuer   the issuer URL, as the app's configuration gives it (https://host/path)
     * @param clientId the client id the app sends; requests with another are refused
     */
    public OidcService(StandInData data, TokenService tokens, String issuer, String clientId, long lifetimeSeconds) throws Exception
    {
        _data = data;
        _tokens = tokens;
        _issuer = issuer.endsWith("/") ? issuer.substring(0, issuer.length() - 1) : issuer;
        int pathStart = _issuer.indexOf('/', _issuer.indexOf("://") + 3);
        _issuerPath = pathStart < 0 ? "" : _issuer.substring(pathStart);
        _clientId = clientId;
        _lifetimeSeconds = lifetimeSeconds;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        _keys = generator.generateKeyPair();
    }

    /** Routes the issuer's paths of the server to this service. */
    public OidcService register(StandInServer server)
    {
        server.route(_issuerPath + "/.well-known/", this);
        server.route(_issuerPath + "/v1/", this);
        return this;
    }

    @Override
    public StandInServer.Response handle(StandInServer.Request request) throws Exception
    {
        String path = request.path.substring(_issuerPath.length());
        switch (path) {
            case "/.well-known/openid-configuration":
                return StandInServer.Response.json(200, discovery());
            case "/v1/keys":
                return StandInServer.Response.json(200, jwks());
            case "/v1/authorize":
                return authorize(request);
            case "/v1/token":
                return token(request);
            case "/v1/revoke":
                _refreshTokens.remove(String.valueOf(request.parameter(request.bodyText(), "token")));
                return StandInServer.Response.text(200, "");
            case "/v1/logout":
                return logout(request);
            // Discovery advertises userinfo and introspection endpoints under the issuer, but this
            // stub has no case for them, so requests to either get this 404, whereas the real
            // service answers them.
            default:
                return StandInServer.Response.json(404, "{\"error\":\"not_found\"}");
        }
    }

    private String discovery()
    {
        return "{\"issuer\":\"" + _issuer + "\""
                + ",\"authorization_endpoint\":\"" + _issuer + "/v1/authorize\""
                + ",\"token_endpoint\":\"" + _issuer + "/v1/token\""
                + ",\"userinfo_endpoint\":\"" + _issuer + "/v1/userinfo\""
                + ",\"jwks_uri\":\"" + _issuer + "/v1/keys\""
                + ",\"end_session_endpoint\":\"" + _issuer + "/v1/logout\""
                + ",\"revocation_endpoint\":\"" + _issuer + "/v1/revoke\""
                + ",\"introspection_endpoint\":\"" + _issuer + "/v1/introspect\""
                + ",\"response_types_supported\":[\"code\"]"
                + ",\"grant_types_supported\":[\"authorization_code\",\"refresh_token\"]"
                + ",\"subject_types_supported\":[\"public\"]"
                + ",\"id_token_signing_alg_values_supported\":[\"RS256\"]"
                + ",\"code_challenge_methods_supported\":[\"S256\"]"
                + ",\"scopes_supported\":[\"openid\",\"profile\",\"offline_access\"]}";
    }

    private String jwks()
    {
        RSAPublicKey key = (RSAPublicKey) _keys.getPublic();
        return "{\"keys\":[{\"kty\":\"RSA\",\"alg\":\"RS256\",\"use\":\"sig\",\"kid\":\"" + KEY_ID + "\""
                + ",\"n\":\"" + b64(unsigned(key.getModulus())) + "\",\"e\":\"" + b64(unsigned(key.getPublicExponent())) + "\"}]}";
    }

    /** The browser step. Without valid credentials it answers the sign-in form, which sends them back here. */
    private StandInServer.Response authorize(StandInServer.Request request)
    {
        String query = request.query;
        String clientId = request.parameter(query, "client_id");
        String redirectUri = request.parameter(query, "redirect_uri");
        // Only the client id is checked: any redirect URI is accepted, and response_type is not
        // read, whereas a real OpenID Connect provider refuses a redirect URI that is not
        // registered for the client.
        if (!_clientId.equals(clientId) || redirectUri == null)
            return StandInServer.Response.json(400, "{\"error\":\"invalid_client\"}");
        String state = request.parameter(query, "state");
        String username = request.parameter(query, "username");
        String password = request.parameter(query, "password");
        StandInData.User user = username == null ? null : _data.findUser(username, password);
        if (user == null)
            return loginForm(query, username != null);
        String code = randomToken();
        _codes.put(code, new Grant(user, clientId, redirectUri, request.parameter(query, "nonce"),
                request.parameter(query, "code_challenge"), request.parameter(query, "scope")));
        String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + enc(code)
                + (state == null ? "" : "&state=" + enc(state));
        return StandInServer.Response.text(302, "").header("Location", location);
    }

    private StandInServer.Response loginForm(String query, boolean failed)
    {
        StringBuilder hidden = new StringBuilder();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty() || eq < 0)
                continue;
            String name = dec(pair.substring(0, eq));
            if (name.equals("username") || name.equals("password"))
                continue;
            hidden.append("<input type=\"hidden\" name=\"").append(html(name)).append("\" value=\"")
                    .append(html(dec(pair.substring(eq + 1)))).append("\">");
        }
        String page = "<html><body><form method=\"get\" action=\"" + _issuer + "/v1/authorize\">" + hidden
                + (failed ? "<p>Unknown user or wrong password.</p>" : "")
                + "<p>User <input name=\"username\"></p><p>Password <input type=\"password\" name=\"password\"></p>"
                + "<p><input type=\"submit\" value=\"Sign in\"></p></form></body></html>";
        return new StandInServer.Response(200, page.getBytes(StandardCharsets.UTF_8)).header("Content-Type", "text/html; charset=utf-8");
    }

    private StandInServer.Response token(StandInServer.Request request) throws Exception
    {
        if (!request.method.equals("POST"))
            return StandInServer.Response.text(405, "POST only");
        String form = request.bodyText();
        String grantType = request.parameter(form, "grant_type");
        if (!_clientId.equals(request.parameter(form, "client_id")))
            return StandInServer.Response.json(401, "{\"error\":\"invalid_client\"}");
        Grant grant;
        if ("authorization_code".equals(grantType)) {
            grant = _codes.remove(String.valueOf(request.parameter(form, "code")));
            if (grant == null || !grant.redirectUri.equals(request.parameter(form, "redirect_uri"))
                    || !challengeMatches(grant.codeChallenge, request.parameter(form, "code_verifier")))
                return StandInServer.Response.json(400, "{\"error\":\"invalid_grant\",\"error_description\":\"The code is not valid.\"}");
        } else if ("refresh_token".equals(grantType)) {
            grant = _refreshTokens.remove(String.valueOf(request.parameter(form, "refresh_token")));
            if (grant == null)
                return StandInServer.Response.json(400, "{\"error\":\"invalid_grant\",\"error_description\":\"The refresh token is not valid.\"}");
        } else {
            return StandInServer.Response.json(400, "{\"error\":\"unsupported_grant_type\"}");
        }
        String refreshToken = randomToken();
        _refreshTokens.put(refreshToken, grant);
        String scope = grant.scope == null ? "openid" : grant.scope;
        return StandInServer.Response.json(200, "{\"token_type\":\"Bearer\",\"expires_in\":" + _lifetimeSeconds
                + ",\"access_token\":\"" + _tokens.issue(grant.user) + "\""
                + ",\"id_token\":\"" + idToken(grant, "refresh_token".equals(grantType)) + "\""
                + ",\"refresh_token\":\"" + refreshToken + "\""
                + ",\"scope\":\"" + scope + "\"}");
    }

    private StandInServer.Response logout(StandInServer.Request request)
    {
        // Any post_logout_redirect_uri is followed and no id_token_hint is read, whereas a real
        // provider checks the URI against the client's registered sign-out redirect URIs.
        String redirectUri = request.parameter(request.query, "post_logout_redirect_uri");
        if (redirectUri == null)
            return StandInServer.Response.text(200, "Signed out");
        String state = request.parameter(request.query, "state");
        return StandInServer.Response.text(302, "").header("Location",
                redirectUri + (state == null ? "" : (redirectUri.contains("?") ? "&" : "?") + "state=" + enc(state)));
    }

    /** @param refreshed the ID token of a refresh: it carries no nonce (that belongs to the authorize request alone) */
    private String idToken(Grant grant, boolean refreshed) throws Exception
    {
        long now = System.currentTimeMillis() / 1000;
        String header = b64(("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"" + KEY_ID + "\"}").getBytes(StandardCharsets.UTF_8));
        String payload = b64(("{\"iss\":\"" + _issuer + "\",\"aud\":\"" + grant.clientId + "\",\"sub\":\"" + grant.user.agentId + "\""
                + ",\"iat\":" + now + ",\"exp\":" + (now + _lifetimeSeconds) + ",\"auth_time\":" + now
                + (grant.nonce == null || refreshed ? "" : ",\"nonce\":\"" + grant.nonce + "\"")
                + ",\"preferred_username\":\"" + grant.user.username + "\",\"name\":\"" + grant.user.username + "\""
                + ",\"server_code\":\"" + grant.user.serverCode + "\",\"worker_id\":\"" + grant.user.agentId + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(_keys.getPrivate());
        signature.update((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
        return header + "." + payload + "." + b64(signature.sign());
    }

    /** PKCE: the verifier's SHA-256 must give the challenge of the authorize request (S256). */
    private static boolean challengeMatches(String challenge, String verifier) throws Exception
    {
        if (challenge == null)
            return true;
        if (verifier == null)
            return false;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return challenge.equals(b64(digest));
    }

    private String randomToken()
    {
        byte[] bytes = new byte[24];
        _random.nextBytes(bytes);
        return b64(bytes);
    }

    private static byte[] unsigned(BigInteger value)
    {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            return trimmed;
        }
        return bytes;
    }

    private static String b64(byte[] bytes)
    {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String enc(String value)
    {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String dec(String value)
    {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static String html(String value)
    {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
