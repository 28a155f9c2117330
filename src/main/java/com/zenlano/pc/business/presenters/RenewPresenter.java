/*
 * Drives a renew session and maps its progress onto four user steps shown as task icons.
 * startFalconSession records whether the ICD data needs updating and then starts the renew. During
 * the session, setCurrentTask turns each reported action into icon states and cancel-button
 * visibility under _currentTaskLock. On success, the ICD creation date is recorded if flagged, the
 * result is set to Save and the refresh settings are updated, and the identity-provider check runs
 * afterwards on the business thread.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.ICD;
import com.zenlano.pc.business.PCFalconSessionBasePresenter;
import com.zenlano.pc.business.PCFalconSessionUtility;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.R;

public class RenewPresenter extends PCFalconSessionBasePresenter
{
    /**
     * Presenter ids of the four steps, handed to UserSteps.
     */
    public static final int CHECK_CONNECTING = 1;
    public static final int CHECK_DOWNLOADING = 2;
    public static final int CHECK_INDEXING = 3;
    public static final int CHECK_CLEAN_UP = 4;
    
    /**
     * Set in startFalconSession when an ICD update is needed and cleared once a successful session
     * has recorded the ICD creation date.
     */
    private boolean _icdDownloadNeeded = false;
    
    public RenewPresenter(PCState state)
    {
        // UserSteps.values() supplies the four steps in declaration order.
        super(state, "Renew", "Renew", UserSteps.values());
    }

    @Override
    public void onSessionSuccessful()
    {
        super.onSessionSuccessful();
        if (_icdDownloadNeeded)
        {
            ICD.insertICDDatabaseCreationDate();
            _icdDownloadNeeded = false;
        }
        setResultCode(BasePresenter.ResultCodes.Save);

        UpdateRefreshSettings(true, true);
        // A switch to the identity provider restarts the app: on the business thread, after the boxes that the
        // session's end posted there and after the session's thread has ended (it still closes the connection
        // with the app's settings).
        BusinessApplication.getApplication().postBusiness(() -> {
            _pcFalconSession.waitForSessionToComplete();
            checkIdpEnablement();
        });
    }

    @Override
    protected void startFalconSession()
    {
        // Checked before the session starts, so the flag reflects the ICD state from before the
        // download.
        if (ICD.isUpdateNeeded())
            _icdDownloadNeeded = true;
        
        _pcFalconSession.startRenew();
    }

    /**
     * Runs under _currentTaskLock so the stored task and the icon array change together.
     * Connecting actions mark step 0 working; upload and download actions mark connecting done and
     * downloading working with cancel visible; indexing and compacting move on while hiding
     * cancel; NOTHING resets every icon to waiting. Actions not listed change no icon but still
     * refresh the UI.
     */
    @Override
    public void setCurrentTask(IFalconSessionCaller.CurrentAction currentAction)
    {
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
                case DOWNLOAD_DELETE:
                case DOWNLOADING:
                case DOWNLOAD_COMMIT:
                    _view.setVisible(R.id.progbarFalconSession_cancel_button, IBaseView.VisibilityType.VISIBLE);
                    
                    _taskIcons[UserSteps.CONNECTING.getIndex()] = 1020;
                    _taskIcons[UserSteps.DOWNLOADING.getIndex()] = 1022;
                    break;
                case INDEXING:
                    _view.setVisible(R.id.progbarFalconSession_cancel_button, IBaseView.VisibilityType.GONE);
                    
                    _taskIcons[UserSteps.DOWNLOADING.getIndex()] = 1020;
                    _taskIcons[UserSteps.INDEXING.getIndex()] = 1022;                    
                    break;
                case PROMPT_FORCEPASSWORDCHANGE:
                    // The cancel reason is set before stopSession so the stop is recorded as a
                    // forced password change.
                    _cancelReason = PCFalconSessionBasePresenter.CancelReason.ForceChangePassowrd;
                    stopSession();

                    // When the forced prompt returns false, the user is told to change the
                    // password and the app restarts. The prompt waits on the business thread: the
                    // session's own thread, which reports this task, is interrupted by the stop.
                    BusinessApplication.getApplication().postBusiness(() -> {
                        if (!PCFalconSessionUtility.forceUserToChangePasswordPrompt(_view, _pcFalconSession))
                        {
                            PCFalconSessionUtility.PromptUserChangePassword(_view);
                            RestartApplication();
                        }
                    });
                    
                    break;
                case COMPACTING:
                case FINAL_CLEANUP:
                    _view.setVisible(R.id.progbarFalconSession_cancel_button, IBaseView.VisibilityType.GONE);
                    
                    _taskIcons[UserSteps.INDEXING.getIndex()] = 1020;
                    _taskIcons[UserSteps.CLEANUP.getIndex()] = 1022;
                    break;
                case NOTHING:
                    _view.setVisible(R.id.progbarFalconSession_cancel_button, IBaseView.VisibilityType.GONE);
                    for (int i=0; i < _taskIcons.length; i++)
                        _taskIcons[i] = 1021;
                    break;
            }

            refreshUIonBusinessThread();
        }
    }

    /**
     * Each step's index is its slot in _taskIcons, so indices 0 to 3 must stay distinct and within
     * that array's length; the presenter id comes from the matching CHECK_ constant.
     */
    private enum UserSteps implements PCFalconSessionBasePresenter.ITask
    {
        CONNECTING(0, CHECK_CONNECTING),
        DOWNLOADING(1, CHECK_DOWNLOADING),
        INDEXING(2, CHECK_INDEXING),
        CLEANUP(3, CHECK_CLEAN_UP);               

        private final int _index;
        private final int _presenterID;

        private UserSteps(int index, int presenterID)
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
