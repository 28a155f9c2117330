package com.zenlano.interfaces;

/**
 * How to start a screen of another application: its package, class, action and intent flags,
 * and how to check that the installed package is the expected one.
 */
public interface IExternalActivityConfiguration
{
    String getPackageName();
    String getClassName();
    String getActionName();
    int[] getFlags();
    IExternalCertificateValidator getCertificateValidator();
}
