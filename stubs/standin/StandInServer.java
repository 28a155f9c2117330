/*
 * Stand-in for the outside servers the app talks to over HTTPS (the sync server, the token
 * service and the REST services behind the API gateway). It is not the real service: it runs on
 * this machine only (loopback) as an HTTPS proxy that answers every host itself. The JVM of the
 * app is pointed at it through the standard proxy settings (https.proxyHost / https.proxyPort)
 * and trusts the certificate it makes for the host names it serves (made with the JDK's keytool).
 * Requests are routed by path prefix to the handlers registered with route().
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer implements Closeable
{
    /** One HTTP request, as the handlers see it. Header names are case-insensitive. */
    public static final class Request
    {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public byte[] body = new byte[0];

        Request(String method, String host, String target)
        {
            this.method = method;
            this.host = host;
            int q = target.indexOf('?');
            this.path = q < 0 ? target : target.substring(0, q);
            this.query = q < 0 ? "" : target.substring(q + 1);
        }

        public String header(String name) { return headers.get(name); }

        public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

        /** @return the value of a query (or form) parameter, URL-decoded, or null. */
        public String parameter(String source, String name)
        {
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (key.equals(name))
                    return eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
            return null;
        }
    }

    /** One HTTP response. */
    public static final class Response
    {
        public final int status;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        public Response(int status, byte[] body)
        {
            this.status = status;
            this.body = body == null ? new byte[0] : body;
        }

        public static Response text(int status, String text)
        {
            Response r = new Response(status, text.getBytes(StandardCharsets.UTF_8));
            r.headers.put("Content-Type", "text/plain; charset=utf-8");
            return r;
        }

        public static Response json(int status, String json)
        {
            Response r = new Response(status, json.getBytes(StandardCharsets.UTF_8));
            r.headers.put("Content-Type", "application/json");
            return r;
        }

        public Response header(String name, String value) { headers.put(name, value); return this; }
    }

    public interface Handler
    {
        Response handle(Request request) throws Exception;
    }

    private static final String STORE_PASSWORD = "stand-in";

    private final List<String> _hostNames;
    private final Map<String, Handler> _routes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final SSLContext _serverContext;
    private final KeyStore _trustStore;
    private final File _trustStoreFile;
    private final ServerSocket _proxySocket;
    private final ExecutorService _workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        return t;
    });

    /**
     * @param hostNames the host names the certificate is made for (every host the app will ask for)
     * @param port the loopback port to listen on (0: any free port)
     */
    public StandInServer(List<String> hostNames, int port) throws Exception
    {
        _hostNames = new ArrayList<>(hostNames);
        File dir = Files.createTempDirectory("stand-in").toFile();
        File keyStoreFile = new File(dir, "server.p12");
        makeCertificate(keyStoreFile, _hostNames);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        _serverContext = SSLContext.getInstance("TLS");
        _serverContext.init(kmf.getKeyManagers(), null, null);

        Certificate certificate = keyStore.getCertificate("standin");
        _trustStore = KeyStore.getInstance("PKCS12");
        _trustStore.load(null, null);
        _trustStore.setCertificateEntry("standin", certificate);
        _trustStoreFile = new File(dir, "trust.p12");
        try (OutputStream out = Files.newOutputStream(_trustStoreFile.toPath())) {
            _trustStore.store(out, STORE_PASSWORD.toCharArray());
        }

        _proxySocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "stand-in proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Handles every request whose path starts with the prefix (the longest prefix wins). */
    public StandInServer route(String pathPrefix, Handler handler)
    {
        _routes.put(pathPrefix, handler);
        return this;
    }

    public int getPort() { return _proxySocket.getLocalPort(); }

    public File getTrustStoreFile() { return _trustStoreFile; }

    public static String getTrustStorePassword() { return STORE_PASSWORD; }

    /**
     * Points this JVM's HTTPS (HttpURLConnection and OkHttp) at the stand-in: the proxy settings
     * name this machine and the port, and the trusted certificate is the stand-in's.
     */
    public void useFromThisJvm() throws Exception
    {
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(getPort()));
        System.setProperty("javax.net.ssl.trustStore", _trustStoreFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(_trustStore);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    @Override
    public void close() throws IOException
    {
        _proxySocket.close();
        _workers.shutdownNow();
    }

    private static void makeCertificate(File keyStoreFile, List<String> hostNames) throws IOException, InterruptedException
    {
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String host : hostNames)
            san.append(",dns:").append(host);
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=stand-in", "-ext", san.toString(),
                "-keystore", keyStoreFile.getPath(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .redirectErrorStream(true).start();
        byte[] output = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0)
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
    }

    private void acceptLoop()
    {
        while (!_proxySocket.isClosed()) {
            try {
                Socket socket = _proxySocket.accept();
                _workers.execute(() -> serve(socket));
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket)
    {
        try (Socket plain = socket) {
            InputStream in = plain.getInputStream();
            String connect = readLine(in);
            if (connect == null)
                return;
            while (!readLine(in).isEmpty()) { /* proxy request headers */ }
            String[] parts = connect.split(" ");
            if (parts.length < 2 || !parts[0].equalsIgnoreCase("CONNECT")) {
                // A forward proxy also relays plain requests sent with an absolute URL. This one
                // accepts only CONNECT and answers 405 to anything else, after it has read the
                // proxy request's headers.
                plain.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String host = parts[1].contains(":") ? parts[1].substring(0, parts[1].lastIndexOf(':')) : parts[1];
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            plain.getOutputStream().flush();

            try (SSLSocket tls = (SSLSocket) _serverContext.getSocketFactory().createSocket(plain, host, 443, false)) {
                tls.setUseClientMode(false);
                // Each tunnel gets only one request and one response, which is marked Connection:
                // close. An HTTP/1.1 server normally keeps the connection open for more requests,
                // so here every call from a client comes through its own CONNECT tunnel.
                Request request = readRequest(tls.getInputStream(), host);
                if (request != null)
                    writeResponse(tls.getOutputStream(), dispatch(request));
            }
        } catch (Exception e) {
            // The client went away, or spoke no TLS.
        }
    }

    private Response dispatch(Request request)
    {
        Handler handler = null;
        int best = -1;
        synchronized (_routes) {
            for (Map.Entry<String, Handler> e : _routes.entrySet()) {
                if (request.path.startsWith(e.getKey()) && e.getKey().length() > best) {
                    best = e.getKey().length();
                    handler = e.getValue();
                }
            }
        }
        if (handler == null)
            return Response.text(404, "No stand-in for " + request.path);
        try {
            return handler.handle(request);
        } catch (Exception e) {
            return Response.text(500, e.toString());
        }
    }

    private static Request readRequest(InputStream in, String host) throws IOException
    {
        String line = readLine(in);
        if (line == null || line.isEmpty())
            return null;
        String[] parts = line.split(" ");
        Request request = new Request(parts[0], host, parts[1]);
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0)
                request.headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
        }
        String length = request.header("Content-Length");
        if ("chunked".equalsIgnoreCase(request.header("Transfer-Encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
            request.body = body.toByteArray();
        } else if (length != null) {
            request.body = in.readNBytes(Integer.parseInt(length.trim()));
        }
        return request;
    }

    private static void writeResponse(OutputStream out, Response response) throws IOException
    {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
        for (Map.Entry<String, String> h : response.headers.entrySet())
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        head.append("Content-Length: ").append(response.body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(response.body);
        out.flush();
    }

    private static String reason(int status)
    {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            // Only a few codes get their own reason phrase. Any other code below 500 gets "Status"
            // and any code from 500 up gets "Server Error", where standard HTTP names each code
            // (405 is Method Not Allowed). Clients act on the number.
            default: return status >= 500 ? "Server Error" : "Status";
        }
    }

    /** Reads one CRLF-terminated line (ISO-8859-1), or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException
    {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n')
                break;
            if (b != '\r')
                line.write(b);
        }
        if (b < 0 && line.size() == 0)
            return null;
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
