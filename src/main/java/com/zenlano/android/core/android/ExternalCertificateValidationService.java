/*
 * Checks a set of app signatures against a caller-supplied rule. Each Signature is turned into an
 * X.509 certificate with one shared CertificateFactory, and the first certificate the validator
 * accepts makes the result true.
 */
package com.zenlano.android.core.android;

import android.content.pm.Signature;

import com.zenlano.interfaces.IExternalCertificateValidator;

import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Service that validates the signing certificates of other applications.
 */
public class ExternalCertificateValidationService
{
    private CertificateFactory mCertFactory;

    public ExternalCertificateValidationService()
    {
        try
        {
            mCertFactory = CertificateFactory.getInstance("X509");
        }
        catch (CertificateException e)
        {
        }
    }

    public boolean hasValidCertificate(Signature[] sigs, IExternalCertificateValidator validator)
    {
        for (Signature sig : sigs)
        {
            X509Certificate cert = SignatureHelper.convertToX509Cert(mCertFactory, sig);

            // Stops at the first match; an empty signature array returns false.
            if (validator.isValid(cert))
                return true;
        }
        return false;
    }
}
