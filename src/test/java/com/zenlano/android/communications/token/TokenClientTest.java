/*
 * Tests TokenClient against a local token service that is started once for the class, with its
 * handler swapped per test through server.route. fetch builds a fresh TokenClient for the given
 * application, opens a connection to the client's EVV token URL and asks for an access token. A
 * token returned twice must therefore come from the user credentials the application hands out,
 * not from the client object. applicationOf wraps one UserCredentials in an application proxy, and
 * each test passes new credentials so no cached token carries over. A test that changes the route
 * sets it back to a long-lived TokenService before it ends.
 */
package com.zenlano.android.communications.token;

import com.zenlano.core.UserCredentials;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IUserCredentials;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Main;
import standin.StandInData;
import standin.StandInServer;
import standin.TokenService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

/**
 * Scoped access tokens through the app's token client from the stand-in token service: a valid
 * token is kept in the user's credential cache and reused, one about to expire is fetched anew,
 * a wrong password gets none.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class TokenClientTest
{
    /**
     * Kept so the tests can replace the handler for the token path.
     */
    private static StandInServer server;
    private static StandInData data;
    /**
     * Answers the token URL and the token environment, and is shared by every TokenClient that
     * fetch builds.
     */
    private static IApplicationAPI appApi;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        data = StandInData.load(Paths.get("stubs/standin/seed-data.txt"));
        server = Main.start(data, 0, "idp.zenlano.local");
        server.useFromThisJvm();
        Map<String, Object> api = new HashMap<>();
        api.put("getIDPServiceHostURL", "https://idp.zenlano.local/connect/token");
        api.put("getTokenEnvironment", "-local");
        appApi = answering(IApplicationAPI.class, api);
    }

    private static <T> T answering(Class<T> type, Map<String, Object> answers)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answers.get(method.getName())));
    }

    private static IApplication applicationOf(IUserCredentials user)
    {
        Map<String, Object> answers = new HashMap<>();
        answers.put("getUserCredentialCache", user);
        // getValueAsBoolean answers false for every setting key. Other settings methods answer
        // null.
        answers.put("getSettings", answering(ISettings.class, Map.of("getValueAsBoolean", false)));
        return answering(IApplication.class, answers);
    }

    private static String fetch(IApplication app) throws Exception
    {
        // A new client on each call, so reuse can only come from the credentials that app returns.
        TokenClient client = new TokenClient(appApi, app, 170);
        return client.getAccessToken(TokenType.EVV, new HttpTokenUtils(new URL(client.getTokenURL(TokenType.EVV)).openConnection()), "DEMO");
    }

    @Test
    public void validTokenIsReusedAndExpiringOneFetchedAnew() throws Exception
    {
        IApplication app = applicationOf(new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", null, true, false));
        server.route("/connect/token", new TokenService(data, 3600));
        String first = fetch(app);
        // Three dot-separated parts is the shape of a JSON Web Token.
        assertEquals(3, first.split("\\.").length);
        // Over a second passes before the second fetch, so the equality rests on reuse rather than
        // on two requests within the same second.
        Thread.sleep(1100);
        assertEquals(first, fetch(app));

        // A token that ends within the client's one-minute margin counts as expired.
        IApplication other = applicationOf(new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", null, true, false));
        // A lifetime of 30 seconds falls inside the one-minute margin, so the token is stale as
        // soon as it is stored and the next fetch must get a new one.
        server.route("/connect/token", new TokenService(data, 30));
        String shortLived = fetch(other);
        Thread.sleep(1100);
        assertNotEquals(shortLived, fetch(other));
        // Restores a long lifetime for later tests, such as wrongPasswordGetsNoToken, which set no
        // handler of their own.
        server.route("/connect/token", new TokenService(data, 3600));
    }

    @Test
    public void theTokenRequestNamesOneClient() throws Exception
    {
        List<String> clients = new ArrayList<>();
        TokenService tokens = new TokenService(data, 3600);
        server.route("/connect/token", request -> {
            // Matches client_id at the start of the body or after an ampersand, and captures its
            // value up to the next ampersand, still URL-encoded. Calling find in a loop collects
            // every occurrence.
            Matcher client = Pattern.compile("(?:^|&)client_id=([^&]*)").matcher(request.bodyText());
            while (client.find())
                clients.add(client.group(1));
            // Delegates to a real TokenService, so the fetch still receives a token.
            return tokens.handle(request);
        });
        fetch(applicationOf(new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", null, true, false)));
        // Puts back the plain handler before asserting, so a failed assertion does not leave the
        // recording handler in place.
        server.route("/connect/token", tokens);

        assertEquals(List.of("pointcare-local.client"), clients);
    }

    @Test
    public void wrongPasswordGetsNoToken() throws Exception
    {
        IApplication app = applicationOf(new UserCredentials(null, "DEMO", "nurse.one", 101, "guess", null, true, false));
        try {
            fetch(app);
            fail("A token was issued for a wrong password.");
        } catch (java.net.ConnectException expected) {
            // The 400 answer from the token service reaches the caller as a ConnectException whose
            // message carries the status code.
            assertEquals("http mConnection error, status code 400", expected.getMessage());
        }
    }
}
