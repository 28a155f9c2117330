/*
 * Downloads one JSON payload over HTTP for a Falcon session and returns it as text. GetJSON opens
 * a connection with the given headers and rejects any status other than 200. It then reads the
 * MsgId header: the error id becomes an end-user exception carrying the server's message, and any
 * id other than the JSON response id fails. The body, sized by Content-Length, goes into a
 * FalconPayloadStream with the session's encryption instance for the response message and an
 * optional compression flag. Only then is it read as a string. Download time is added to the
 * session and logged, including when no body arrives.
 */
package com.zenlano.android.communications.json;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconException;
import com.zenlano.android.communications.FalconPayloadStream;
import com.zenlano.android.communications.FilePacketBase;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.android.communications.messages.Messages;
import com.zenlano.core.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HttpJSONUtils {
    private static final String TAG = "HttpJSONUtils";

    private HttpJSONUtils() {
    }

    public static String GetJSON(final IFalconSessionState sessionState, String urlSubPath, final Map<String, String> headers, final JSONDataType payloadRequest) throws FalconEndUserException {

        String result;
        FalconPayloadStream innerPS = null;
        HttpURLConnection conn = null;
        final long start = System.currentTimeMillis();

        // This check runs before the try, so an aborted session opens no connection and its
        // exception is not replaced by the generic communication message.
        if (!sessionState.get_allowedToRun()) {
            throw new FalconAbortedException();
        }

        //noinspection TryFinallyCanBeTryWithResources
        try {
            final URL url = new URL(urlSubPath);
            conn = FilePacketBase.openConnectionWithHeaders(sessionState, url, headers);
            // The status is checked before the headers are inspected, so a non-200 reply never
            // reaches the MsgId check.
            checkHttpResponseCode(payloadRequest, conn);

            final Map<String, List<String>> headerFields = conn.getHeaderFields();
            checkForFalconErrorResponse(payloadRequest, headerFields, conn);

            final int contentLength = FilePacketBase.getHeaderValueAsInt(headerFields, "Content-Length", 0);
            // A missing or zero Content-Length (the header default is 0) means no payload.
            // Statistics are still recorded with 0 bytes, and the method returns null, not an
            // empty string.
            if (contentLength <= 0) {
                trackStatistics(sessionState, payloadRequest, start, 0);
                return null;
            }

            final byte[] payload = new byte[contentLength];
            final int bytesRead = FilePacketBase.readFullBuffer(conn.getInputStream(), payload);
            // A short read, for example 900 bytes against a Content-Length of 1000, fails here
            // instead of passing a truncated buffer to the payload stream.
            if (bytesRead != contentLength) {
                throw new FalconException(String.format(Locale.US, "%s - Payload length (%d) disagrees with HTTP content length (%d).",
                        payloadRequest, bytesRead, contentLength));
            }

            innerPS = new FalconPayloadStream(payload, sessionState.getEncryptionFactory().getInstance(Messages.DownloadJSONResponse), isCompressionEnabled(headerFields));
            // Statistics are recorded before the text is read, so the time spent decoding the
            // payload is not counted as download time.
            trackStatistics(sessionState, payloadRequest, start, bytesRead);

            result = innerPS.readAllAsString();
        } catch (final FalconEndUserException e) {
            throw e;
        } catch (final Exception e) {
            Logger.error(TAG, String.format(Locale.US, "%s - HTTPS error %s", payloadRequest.name(), e));
            throw new FalconEndUserException("Communication Problem");
        } finally {
            if (innerPS != null) {
                innerPS.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }

    private static void trackStatistics(final IFalconSessionState sessionState,
                                        final JSONDataType payloadRequest,
                                        final long start,
                                        final long bytesRead) {
        // The elapsed time starts at the timestamp taken before the abort check, so it covers
        // connecting, the header checks and the body read.
        final long elapsed = System.currentTimeMillis() - start;
        sessionState.addServerDownloadTime(elapsed);
        FilePacketBase.logMessageStatistics(Messages.DownloadJSONRequest.name(),
                Messages.DownloadJSONResponse.name(),
                payloadRequest.name(),
                null,
                bytesRead,
                elapsed,
                true);
    }

    private static void checkHttpResponseCode(final JSONDataType payloadRequest, final HttpURLConnection conn) throws FalconEndUserException, IOException {
        final int httpCode = conn.getResponseCode();
        if (httpCode != HttpURLConnection.HTTP_OK) {
            Logger.error(TAG, String.format(Locale.US, "%s - HTTPS error %d", payloadRequest.name(), httpCode));
            throw new FalconEndUserException("Communication Problem");
        }
    }

    private static void checkForFalconErrorResponse(final JSONDataType payloadRequest, final Map<String, List<String>> headerFields, final HttpURLConnection conn) throws FalconEndUserException, IOException {
        final int msgId = FilePacketBase.getHeaderValueAsInt(headerFields, "MsgId", 0);
        // The error text is read into a fixed 16384-byte buffer, so a longer message is cut to
        // that size; the bytes are decoded as UTF-8. An empty body gives a FalconException instead
        // of an end-user message.
        if (msgId == Messages.Error.getCode()) {
            // Falcon is telling us the request failed.
            final int arrSize = 16384;
            final byte[] message = new byte[arrSize];
            final int bytesRead = FilePacketBase.readFullBuffer(conn.getInputStream(), message);
            if (bytesRead > 0) {
                throw new FalconEndUserException(new String(message, 0, bytesRead, "UTF-8"));
            } else {
                throw new FalconException(String.format(Locale.US, "Unable to read Falcon error message response for %s.", payloadRequest));
            }
        }

        // A missing MsgId header yields 0 and is judged like any other id against the expected
        // response code.
        if (msgId != Messages.DownloadJSONResponse.getCode()) {
            throw new FalconException(String.format(Locale.US, "Unexpected response type for %s: %d", payloadRequest, msgId));
        }
    }

    private static boolean isCompressionEnabled(final Map<String, List<String>> headerFields) {
        final int contentEncoding = FilePacketBase.getHeaderValueAsInt(headerFields, "Content-Encoding", 0);
        // Content-Encoding is read as an integer bit set, and only the lowest bit selects
        // compression: 3 enables it, 2 does not.
        return (contentEncoding & 1) != 0;
    }
}
