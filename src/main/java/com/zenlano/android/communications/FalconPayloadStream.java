/*
 * Exposes a payload from a byte array or a packet file as one input stream, with the decrypting
 * and inflating layers stacked in the constructor. Single-byte and array reads, readAll and
 * readAllAsString all go through that stacked stream. The static compress produces the deflated
 * form that the inflating layer reads back. Close releases the stack and can be called again
 * without effect.
 */
package com.zenlano.android.communications;

import com.zenlano.core.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import lib.core.crypto.IFalconEncryptionHandler;

/**
 * Reads a Falcon payload held in memory or in a packet file. An encrypted payload is decrypted by
 * the handler given (null means plain text); a compressed one (packet option bit 0) is then
 * inflated (zlib).
 */
public class FalconPayloadStream extends InputStream
{
    private InputStream _stream;

    public FalconPayloadStream(byte[] payload, IFalconEncryptionHandler encryptionHandler, boolean compressed) throws IOException
    {
        // A null payload is treated as an empty array.
        final byte[] data = (payload == null) ? new byte[0] : payload;
        // With an empty payload the handler and, below, the inflater are both skipped, so reading
        // gives end of stream at once.
        InputStream source = (encryptionHandler == null || data.length == 0)
                ? new ByteArrayInputStream(data) : encryptionHandler.openInputStream(data);
        _stream = (compressed && data.length > 0) ? new InflaterInputStream(source) : source;
    }

    public FalconPayloadStream(File payloadFile, IFalconEncryptionHandler encryptionHandler, boolean compressed) throws IOException
    {
        // The file constructor has no emptiness check, so the handler and inflater are applied as
        // requested whatever the file holds.
        InputStream source = (encryptionHandler == null)
                ? new FileInputStream(payloadFile) : encryptionHandler.openInputStream(payloadFile);
        _stream = compressed ? new InflaterInputStream(source) : source;
    }

    /**
     * Compresses a payload the way this stream inflates it.
     */
    public static byte[] compress(byte[] payload) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(bytes);
        deflater.write(payload);
        // Closing the deflater writes the end of the zlib stream, so the bytes must be taken only
        // after this call.
        deflater.close();
        return bytes.toByteArray();
    }

    @Override
    public int read() throws IOException
    {
        return _stream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException
    {
        return _stream.read(buffer, offset, count);
    }

    /**
     * Reads what is left of the payload.
     */
    public byte[] readAll() throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads in 8192-byte chunks until the wrapped stream reports end of stream.
        while ((n = _stream.read(buffer, 0, buffer.length)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public String readAllAsString() throws IOException
    {
        return new String(readAll(), StandardCharsets.UTF_8);
    }

    @Override
    public void close()
    {
        // Setting the field to null after closing makes a second close do nothing.
        if (_stream != null) {
            try {
                _stream.close();
            } catch (IOException e) {
                Logger.warning("Falcon", e);
            }
            _stream = null;
        }
    }
}
