package lib.core.crypto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Seals the sync requests of one kind of message and opens the server's responses to them.
 */
public interface IFalconEncryptionHandler
{
    byte[] encryptRequest(byte[] plainText);

    byte[] decryptResponse(byte[] message);

    /**
     * The plain content of a response saved to encryptedFile.
     */
    InputStream openInputStream(File encryptedFile) throws IOException;

    InputStream openInputStream(byte[] encryptedData) throws IOException;
}
