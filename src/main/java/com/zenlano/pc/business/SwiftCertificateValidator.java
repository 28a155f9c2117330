package com.zenlano.pc.business;

import com.zenlano.interfaces.IExternalCertificateValidator;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

/**
 * Accepts the signing certificate of the Swift wound app when its subject, issuer and serial
 * number are the ones the settings name (the serial number in hexadecimal, colons allowed).
 */
public class SwiftCertificateValidator implements IExternalCertificateValidator
{
    private final Settings mSubjectDN;
    private final Settings mIssuerDN;
    private final Settings mSerialNumber;

    public SwiftCertificateValidator(Settings subjectDN, Settings issuerDN, Settings serialNumber)
    {
        mSubjectDN = subjectDN;
        mIssuerDN = issuerDN;
        mSerialNumber = serialNumber;
    }

    @Override
    public boolean isValid(X509Certificate certificate)
    {
        String subject = mSubjectDN.getValue();
        String issuer = mIssuerDN.getValue();
        String serial = mSerialNumber.getValue();
        if (certificate == null || subject == null || issuer == null || serial == null)
            return false;

        try
        {
            return certificate.getSubjectX500Principal().equals(new X500Principal(subject))
                    && certificate.getIssuerX500Principal().equals(new X500Principal(issuer))
                    && certificate.getSerialNumber().equals(new BigInteger(serial.replace(":", "").trim(), 16));
        }
        catch (IllegalArgumentException e)
        {
            // a malformed name or number in the settings matches no certificate
            return false;
        }
    }
}
