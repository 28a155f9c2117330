/*
 * Runs one sync session and keeps four step icons (connect, upload, download, clean up) in line
 * with the action the session reports. startFalconSession begins the session with the list of
 * files to download, which is null from the short constructor. Progress arrives through
 * setCurrentTask, which marks earlier steps completed and the current one working, then refreshes
 * the view on the business thread. On success the result becomes Save and the refresh flags are
 * written to the settings, so setFullRefresh and setScheduledSelectiveRefresh must be called
 * before the session ends.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.business.BasePresenter;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCFalconSessionBasePresenter;
import com.zenlano.pc.business.PCFalconSessionUtility;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.WoundImageHelper;

import java.util.List;

/**
 * Drives a sync: the device's changes go up, the server's rows come down, with the given lookup
 * tables downloaded again when the sync is also a refresh. Four step icons follow the session.
 */
public class SyncPresenter extends PCFalconSessionBasePresenter
{
    /**
     * Control ids of the four step icons; UserSteps maps each step to one of them.
     */
    public static final int CHECK_CONNECTING = 1;
    public static final int CHECK_UPLOADING = 2;
    public static final int CHECK_DOWNLOADING = 3;
    public static final int CHECK_CLEAN_UP = 4;

    private final List<String> _filesToDownload;
    private final WoundImageHelper _woundImageHelper;
    /**
     * Both flags take effect only when the session succeeds, where they are handed to
     * UpdateRefreshSettings.
     */
    private boolean _fullRefresh;
    private boolean _scheduledSelectiveRefresh;

    public SyncPresenter(PCState state, WoundImageHelper woundImageHelper)
    {
        this(state, null, woundImageHelper);
    }

    public SyncPresenter(PCState state, List<String> filesToDownload, WoundImageHelper woundImageHelper)
    {
        // All four UserSteps are passed as the tasks the screen shows.
        super(state, "Sync", "Sync", UserSteps.values());
        _filesToDownload = filesToDownload;
        _woundImageHelper = woundImageHelper;
    }

    public void setFullRefresh(boolean fullRefresh)
    {
        _fullRefresh = fullRefresh;
    }

    public void setScheduledSelectiveRefresh(boolean scheduledSelectiveRefresh)
    {
        _scheduledSelectiveRefresh = scheduledSelectiveRefresh;
    }

    @Override
    protected void startFalconSession()
    {
        _pcFalconSession.startSync(_filesToDownload);
    }

    @Override
    public void onSessionSuccessful()
    {
        super.onSessionSuccessful();
        setResultCode(BasePresenter.ResultCodes.Save);
        UpdateRefreshSettings(_fullRefresh, _scheduledSelectiveRefresh);
        checkIdpEnablement();
        // the wound photos go up in the background, after the rows that list them
        if (_woundImageHelper != null)
            _woundImageHelper.uploadWoundPhotos();
    }

    @Override
    public void setCurrentTask(IFalconSessionCaller.CurrentAction currentAction)
    {
        // The current action and the icons are updated under the inherited lock, so two reports
        // from the session cannot interleave their writes.
        synchronized (_currentTaskLock)
        {
            _currentTask = currentAction;

            // Task icon values: 1020 = completed, 1021 = waiting, 1022 = working
            switch (_currentTask)
            {
                case CONNECTING:
                case AUTHENTICATING:
                case COMPATIBILITY:
                    _taskIcons[UserSteps.CONNECTING.getIndex()] = 1022;
                    break;
                case UPLOADING:
                case UPLOAD_CLEANUP:
                case UPLOADING_LOGFILE:
                    // Each phase marks the steps before it completed, e.g. an UPLOADING report
                    // sets slot 0 to 1020 and slot 1 to 1022.
                    _taskIcons[UserSteps.CONNECTING.getIndex()] = 1020;
                    _taskIcons[UserSteps.UPLOADING.getIndex()] = 1022;
                    break;
                case DOWNLOAD_DELETE:
                case DOWNLOADING:
                case DOWNLOAD_COMMIT:
                    _taskIcons[UserSteps.CONNECTING.getIndex()] = 1020;
                    _taskIcons[UserSteps.UPLOADING.getIndex()] = 1020;
                    _taskIcons[UserSteps.DOWNLOADING.getIndex()] = 1022;
                    break;
                case INDEXING:
                case COMPACTING:
                case FINAL_CLEANUP:
                    // The late phases set only the download and clean-up slots; the connect and
                    // upload slots keep what earlier reports set.
                    _taskIcons[UserSteps.DOWNLOADING.getIndex()] = 1020;
                    _taskIcons[UserSteps.CLEANUP.getIndex()] = 1022;
                    break;
                case PROMPT_FORCEPASSWORDCHANGE:
                    // The session is stopped with a password-change reason before the prompt is
                    // posted.
                    _cancelReason = CancelReason.ForceChangePassowrd;
                    stopSession();
                    // The prompt waits on the business thread: the session's own thread, which
                    // reports this task, is interrupted by the stop.
                    BusinessApplication.getApplication().postBusiness(() -> {
                        // When the forced prompt returns false, the user is told to change the
                        // password and the application restarts.
                        if (!PCFalconSessionUtility.forceUserToChangePasswordPrompt(_view, _pcFalconSession))
                        {
                            PCFalconSessionUtility.PromptUserChangePassword(_view);
                            RestartApplication();
                        }
                    });
                    break;
                case NOTHING:
                    // NOTHING puts every slot back to 1021, whatever the earlier reports set.
                    for (int i = 0; i < _taskIcons.length; i++)
                        _taskIcons[i] = 1021;
                    break;
            }

            refreshUIonBusinessThread();
        }
    }

    /**
     * _index is the slot in _taskIcons; the presenter id reuses the CHECK_ constants.
     */
    private enum UserSteps implements PCFalconSessionBasePresenter.ITask
    {
        /**
         * The slot and the control id differ by one, e.g. DOWNLOADING is slot 2 of _taskIcons and
         * control 3.
         */
        CONNECTING(0, CHECK_CONNECTING),
        UPLOADING(1, CHECK_UPLOADING),
        DOWNLOADING(2, CHECK_DOWNLOADING),
        CLEANUP(3, CHECK_CLEAN_UP);

        private final int _index;
        private final int _presenterID;

        UserSteps(int index, int presenterID)
        {
            _index = index;
            _presenterID = presenterID;
        }

        @Override
        public int getPresenterID()
        {
            return _presenterID;
        }

        @Override
        public int getIndex()
        {
            return _index;
        }
    }
}
