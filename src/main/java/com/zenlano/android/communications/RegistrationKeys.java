package com.zenlano.android.communications;

import com.zenlano.business.BasePresenter;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

/**
 * The sync server's public keys that a device registration is encrypted with and its reply
 * checked against. They come from the app's configuration (REGISTRATION_ENCRYPTION_KEY and
 * REGISTRATION_SIGNATURE_KEY: base64 of the X.509 encoded RSA keys); without them a device can't
 * register.
 */
public final class RegistrationKeys
{
    private RegistrationKeys()
    {
    }

    public static PublicKey getEncryptionKey()
    {
        return readKey("REGISTRATION_ENCRYPTION_KEY");
    }

    public static PublicKey getSignatureVerificationKey()
    {
        return readKey("REGISTRATION_SIGNATURE_KEY");
    }

    private static PublicKey readKey(String name)
    {
        Properties config = BasePresenter.getSystemAPI().Application().getApplicationConfig();
        String value = config == null ? null : config.getProperty(name);
        if (value == null || value.trim().isEmpty())
            throw new IllegalStateException("The configuration has no " + name + ".");
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(value.trim())));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("Invalid " + name + ".", e);
        }
    }
}
