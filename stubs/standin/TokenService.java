/*
 * Stand-in for the token (identity) service: POST /connect/token with the app's form
 * (username, worker_id, password, server_code, scope) answers a signed JWT access token when the
 * user and password are known to the stand-in, and refuses otherwise. The other stand-in services
 * accept only tokens that it issued and that have not expired.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TokenService implements StandInServer.Handler
{
    private final StandInData _data;
    private final byte[] _signingKey = new byte[32];
    private final long _lifetimeSeconds;

    public TokenService(StandInData data, long lifetimeSeconds)
    {
        _data = data;
        _lifetimeSeconds = lifetimeSeconds;
        new SecureRandom().nextBytes(_signingKey);
    }

    @Override
    public StandInServer.Response handle(StandInServer.Request request) throws Exception
    {
        if (!request.method.equals("POST"))
            return StandInServer.Response.text(405, "POST only");
        String form = request.bodyText();
        String username = first(request.parameter(form, "username"), request.parameter(form, "userName"));
        String password = request.parameter(form, "password");
        StandInData.User user = _data.findUser(username, password);
        if (user == null)
            return StandInServer.Response.json(400, "{\"error\":\"invalid_grant\",\"error_description\":\"Unknown user or wrong password\"}");
        String scope = request.parameter(form, "scope");
        String token = issue(user);
        // The app reads the first JSON value as the token, so access_token comes first.
        return StandInServer.Response.json(200, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":"
                + _lifetimeSeconds + ",\"scope\":\"" + (scope == null ? "" : scope) + "\"}");
    }

    /** @return a signed token for the user, valid for the service's lifetime. */
    public String issue(StandInData.User user) throws Exception
    {
        long exp = System.currentTimeMillis() / 1000 + _lifetimeSeconds;
        // The app reads these tokens with a JWT parser that wants a key id in the header.
        String header = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\",\"kid\":\"token-service\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64(("{\"exp\":" + exp + ",\"worker_id\":\"" + user.agentId + "\",\"server_code\":\"" + user.serverCode
                + "\",\"public_user_name\":\"" + user.username + "\"}").getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + b64(sign(header + "." + payload));
    }

    /** @return the user an "Authorization: Bearer ..." header names, or null if the token isn't valid. */
    public StandInData.User authorize(StandInServer.Request request) throws Exception
    {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer "))
            return null;
        String[] parts = authorization.substring(7).trim().split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(Base64.getUrlDecoder().decode(parts[2]), sign(parts[0] + "." + parts[1])))
            return null;
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        long exp = Long.parseLong(StandInData.jsonValue(payload, "exp"));
        if (exp * 1000 < System.currentTimeMillis())
            return null;
        return _data.findUser(Integer.parseInt(StandInData.jsonValue(payload, "worker_id")));
    }

    private byte[] sign(String text) throws Exception
    {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(_signingKey, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static String b64(byte[] bytes)
    {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String first(String a, String b)
    {
        return a != null ? a : b;
    }
}
