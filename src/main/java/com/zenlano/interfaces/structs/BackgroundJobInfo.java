/*
 * Records a background job's user id and job id, both fixed at construction, plus a status that
 * setStatus can replace; callers read the status and the job id.
 */
package com.zenlano.interfaces.structs;

import com.zenlano.interfaces.constants.BackgroundJobStatus;

/**
 * Simple class to represent a currently running or finished background job.
 *
 */
public final class BackgroundJobInfo
{
    private final int _userId;
    private final int _jobId;
    /**
     * Not final, unlike the ids, so one object can follow the job's status changes.
     */
    private BackgroundJobStatus _status;

    public BackgroundJobInfo(int userId, int jobId, BackgroundJobStatus status)
    {
        _userId = userId;
        _jobId = jobId;
        _status = status;
    }

    public void setStatus(BackgroundJobStatus status)
    {
        _status = status;
    }

    public BackgroundJobStatus getStatus()
    {
        return _status;
    }

    public int getJobId()
    {
        return _jobId;
    }
}
