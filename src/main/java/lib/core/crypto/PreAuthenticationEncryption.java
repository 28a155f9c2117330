package lib.core.crypto;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals a request made before a session key exists, and opens the one response to it.
 * <p>
 * Request: a new random AES-256 key, encrypted with the server's RSA encryption key
 * (RSA/ECB/OAEPWithSHA-1AndMGF1Padding, modulus length), followed by the CryptoBase body
 * encrypted with that AES key (IV, padding count, payload, SHA-256 digest of all before it).
 * Response: IV, padding count and payload encrypted with the same AES key, followed by the
 * server's SHA256withRSA signature (modulus length) of all before it, checked with the server's
 * signature key.
 */
public final class PreAuthenticationEncryption extends CryptoBase
{
    private static final int BODY_OVERHEAD_BYTES = 1 + AES_BLOCK_SIZE + DIGEST_SIZE;

    private final PublicKey _encryptionKey;
    private final PublicKey _signatureKey;
    private final SecretKeySpec _aesKey;

    public PreAuthenticationEncryption(PublicKey encryptionKey, PublicKey signatureKey)
    {
        _encryptionKey = encryptionKey;
        _signatureKey = signatureKey;
        _aesKey = new SecretKeySpec(SecureRandomSource.getSource().getBytes(32), "AES");
        try
        {
            aesCipher = Cipher.getInstance("AES/CBC/NoPadding");
            hashDigest = MessageDigest.getInstance("SHA-256");
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] encryptRequest(byte[] plainText)
    {
        try
        {
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, _encryptionKey);
            byte[] wrappedKey = rsa.doFinal(_aesKey.getEncoded());

            int blocks = (plainText.length / AES_BLOCK_SIZE) + 1;
            byte[] message = new byte[wrappedKey.length + BODY_OVERHEAD_BYTES + blocks * AES_BLOCK_SIZE];
            byte[] iv = SecureRandomSource.getSource().getBytes(AES_BLOCK_SIZE);
            System.arraycopy(wrappedKey, 0, message, 0, wrappedKey.length);
            System.arraycopy(iv, 0, message, wrappedKey.length, AES_BLOCK_SIZE);
            encryptRequestBase(plainText, message, wrappedKey.length + AES_BLOCK_SIZE + 1, _aesKey, iv);
            return message;
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] decryptResponse(byte[] message)
    {
        try
        {
            int signatureLength = (((RSAKey) _signatureKey).getModulus().bitLength() + 7) / 8;
            int bodyLength = message.length - signatureLength;
            validateOverallMessageLength(bodyLength, 2 * AES_BLOCK_SIZE + 1, Integer.MAX_VALUE);
            validateEncryptedPayloadBlockSize(bodyLength - AES_BLOCK_SIZE - 1);
            validatePaddingCount(message[AES_BLOCK_SIZE]);

            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(_signatureKey);
            verifier.update(message, 0, bodyLength);
            if (!verifier.verify(message, bodyLength, signatureLength))
                throw new java.security.SignatureException("The response is not signed by the server.");

            aesCipher.init(Cipher.DECRYPT_MODE, _aesKey, new IvParameterSpec(message, 0, AES_BLOCK_SIZE));
            return decryptResponseBase(message, AES_BLOCK_SIZE + 1, (bodyLength - AES_BLOCK_SIZE - 1) / AES_BLOCK_SIZE, message[AES_BLOCK_SIZE]);
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public InputStream openInputStream(File encryptedFile) throws IOException
    {
        return openInputStream(Files.readAllBytes(encryptedFile.toPath()));
    }

    @Override
    public InputStream openInputStream(byte[] encryptedData) throws IOException
    {
        try
        {
            return new ByteArrayInputStream(decryptResponse(encryptedData));
        }
        catch (RuntimeException e)
        {
            throw new IOException(e);
        }
    }
}
