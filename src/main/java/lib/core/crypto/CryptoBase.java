package lib.core.crypto;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The message body the sync handlers share: IV (16 bytes), the count of padding bytes (1 byte),
 * the payload padded to whole AES blocks and encrypted with AES/CBC, and a SHA-256 digest of all
 * that precedes it (32 bytes). The padding is 1 to 16 random bytes.
 */
public abstract class CryptoBase implements IFalconEncryptionHandler
{
    protected static final int AES_BLOCK_SIZE = 16;
    protected static final int DIGEST_SIZE = 32;

    protected Cipher aesCipher;
    protected MessageDigest hashDigest;

    /**
     * Pads and encrypts plainText into message at offset (the padding count goes in the byte
     * before offset), then writes the digest of message[0..end-32] into its last 32 bytes.
     * message must have room for the padded payload plus the digest.
     */
    protected void encryptRequestBase(byte[] plainText, byte[] message, int offset, SecretKeySpec key, byte[] iv)
            throws GeneralSecurityException
    {
        int blocks = (plainText.length / AES_BLOCK_SIZE) + 1;
        int paddedLength = blocks * AES_BLOCK_SIZE;
        byte paddingCount = (byte) (paddedLength - plainText.length);

        byte[] padded = new byte[paddedLength];
        System.arraycopy(plainText, 0, padded, 0, plainText.length);
        byte[] padding = SecureRandomSource.getSource().getBytes(paddingCount);
        System.arraycopy(padding, 0, padded, plainText.length, paddingCount);

        message[offset - 1] = paddingCount;
        aesCipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        aesCipher.doFinal(padded, 0, paddedLength, message, offset);

        int digestOffset = message.length - DIGEST_SIZE;
        hashDigest.reset();
        hashDigest.update(message, 0, digestOffset);
        hashDigest.digest(message, digestOffset, DIGEST_SIZE);
    }

    /**
     * Decrypts blocks AES blocks of message at offset with aesCipher (already initialized for
     * decryption) and drops the paddingCount padding bytes.
     */
    protected byte[] decryptResponseBase(byte[] message, int offset, int blocks, byte paddingCount)
            throws GeneralSecurityException
    {
        byte[] plain = aesCipher.doFinal(message, offset, blocks * AES_BLOCK_SIZE);
        int length = plain.length - paddingCount;
        if (length < 0)
            throw new BadPaddingException("More padding than payload");
        byte[] result = new byte[length];
        System.arraycopy(plain, 0, result, 0, length);
        return result;
    }

    protected static void validateOverallMessageLength(long length, int minLength, int maxLength)
            throws GeneralSecurityException
    {
        if (length < minLength || length > maxLength)
            throw new IllegalBlockSizeException(String.format("Message length %d is outside %d to %d bytes.", length, minLength, maxLength));
    }

    protected static void validateEncryptedPayloadBlockSize(int encryptedPayloadLength) throws GeneralSecurityException
    {
        if (encryptedPayloadLength <= 0 || encryptedPayloadLength % AES_BLOCK_SIZE != 0)
            throw new IllegalBlockSizeException(String.format("Encrypted payload of %d bytes is not whole AES blocks.", encryptedPayloadLength));
    }

    protected static void validatePaddingCount(byte paddingCount) throws GeneralSecurityException
    {
        if (paddingCount < 1 || paddingCount > AES_BLOCK_SIZE)
            throw new BadPaddingException("Padding count " + paddingCount + " is outside 1 to 16.");
    }
}
