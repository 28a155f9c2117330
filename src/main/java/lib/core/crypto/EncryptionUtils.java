/*
 * Stateless AES-CBC helpers with PKCS5 padding, used for the legacy file layout. Each call builds
 * its own Cipher, so calls share no state.
 */
package lib.core.crypto;

import androidx.annotation.NonNull;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptionUtils
{
    private static final String AES_CIPHER_SPECIFICATION = "AES/CBC/PKCS5Padding";

    private EncryptionUtils()
    {
        /* Prevent compiler from generating this constructor. */
    }

    public static byte[] encrypt_AES_CBC(@NonNull byte[] inputBytes,
                                         @NonNull byte[] key,
                                         @NonNull byte[] initializationVector) throws GeneralSecurityException
    {
        Cipher cipher = Cipher.getInstance(AES_CIPHER_SPECIFICATION);
        // The key length selects AES-128, AES-192 or AES-256 (16, 24 or 32 bytes). Any other
        // length fails in init.
        SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(initializationVector);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // Output rounds up to the next full block. For example, 16 input bytes give 32 bytes,
        // because a full padding block is added.
        return cipher.doFinal(inputBytes);
    }

    public static byte[] decrypt_AES_CBC(@NonNull byte[] inputBytes,
                                         @NonNull byte[] key,
                                         @NonNull byte[] initializationVector) throws GeneralSecurityException
    {
        Cipher cipher = Cipher.getInstance(AES_CIPHER_SPECIFICATION);
        SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(initializationVector);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // Checks and removes the padding. Invalid padding throws a GeneralSecurityException
        // subtype.
        return cipher.doFinal(inputBytes);
    }
}
