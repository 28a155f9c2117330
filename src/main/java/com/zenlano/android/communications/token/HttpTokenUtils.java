/*
 * Sends one form-encoded POST over a caller-supplied HTTP connection and extracts an access token
 * from the JSON reply. The constructor rejects a null or non-HTTP connection and configures it
 * immediately, so the request settings are fixed before getTokenStream writes anything.
 * getTokenStream writes the body, requires status 200, passes the response stream to
 * decodeJWTToken and then disconnects, so each instance serves a single request.
 */
package com.zenlano.android.communications.token;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpTokenUtils {
    /**
     * Read timeout of ten minutes and connect timeout of one minute, in milliseconds, applied in
     * initConnection.
     */
    private static final int READ_TIMEOUT_MILLIS = 600000;
    private static final int CONNECT_TIMEOUT_MILLIS = 60000;
    /**
     * Chunk size for copying the response; the whole body is still held in memory before parsing.
     */
    private static final int BUFFER_SIZE = 10240;
    private HttpURLConnection mConnection;

    public HttpTokenUtils(URLConnection urlConnection) throws IOException {
        if (urlConnection == null) {
            throw new NullPointerException("urlConnection is null");
        }

        if (!(urlConnection instanceof HttpURLConnection)) {
            throw new InvalidParameterException("urlConnection is not of type HttpURLConnection");
        }

        mConnection = (HttpURLConnection)urlConnection;
        initConnection();
    }

    /**
     * Must run before any output is written, because HttpURLConnection rejects setting changes
     * once connected; redirects are not followed, so a 3xx reply reaches the status check as a
     * failure.
     */
    private HttpURLConnection initConnection() throws IOException {
        mConnection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        mConnection.setReadTimeout(READ_TIMEOUT_MILLIS);
        mConnection.setUseCaches(false);
        mConnection.setInstanceFollowRedirects(false);
        mConnection.setDoOutput(true);
        mConnection.setDoInput(true);
        mConnection.setRequestMethod("POST");
        mConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        mConnection.setRequestProperty("Accept", "application/json");

        return mConnection;
    }

    public String getTokenStream(String requestBody) throws IOException {
        String decodedToken = null;

        try {
            if (mConnection == null) {
                throw new NullPointerException("HttpURLConnection is null");
            }

            // Opening the output stream starts the connection, so the later connect() call has no
            // effect; closing the stream here sends the full body before the status is read.
            try (OutputStream outputStream = new BufferedOutputStream(mConnection.getOutputStream())) {
                byte[] input = requestBody.getBytes(StandardCharsets.UTF_8);
                outputStream.write(input, 0, input.length);
                outputStream.flush();
            }

            mConnection.connect();

            int responseCode = mConnection.getResponseCode();
            // Any status other than 200, including 204 or a redirect, becomes a ConnectException,
            // and the finally block still disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new ConnectException(String.format("http mConnection error, status code %d", responseCode));
            }

            try (InputStream input = new BufferedInputStream(mConnection.getInputStream())) {
                decodedToken = decodeJWTToken(input);
            }
        }
        finally {
            // Runs on success and failure alike, so the connection is released and this instance
            // cannot serve another request.
            if(mConnection != null) {
                mConnection.disconnect();
            }
        }

        return decodedToken;
    }

    private String decodeJWTToken(InputStream inputStream) throws IOException
    {
        int length;
        String result = null;
        BufferedInputStream input = new BufferedInputStream(inputStream);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];

        // Copies until read returns -1 at end of stream; the body is then matched as one string.
        while((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        // Returns the string value of access_token when the body has one. Otherwise keeps the text
        // between the first and second colon, removes the quotes, then cuts at the first comma.
        // For example, {"access_token":"a.b.c","expires_in":60} gives a.b.c. A body with no colon
        // is returned whole.
        Matcher tokenMatcher = Pattern.compile("\"access_token\"\\s*:\\s*\"([^\"]*)\"").matcher(output.toString());
        if(tokenMatcher.find()) {
            return tokenMatcher.group(1);
        }

        if(output.toString().indexOf(':') >= 0) {
            result = output.toString().split(":")[1].replace("\"", "");
        }
        else {
            result = output.toString();
        }

        if(result.indexOf(',') >= 0) {
            result = result.split(",")[0];
        }

        return result;
    }
}
