/*
 * Starts the stand-in servers on this machine (see StandInServer.java):
 *   java -cp <app classes and libraries> standin.Main <seed file> <port> <host name>...
 * The host names are those the app's configuration names (sync server, gateway, token and CDN
 * hosts). The app's JVM then needs -Dhttps.proxyHost=localhost -Dhttps.proxyPort=<port> and the
 * printed trust store (javax.net.ssl.trustStore).
 */
package standin;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public final class Main
{
    /** The key type code of the session key in the keys collection. */
    static final int SESSION_KEY_TYPE = 4;

    private Main()
    {
    }

    /** Starts every stand-in service on one server. */
    public static StandInServer start(StandInData data, int port, String... hostNames) throws Exception
    {
        return start(data, port, "2.0.0", Arrays.asList(hostNames));
    }

    /** @param latestVersion the latest version of the app that the update (valet) services announce */
    public static StandInServer start(StandInData data, int port, String latestVersion, List<String> hostNames) throws Exception
    {
        StandInServer server = new StandInServer(hostNames, port);
        TokenService tokens = new TokenService(data, 3600);
        new RestServices(data, tokens, latestVersion).register(server);
        // the push configuration a server without push messaging gives: a document with no keys
        server.route("/", new FalconSyncService(data, SESSION_KEY_TYPE, latestVersion).json("FirebaseConfiguration", "{}"));
        // The sign-in service answers under the issuer that the app's IDP_NEW_SERVER_URL names.
        String idpIssuer = System.getProperty("standin.idp.issuer");
        if (idpIssuer != null)
            new OidcService(data, tokens, idpIssuer, com.zenlano.core.AuthConfig.CLIENT_ID, 3600).register(server);
        return server;
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length < 3) {
            System.err.println("usage: standin.Main <seed file> <port> <host name>...");
            System.exit(2);
        }
        StandInServer server = start(StandInData.load(Paths.get(args[0])), Integer.parseInt(args[1]),
                Arrays.copyOfRange(args, 2, args.length));
        System.out.println("Stand-in servers on localhost:" + server.getPort());
        System.out.println("Trust store: " + server.getTrustStoreFile() + " (password " + StandInServer.getTrustStorePassword() + ", PKCS12)");
        Thread.currentThread().join();
    }
}
