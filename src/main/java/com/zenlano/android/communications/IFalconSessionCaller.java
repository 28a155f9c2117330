/*
 * Callbacks for whoever runs a Falcon session: progress percentages, the current step, warnings,
 * abort or success, and extra work after the upload. The caller also supplies the application and
 * shows message boxes.
 */
package com.zenlano.android.communications;

import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseView;

import java.io.IOException;

/**
 * The party that runs a Falcon session (a presenter or a background job) and hears of its
 * progress and outcome.
 */
public interface IFalconSessionCaller
{
    /**
     * Steps reported through setCurrentTask, running from connecting and authenticating, through
     * the download, indexing and compacting, to the upload and cleanup.
     */
    enum CurrentAction
    {
        NOTHING,
        CONNECTING,
        AUTHENTICATING,
        COMPATIBILITY,
        PROMPT_FORCEPASSWORDCHANGE,
        UPLOADING_LOGFILE,
        DOWNLOAD_DELETE,
        DOWNLOADING,
        DOWNLOAD_COMMIT,
        INDEXING,
        COMPACTING,
        FINAL_CLEANUP,
        UPLOADING,
        UPLOAD_CLEANUP
    }

    void onUpdateProgress(int percentComplete);
    void performAdditionalTaskAfterUploadCompleted() throws IOException;
    void setCurrentTask(CurrentAction currentTask);
    void onSessionAborted(Throwable exception);
    void onSessionWarning(Throwable exception);
    void onSessionSuccessful();
    IApplication getApplication();
    void showMessageBox(String message, IBaseView.IconType iconType, IBaseView.FalconResponseType responseType);
}
