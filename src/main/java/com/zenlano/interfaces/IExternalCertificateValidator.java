package com.zenlano.interfaces;

import java.security.cert.X509Certificate;

/**
 * Decides whether the signing certificate of an external app is the expected one.
 */
public interface IExternalCertificateValidator
{
    boolean isValid(X509Certificate certificate);
}
