package lib.core.crypto;

import androidx.annotation.NonNull;

import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IEncryptionStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SessionEncryption extends CryptoBase
{
    private static final int BUFFER_SIZE = 2048;
    private static final int AES_IV_OFFSET = 0;
    private static final int PADDING_LENGTH_OFFSET = AES_IV_OFFSET + AES_BLOCK_SIZE;
    private static final int ENCRYPTED_PAYLOAD_OFFSET = PADDING_LENGTH_OFFSET + 1;
    private static final int MESSAGE_BODY_OVERHEAD_BYTES = 49; // IV + padding count + SHA-256 digest

    private static final int MAX_ENCRYPTED_PAYLOAD_LENGTH = 30 * 1024 * 1024;

    private static final int MAX_INCOMING_MESSAGE_SIZE_BYTES = 30 * 1024 * 1024 + MESSAGE_BODY_OVERHEAD_BYTES;
    private static final int MIN_INCOMING_MESSAGE_SIZE_BYTES = MESSAGE_BODY_OVERHEAD_BYTES + AES_BLOCK_SIZE;

    private final byte[] tempBuffer = new byte[BUFFER_SIZE];
    private final byte[] iv = new byte[AES_BLOCK_SIZE];
    private final byte[] computedHashDigest = new byte[DIGEST_SIZE];
    private final SecretKeySpec aesSessionKeySpec;

    public SessionEncryption(@NonNull byte[] aesKey) throws GeneralSecurityException
    {
        if (aesKey.length != 32)
            throw new IllegalArgumentException("aesKey");

        boolean isZeroKey = true;

        for (int index = 0, n = aesKey.length; index < n; index++)
        {
            if (aesKey[index] != 0)
            {
                isZeroKey = false;
                break;
            }
        }

        if (isZeroKey)
            throw new IllegalArgumentException("aesKey");

        this.aesSessionKeySpec = new SecretKeySpec(aesKey, "AES");
        this.aesCipher = Cipher.getInstance("AES/CBC/NoPadding");
        this.hashDigest = MessageDigest.getInstance("SHA-256");
    }

    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    @Override
    public byte[] encryptRequest(byte[] plainText)
    {
        if (plainText.length < 1)
            throw new IllegalArgumentException();

        byte[] message;
        int blocks = (plainText.length / AES_BLOCK_SIZE) + 1;

        message = new byte[MESSAGE_BODY_OVERHEAD_BYTES + (blocks * AES_BLOCK_SIZE)];

        SecureRandomSource.getSource().nextBytes(iv);

        try
        {
            System.arraycopy(iv, 0, message, 0, AES_BLOCK_SIZE); // prepend IV
            encryptRequestBase(plainText, message, ENCRYPTED_PAYLOAD_OFFSET, aesSessionKeySpec, iv);
            return message;
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }

    private void verifyMessageIntegrity(@NonNull byte[] message) throws GeneralSecurityException
    {
        int encryptedPayloadLength = message.length - MESSAGE_BODY_OVERHEAD_BYTES;
        validateOverallMessageLength(message.length, MIN_INCOMING_MESSAGE_SIZE_BYTES, MAX_INCOMING_MESSAGE_SIZE_BYTES);
        validateEncryptedPayloadBlockSize(encryptedPayloadLength);
        validatePaddingCount(message[PADDING_LENGTH_OFFSET]);

        final int digestOffset = message.length - DIGEST_SIZE;
        hashDigest.reset();
        hashDigest.update(message, 0, digestOffset);
        hashDigest.digest(computedHashDigest, 0, DIGEST_SIZE);

        if (!Utilities.compareByteRanges(computedHashDigest, 0, message, digestOffset, DIGEST_SIZE))
            throw new DigestException("Invalid message digest.");
    }

    @Override
    public byte[] decryptResponse(@NonNull byte[] message)
    {
        try
        {
            verifyMessageIntegrity(message);

            int numBlocks = (message.length - MESSAGE_BODY_OVERHEAD_BYTES) / AES_BLOCK_SIZE;
            byte paddingBytes = message[PADDING_LENGTH_OFFSET];
            IvParameterSpec ivSpec = new IvParameterSpec(message, AES_IV_OFFSET, AES_BLOCK_SIZE);

            this.aesCipher.init(Cipher.DECRYPT_MODE, this.aesSessionKeySpec, ivSpec);
            return decryptResponseBase(message, ENCRYPTED_PAYLOAD_OFFSET, numBlocks, paddingBytes);
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public InputStream openInputStream(@NonNull File encryptedFile) throws IOException
    {
        try
        {
            return new SessionDecryptionStream(encryptedFile);
        }
        catch (GeneralSecurityException e)
        {
            throw new SecurityException(e);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public InputStream openInputStream(@NonNull byte[] encryptedData) throws IOException
    {
        try
        {
            return new SessionDecryptionStream(encryptedData);
        }
        catch (GeneralSecurityException e)
        {
            throw new SecurityException(e);
        }
    }

    /**
     * An {@link InputStream} implementation which returns decrypted data from an encrypted {@link File} or byte array.
     */
    private class SessionDecryptionStream extends InputStream implements IEncryptionStream
    {
        private final InputStream encryptedInputStream;
        private final byte[] decryptedBuffer = new byte[BUFFER_SIZE];
        private final byte[] byteBuffer = new byte[1];
        private int encryptedStreamReadPos;
        private int decryptedBufferReadPos;
        private int decryptedBufferLen;
        private int digestOffset;
        private int decryptedPayloadLength;
        private int totalBytesDecrypted;

        /**
         * Creates a new {@link SessionDecryptionStream} from the specified <code>inputFile</code> or raises an
         * exception if the file does not conform to the session encryption specification.
         *
         * @param inputFile A {@link File} which must conform to the session encryption specification.
         * @throws IllegalArgumentException  If the file does not conform to the session encryption specification.
         * @throws NullPointerException      If <code>inputFile</code> is null.
         * @throws IOException               If an exception occurs reading from the file.
         * @throws GeneralSecurityException  If {@link Cipher} or {@link MessageDigest} exception occurs.
         * @see SessionEncryption#SessionDecryptionStream(byte[])
         */
        private SessionDecryptionStream(@NonNull File inputFile) throws IOException, GeneralSecurityException
        {
            if (inputFile == null)
                throw new NullPointerException("inputFile cannot be null.");
            else if (inputFile.length() > MAX_ENCRYPTED_PAYLOAD_LENGTH)
                throw new IllegalArgumentException(String.format("Encrypted payload is too large: %d bytes > %d maximum.", inputFile.length(), MAX_ENCRYPTED_PAYLOAD_LENGTH));

            verifyMessageStreamIntegrity(new FileInputStream(inputFile), inputFile.length());
            this.encryptedInputStream = new FileInputStream(inputFile);
            initializeSourceStream();
        }

        /**
         * Creates a new {@link SessionDecryptionStream} from the specified <code>inputData</code> or raises an
         * exception if the contents do not conform to the session encryption specification.
         *
         * @param inputData Encrypted data which must conform to the session encryption specification.
         * @throws IllegalArgumentException  If the contents do not conform to the session encryption specification.
         * @throws NullPointerException      If <code>inputData</code> is null.
         * @throws IOException               If an exception occurs reading the data.
         * @throws GeneralSecurityException  If {@link Cipher} or {@link MessageDigest} exception occurs.
         * @see SessionEncryption#SessionDecryptionStream(File)
         */
        private SessionDecryptionStream(@NonNull byte[] inputData) throws IOException, GeneralSecurityException
        {
            if (inputData == null)
                throw new NullPointerException("inputData cannot be null.");
            else if (inputData.length > MAX_ENCRYPTED_PAYLOAD_LENGTH)
                throw new IllegalArgumentException(String.format("Encrypted payload is too large: %d bytes > %d maximum.", inputData.length, MAX_ENCRYPTED_PAYLOAD_LENGTH));

            verifyMessageStreamIntegrity(new ByteArrayInputStream(inputData), inputData.length);
            this.encryptedInputStream = new ByteArrayInputStream(inputData);
            initializeSourceStream();
        }

        private void initializeSourceStream() throws IOException, InvalidKeyException, InvalidAlgorithmParameterException
        {
            this.encryptedStreamReadPos = ENCRYPTED_PAYLOAD_OFFSET;
            this.decryptedBufferReadPos = 0;
            this.decryptedBufferLen = 0;
            this.totalBytesDecrypted = 0;

            if (this.encryptedInputStream.skip(ENCRYPTED_PAYLOAD_OFFSET) != this.encryptedStreamReadPos)
            {
                throw new IOException(String.format(
                        "Unable to reposition encrypted input stream to byte %d.",
                        this.encryptedStreamReadPos));
            }

            aesCipher.init(Cipher.DECRYPT_MODE, aesSessionKeySpec, new IvParameterSpec(iv));
        }

        private void verifyMessageStreamIntegrity(@NonNull InputStream inputStream, long inputStreamLength)
                throws GeneralSecurityException, IOException
        {
            try
            {
                validateOverallMessageLength(inputStreamLength, MIN_INCOMING_MESSAGE_SIZE_BYTES, MAX_INCOMING_MESSAGE_SIZE_BYTES);
                int encryptedPayloadLength = (int) inputStreamLength - MESSAGE_BODY_OVERHEAD_BYTES;
                validateEncryptedPayloadBlockSize(encryptedPayloadLength);

                this.digestOffset = (int) inputStreamLength - DIGEST_SIZE;

                hashDigest.reset();

                int bytesRead = inputStream.read(iv);
                hashDigest.update(iv);

                byte paddingByte = (byte) inputStream.read();
                validatePaddingCount(paddingByte);
                bytesRead += 1;

                hashDigest.update(paddingByte);
                this.decryptedPayloadLength = encryptedPayloadLength - paddingByte;

                int bytesRemaining = this.digestOffset - bytesRead;

                while (bytesRemaining > 0)
                {
                    int bytesToRead = bytesRemaining <= BUFFER_SIZE ? bytesRemaining : BUFFER_SIZE;
                    int n = inputStream.read(tempBuffer, 0, bytesToRead);

                    if (n <= 0)
                        break;

                    bytesRead += n;
                    bytesRemaining -= n;

                    hashDigest.update(tempBuffer, 0, n);
                }

                hashDigest.digest(computedHashDigest, 0, DIGEST_SIZE);

                bytesRead = inputStream.read(tempBuffer, 0, DIGEST_SIZE);

                if (bytesRead != DIGEST_SIZE)
                    throw new IOException("Error reading message digest.");

                if (!Utilities.compareByteRanges(computedHashDigest, tempBuffer, DIGEST_SIZE))
                    throw new DigestException();
            }
            finally
            {
                inputStream.close();
            }
        }

        private boolean decryptedBufferIsEmpty()
        {
            return this.decryptedBufferReadPos >= this.decryptedBufferLen;
        }

        private int getBytesRemainingInEncryptedInputStream()
        {
            return this.digestOffset - this.encryptedStreamReadPos;
        }

        /**
         * Gets the length (in bytes) of the decrypted data stream.
         *
         * @return The decrypted data stream length.
         */
        @Override
        public final int getDecryptedStreamLength()
        {
            return this.decryptedPayloadLength;
        }

        /**
         * Reads bytes from the decrypted data stream.
         *
         * @param destBuffer The destination buffer for the decrypted data.
         * @param off        The offset within the destination buffer.
         * @param count      The maximum number of bytes to read from the
         *                   decrypted data stream.
         * @return The number of bytes written to the destination buffer.
         * @throws IOException If an I/O error occurs.
         */
        @Override
        public int read(byte[] destBuffer, int off, int count) throws IOException
        {
            int bytesWritten = 0;

            while (count > 0)
            {
                if (decryptedBufferIsEmpty())
                {
                    int bytesRemaining = getBytesRemainingInEncryptedInputStream();

                    if (bytesRemaining <= 0)
                        break;

                    int bytesToRead = bytesRemaining <= BUFFER_SIZE ? bytesRemaining : BUFFER_SIZE;
                    int bytesRead = encryptedInputStream.read(tempBuffer, 0, bytesToRead);

                    if (bytesRead <= 0)
                        throw new IOException(getClass().getSimpleName() + " - Unexpected EOF after pos " + this.encryptedStreamReadPos);

                    this.encryptedStreamReadPos += bytesRead;

                    try
                    {
                        this.decryptedBufferLen = aesCipher.update(tempBuffer, 0, bytesRead, decryptedBuffer);
                        this.decryptedBufferReadPos = 0;
                    }
                    catch (ShortBufferException e)
                    {
                        // This should not happen ==> assert
                        throw new RuntimeException(e);
                    }
                }

                int bytesAvailable = this.decryptedBufferLen - this.decryptedBufferReadPos;
                int bytesToWrite = Math.min(count, bytesAvailable);
                int bytesRemaining = this.decryptedPayloadLength - this.totalBytesDecrypted;

                if (bytesToWrite > bytesRemaining)
                {
                    bytesToWrite = bytesRemaining;

                    if (bytesToWrite <= 0)  // The padding has been reached - so bail out now.
                        break;
                }

                System.arraycopy(this.decryptedBuffer, this.decryptedBufferReadPos, destBuffer, off, bytesToWrite);

                this.totalBytesDecrypted += bytesToWrite;
                this.decryptedBufferReadPos += bytesToWrite;
                bytesWritten += bytesToWrite;
                count -= bytesToWrite;
                off += bytesToWrite;
            }

            return (bytesWritten == 0 && count > 0) ? -1 : bytesWritten; // if no bytes were read - we've reached EOF
        }

        /**
         * Reads one byte from the decrypted data stream.
         *
         * @return The next byte in the stream, as an unsigned integer between 0 and 255, or -1 if
         * the end of the stream was reached.
         * @throws IOException If an I/O error occurs.
         */
        @Override
        public int read() throws IOException
        {
            return (read(byteBuffer, 0, 1) == -1) ? -1 : (byteBuffer[0] & 0xFF);
        }

        @Override
        protected void finalize() throws Throwable
        {
            try
            {
                close();
            }
            catch (IOException ignored) { /* Nothing can be done at this point. */ }
            finally
            {
                super.finalize();
            }
        }

        @Override
        public void close() throws IOException
        {
            if (encryptedInputStream != null)
            {
                try
                {
                    this.encryptedInputStream.close();
                }
                catch (Throwable e)
                {
                    Logger.warning(getClass().getSimpleName(), "Unable to close input stream.");
                }
                finally
                {
                    super.close();
                }
            }
        }
    }
}
