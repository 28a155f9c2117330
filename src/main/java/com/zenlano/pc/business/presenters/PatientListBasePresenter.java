/*
 * Runs the menu and exit handling of a patient-list screen and is meant to be extended by concrete
 * list presenters. Menu item ids arrive in onOptionsItemSelected. Most items build a presenter and
 * a target view type, which are then started together. Some are handled inline and return early:
 * the sync confirmation, the GPS reading, the password change and the PIN reset. Sync picks one of
 * three SyncPresenter setups from the database refresh check, exit can run a backup before
 * shutting down, and the agent GPS reading is taken synchronously and stored through the shared
 * PCGPS helper. Subclasses may replace the sync prompt text and set a date watcher that is paused
 * whenever another view starts.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.communications.backups.BackupOperation;
import com.zenlano.android.pc.datasource.FalconSessionDataSource;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.HAlarmLocalDateChange;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ILocationReadingListener;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.LocationReading;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.pc.business.AboutApplicationPresenter;
import com.zenlano.pc.business.BackupAndRestoreKt;
import com.zenlano.pc.business.BackupUserInterface;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.GPSReadingRequesterInfo;
import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.PCFalconSessionModel;
import com.zenlano.pc.business.PCGPS;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.R;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.SwiftIntegrationModelFactory;
import com.zenlano.pc.business.WoundImageHelper;
import com.zenlano.pc.business.WoundImageRepository;
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;
import com.zenlano.pc.business.presenters.demographics.FacilitiesSearchPresenter;
import com.zenlano.pc.business.presenters.idg.IDGListPresenter;
import com.zenlano.pc.business.presenters.login.ChangePasswordPresenter;
import com.zenlano.pc.business.presenters.nonvisit.NonVisitTimePresenter;
import com.zenlano.pc.business.presenters.reports.ServiceCodesReportPresenter;
import com.zenlano.pc.business.presenters.reports.TimeTrackerReportPresenter;
import com.zenlano.pc.business.presenters.reports.VisitFormatsReport;
import com.zenlano.pc.constants.GPSReadingType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.IVisitDateEntity;
import com.zenlano.pc.interfaces.NoVisitContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.core.crypto.EncryptedFileHandler;

public class PatientListBasePresenter extends PCBasePresenter implements ILocationReadingListener
{

    /**
     * Menu item ids compared in the switch of onOptionsItemSelected; each must be unique, since a
     * repeated case label won't compile, but they need not follow menu order (facilities uses 17,
     * declared between 10 and 11).
     */
    public static final int OPT_MENU_ITEM_SYNC = 1;
    public static final int OPT_MENU_ITEM_CLIENTMENU = 2;
    public static final int OPT_MENU_ITEM_AGENT = 3;
    public static final int OPT_MENU_ITEM_REFERENCE = 4;
    public static final int OPT_MENU_ITEM_MAINTENANCE = 5;
    public static final int OPT_MENU_ITEM_AGENT_NVA = 6;
    public static final int OPT_MENU_ITEM_AGENT_TIMETRACKER = 7;
    public static final int OPT_MENU_ITEM_AGENT_DASHBOARD = 8;
    public static final int OPT_MENU_ITEM_AGENT_GPSREADING = 9;
    public static final int OPT_MENU_ITEM_REFERENCE_PHYSICIANS = 10;
    public static final int OPT_MENU_ITEM_REFERENCE_FACILITIES = 17;
    public static final int OPT_MENU_ITEM_REFERENCE_SERVICECODES = 11;
    public static final int OPT_MENU_ITEM_REFERENCE_TEACHINGGUIDES = 12;
    public static final int OPT_MENU_ITEM_REFERENCE_VISITFORMATS = 13;
    public static final int OPT_MENU_ITEM_REFERENCE_ABOUT_APP = 14;
    public static final int OPT_MENU_ITEM_UPLOADLOGFILE = 15;
    public static final int OPT_MENU_ITEM_VISITS = 16;

    /* IDG Meetings */
    public static final int OPT_MENU_ITEM_IDG_MEETINGS = 18;

    /* Agent options */
    public static final int OPT_MENU_ITEM_AGENT_CHANGE_PASSWORD = 19;
    public static final int OPT_MENU_ITEM_AGENT_RESET_PIN = 20;

    /**
     * Built by a field initializer, which runs after the superclass constructor returns, so _db
     * and _system must already be set by PCBasePresenter's constructor; this presenter registers
     * itself as the location listener.
     */
    protected PCGPS _gps = new PCGPS(_db, _system, this);

    /**
     * Null here; when a subclass assigns one, onOptionsItemSelected pauses it before starting any
     * other view.
     */
    protected HAlarmLocalDateChange _dateWatcher = null;

    /**
     * Used as the sync confirmation text until setSyncDialogPrompt replaces it.
     */
    public static final String DEFAULT_SYNC_PROMPT = "Are you sure you want to sync?";

    private String _syncDialogPrompt = DEFAULT_SYNC_PROMPT;

    /**
     * Created and cached by getSwiftIntegrationModel; stays null until the IDG meetings item is
     * first chosen.
     */
    private SwiftIntegrationModel mSwiftIntegrationModel;

    public PatientListBasePresenter(final PCState state)
    {
        super(state);
    }

    /**
     * Asks whether to quit; in troubleshooting mode the backup choice is not offered. Quit ends
     * the program at once; quit-and-backup goes home, runs the backup and ends afterwards;
     * don't-quit or any other answer leaves everything as it is.
     */
    @Override
    public void onBackRequested()
    {
        final List<ResourceString> dialogItems = isTroubleshootingMode()
            ? Arrays.asList(ResourceString.ACTION_QUIT, ResourceString.ACTION_DONT_QUIT)
            : Arrays.asList(ResourceString.ACTION_QUIT, ResourceString.ACTION_QUIT_AND_BACKUP,
                            ResourceString.ACTION_DONT_QUIT);
        final String confirmExit = ResourceString.CONFIRM_EXITPOINTCARE.toString();

        final ResourceString answer = _view.showMessageBox(confirmExit,
                                                           dialogItems.toArray(new ResourceString[0]),
                                                           IBaseView.IconType.QUESTION);

        // Also requires troubleshooting mode to be off, matching the choices offered in that mode.
        if (answer == ResourceString.ACTION_QUIT_AND_BACKUP && !isTroubleshootingMode())
        {
            _view.showNotification("Backing up database");
            _view.goHome();

            // The backup runs in the background while its observer is attached on the UI thread
            // through postToUI; endProgram is called only after bui.awaitCompletion returns.
            BackupOperation operation = BackupAndRestoreKt.runPointCareBackupInBackground(BusinessApplication.getApplication());
            BackupUserInterface bui = new BackupUserInterface(this);

            BaseView.ThreadLock.postToUI(() -> operation.observe(this, bui));

            bui.awaitCompletion();

            endProgram();
        }
        else if (answer == ResourceString.ACTION_QUIT)
        {
            endProgram();
        }
    }

    /**
     * Read from the user credential cache on each call, so the exit dialog reflects the mode at
     * the moment it opens.
     */
    private boolean isTroubleshootingMode()
    {
        return _system.RunningApplication().getUserCredentialCache().isTroubleshootingMode();
    }

    /**
     * Builds the SyncPresenter for one of three sync kinds; all share a WoundImageHelper whose
     * repository sits in the recommended wound-image data directory and uses an
     * EncryptedFileHandler keyed by the user's database key. checkForFullRefresh wins when both
     * flags are true, so the Refresh case, which passes (true, true), always takes the full
     * branch.
     */
    protected IBasePresenter getSyncPresenter(final boolean checkForFullRefresh, final boolean checkForSelectiveRefresh) {
        WoundImageHelper woundImageHelper = new WoundImageHelper(
                getApplication(),
                new WoundImageRepository(
                        getApplication().getSystem().Storage()
                                .getRecommendedStorageLocationFor(IStorageAPI.DataType.WOUNDIMAGES).dataDir,
                        _db,
                        new EncryptedFileHandler(getApplication().getUserCredentialCache().getUserDatabaseKey(),
                                getApplication().getGlobalContext())
                )
        );

        // Full refresh: the download list is every lookup table for the application's schema, and
        // the presenter is flagged for both full and scheduled selective refresh.
        if (checkForFullRefresh)
        {
            List<String> filesToDownload = PCFalconSessionModel.GetLookupTables(BusinessApplication.getApplication().getSchema());
            SyncPresenter syncPresenter = new SyncPresenter(_pcstate, filesToDownload, woundImageHelper);
            syncPresenter.setFullRefresh(true);
            syncPresenter.setScheduledSelectiveRefresh(true);
            return syncPresenter;
        }
        else if (checkForSelectiveRefresh) {
            final HDateTime lastForceDbRefreshEffectiveDate = HDateTime.valueOf(Settings.LAST_FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
            final HDateTime forceDbRefreshEffectiveDate = HDateTime.valueOf(Settings.FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
            final HDateTime databaseLastFullRefreshDate = HDateTime.valueOf(Settings.DB_LASTFULLREFRESHDATE.getValue());
            final HDateTime databaseLastRenewDate = HDateTime.valueOf(Settings.DB_LASTRENEWDATE.getValue());

            List<String> filesToDownload = PCFalconSessionModel.GetScheduledSelectiveRefreshTables(
                    new FalconSessionDataSource(
                            _db,
                            getApplication(),
                            lastForceDbRefreshEffectiveDate,
                            forceDbRefreshEffectiveDate,
                            databaseLastFullRefreshDate,
                            databaseLastRenewDate
                    )
            );
            SyncPresenter syncPresenter = new SyncPresenter(_pcstate, filesToDownload, woundImageHelper);
            syncPresenter.setScheduledSelectiveRefresh(true);
            return syncPresenter;
        }
        else
        {
            // Neither flag set: a plain sync with no explicit table list.
            return new SyncPresenter(_pcstate, woundImageHelper);
        }
    }

    /**
     * Returns true early when the item is fully handled here and the base handler must not see it:
     * an aborted out-of-sync database, a recert error, the GPS reading, the password change and
     * the PIN reset. Every other path, including a cancelled sync or an invalid dashboard, falls
     * through to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(final int optionResID)
    {
        ViewTypes target = null;
        IBasePresenter presenter = null;

        switch (optionResID)
        {
            case OPT_MENU_ITEM_SYNC:
                final ResourceString[] items = new ResourceString[] {ResourceString.ACTION_SYNC, ResourceString.ACTION_CANCEL};
                // Only the sync button continues; cancelling leaves target and presenter null, so
                // no view starts. checkForDatabaseRefresh then decides the kind: Refresh maps to
                // getSyncPresenter(true, true), ScheduledSelectiveRefresh to (false, true), and
                // any other result to a plain sync.
                if (ResourceString.ACTION_SYNC == _view.showMessageBox(_syncDialogPrompt, items, IBaseView.IconType.QUESTION))
                {
                    PCFalconSessionModel model = PCFalconSessionModel.getNewFalconSessionModel(_db, getApplication(), _view);
                    switch (model.checkForDatabaseRefresh())
                    {
                        case Abort:
                            // User chose not to force a sync and the database is out of sync.  Do nothing and return.
                            return true;
                        case Refresh:
                            presenter = getSyncPresenter(true, true);
                            break;
                        case ScheduledSelectiveRefresh:
                            presenter = getSyncPresenter(false, true);
                            break;
                        default:
                            presenter = getSyncPresenter(false, false);
                            break;
                    }

                    target = ViewTypes.SyncView;
                }
                break;
            case OPT_MENU_ITEM_CLIENTMENU:
                // An HRecertDataException from the constructor is shown as a warning and ends
                // handling, so no client menu opens.
                try
                {
                    presenter = new ClientMenuPresenter(_pcstate);
                    target = ViewTypes.ClientMenu;
                }
                catch (HRecertDataException e)
                {
                    _view.showMessageBox(e.getMessage(), IBaseView.IconType.WARNING);
                    return true;
                }
                break;
            case OPT_MENU_ITEM_MAINTENANCE:
                presenter = new MaintenanceMenuPresenter(_pcstate, false);
                target = ViewTypes.MaintenanceDatabase;

                break;
            case OPT_MENU_ITEM_AGENT_DASHBOARD:
                // An invalid dashboard presenter is dropped, leaving presenter null so the check
                // below starts no view.
                presenter = new WorkerDashboardPresenter(_pcstate);
                if (!((WorkerDashboardPresenter)presenter).isValid())
                    presenter = null;
                else
                    target = ViewTypes.Dashboard;

                break;
            case OPT_MENU_ITEM_AGENT_NVA:
                presenter = new NonVisitTimePresenter(_pcstate);
                target = ViewTypes.NonVisitTime;
                break;
            case OPT_MENU_ITEM_AGENT_TIMETRACKER:
                try
                {
                    // The progress indicator covers the presenter construction; finally closes it
                    // even when the constructor throws.
                    _view.startWorkInProgress(ResourceString.LOADING_DATA.toString());
                    presenter = new TimeTrackerReportPresenter(_pcstate);
                    target = ViewTypes.TimeTrackerReport;
                }
                finally
                {
                    _view.finishWorkInProgress();
                }

                break;
            case OPT_MENU_ITEM_AGENT_GPSREADING:
                // The reading is taken synchronously inside this call, and its boolean result is
                // not used here.
                performAgentLocationReading();
                return true;
            case OPT_MENU_ITEM_REFERENCE_PHYSICIANS:
                PhysicianSearchPresenter physicianSearch = new PhysicianSearchPresenter(_pcstate);
                presenter = physicianSearch;
                // Browse mode can be set after assignment because the view is started only after
                // the switch.
                physicianSearch.setBrowseMode(true);
                target = ViewTypes.PhysicianSearch;
                break;
            case OPT_MENU_ITEM_REFERENCE_FACILITIES:
                presenter = new FacilitiesSearchPresenter(_pcstate, true);
                target = ViewTypes.FacilitiesList;
                break;
            case OPT_MENU_ITEM_REFERENCE_SERVICECODES:
                presenter = new ServiceCodesReportPresenter(_pcstate);
                target = ViewTypes.ServiceCodesReport;
                break;
            case OPT_MENU_ITEM_REFERENCE_TEACHINGGUIDES:
                presenter = new TeachingGuidesPresenter(_pcstate);
                target = ViewTypes.TeachingGuides;
                break;
            case OPT_MENU_ITEM_REFERENCE_VISITFORMATS:
                presenter = new VisitFormatsReport(_pcstate);
                target = ViewTypes.VisitFormatReport;
                break;
            case OPT_MENU_ITEM_REFERENCE_ABOUT_APP:
                presenter = new AboutApplicationPresenter(_pcstate);
                target = ViewTypes.AboutApplication;
                break;
            case OPT_MENU_ITEM_UPLOADLOGFILE:
                presenter = new LogFileUploadPresenter(_pcstate, "Upload Log File");
                target = ViewTypes.PCTextEntry;
                break;
            case OPT_MENU_ITEM_IDG_MEETINGS:
                IDGListPresenter idgmeetinglist = new IDGListPresenter(_pcstate, getSwiftIntegrationModel());
                presenter = idgmeetinglist;
                target = ViewTypes.IDGMeetingList;
                break;
            case OPT_MENU_ITEM_AGENT_CHANGE_PASSWORD:
                startChangePassword(ChangePasswordPresenter.Mode.NORMAL);
                return true;
            case OPT_MENU_ITEM_AGENT_RESET_PIN:
                // PIN reset needs a connection: with one, the login identity-provider view opens
                // with reset_pin_request_code set to true in its data map; without one, only the
                // reset_pin_error text is shown.
                if (new ConnectivityCheckerProvider().deviceHasInternetConnection()) {
                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("reset_pin_request_code", true);
                    _view.startMVVMView(MVVMViewType.LOGIN_IDP, dataMap);
                } else {
                    _view.showMessageBox(
                        getApplication().getGlobalContext().getString(R.string.reset_pin_error)
                    );
                }
                return true;
            default:
                break;
        }

        // Both must be set; cases that leave either null start nothing. Any date watcher is paused
        // before the new view starts.
        if (target != null && presenter != null)
        {
            if(_dateWatcher!=null)
            {
                _dateWatcher.pause();
            }

            _view.startView(target, presenter);
        }

        return super.onOptionsItemSelected(optionResID);
    }

    /**
     * Opens the change-password view with a fresh ChangePasswordPresenter in the given mode; the
     * menu passes NORMAL.
     */
    private void startChangePassword(final ChangePasswordPresenter.Mode mode) {
        _view.startView(ViewTypes.LoginChangePassword, new ChangePasswordPresenter(mode));
    }

    boolean isIdpEnabled() {
        return _system.IdpEnabledCheckerAPI().isAgentDatabaseConvertedToIdp();
    }

    boolean isFederatedWorker() {
        return _pcstate.Agent.isFederated();
    }

    /**
     * Takes one GPS reading for the worker's residence and stores it. Returns false when the
     * setting disables the feature or the user cancels, and true once a reading was attempted,
     * whether or not it succeeded.
     */
    protected boolean performAgentLocationReading()
    {
        boolean result = true;

        // First make sure the system is configured to allow an Agent location reading.
        if (!Settings.ENABLEGPSINPOINTCAREFORWORKERADDRESSES.getValueAsBoolean())
        {
            _view.showMessageBox("This feature is not available");
            result = false;
        }
        else
        {
            // Confirm
            final String message =
                    "You are about to start a GPS reading at your residence.  " +
                    ResourceString.GPS_Instructions.toString();

            final ResourceString[] items = new ResourceString[] {ResourceString.ACTION_BEGIN, ResourceString.ACTION_CANCEL};
            if (ResourceString.ACTION_BEGIN == _view.showMessageBox(message, items, IBaseView.IconType.QUESTION))
            {
                LocationReading reading;
                try
                {
                    // Power requirements are raised for the reading and reset to 0 in finally,
                    // together with closing the progress dialog, so both are restored even if
                    // getLocationReading throws; timeout, accuracy limits and provider all come
                    // from PCGPS.
                    _system.Power().setPowerRequirements(3);
                    _view.startWorkInProgress("Please wait", "Obtaining GPS Reading ...");

                    reading = _system.Location().getLocationReading(
                            PCGPS.getTimeoutMS(),
                            PCGPS.getDesiredAccuracyMeters(),
                            PCGPS.getRequiredAccuracyMeters(),
                            PCGPS.getLocationProvider());
                }
                finally
                {
                    _view.finishWorkInProgress();
                    _system.Power().setPowerRequirements(0);
                }

                // The reading is handed to saveToDB whatever its outcome, including null; only the
                // message chosen below depends on validity.
                _gps.saveToDB(_pcstate.Agent.getAgentID(), GPSReadingType.Worker, reading);
                if (null != reading && reading.isValid())
                {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("GPS Reading successful.");
                    _view.showMessageBox(sb.toString());
                }
                else
                {
                    String text;
                    // For a null or invalid reading, its own ErrorMessage is shown with a "GPS: "
                    // prefix when present, otherwise a generic failure text.
                    if (null == reading || null == reading.ErrorMessage)
                    {
                        text = "Unable to obtain a GPS reading";
                    }
                    else
                    {
                        text = "GPS: " + reading.ErrorMessage;
                    }

                    _view.showMessageBox(text, IBaseView.IconType.ERROR);
                }
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * Callback for asynchronous readings: PCGPS handles the result with the view, then the
     * requester info in the tag is cleared. tag must be null or a GPSReadingRequesterInfo, since
     * any other type fails the cast; a null tag skips the clear.
     */
    @Override
    public void onLocationReadingComplete(LocationReading reading, Object tag)
    {
        _gps.onLocationReadingCompleted(_view, reading, tag);
        GPSReadingRequesterInfo info = (GPSReadingRequesterInfo) tag;
        if (null != info)
        {
            info.clear();
        }
    }

    /**
     * Closes the view, finishes the application and prepares it for shutdown, in that order; an
     * exception is logged and swallowed, so steps after the failing one are skipped and the caller
     * carries on.
     */
    protected void endProgram()
    {
        try
        {
            _view.close();
            _view.finishApplication();
            BusinessApplication.getApplication().prepareApplicationForShutdown();
        }
        catch (Exception e)
        {
            Logger.error(this.getClass().getSimpleName(), "Error while closing the application", e);
        }
    }

    /**
     * Replaces the text shown in the sync confirmation dialog from the next sync onward.
     */
    protected void setSyncDialogPrompt(final String prompt)
    {
        _syncDialogPrompt = prompt;
    }

    /**
     * Creates the model on the first call and reuses it afterwards, so later changes to the
     * current visit or episode are not picked up. The visit is passed only when valid, otherwise a
     * NoVisitContext is passed, and the episode fills both of the first two entity arguments.
     */
    private SwiftIntegrationModel getSwiftIntegrationModel() {
        if (mSwiftIntegrationModel == null) {
            final IVisitDateEntity visitDateEntity = _pcstate.Visit.isValid() ?
                                                     _pcstate.Visit :
                                                     new NoVisitContext();

            mSwiftIntegrationModel = SwiftIntegrationModelFactory.Companion.CreateInstance(
                    _db,
                    _pcstate.Episode,
                    _pcstate.Episode,
                    visitDateEntity
            );
        }

        return mSwiftIntegrationModel;
    }

}
