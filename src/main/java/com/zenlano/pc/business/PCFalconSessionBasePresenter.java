/*
 * Runs a background session screen on top of PCBasePresenter: on first creation it checks the
 * network and either closes the view or calls onStart, which starts the subclass's session through
 * startFalconSession. The session reports back through the IFalconSessionCaller callbacks for
 * progress, warnings, abort and success. These update status fields under _currentTaskLock and
 * then post refreshUI to the business thread, which redraws the progress bar, task icons, status
 * box and action button from those fields. The single action button means cancel while running and
 * close afterwards. The presenter also stamps database refresh dates in Settings, caches the
 * latest valet version and checks identity-provider enablement to prompt a restart.
 */
package com.zenlano.pc.business;

import android.content.Context;

import com.zenlano.android.communications.EvvException;
import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.android.communications.ValetUpdateThread;
import com.zenlano.android.communications.idp.IdpEnablingRepositoryImpl;
import com.zenlano.android.pc.db.query.BranchesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IdpEnablingRepository;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PCValetPresenter;
import com.zenlano.pc.business.presenters.login.ChangePasswordPresenter;

import java.io.IOException;

@SuppressWarnings("nls")
public abstract class PCFalconSessionBasePresenter extends PCBasePresenter implements IFalconSessionCaller
{
	/**
	 * The two roles of the one action button; _buttonText is the label that refreshUI and
	 * setActionButtonMeaning put on it.
	 */
	protected enum ActionButtonMeaning
	{
		CANCEL("Abort"),
		CLOSE("Close");
		
		public final String _buttonText;
		private ActionButtonMeaning(final String buttonText)
		{
			_buttonText = buttonText;
		}
	}
	
	/**
	 * ForceChangePassowrd is set when a change-password child finishes, and makes the next
	 * onSessionAborted skip its status message and reset the reason to Undefined.
	 */
	public enum CancelReason
	{
		Undefined,
		ForceChangePassowrd;
	}
	
	
	/**
	 * View element IDs passed to the _view setters; task icons instead use each ITask's own
	 * presenter ID.
	 */
	public static final int PROGRESS                   = 1001;
	public static final int ACTION_BUTTON              = 1002;
	public static final int CURRENT_TABLE              = 1003;
	public static final int STATUS_BOX                 = 1004;
	public static final int STATUS_TEXT                = 1005;
	
	/**
	 * Guards the status fields that refreshUI reads together, so a callback cannot change them
	 * halfway through a redraw.
	 */
	protected final Object _currentTaskLock = new Object();
	protected IFalconSessionCaller.CurrentAction _currentTask = IFalconSessionCaller.CurrentAction.NOTHING;
	/**
	 * A negative value makes refreshUI hide the progress bar entirely.
	 */
	protected int _progressBarPercent = 0;
	private String _statusMessage = null;
	/**
	 * True from onStart until the abort or success callback, and stops onStart from launching a
	 * second session meanwhile.
	 */
	private volatile boolean _running = false;
	private boolean _aborted = false;
	private boolean _warning = false;
	/**
	 * Set once the user confirms a cancel; while true, button presses and back requests are
	 * ignored and the button shows a disabled "Aborting..." label. onSessionAborted and
	 * onSessionSuccessful clear it.
	 */
	private boolean _awaitingAbort = false;
	/**
	 * Makes only the first onCreated check the network and start the session; later calls only
	 * refresh the UI.
	 */
	private boolean _started = false;
	/**
	 * Once non-empty, cacheValetLatestVersionNumber stops querying; while null or empty, each call
	 * queries again.
	 */
	private String _latestValetVersion = null;
	
	protected final PCFalconSession _pcFalconSession;
	private ActionButtonMeaning _actionButtonMeaning = ActionButtonMeaning.CANCEL;
	
	private final String _logTag;
	private final ITask[] _tasks;
	protected final String _sessionName;
	/**
	 * One icon per task, indexed by ITask.getIndex(); every entry starts as 1021, and
	 * onSessionSuccessful sets the last one to 1020.
	 */
	protected final int[] _taskIcons;
	protected CancelReason _cancelReason;
	
	protected PCFalconSessionBasePresenter(final PCState pcstate, final String sessionName, final String logTag, final ITask[] tasks)
	{
		super(pcstate);
		// The session gets the agent ID, the database from the superclass and this presenter as
		// its callback target.
		_pcFalconSession = new PCFalconSession(_pcstate.Agent.getAgentID(), _db, this, null);
		_logTag = logTag;
		_sessionName = sessionName;
		_tasks = tasks;
		// A null task array leaves _taskIcons empty, and refreshUI then draws no task icons; three
		// tasks give {1021, 1021, 1021}.
		if (tasks != null)
		{
			_taskIcons = new int[tasks.length];
			for(int i = 0 ; i < _taskIcons.length ; i++)
				_taskIcons[i] = 1021;
		}
		else
		{
			_taskIcons = new int[0];
		}
	}
	
	/*************************************************************************************
	 * Methods that subclasses need to implement 
	 *************************************************************************************/
	abstract protected void startFalconSession();
	
	/*************************************************************************************
	 *
	 * Basic framework
	 * 
	 *************************************************************************************/
	@Override
	protected void onCreated(IBaseView view)
	{
		super.onCreated(view);
		
		if (!_started) 
		{
			_started = true;
			// Check for the network... Note that some Falcon sessions do not require a network...
			if (NetworkStateHelper.handleNetworkState(_view, _system.Network().getNetworkState(),_system))
			{
				_view.close();
			}
			else
				onStart();
		}
        refreshUI();
	}
	
	@Override
	public void childFinished(IBasePresenter childPresenter)
	{
		if(childPresenter instanceof ChangePasswordPresenter)
		{
			// Set before either branch, so the abort raised inside RestartApplication is silent; a
			// Save result closes normally, anything else prompts and restarts the application.
			_cancelReason = CancelReason.ForceChangePassowrd;
			
			if (childPresenter.getResultCode() == BasePresenter.ResultCodes.Save.Code)
				cleanUp();
			else
			{
				PCFalconSessionUtility.PromptUserChangePassword(_view);
				RestartApplication();
			}
		}
	}
	
	/**
	 * Redraws everything from the guarded fields. The status box shows after close or a warning,
	 * with its image chosen in the order aborted, warning, success. A null _statusMessage leaves
	 * the previous status text in place.
	 */
	private void refreshUI()
	{		
		synchronized (_currentTaskLock)
		{
			if (_progressBarPercent >= 0)
			   _view.setProgressPercent(PROGRESS, _progressBarPercent);
			else
			   _view.setVisible(PROGRESS, IBaseView.VisibilityType.GONE);
			
			if (_tasks != null)
			for (ITask task : _tasks)
			{
				// task.getIndex() must lie within the task array's length or this throws.
				int taskImage = _taskIcons[task.getIndex()];
				
				/*
				 * If we are aborting and the task is working, we can't really
				 * have an image spinning. Convert it to an 'x'
				 */
				if (_aborted && taskImage == 1022) {
					taskImage = 1054;
				}
				
				_view.setImage(task.getPresenterID(), taskImage);
			}
			
			_view.setText(ACTION_BUTTON, _actionButtonMeaning._buttonText);
			// A warning while still running also enables the button and shows the status box, but
			// the label stays "Abort" and the progress bar stays visible.
			if (_actionButtonMeaning == ActionButtonMeaning.CLOSE || _warning)
			{
				_view.setEnabled(ACTION_BUTTON, true);
				_view.setVisible(STATUS_BOX, IBaseView.VisibilityType.VISIBLE);
				if (_aborted)
				{
					_view.setVisible(PROGRESS, IBaseView.VisibilityType.INVISIBLE);
					_view.setImage(STATUS_BOX, 6001);
				}
				else if (_warning)
				{				
					if (_actionButtonMeaning == ActionButtonMeaning.CLOSE)
						_view.setVisible(PROGRESS, IBaseView.VisibilityType.INVISIBLE);
					
					_view.setImage(STATUS_BOX, 6003);
				}
				else
					_view.setImage(STATUS_BOX, 6002);
						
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
	
	/**
	 * Callbacks use this instead of calling refreshUI directly, so the redraw runs on the business
	 * thread.
	 */
	protected void refreshUIonBusinessThread()
	{
		BusinessApplication.getApplication().postBusiness(new Runnable()
		{
			@Override
            public void run()
			{
				refreshUI();
			}
		});
	}
	
	private void setActionButtonMeaning(final ActionButtonMeaning meaning)
	{
		// Only the label changes here; enabled state and status box follow on the next refreshUI.
		_actionButtonMeaning = meaning;
		_view.setText(ACTION_BUTTON, _actionButtonMeaning._buttonText);
	}

	@Override
	public boolean onButtonPressed(final int button)
	{
		// Returns false only while an abort is pending; both meanings go to onBackRequested, which
		// tells them apart.
		if (_awaitingAbort)
			return false;
			
		if (button == ACTION_BUTTON)
		{
			switch (_actionButtonMeaning)
			{
				case CANCEL:
					onBackRequested();
					break;
				case CLOSE:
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
		// The check and the flag reset share the lock, so two racing calls cannot both start a
		// session; _warning is not reset here.
		synchronized (_currentTaskLock)
		{
			if (_running)
				return;
			
			_running = true;
			_statusMessage = null;
			_aborted = false;
			_currentTask = IFalconSessionCaller.CurrentAction.NOTHING;		
		}
		refreshUI();
		setActionButtonMeaning(ActionButtonMeaning.CANCEL);
		// Location work is stopped before the session starts; the valet version is fetched after
		// startFalconSession returns.
		_system.Location().stopAllAsync();
		startFalconSession();
		cacheValetLatestVersionNumber();
	}

	@Override
	public void onBackRequested()
	{
		if (_awaitingAbort)
			return;
				
		switch (_actionButtonMeaning)
		{
			case CANCEL:
				// Any answer other than ACTION_ABORT, including a dismissed box, lets the session
				// continue.
				final ResourceString result = _view.showMessageBox("Cancel the " + (_sessionName.toLowerCase()) + "?", 
						                                                           new ResourceString[] { ResourceString.ACTION_CONTINUE, ResourceString.ACTION_ABORT }, 
						                                                           IBaseView.IconType.WARNING);
				if (result != ResourceString.ACTION_ABORT)
					return;

				_awaitingAbort = true;
				refreshUIonBusinessThread();
				
				// Does not wait; the final state arrives later through onSessionAborted, which
				// clears _awaitingAbort.
				_pcFalconSession.stopWithoutWait();
				break;
			case CLOSE:
				cleanUp();
				break;
			default:
				throw new UnsupportedValueException(_actionButtonMeaning);
		}
	}

	// Stops the session, runs any extra close-time work and closes the view
	private void cleanUp()
	{
        stopSession();
        performAdditionalTaskBeforeClose();
		_view.close();
	}
	
	/**
	 * Protected so subclasses can add stop work; cleanUp calls it before
	 * performAdditionalTaskBeforeClose.
	 */
	protected void stopSession()
	{
		_pcFalconSession.stop();
	}
	
	/**
	 * getPresenterID names the view element that shows the task's icon; getIndex is its slot in
	 * _taskIcons.
	 */
	public static interface ITask
	{
		int getPresenterID();
		int getIndex();
	}

	/***********************************************************************************
	 * 
	 *   Callbacks from the session
	 *   
	 ***********************************************************************************/
	
	// Callback with the session's overall progress
	@Override
	public void onUpdateProgress(final int percentCompleteOfFileOverall)
	{
		// Written outside the lock; the posted runnable reads the field when it runs, so it may
		// show a newer value.
		_progressBarPercent = percentCompleteOfFileOverall;
		BusinessApplication.getApplication().postBusiness(new Runnable()
		{
			@Override
            public void run()
			{
				_view.setProgressPercent(PROGRESS, _progressBarPercent);
			}
		});
	}

	// Any error that is non recoverable
	@Override
	public void onSessionAborted(Throwable exception)
	{
		synchronized (_currentTaskLock)
		{
			_awaitingAbort = false;	
			_aborted = true;
			_running = false;
		}
		
		// The change-password path also resets _aborted, so refreshUI shows no abort image; it
		// changes no button label and posts no refresh.
		if (_cancelReason == CancelReason.ForceChangePassowrd)
		{
			//Don't want to set the status message if we need to change the password, as this will cause the "_sessionName + " cancelled" to appear
			_aborted = false;
			_cancelReason = CancelReason.Undefined;
			return;
		}
		
		// The exception type picks the message, e.g. a session named "Sync" that the user
		// cancelled gives "Sync cancelled."; unrecognized types are logged as errors.
		if (exception instanceof FalconAbortedException)
		{
			_statusMessage = _sessionName + " cancelled.";
			Logger.warning(_logTag, _statusMessage);
		}
		else if (exception instanceof FalconEndUserException)
		{
			Logger.warning(_logTag, exception);
			_statusMessage = exception.getMessage();
		}
		else if (exception instanceof EvvException) 
		{
			Logger.warning(_logTag, exception);
			_statusMessage = _sessionName + " failed: A failure occurred while uploading the Voice Signature.";
		}
		else if (exception instanceof OutOfMemoryError)
		{
			_system.Memory().log();
			Logger.warning(_logTag, exception);
			_statusMessage = _sessionName + " failed: Out of memory";
		}
		else
		{
			Logger.error(_logTag, exception);
			_statusMessage = _sessionName + " failed unexpectedly.";
		}
				
		setActionButtonMeaning(ActionButtonMeaning.CLOSE);
		
		// Call gc so we have as much memory as possible 
		System.gc();
		refreshUIonBusinessThread();
	}
	
	// Recoverable errors and warnings
	@Override
	public void onSessionWarning(Throwable exception)
	{
		synchronized (_currentTaskLock)
		{
			// Neither onStart nor onSessionSuccessful resets _warning, so once set the status box
			// stays visible on this presenter.
			_warning = true;
		}
		Logger.warning(_logTag, exception);
		_statusMessage = exception.getMessage();
		refreshUIonBusinessThread();
	}

	
	/**
	 * A no-op default that subclasses can override.
	 */
	@Override
	public void performAdditionalTaskAfterUploadCompleted() throws IOException
	{
	}
	
	/**
	 * A no-op hook that cleanUp runs after stopping the session and before closing the view.
	 */
	protected void performAdditionalTaskBeforeClose()
	{
	}
	
	/**
	 * Full refresh wins when both flags are true, and nothing changes when both are false. With
	 * selective refresh disabled, the selective date is cleared to null in either branch.
	 */
	protected void UpdateRefreshSettings(boolean doFullRefresh, boolean doSelectiveRefresh)
	{
		if (doFullRefresh)
		{
			Settings.DB_LASTFULLREFRESHDATE.setValue(HDateTime.DateFormat_YMD_HMS.format(new HDateTime()));
			// Copies the current force-refresh effective date into its "last" counterpart;
			// PCFalconSessionModel compares the two to decide whether a forced refresh is still
			// pending.
			Settings.LAST_FORCE_DBREFRESH_EFFECTIVE_DATE.setValue(Settings.FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
			
			if(Settings.FORCE_DB_SELECTIVE_REFRESH.getValueAsBoolean())
			{
				// Reuses the timestamp just stored, so the full and selective dates match.
				Settings.DB_LAST_SCHEDULED_SELECTIVE_REFRESH_DATE.setValue(Settings.DB_LASTFULLREFRESHDATE.getValue());
			}
			else
			{
				Settings.DB_LAST_SCHEDULED_SELECTIVE_REFRESH_DATE.setValue(null);
			}
		}
		
		if(!doFullRefresh && doSelectiveRefresh)
		{
			if(Settings.FORCE_DB_SELECTIVE_REFRESH.getValueAsBoolean())
			{
				Settings.DB_LAST_SCHEDULED_SELECTIVE_REFRESH_DATE.setValue(HDateTime.DateFormat_YMD_HMS.format(new HDateTime()));
			}
			else
			{
				Settings.DB_LAST_SCHEDULED_SELECTIVE_REFRESH_DATE.setValue(null);
			}	
		}
	}
	
	// Session is over and everything is successful
	// Possible it had warnings, but still good with outcome
	@Override
	public void onSessionSuccessful()
	{
		synchronized (_currentTaskLock) 
		{
			// An empty task list leaves no icon to mark.
			if (_taskIcons.length > 0)
				_taskIcons[_taskIcons.length - 1] = 1020;
			// Assigned directly rather than through setActionButtonMeaning, so the label changes
			// on the posted refresh.
			_actionButtonMeaning = ActionButtonMeaning.CLOSE;
			_statusMessage = getSuccessMessage();
			_aborted = false;
			_awaitingAbort = false;
			_running = false;
		}
		
		System.gc();
		Settings.reloadSettings();
		
		// Sets the agent ID to its current value once the settings are reloaded.
		_pcstate.Agent.setAgentID(_pcstate.Agent.getAgentID());
		refreshUIonBusinessThread();
		cacheValetLatestVersionNumber();

		BusinessApplication.getApplication().postBusiness(new Runnable()
		{
			@Override
			public void run()
			{
			    try 
			    {
			    	// The check waits for the business thread; if the view closed first, the valet
			    	// check is skipped and any exception it throws is only logged.
			    	if (viewIsInvalid())
			    	{
			    		Logger.info(logTag(), "Not nagging about valet because view was closed.");
			    		return;
			    	}
			    	
			    	PCValetPresenter.checkForNeededUpdates(PCFalconSessionBasePresenter.this, _pcstate);
				} 
		        catch (Exception e) 
		        {
		        	Logger.error("Valet", e);
				}
			}
		});
	}
	
	public String getSuccessMessage()
	{
		// Elapsed time is divided by 1000 with integer division, so 12345 gives "12 seconds".
		return _sessionName + " successful.  Elapsed time: " + (_pcFalconSession.getElapsedTime() / 1000) + " seconds"; 
	}
	
	private void cacheValetLatestVersionNumber()
	{
		if (Utilities.isNullOrEmpty(_latestValetVersion))
		{
			// On failure a warning is logged and the cache stays empty, so a later call retries;
			// the setting is written only with a non-empty version.
			final String auth = Settings.SERVER_CODE.getValue() + "_A"; 
			try 
			{
				_latestValetVersion = ValetUpdateThread.getLatestVersion(_system, auth, 10);
				if (!Utilities.isNullOrEmpty(_latestValetVersion))
					Settings.DB_VALET_LATEST_VERSION.setValue(_latestValetVersion);
			} 
			catch (final Exception e) 
			{
				Logger.warning(logTag(), e);
			}
		}
	}

	@Override
	public void showMessageBox(
			String message,
			IBaseView.IconType iconType, 
			IBaseView.FalconResponseType responseType
			)
	{
		// Boxes with the FORCEPASSWORDCHANGE response type are not shown; all others show with
		// message and icon.
		if(responseType != IBaseView.FalconResponseType.FORCEPASSWORDCHANGE)
			 _view.showMessageBox(message, iconType);
		
	}
	
	protected void RestartApplication()
	{
		// Runs the abort callback directly so state and message are settled (or suppressed for a
		// password change) before cleanUp closes the view and the restart is requested.
		onSessionAborted(new FalconEndUserException());
		cleanUp();
		BusinessApplication.getApplication().restartApplication(500, null);
	}

	/**
	 * The device's stored flag is overwritten only after the comparison, so the next call compares
	 * against this branch value. Stored false with branch true shows the dialog and restarts;
	 * stored true with branch false only stores false.
	 */
	protected void checkIdpEnablement() {
		final IdpEnablingRepository idpEnablingRepository = new IdpEnablingRepositoryImpl(BusinessApplication.getApplication().getSettings());
		final boolean idpWasEnabled = idpEnablingRepository.isIdpEnabled();
		final boolean idpIsEnabled = new BranchesQuery(_db).isIdpEnabledPointCare(_pcstate.Agent.getHomeBranch());

		checkForAppRestart(idpWasEnabled, idpIsEnabled);

		idpEnablingRepository.setIdpEnabled(idpIsEnabled);
	}

	private void checkForAppRestart(boolean idpEnabledOnDevice, boolean idpEnabledAgentBranch) {
		if(shouldRestartPointCare(idpEnabledOnDevice, idpEnabledAgentBranch)) {
			showRestartAppDialog();
			BusinessApplication.getApplication().newRestartApplication();
		}
	}

	/**
	 * Protected so subclasses can replace the dialog; the title and message come from Android
	 * string resources.
	 */
	protected void showRestartAppDialog() {
		final Context context = _view.getContext();
		_view.showMessageBox(context.getString(R.string.idp_active_directory_enabled_dialog_title),
				context.getString(R.string.idp_active_directory_enabled_dialog_message),
				new ResourceString[]{ResourceString.ACTION_OK},
				IBaseView.IconType.NONE);
	}

	/**
	 * True only when the device flag is off and the branch flag is on.
	 */
	private static boolean shouldRestartPointCare(boolean idpEnabledOnDevice, boolean idpEnabledOnAgentBranch) {
		return !idpEnabledOnDevice && idpEnabledOnAgentBranch;
	}
}
