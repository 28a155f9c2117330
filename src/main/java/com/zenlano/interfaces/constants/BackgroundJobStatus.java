/*
 * Job states, each carrying a fixed public StatusID, from 0 for Unkown up to 3 for Finished.
 */
package com.zenlano.interfaces.constants;

public enum BackgroundJobStatus {
    Unkown(0),
    Scheduled(1),
    InProgress(2),
    Finished(3);

    public final int StatusID;

    private BackgroundJobStatus(int statusID) {
        StatusID = statusID;
    }
}
