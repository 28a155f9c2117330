/*
 * Schedules and tracks the files-upload job. Scheduling writes a Scheduled status and enqueues a
 * FilesUploadWorker with the files, their type and the user as input data, and the worker moves
 * the status on as it runs. Statuses live in a private preference file under a key of job id and
 * user id, so one job has one status per user. The WorkManager queue is named by job id only, so
 * every user's uploads of a job share one queue.
 */
package com.zenlano.android.pc.backgroundjobs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.IBackgroundJobAPI;
import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.interfaces.constants.BackgroundJobStatus;
import com.zenlano.interfaces.constants.BackgroundJobType;
import com.zenlano.pc.business.BusinessApplication;

/**
 * Background jobs of the app: the upload of files (wound images) for the logged-in user, run by
 * WorkManager once a network is there. The status of each job and user is kept in the app's
 * preferences.
 */
public class BackgroundJobAPI implements IBackgroundJobAPI
{
    private static final String PREFERENCES = "BackgroundJobs";

    private final Context _context;

    public BackgroundJobAPI(Context context)
    {
        _context = context;
    }

    static String workName(int jobId)
    {
        // Used by both the enqueue and the cancel, so both address the same queue; job 3 gives
        // "BackgroundJob3".
        return "BackgroundJob" + jobId;
    }

    @Override
    public void scheduleBackgroundFilesUpload(String[] files, FileUploadType fileUploadType)
    {
        final int userId = currentUserId();
        final BackgroundJobType job = BackgroundJobType.FilesUpload;
        final Data input = new Data.Builder()
                .putStringArray(job.InputDataFilePaths, files)
                .putString(job.InputDataFileType, fileUploadType.name())
                .putInt(job.InputDataUser, userId)
                .build();
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FilesUploadWorker.class)
                .setInputData(input)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // The status is written before the enqueue, so a check right after this call already sees
        // Scheduled.
        setJobStatus(job.JobID, userId, BackgroundJobStatus.Scheduled);
        // APPEND_OR_REPLACE chains this request after work already queued under the name, and
        // starts a new chain when that work has failed or been cancelled.
        WorkManager.getInstance(_context).enqueueUniqueWork(workName(job.JobID), ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }

    @Override
    public void cancelBackgroundJob(int id)
    {
        WorkManager.getInstance(_context).cancelUniqueWork(workName(id));
        // Cancelling the named queue stops the job for every user, but only the current user's
        // status goes back to Unkown.
        setJobStatus(id, currentUserId(), BackgroundJobStatus.Unkown);
    }

    @Override
    public boolean isBackgroundFilesUploadScheduledOrInProgress()
    {
        final BackgroundJobStatus status = getJobStatus(BackgroundJobType.FilesUpload.JobID, currentUserId());
        // Answers from the preference file alone, not from WorkManager's own record of the work.
        return status == BackgroundJobStatus.Scheduled || status == BackgroundJobStatus.InProgress;
    }

    @Override
    public BackgroundJobStatus getJobStatus(int id, int userId)
    {
        final String name = preferences().getString(key(id, userId), null);
        // A missing value reads as Unkown; a stored name that matches no enum constant makes
        // valueOf throw.
        return name == null ? BackgroundJobStatus.Unkown : BackgroundJobStatus.valueOf(name);
    }

    @Override
    public void setJobStatus(int id, int userId, BackgroundJobStatus status)
    {
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new value for the next getJobStatus.
        preferences().edit().putString(key(id, userId), status.name()).apply();
    }

    private SharedPreferences preferences()
    {
        return _context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String key(int id, int userId)
    {
        // Job 2 and user 15 give "2_15".
        return id + "_" + userId;
    }

    private static int currentUserId()
    {
        final IUserCredentials user = BusinessApplication.getApplication().getUserCredentialCache();
        return user == null ? 0 : user.getAgentID();
    }
}
