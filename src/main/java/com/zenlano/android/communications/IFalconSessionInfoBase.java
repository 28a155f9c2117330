/*
 * State shared by every Falcon session: a run flag with an abort check, the server identity and
 * environment name, counters for sent and received bytes, retries and server download time, and
 * the encryption factory.
 */
package com.zenlano.android.communications;

/**
 * Counters, run flag and server identity shared by every Falcon session state.
 */
public interface IFalconSessionInfoBase
{
    boolean get_allowedToRun();
    void set_allowedToRun(boolean value);
    void checkForUserAbort();
    String get_falconServer();
    int get_groupId();
    String get_serverCode();
    String get_environmentName();
    void set_environmentName(String value);
    void addTxBytes(int numBytes);
    void addRxBytes(int numBytes);
    void addRetry();
    void addServerDownloadTime(long downloadTime);
    int getTxByteCount();
    int getRxByteCount();
    int getRetryCount();
    long getServerDownloadTime();
    FalconEncryptionFactory getEncryptionFactory();
}
