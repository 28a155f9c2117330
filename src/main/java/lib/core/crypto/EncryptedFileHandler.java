/*
 * Reads and writes encrypted byte arrays on disk in one of two formats, chosen by whether an AES
 * key was passed in. With a key, the legacy layout is the ciphertext length as decimal UTF-8 text,
 * a zero byte, a 16-byte IV and then AES-CBC ciphertext from EncryptionUtils. Without a key,
 * Jetpack Security's EncryptedFile handles the whole file, using a master key from
 * MasterKeyProvider. save and load branch on the same null check, so a file must be read back by a
 * handler built the same way as the one that wrote it.
 */
package lib.core.crypto;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedFile;

import com.zenlano.core.FileUtils;
import com.zenlano.core.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import kotlin.io.ByteStreamsKt;

import lib.core.crypto.provider.MasterKeyProvider;

public class EncryptedFileHandler
{
    /**
     * The IV length equals one AES block. In legacy files the IV sits right after the length
     * header.
     */
    private static final int AES_IV_SIZE_BYTES = 16;
    /**
     * The length header must be between 1 and this cap, or the load is rejected before the
     * ciphertext buffer is allocated.
     */
    private static final int MAX_CONTENT_SIZE_BYTES = 10_000_000; // ~10 megs.
    /**
     * Ends the length header. Decimal digits never contain a zero byte, so the first zero always
     * ends the header.
     */
    private static final int DELIMITER = '\0';

    /**
     * Used only on the keyless path: AES-256-GCM with HKDF-derived keys, processed in 4 KB
     * segments.
     */
    private static final EncryptedFile.FileEncryptionScheme ENCRYPTION_SCHEME =
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB;

    protected Context _context;
    protected MasterKeyProvider _masterKeyProvider;
    /**
     * A null key selects the EncryptedFile path for both load and save. A non-null key selects the
     * legacy CBC layout for both.
     */
    private final byte[] _aesKey;
    private final SecureRandomSource _randomSource;

    public EncryptedFileHandler(byte[] aesKey,
                                @NonNull Context applicationContext)
    {
        _aesKey = aesKey;
        _randomSource = SecureRandomSource.getSource();
        _context = applicationContext;
        _masterKeyProvider = new MasterKeyProvider();
    }

    /**
     * Works like the first constructor but uses the given provider instead of creating its own.
     */
    public EncryptedFileHandler(byte[] aesKey,
                                @NonNull Context applicationContext,
                                @NonNull MasterKeyProvider masterKeyProvider)
    {
        _aesKey = aesKey;
        _randomSource = SecureRandomSource.getSource();
        _context = applicationContext;
        _masterKeyProvider = masterKeyProvider;
    }

    public byte[] load(@NonNull String sourceFilePath)
            throws GeneralSecurityException,IOException
    {
        return (_aesKey == null) ? loadEncrypted(sourceFilePath) :
                loadLegacyEncrypted(sourceFilePath);
    }

    private byte[] loadLegacyEncrypted(@NonNull String sourceFilePath)
            throws GeneralSecurityException, IOException
    {
        if (Utilities.isNullOrEmpty(sourceFilePath))
            throw new NullPointerException("sourceFilePath may not be null.");

        FileInputStream inputStream = null;

        try
        {
            inputStream = new FileInputStream(sourceFilePath);

            // The steps must run in file order. Reading the length consumes the header and its
            // delimiter, which leaves the stream at the IV, and the IV read leaves it at the
            // ciphertext.
            int contentLength = getContentLength(inputStream);

            // Rejects zero, negative headers such as "-5", and lengths over the cap.
            if (contentLength < 1 || contentLength > MAX_CONTENT_SIZE_BYTES)
                throw new IOException(String.format("Invalid content length: %d", contentLength));

            byte[] iv = getInitializationVector(inputStream);

            byte[] encryptedContent = new byte[contentLength];
            int actualContentLength = inputStream.read(encryptedContent, 0, contentLength);

            if (actualContentLength != contentLength)
                throw new IOException("Encrypted content truncated.");

            // Decryption also strips the PKCS5 padding. A wrong key or damaged ciphertext usually
            // surfaces here as a GeneralSecurityException.
            return EncryptionUtils.decrypt_AES_CBC(encryptedContent, _aesKey, iv);
        }
        finally
        {
            if (inputStream != null)
                inputStream.close();
        }
    }

    private byte[] loadEncrypted(@NonNull String sourceFilePath) throws IOException
    {
        if (Utilities.isNullOrEmpty(sourceFilePath))
            throw new NullPointerException("sourceFilePath may not be null.");

        FileInputStream inputStream = null;
        try
        {
            // EncryptedFile decrypts and authenticates while reading. Any IOException or
            // GeneralSecurityException is rewrapped below as an IOException that carries the path.
            inputStream = getEncryptedFile(new File(sourceFilePath)).openFileInput();
            return readBytes(inputStream);
        }
        catch (IOException | GeneralSecurityException e)
        {
            throw new IOException("Cannot load encrypted file: " + sourceFilePath, e);
        }
        finally
        {
            if (inputStream != null)
                inputStream.close();
        }
    }

    /**
     * Reads the stream to its end into one array, using Kotlin's readBytes.
     */
    byte[] readBytes(FileInputStream inputStream) {
        return ByteStreamsKt.readBytes(inputStream);
    }

    /**
     * Builds a new EncryptedFile on each call and asks the provider for the master key every time.
     */
    EncryptedFile getEncryptedFile(final File sourceFilePath) throws GeneralSecurityException, IOException {
        return new EncryptedFile.Builder(
                sourceFilePath,
                _context,
                _masterKeyProvider.get(),
                ENCRYPTION_SCHEME
        ).build();
    }

    public void save(byte[] unencryptedContent,
                     @NonNull String destFilePath) throws IOException
    {
        if (_aesKey == null) saveEncrypted(unencryptedContent, destFilePath);
        else saveLegacyEncrypted(unencryptedContent, destFilePath);
    }

    private void saveLegacyEncrypted(byte[] unencryptedContent,
                                     @NonNull String destFilePath) throws IOException
    {
        if (unencryptedContent == null || unencryptedContent.length == 0)
            throw new NullPointerException("unencryptedContent cannot not be null or empty.");

        if (Utilities.isNullOrEmpty(destFilePath))
            throw new NullPointerException("destFilePath cannot be null or empty.");

        try
        {
            // A fresh random IV on each save means the same content never gives the same
            // ciphertext twice.
            byte[] randomIv = _randomSource.getBytes(AES_IV_SIZE_BYTES);
            byte[] encryptedContent =
                    EncryptionUtils.encrypt_AES_CBC(unencryptedContent, _aesKey, randomIv);

            // The header stores the ciphertext length, not the plaintext length. For example, 20
            // plaintext bytes pad to 32 bytes, so the file holds "32", a zero byte, 16 IV bytes
            // and 32 ciphertext bytes, 51 bytes in all.
            String contentLengthString = Integer.toString(encryptedContent.length);

            File destFile = FileUtils.createNewFileObject(destFilePath);

            try (FileOutputStream fileOutputStream = new FileOutputStream(destFile))
            {
                fileOutputStream.write(contentLengthString.getBytes("UTF-8"));
                fileOutputStream.write(DELIMITER);
                fileOutputStream.write(randomIv);
                fileOutputStream.write(encryptedContent);
            }

            // Because _aesKey is non-null here, load goes through the legacy reader. A round-trip
            // mismatch makes the save fail.
            boolean success = Arrays.equals(unencryptedContent, load(destFilePath));

            if (!success)
                throw new IOException("Encryption failed for: " + destFilePath);
        }
        catch (Exception e)
        {
            // This catch also covers the failed verification above, so a file whose content does
            // not match is deleted rather than left behind.
            if (FileUtils.fileExists(destFilePath))
                FileUtils.delete(destFilePath);

            throw new IOException("Cannot write encrypted file: " + destFilePath, e);
        }
    }

    private void saveEncrypted(byte[] unencryptedContent,
                               @NonNull String destFilePath) throws IOException
    {
        if(unencryptedContent == null || unencryptedContent.length == 0)
            throw new NullPointerException("unencryptedContent cannot not be null or empty.");

    if(Utilities.isNullOrEmpty(destFilePath)){
        throw new NullPointerException("destFilePath cannot be null or empty.");
    }
        FileOutputStream fileOutputStream = null;

        try
        {

            EncryptedFile encryptedFile = getEncryptedFile(FileUtils.createNewFileObject(destFilePath));

             fileOutputStream = encryptedFile.openFileOutput();
            fileOutputStream.write(unencryptedContent);
            fileOutputStream.flush();
        }
        catch (Exception e)
        {
            // Removes whatever the failed write left before the exception is rethrown.
            if (FileUtils.fileExists(destFilePath))
                FileUtils.delete(destFilePath);

            throw new IOException("Cannot write encrypted file: " + destFilePath, e);
        }
        finally
        {
            if (fileOutputStream != null)
                fileOutputStream.close();
        }
    }

    private String readDelimitedString(@NonNull InputStream inputStream) throws IOException
    {
        // index stops at 99, so a header of 99 or more bytes without a delimiter ends the loop and
        // is rejected.
        final byte[] buffer = new byte[100]; // 100 bytes should be enough (overkill) for a length string.
        int index = 0;
        int b;

        while ((b = inputStream.read()) != -1)
        {
            // For the input bytes "32" followed by a zero byte, this returns "32" after reading
            // three bytes.
            if (b == DELIMITER)
                return new String(buffer, 0, index, "UTF-8");
            else if (index < (buffer.length - 1))
                buffer[index++] = (byte) b;
            else
                break; // buffer overflow - no delimiter found.
        }

        // EOF before any delimiter reports truncation. Leaving the loop through break means the
        // buffer filled first.
        throw b == -1 ? new IOException("Invalid file format (truncated).")
                      : new IOException("Missing or invalid delimiter.");
    }

    private int getContentLength(@NonNull InputStream inputStream) throws IOException
    {
        // A header that is not a decimal integer throws NumberFormatException, which is unchecked
        // and passes out of load unwrapped.
        return Integer.parseInt(readDelimitedString(inputStream));
    }

    private byte[] getInitializationVector(@NonNull InputStream inputStream) throws IOException
    {
        byte[] iv = new byte[AES_IV_SIZE_BYTES];

        // A single read call must return all 16 bytes. A short read counts as a damaged file.
        if (inputStream.read(iv) != AES_IV_SIZE_BYTES)
            throw new IOException("Missing or truncated IV.");

        return iv;
    }
}
