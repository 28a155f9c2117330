/*
 * Declares scheduling, cancellation and status tracking for background jobs, where status is read
 * and written per job id and user id.
 */
package com.zenlano.interfaces;

import com.zenlano.interfaces.constants.BackgroundJobStatus;

public interface IBackgroundJobAPI {

    void scheduleBackgroundFilesUpload(String[] files, FileUploadType fileUploadType);
    void cancelBackgroundJob(int id);
    boolean isBackgroundFilesUploadScheduledOrInProgress();
    BackgroundJobStatus getJobStatus(int id, int userId);
    void setJobStatus(int id, int userId, BackgroundJobStatus status);
}
