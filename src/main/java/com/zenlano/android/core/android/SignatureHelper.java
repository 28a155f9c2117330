package com.zenlano.android.core.android;

import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Package signatures as certificates.
 */
public final class SignatureHelper
{
    private SignatureHelper()
    {
    }

    /**
     * The X.509 certificate of a package signature; null when the factory is missing or the bytes
     * are no certificate.
     */
    public static X509Certificate convertToX509Cert(CertificateFactory factory, Signature signature)
    {
        if (factory == null || signature == null)
            return null;
        try
        {
            return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
        }
        catch (CertificateException e)
        {
            return null;
        }
    }
}
