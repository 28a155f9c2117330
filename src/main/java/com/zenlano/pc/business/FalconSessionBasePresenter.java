/*
 * Base presenter for a screen that runs one PCFalconSession and shows its progress bar, one icon
 * per task, a status message and a single action button meaning either Abort or Close. On the
 * first onCreated it checks the network state and closes the view if NetworkStateHelper returns
 * true. Otherwise it calls onStart, which resets state and hands off to the subclass's
 * startFalconSession. The session reports back through the IFalconSessionCaller callbacks, which
 * update shared fields under _currentTaskLock and post refreshUI to the business thread. Aborting
 * takes two steps: confirming the abort sets _awaitingAbort, and onSessionAborted later clears it
 * and sets _aborted.
 */
package com.zenlano.pc.business;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FalconException;
import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PCValetPresenter;

/**
 * Presenter base which serves for any operation which yields a Falcon session.
 * 
 */
public abstract class FalconSessionBasePresenter extends PCBasePresenter
implements IFalconSessionCaller
{
    /**
     * View element ids passed to _view for the progress bar, action button, status box and status
     * text; CURRENT_TABLE is not used in this class.
     */
    public static final int PROGRESS = 1001;
    public static final int ACTION_BUTTON = 1002;
    public static final int CURRENT_TABLE = 1003;
    public static final int STATUS_BOX = 1004;
    public static final int STATUS_TEXT = 1005;
    
    /**
     * Each constant carries the text shown on the action button when it is in that state.
     */
    protected enum ActionButtonMeaning
    {
        CANCEL("Abort"),
        CLOSE("Close");
        
        public final String _buttonText;
        private ActionButtonMeaning(String buttonText)
        {
            this._buttonText = buttonText;
        }
    }
    
    /**
     * getIndex selects a slot in _taskIcons, and getPresenterID names the view element that slot's
     * icon is drawn into.
     */
    public interface ITask{
        int getIndex();
        int getPresenterID();
    }
    
    /**
     * Guards the task, progress, status and abort fields, which session callbacks and UI code both
     * change.
     */
    protected final Object _currentTaskLock = new Object();
    
    protected IFalconSessionCaller.CurrentAction _currentTask = IFalconSessionCaller.CurrentAction.NOTHING;
    protected int _progressBarPercent = 0;
    protected String _statusMessage = null;
    // Accessed both on main and bus threads.
    protected volatile boolean _running = false;
    protected boolean _aborted = false;
    protected boolean _awaitingAbort = false;

    private boolean _started = false;
    protected ActionButtonMeaning _actionButtonMeaning = ActionButtonMeaning.CANCEL;
    /**
     * Built during field initialisation from the inherited _pcstate and _db, with this presenter
     * passed in as the session caller.
     */
    protected final PCFalconSession _pcFalconSession = new PCFalconSession(_pcstate, _db, this, null);
    
    protected final String _logTag;
    protected final String _sessionName;
    
    protected final ITask[] _tasks;
    /**
     * One icon id per task, indexed by ITask.getIndex and all starting at 1021; with no tasks the
     * array is empty, so the loops and the success update do nothing.
     */
    protected final int[] _taskIcons;

    public FalconSessionBasePresenter(PCState pcstate, String sessionName, String logTag,
            ITask[] tasks)
    {
        super(pcstate);
        _logTag = logTag;
        _sessionName = sessionName;
        _tasks = tasks;
        if (tasks != null)
        {
            _taskIcons = new int[tasks.length];
            //initialize tasks.
            for (int i = 0; i < _taskIcons.length; i++)
                _taskIcons[i] = 1021;
        }
        else{
            _taskIcons = new int[0];
        }
    }

    @Override
    protected void onCreated(IBaseView baseView)
    {
        super.onCreated(baseView);
        // _started makes the network check and onStart run only on the first onCreated; every call
        // ends with a redraw.
        if (!_started)
        {
            _started = true;
            if (NetworkStateHelper.handleNetworkState(_view, _system
                    .Network().getNetworkState(), _system))
            {
                _view.close();
                return;
            }
            onStart();
        }
        refreshUI();
    }

    protected void refreshUI()
    {
        synchronized(_currentTaskLock)
        {
            // Progress Bar
            if (_progressBarPercent >= 0)
                _view.setProgressPercent(PROGRESS, _progressBarPercent);
            else
                _view.setVisible(PROGRESS, IBaseView.VisibilityType.GONE);
    
            //Tasks
            if (_tasks != null)
            for(ITask task: _tasks){
                final int iconID = _taskIcons[task.getIndex()];
                // After an abort, the task that was in progress gets a distinct icon
                if (_aborted && iconID == 1022)
                    _view.setImage(task.getPresenterID(), 1054);
                else  
                    _view.setImage(task.getPresenterID(), _taskIcons[task.getIndex()]);
            }
            // Button
            _view.setText(ACTION_BUTTON, _actionButtonMeaning._buttonText);
            // In the Close state the button is enabled and the status box shows one image after an
            // abort and another after success, plus any status message. In the Cancel state the
            // box is hidden, and while an abort is awaited the button is disabled and reads
            // Aborting....
            if (_actionButtonMeaning == ActionButtonMeaning.CLOSE)
            {
                _view.setEnabled(ACTION_BUTTON, true);
                _view.setVisible(STATUS_BOX, IBaseView.VisibilityType.VISIBLE);
                if (_aborted)
                {
                    _view.setVisible(PROGRESS, IBaseView.VisibilityType.INVISIBLE);
                    _view.setImage(STATUS_BOX, 6001);
                }
                else _view.setImage(STATUS_BOX, 6002);
                if (_statusMessage != null)
                {
                    _view.setText(STATUS_TEXT, _statusMessage);
                }
            }
            else
            {
                _view.setVisible(STATUS_BOX, IBaseView.VisibilityType.INVISIBLE);
                if (_awaitingAbort)
                {
                    _view.setVisible(PROGRESS, IBaseView.VisibilityType.GONE);
                    _view.setText(ACTION_BUTTON, "Aborting...");
                    _view.setEnabled(ACTION_BUTTON, false);
                }
            }
        }
    }
    

    protected void refreshUIonBusinessThread()
    {
        // Lets callbacks that run on other threads have the redraw done on the business thread.
        BusinessApplication.getApplication().postBusiness(new Runnable(){

            @Override
            public void run()
            {
                refreshUI();
            }});
    }
    
    protected void setActionButtonMeaning(final ActionButtonMeaning meaning)
    {
        _actionButtonMeaning = meaning;
        _view.setText(ACTION_BUTTON, _actionButtonMeaning._buttonText);
    }

    @Override
    public boolean onButtonPressed(final int id)
    {
        // While an abort is awaited every press is ignored and false is returned.
        if (_awaitingAbort)
            return false;

        if (id == ACTION_BUTTON)
        {
            // Both meanings go through onBackRequested, which decides between confirming an abort
            // and closing the view.
            switch (_actionButtonMeaning)
            {
            case CLOSE:
                onBackRequested();
                break;
            case CANCEL:
                onBackRequested();
                break;
            default:
                throw new UnsupportedValueException(_actionButtonMeaning);
            }
        }
        return true;
    }
    
    protected void onStart()
    {
        synchronized (_currentTaskLock)
        {
            // Checked and set under the lock, so two starts cannot both get past this point;
            // onSessionAborted and onSessionSuccessful clear it again.
            if (_running)
                // We have already [attempted to] start so
                // don't re-start it.
                return;
            
            _running = true;
            _statusMessage = null;
            _aborted = false;
       
            _currentTask = IFalconSessionCaller.CurrentAction.NOTHING;
        }

        refreshUI();

        setActionButtonMeaning(ActionButtonMeaning.CANCEL);

        _system.Location().stopAllAsync();

        startFalconSession();
    }

    protected abstract void startFalconSession();

    @Override
    public void onBackRequested()
    {
        if (_awaitingAbort)
            return;
        switch (_actionButtonMeaning)
        {
        case CANCEL:
            // Choosing Continue, or closing the box without Abort, leaves the session running and
            // the state unchanged.
            final ResourceString answer = _view.showMessageBox(
                    "Cancel the " + _sessionName.toLowerCase() + "?", 
                    new ResourceString[] { ResourceString.ACTION_CONTINUE, ResourceString.ACTION_ABORT },
                    IBaseView.IconType.WARNING);
            if (answer == ResourceString.ACTION_ABORT)
            {
                _system.BackgroundService().setIsIdle();
                // Set before the stop request, so buttons and back requests are ignored until
                // onSessionAborted clears it.
                _awaitingAbort = true;
                refreshUIonBusinessThread();
                // Ask the session to stop without waiting for it to finish.
                _pcFalconSession.stopWithoutWait();
            }
            break;
        case CLOSE:
            // Session may already be terminated but be sure:
            _system.BackgroundService().setIsIdle();
            _pcFalconSession.stop();
            _view.close();
            break;
        default:
            throw new UnsupportedValueException(_actionButtonMeaning);
        }
    }

    @Override
    public abstract void setCurrentTask(final CurrentAction currentTask);

    @Override
    public void onUpdateProgress(final int percentComplete)
    {
        // Stored first so a later refreshUI also draws the latest value. The posted runnable reads
        // the field when it runs, so after several quick updates it shows the newest percent.
        _progressBarPercent = percentComplete;
        BusinessApplication.getApplication().postBusiness(new Runnable(){

            @Override
            public void run()
            {
                _view.setProgressPercent(PROGRESS, _progressBarPercent);
            }

        });
    }

    @Override
    public void onSessionAborted(final Throwable ex)
    {
        synchronized (_currentTaskLock)
        {
            _awaitingAbort = false;
            _aborted = true;
            _running = false;
        }
        // The message depends on the failure type: for a session named Sync, a
        // FalconAbortedException gives 'Sync cancelled.'. Another FalconException shows its own
        // message, and any other error gives 'Sync failed unexpectedly.'.
        if (ex instanceof FalconAbortedException)
        {
            _statusMessage = _sessionName + " cancelled.";
            Logger.warning(_logTag, _statusMessage);
        }
        else if (ex instanceof FalconException)
        {
            // An expected error: its message is shown to the user.
            Logger.warning(_logTag, ex);
            _statusMessage = ex.getMessage();
        }
        else
        {
            // An unexpected error: log it.
            Logger.error(_logTag, ex);
            _statusMessage = _sessionName + " failed unexpectedly.";
        }
        // Change the button to close.
        setActionButtonMeaning(ActionButtonMeaning.CLOSE);

        System.gc();
        
        refreshUIonBusinessThread();


    }

    @Override
    public void onSessionSuccessful()
    {
        synchronized (_currentTaskLock)
        {
            // link to the done icon.
            if (_taskIcons.length > 0)
                _taskIcons[_taskIcons.length -1]= 1020;
            _actionButtonMeaning = ActionButtonMeaning.CLOSE;
            // The message is built from the session name and getElapsedTime() divided by 1000 for
            // the seconds shown.
            _statusMessage = _sessionName + " successful.  Elapsed time: "
                        + (_pcFalconSession.getElapsedTime() / 1000) + " seconds";
            _aborted = false;
            _awaitingAbort = false;
            _running = false;
        }

        System.gc();

        refreshUIonBusinessThread();
        // Runs after the redraw has been posted, with this presenter passed to the valet check.
        PCValetPresenter.launchValetIfClientWantsToUpgradeToMinVersion(this);
    }

    @Override
    public void showMessageBox(String message, IBaseView.IconType iconType)
    {
        _view.showMessageBox(message, iconType);
    }
}
