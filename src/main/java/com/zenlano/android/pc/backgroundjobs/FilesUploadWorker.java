/*
 * Runs one queued upload. It reads the file paths, type name and user id that BackgroundJobAPI put
 * into the input data, marks the job InProgress for that user, runs FilesUpload, and records the
 * outcome under the same user. A result of false and an IOException both set the status back to
 * Scheduled and ask WorkManager to retry.
 */
package com.zenlano.android.pc.backgroundjobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.constants.BackgroundJobStatus;
import com.zenlano.interfaces.constants.BackgroundJobType;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.FilesUpload;

import java.io.IOException;

/**
 * Runs a files upload scheduled by BackgroundJobAPI; a failed upload is tried again later.
 */
public class FilesUploadWorker extends Worker
{
    public FilesUploadWorker(@NonNull Context context, @NonNull WorkerParameters parameters)
    {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork()
    {
        final BackgroundJobType job = BackgroundJobType.FilesUpload;
        final String[] files = getInputData().getStringArray(job.InputDataFilePaths);
        final String type = getInputData().getString(job.InputDataFileType);
        // A missing user id reads as 0, the same id BackgroundJobAPI uses when nobody is logged
        // in.
        final int userId = getInputData().getInt(job.InputDataUser, 0);
        final IApplication application = BusinessApplication.getApplication();
        final BackgroundJobAPI jobs = new BackgroundJobAPI(getApplicationContext());

        jobs.setJobStatus(job.JobID, userId, BackgroundJobStatus.InProgress);
        try
        {
            // A type name that matches no FileUploadType constant makes valueOf throw
            // IllegalArgumentException, which the IOException catch does not handle.
            final boolean done = new FilesUpload(application, type == null ? null : FileUploadType.valueOf(type), files, userId).execute();
            jobs.setJobStatus(job.JobID, userId, done ? BackgroundJobStatus.Finished : BackgroundJobStatus.Scheduled);
            return done ? Result.success() : Result.retry();
        }
        catch (IOException e)
        {
            Logger.warning("FilesUploadWorker", e);
            jobs.setJobStatus(job.JobID, userId, BackgroundJobStatus.Scheduled);
            return Result.retry();
        }
    }
}
