package com.zenlano.android.pc.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.DelegatingWorkerFactory;

import com.zenlano.android.communications.backups.BackupRestoreWorkerFactory;
import com.zenlano.android.communications.dagger.NetworkServiceComponent;
import com.zenlano.android.communications.dagger.NetworkSubComponent;
import com.zenlano.android.communications.dagger.NetworkSubComponentProvider;
import com.zenlano.android.communications.idp.IdpEnablingRepositoryImpl;
import com.zenlano.android.communications.notification.NotificationApI;
import com.zenlano.android.communications.notification.NotificationServicesCall;
import com.zenlano.android.communications.notification.network.NotificationWorkerFactory;
import com.zenlano.android.communications.retrofit.controller.EvvController;
import com.zenlano.android.communications.retrofit.controller.VisitRecommendationController;
import com.zenlano.android.communications.token.TokenClient;
import com.zenlano.android.communications.usereventtracking.GainsightSecureStorage;
import com.zenlano.android.communications.usereventtracking.UserEventTrackingApi;
import com.zenlano.android.core.android.ApplicationAPI;
import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.core.android.ManagedConfigurationsHelper;
import com.zenlano.android.core.android.MediaAPI;
import com.zenlano.android.core.android.SystemAPI;
import com.zenlano.android.core.android.TimeChangeReceiver;
import com.zenlano.android.core.log.AndroidLogger;
import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.SQLDatabase;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.pc.backgroundjobs.BackgroundJobAPI;
import com.zenlano.android.pc.dagger.AppInjector;
import com.zenlano.android.pc.dagger.DaggerPCAppComponent;
import com.zenlano.android.pc.dagger.PCAppComponent;
import com.zenlano.android.pc.dagger.PCAppModule;
import com.zenlano.android.pc.datasource.datasource.OktaTokenDataSource;
import com.zenlano.android.pc.framework.PCStorage;
import com.zenlano.android.pc.framework.ValetLogic;
import com.zenlano.android.ui.android.receiver.CheckInBroadCastReceiverHandler;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.ErrorDialogActivity;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.maps.GoogleMapAPI;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.DatabaseFunctions;
import com.zenlano.business.helpers.DeviceManagementHelper;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Client;
import com.zenlano.core.ExtensionsKt;
import com.zenlano.core.FileUtils;
import com.zenlano.core.KeyStorage;
import com.zenlano.core.KeyStorageMulti;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.interfaces.AnalyticsCustomEvent;
import com.zenlano.interfaces.CustomEventExtraType;
import com.zenlano.interfaces.CustomEventType;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IHCHBBroadcastReceiverHandler;
import com.zenlano.interfaces.IMapAPI;
import com.zenlano.interfaces.INetworkAPI;
import com.zenlano.interfaces.INotificationRegistrationListener;
import com.zenlano.interfaces.ISchema;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISettingsChangedListener;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.interfaces.MobileException;
import com.zenlano.interfaces.constants.AppPermission;
import com.zenlano.interfaces.constants.HCHBApplications;
import com.zenlano.interfaces.constants.HCHBBroadcastAction;
import com.zenlano.interfaces.notification.INotificationApI;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.EvvAutoSync;
import com.zenlano.pc.business.FDB;
import com.zenlano.pc.business.ICD;
import com.zenlano.pc.business.PCDatabaseFunctions;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.SchemaText;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.login.AccountManagement;
import com.zenlano.pc.business.presenters.login.PasswordPolicy;
import com.zenlano.pc.interfaces.IPCApplication;
import com.jakewharton.processphoenix.ProcessPhoenix;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseCorruptException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Class that implements the main entry point into the android application
 * This derived class overrides base class for PointCare specific implementation
 *
 */
public class PCApplication extends BaseApplication
                           implements IPCApplication, ISettingsChangedListener, INotificationRegistrationListener, HasAndroidInjector,
                                      NetworkSubComponentProvider, Configuration.Provider
{
    /**
     * Runs before onCreate and before any Context is usable. It only sets static hooks and starts
     * the business thread.
     */
    public PCApplication() {

        // Register Custom ListView Keys
        HBaseAdapter.TAG_LISTVIEW_ID = R.string.TAG_LISTVIEW_ID;
        HBaseAdapter.TAG_ROW_POSITION = R.string.TAG_ROW_POSITION;

        // Setup Pointcare appIDs
        Client.Client = HCHBApplications.Pointcare;
        // Registered in the constructor so BusinessApplication.getApplication() returns this
        // object before onCreate.
        BusinessApplication.setApplication(this);
        Logger.setLogInstance(new AndroidLogger());
        startBusinessThread();
    }

    // Performs all one-time-only initialization.
    // TODO: These elements may want to be refactored into individual objects and injected by Dagger.
    private void performOnceOnlyInitialization() {

        // Initialize SQLCipher native libraries.
        SQLiteDatabase.loadLibs(getApplicationContext());

        //Logging setup
        Logger.setLogDir(getApplicationContext().getFilesDir() + File.separator + "log");
        Logger.setDebug(false);
        Logger.startLogging(null);
        ManagedConfigurationsHelper managedConfigurationsHelper = new ManagedConfigurationsHelper();
        managedConfigurationsHelper.loadManagedConfigurations(this);
        //Construct System

        IApplicationAPI application = new ApplicationAPI(this);
        application.initialize();

        TokenClient tokenClient = new TokenClient(application, this, REQUEST_TIMEOUT);

        OktaTokenDataSource.Companion.initialize(this, application);

        NotificationServicesCall notificationServicesCall = new NotificationServicesCall(this, tokenClient, this,this, application.getNotificationWebServiceURL());

        mNotificationApi = new NotificationApI(notificationServicesCall);
        // Built with this._settings, which initSettings must already have set.
        _system = new SystemAPI(this, application,
                new PCStorage(this),
                new BackgroundJobAPI(this),
                new VisitRecommendationController("Pointcare/" + application.getProgramVersionWithEnvironment(),
                        application.getVisitRecommendationURL(),
                        tokenClient,
                        this),
                new EvvController("Pointcare/" + application.getProgramVersionWithEnvironment(),
                        application.getEvvUrl(),
                        tokenClient),
                new MediaAPI(),
                mNotificationApi,
                new UserEventTrackingApi(this, new GainsightSecureStorage(this)),
                new IdpEnablingRepositoryImpl(this._settings));

        //Construct the Map API
        _map = new GoogleMapAPI(this);

        //Start the Evv Auto Sync
        EvvAutoSync.startEvvAutoSync(this);

        // The static presenter and resource hooks need _system, so they must follow its
        // construction.
        BasePresenter.setSystemAPI(_system);
        LibraryResourceString.setResourcesAPI(_system.Resources());

        // KeyStorage and KeyStorageMulti are pointed at the same multi-key file. The older
        // single-file name is passed separately to KeyStorageMulti.
        KeyStorageMulti.setFilePath(getApplicationContext().getFilesDir() + File.separator + "PC.KeyStoreMulti");
        KeyStorageMulti.setFilePathOld(getApplicationContext().getFilesDir() + File.separator + "PC.KeyStore");
        KeyStorage.setFilePath(getApplicationContext().getFilesDir() + File.separator + "PC.KeyStoreMulti");

        // Temp files are cleaned only once per process, not on re-initialization.
        _system.Services().cleanTempFiles();
    }

    // Performs application initialization as needed for every lifecycle event.
    private void performApplicationInitialization() {

        //This can happen in a different thread but then have to handle some kind of busy spinner because
        //these function will need to hit a DB
        initSettings();

        // One-time-only initialization. This is only called the first time application is initialized, but never again.
        if (_instantiationTimestamp == null) {
            // _instantiationTimestamp is set only at the end of this method. So once-only work
            // runs on the first pass, and is skipped when the app is re-initialized after
            // prepareApplicationForShutdown. If it throws before the timestamp is set, the next
            // pass tries it again.
            performOnceOnlyInitialization();
        }

        Logger.info(" ","************* PointCare Startup ***************");

        if(_instantiationTimestamp != null) {
            Logger.info(" ","Original instantiation: "
                            + HDateTime.DateFormat_MDYYYY_HMS.format(_instantiationTimestamp));
        }

        Settings.addListener(this);

        TimeChangeReceiver timeChangeReceiver = new TimeChangeReceiver(this._settings);
        registerReceiver(timeChangeReceiver, TimeChangeReceiver.createIntentFilter());

        createTimeoutHelper();

        //If the app did not shut down cleanly last time, start logcat
        if (!Settings.SHUTDOWN_SUCCESS.getValueAsBoolean()) {
            // Runs only when the previous run never reached a successful shutdown. The argument 5
            // is passed through to recordLogcat unchanged.
            this.recordLogcat(5);
        }

        // Written as N at every start, so only a later prepareApplicationForShutdown(true) turns
        // it back to Y. A run that crashes or is killed leaves N, and the next start records
        // logcat.
        Settings.SHUTDOWN_SUCCESS.setValue("N");
        _needsInitialization = false;

        //Store the timestamp of when the application was first started - this is not an initialization operation, and should only execute once
        if(_instantiationTimestamp == null) {
            // Set last and never cleared, so it also marks that once-only initialization finished.
            _instantiationTimestamp = new HDateTime();
        }
    }

    private void initSettings()
    {
        PCSettings settings = new PCSettings(this.getApplicationContext());
        this._settings = settings;

        Logger.getLogInstance().setSettings(settings);
        settings.setSharedConfig(CONFIGSETTINGS_FILENAME);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs before initialization, so injected members exist when initialization code
        // needs them.
        setupDependencyInjection();
        performApplicationInitialization();
    }

    public NetworkServiceComponent getNetworkServiceComponent() {
        return networkServiceComponent;
    }

    public List<AppPermission> getRequiredAppPermissions() {
        return Arrays.asList(AppPermission.ACCESS_FINE_LOCATION, AppPermission.READ_PHONE_STATE,
                AppPermission.POST_NOTIFICATIONS);
    }

    @Override
    public void initializeIfNecessary() {
        if (_needsInitialization) {
            performApplicationInitialization();
        }
    }

    public void finishInitialization()
    {
        logSystemData();
        initializeCheckinHelper();
    }

    private void logSystemData()
    {
        Logger.info("App",String.format(Locale.US,"BuildConfig.FLAVOR=%s.",BuildConfig.FLAVOR));

        _system.Application().log();
        _system.Device().log();
        _system.Power().log();
        _system.Telephony().log();
        _system.Memory().log();
        _system.InputMethods().log();
    }

    //If there are check-in settings in the user account, or if there are settings downloaded from input files/shared preferences/
    // esaysync settings, those setttings will be in effect => initialise checkin service there.
    private void initializeCheckinHelper()
    {
        _checkInHelper = PCCheckInHelper.initialize(this);

        getSystem().Application().getProgramVersionWithEnvironment();

        // The check-in service starts only when default hosts are configured, using the stored
        // last check-in time and interval.
        if (getSystem().Application().getDefaultFalconHosts() != null) {
            String serverCode = Settings.SERVER_CODE.getValue();
            long lastCheckIn = Settings.CONFIG_LAST_CHECK_IN.getValueAsLong();
            int checkInInterval = Settings.CONFIG_CHECKIN_INTERVAL.getValueAsInt();
            startCheckInService(serverCode, lastCheckIn, checkInInterval);
        }
    }

    @Override
    public void prepareApplicationForShutdown() {
        prepareApplicationForShutdown(true);
    }

    @Override
    public void prepareApplicationForShutdown(boolean appShutdownIsSuccessful) {
        Logger.info("PCApplication", "Preparing application for shutdown.");

        //Write most important and quick settings. Do not write settings to database here.
        //This process ends before the Settings object and database are closed.

        mNotificationApi.unRegisterNetworkCall();

        // Only a successful shutdown records Y. Passing false leaves N, and the next start records
        // logcat.
        if(appShutdownIsSuccessful)
        {
            Settings.SHUTDOWN_SUCCESS.setValue("Y");
        }

        FDB.close();

        //close the databases
        if (_db != null) {
            // An open transaction is rolled back before the database is closed, so partial changes
            // are not kept.
            if (_db.inTransaction())
                _db.rollbackTransaction();
            try {
                // Exceptions while closing are swallowed, so the fields below are always nulled
                // and the next initialization starts fresh.
                if (_db.isOpen()) {
                    ICD.detachICDDatabase(_db);
                    ICD.close();
                    _db.close();
                }
            } catch (Exception ex) { }
        }

        //Every piece will get re-initialized when performApplicationInitialization is called so ensure
        //that all of the objects are nulled here.
        _needsInitialization = true;
        _manager = null;
        _db = null;
        _unencryptedDB = null;
        _ks = null;
        _settings = null;
    }

    @Override
    public void newRestartApplication()
    {
        // Read in onUnRegisterCompleted, which restarts the process instead of calling
        // System.exit.
        shouldRestartAppOnUnregisterComplete = true;
        this.prepareApplicationForShutdown();
    }

    //Actually shutdown the app
    private void terminate() {

        // Brutally kill the application
        java.lang.System.exit(0);
    }

    /**
     * If we are here then we are getting killed by the OS.  The prior calls
     * to onDestroy or shutdown should have handled most everything, but do
     * a couple of additional shutdown things.
     */
    @Override
    public void onTerminate()
    {
        //Do not write settings here since another pending process may be doing the same

        //Gotta ensure the stack is always empty

        discardPresenterStack();
        super.onTerminate();
    }

    private void discardPresenterStack() {
        HashMap<Integer, IBasePresenter> stack = PresenterEngine.getHashMap();

        if(stack != null && !stack.isEmpty())
        {
            // One presenter on the stack is expected. Each extra entry is logged before the stack
            // is cleared.
            if(stack.size() > 1){
                //Temporary way of knowing to see which presenters are leaking
                for(Map.Entry<Integer,IBasePresenter> entry : stack.entrySet())
                {
                    Logger.verbose("LEAK", entry.getValue().getClass().getName());
                }

            }

            stack.clear();
        }
    }

    /**
     * Logs memory usage when the system is running low on memory
     */
    @Override
    public void onLowMemory()
    {

        try
        {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);

            // Return the amount of Free memory (taking into account that Java may not allocate up to the max ammount).
            long free = Runtime.getRuntime().freeMemory();

            long systemAvailable = mi.availMem;

            long total = java.lang.Runtime.getRuntime().totalMemory();

            // Heap in use by this process. For example, total 64 MB with 16 MB free gives 48 MB
            // used. systemAvailable is device-wide.
            long used = total - free;

            String message = "onLowMemory was called from BaseView." +
                    " Free memory: " + free +
                    " Used memory: " + used +
                    " System available memory: " + systemAvailable;

            Logger.warning("MEMORY", message);

        } catch (Exception e){}
        super.onLowMemory();
    }

    /**
     * Returns the singleton instance to the System object
     */
    @Override
    public ISystemAPI getSystem() {
        return _system;
    }

    /**
     * Return the Key Storage object
     */
    public KeyStore get_ks() {
        return _ks;
    }

    /**
     * Set the key storage to use
     */
    public void set_ks(KeyStore keyStore) {
        _ks = keyStore;
    }

    @Override
    /**
     * Returns string with message for when a user's account gets wiped due to inactivity
     */
    public String getInactiveUsersMessage() {
        return _inactiveUsersMessage;
    }

    /**
     * Set string with message for when a user's account gets wiped due to inactivity
     */
    private void setInactiveUsersMessage(String message) {
        _inactiveUsersMessage = message;
    }

    /**
     * Returns boolean for whether the current user has been deleted after syncing or due to inactivity
     */
    @Override
    public boolean getCurrentUserIsDeleted() {
        return _currentUserIsDeleted;
    }

    /**
     * Set boolean for whether the current user has been deleted after syncing or due to inactivity
     */
    @Override
    public void setCurrentUserIsDeleted(boolean isDeleted) {
        _currentUserIsDeleted = isDeleted;
    }

    @Override
    /** Return a built Schema class that contains the Android implementation of the Database Schema
     *  This is necessary for the generic Database class to work
     */
    public ISchema getSchema() {
        // Parsed lazily. On a parse error null is returned and parsing is tried again on the next
        // call.
        if (_manager == null)
        {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new SchemaText().getSchema(), "ASCII");
                _manager = new Schema(parser);
            } catch (XmlPullParserException e) {
                Logger.error("Schema",e);
            } catch (IOException e) {
                Logger.error("Schema",e);
            }
        }
        return _manager;
    }

    @Override
    public IDatabase getDatabase() {
        // Returns null until credentials with a password are cached, unless the agent is
        // IdP-converted. For converted agents getDBPassword returns an empty string without using
        // credentials.
        if((_userCredentials != null && getDBPassword() != null) || Settings.AGENT_CONVERTED_IDP.getValueAsBoolean()) {
            createDatabaseIfNeeded(getDBPassword());
            return _db;
        }
        return null;
    }

    private void createDatabaseIfNeeded(String dbPassword) {
        // The database is created only once. Later calls, including getDatabase(password), return
        // the open instance and ignore the password passed in.
        if(_db == null)
        {
            final String fullFileName = getDatabasePath();

            try
            {
                IStorageAPI.StorageProperties maindatabase = _system.Storage().
                        getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASE);
/*
                maindatabase.fullpath can be stale at this point if the database exists in the first location and the
                first location is still mounted, yet also is very flaky.
 */
            }
            catch (Exception ex)
            {
                Logger.warning("PCApplication",ex);
            }

            // This is hear to insure that for some reason we didn't go from no database file...to failing to create it.  If the database
            // file exists already, does it not exist and is it not writable?
            if (FileUtils.fileExists(fullFileName) && !FileUtils.fileExistsAndIsWritable(fullFileName))
            {
                throw new MobileException("Database file exists, but is not writable: " + fullFileName);
            }

            _db = new Database(fullFileName, dbPassword, getSchema(), this);
            Map<String, String> data = new HashMap<>();
            data.put("db",fullFileName);
            Logger.info("DB",data);
        }
    }

    @Override
    public IDatabase getDatabase(final String password)
    {
        createDatabaseIfNeeded(password);
        return _db;
    }

    //Timeout Logic - a backup for what Session Manager is already doing.
    private void createTimeoutHelper()
    {
        String intentAction = ResourceString.INTENT_ACTION_TIMEOUT.toString();
        String intentActionLogin = ResourceString.INTENT_ACTION_TIMEOUT_LOGIN.toString();

        _system.createTimeoutService(this, TIMEOUT_REQUEST_ID, intentAction, intentActionLogin);
    }

    @Override
    public String getDatabasePath()
    {
        return getDBPath(DB_FILENAME);
    }

    @Override
    public boolean isDatabasePopulated()
    {
        try
        {
            IDatabase db = getDatabase();

            if (db == null)
                return false;

            // 1024 * 1024 * 4 = 4,194,304 bytes. A smaller file counts as not populated even if
            // the tables exist.
            if (getDatabaseSize() < 1024 * 1024 * 4)
                return false;

            // Both tables must exist. Any exception, such as a wrong password, is logged and
            // reported as not populated.
            return db.tableExists("DBVariables") && db.tableExists("Patients1");
        }
        catch(Exception e)
        {
            Logger.error("Database Error", e);
            return false;
        }
    }

    @Override
    public String getLegacyDatabasePath() {
        return getDBPath(LEGACY_DB_FILENAME);
    }

    private String getDBPath(String fileName) {
        final ContextWrapper cw = new ContextWrapper(getApplicationContext());
        final File fileDir = cw.getFilesDir();
        final String fileDirPath = fileDir.getAbsolutePath();
        // The database sits in the parent of the files directory. For example,
        // /data/data/pkg/files gives /data/data/pkg/pc.db3.
        final String dataDir = fileDirPath.substring(0,fileDirPath.lastIndexOf(File.separatorChar));
        return FileUtils.buildPath(dataDir, fileName);
    }

    @Override
    public void setDatabaseFileName(final String newFileName)
    {
        // Always throws, so the file name cannot be changed at runtime.
        throw new MobileException("Only unit tests should call this method");
    }

    @Override
    public long getDatabaseSize()
    {
        final ContextWrapper cw = new ContextWrapper(getApplicationContext());
        final File fileDir = cw.getFilesDir();
        final String fileDirPath = fileDir.getAbsolutePath();
        final String dataDir = fileDirPath.substring(0,fileDirPath.lastIndexOf(File.separatorChar));

        // Uses the same parent-directory rule as getDBPath. A missing file reports size 0, which
        // isDatabasePopulated treats as not populated.
        if (FileUtils.fileExists(FileUtils.buildPath(dataDir,DB_FILENAME)))
        {
            return FileUtils.getFileSize(dataDir, DB_FILENAME);
        }
        else
        {
            return 0;
        }
    }

    @Override
    /**
     * Encrypted SQDatabase form of FDBPEM
     */
    public IDatabase getFDB_PEM()
    {
        try
        {
            IStorageAPI.StorageProperties result = _system.Storage().searchForExisting(IStorageAPI.DataType.FDB_PEM, false);

            if (result != null)
            {
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("PEM", result.fullpath);
                Logger.info("FDB",data);
                return testDataBase(new SQLDatabase(result.fullpath, this));
            }
            else
            {
                Logger.verbose("FDB", "FDBPEM database not found.");
                return null;
            }
        }
        catch (RuntimeException ex)
        {
            Logger.error("getFDB_PEM", ex);
            return null;
        }
    }


    @Override
    /**
     * Encrypted SQDatabase form of FDBDI
     */
    public IDatabase getFDB_DI()
    {
        try
        {

            IStorageAPI.StorageProperties result = _system.Storage().searchForExisting(IStorageAPI.DataType.FDB_DI, false);

            if (result != null)
            {
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("DI", result.fullpath);
                Logger.info("FDB",data);
                return testDataBase(new SQLDatabase(result.fullpath, this));
            }
            else
            {
                Logger.verbose("FDB", "FDBDI database not found.");
                return null;
            }
        }
        catch (RuntimeException ex)
        {
            Logger.error("getFDB_DI", ex);
            return null;
        }
    }

    /**
     * Encrypted SQDatabase form of ICD
     */
    @Override
    public IDatabase getICD()
    {
        return getICD(null);
    }

    /**
     * Encrypted SQDatabase form of ICD
     */
    @Override
    public IDatabase getICD(String dbPassword)
    {
        try
        {

            IStorageAPI.StorageProperties result = _system.Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.ICD);

            if (result != null)
            {
                String filePath = ICD.getICDFilePath(result);
                // If the ICD doesn't exist at the recommended storage location, go via the Storage API to move it there.
                if (!FileUtils.fileExists(filePath))
                    ICD.moveICDFromAlternateToPreferred(result, _system);

                Logger.info("ICD",filePath);

                // If we don't know the DB password, assume that we need to use the current DB user password and db password
                return testDataBase(new SQLDatabase(filePath, (dbPassword == null ? getDBPassword() : dbPassword), this));
            }
            else
            {
                Logger.verbose("ICD", "Unable to determine recommended location for ICD database.");
                return null;
            }
        }
        catch (RuntimeException ex)
        {
            Logger.error("getICD", ex);
            return null;
        }
    }

    public IDatabase testDataBase(IDatabase db)
    {
        try
        {
            // A cheap read of sqlite_master proves the file opens and the password is accepted.
            // The result cursor is closed at once.
            db.execQuery(db.createQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name")).close();
            return db;
        }
        catch (Exception ex)
        {
            // On failure the database is closed here and null is returned, so callers only ever
            // get a usable database or null.
            Logger.warning("DB", ex);
            db.close();
            return null;
        }
    }

    @Override
    public String getHelpFilesDirectory()
    {
        IStorageAPI.StorageProperties result = _system.Storage().searchForExisting(IStorageAPI.DataType.HELPFILES, false);

        if (result != null)
        {
            Map<String, String> data = new HashMap<String, String>(1);
            data.put("dir", result.dataDir);
            Logger.info("HelpFiles", data);
            return result.dataDir;
        }
        else
        {
            Logger.verbose("HelpFiles", "Help files not found.");
            return null;
        }
    }

    @Override
    public ISettings getSettings() {
        return _settings;
    }

    @Override
    public String getBasePath() {
        ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
        File filesDir = contextWrapper.getDir("app_data", Context.MODE_PRIVATE);
        return filesDir.getAbsolutePath();
    }

    @Override
    /**
     * Creates an unencrypted copy database in the external storage data directory
     * and makes it the current database.
     */
    public IDatabase getUnecryptedDatabase()
    {
        String dataDir = _system.Storage().getExternalStorageDataDir();
        String fileName = FileUtils.buildPath(dataDir, "pc_copy.db");

        Database db = new Database(fileName, "", getSchema(), this);

        // From here on, getDatabase returns this copy instead of the main database, until shutdown
        // nulls _db.
        _db = db;
        _unencryptedDB = db;

        return db;
    }

    @Override
    public String getUnencryptedDatabasePath() {
        // Depends on getUnecryptedDatabase having run since the last shutdown, because shutdown
        // nulls _unencryptedDB.
        return _unencryptedDB.getDatabasePath();
    }

    @Override
    public IDatabase getEncryptedDatabase(String path)
    {
        Database encryptedDb = new Database(path, getDBPassword(), getSchema(), this);
        return encryptedDb;
    }

    /**
     * Display an Error Dialog with a hash code will be unique per line of code that an exception
     * can be thrown
     *  - show dialog when return from threadLock
     *  - exit the app when the dialog is dismissed
     */
    @Override
    public void showUnCaughtExceptionErrorMessage(final Throwable ex)
    {

        // Posted to the UI thread because it starts an activity. The dialog exits the app when
        // dismissed.
        BaseView.ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                String strHash = getErrorCodeHash(ex);
                trackCrash(strHash, ex);
                ErrorDialogActivity.setMessage(String.format(UNCAUGHT_EXCEPTION_ERROR_MESSAGE, strHash));
                ErrorDialogActivity.setExitOnDismiss(true);
                Intent dialog = new Intent(getBaseContext(), ErrorDialogActivity.class);
                // NEW_TASK is needed because the activity is started from an application context.
                dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getBaseContext().startActivity(dialog);
            }
        });
    }

    private void trackCrash(String strHash, Throwable ex)  {
        getSystem().UserEventTrackingAPI().trackCustomEvent(generateCustomEvents(strHash, ex));
    }

    private AnalyticsCustomEvent generateCustomEvents(String strHash, Throwable ex) {

        // Each optional section is in its own try, so one failure, such as null credentials before
        // login, drops only that field and the event is still sent.
        IPCApplication app = BusinessApplication.getApplication();
        Map<CustomEventExtraType, String> extraValues = new HashMap<>();

        // Add general crash data
        extraValues.put(CustomEventExtraType.ERROR_CODE, strHash);
        // The timestamp is milliseconds since the epoch, as returned by Date.getTime.
        extraValues.put(CustomEventExtraType.DATE, String.valueOf(new Date().getTime()));

        // Add PointCare version data
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            extraValues.put(CustomEventExtraType.PC_VERSION_NAME, packageInfo.versionName);
            extraValues.put(CustomEventExtraType.PC_VERSION_CODE, String.valueOf(packageInfo.versionCode));
            extraValues.put(CustomEventExtraType.PC_PACKAGE_NAME, String.valueOf(packageInfo.packageName));
        } catch (PackageManager.NameNotFoundException packageVersionException) {
            Log.e("Gainsight track", packageVersionException.toString());
        }

        // Add device data
        try {
            INetworkAPI networkApi = app.getSystem().Network();
            extraValues.put(CustomEventExtraType.INTERNET_CONNECTION, ExtensionsKt.getConnectionName(networkApi));
        } catch (Exception deviceDataException) {
            Log.e("Gainsight track", deviceDataException.toString());
        }

        // Add user data
        try {
            extraValues.put(CustomEventExtraType.USER_ID, String.valueOf(_userCredentials.getAgentID()));
            extraValues.put(CustomEventExtraType.SERVER_ID, _userCredentials.getServerCode());
        } catch (Exception userDataException) {
            Log.e("Gainsight track", userDataException.toString());
        }

        // Add idp data
        try {
            String idpEnabled = app.getSystem().IdpEnabledCheckerAPI().isIdpEnabled() ? "YES" : "NO";
            extraValues.put(CustomEventExtraType.IDP_IS_ENABLED, idpEnabled);
        } catch (Exception userDataException) {
            Log.e("Gainsight track", userDataException.toString());
        }

        // Add exception data
        extraValues.put(CustomEventExtraType.ERROR_CAUSE, ex.toString());

        try {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String stackTrace = sw.toString();
            extraValues.put(CustomEventExtraType.STACK_TRACE, stackTrace);

        } catch(Exception networkStatusException) {
            Log.e("Gainsight track", networkStatusException.toString());
        }

        AnalyticsCustomEvent analyticsCustomEvent = new AnalyticsCustomEvent(CustomEventType.CRASH, extraValues);
        return analyticsCustomEvent;
    }

    @Override
    public void onUnRegisterCompleted() {
        discardPresenterStack();

        Logger.info("Stop","PointCare shutdown complete.");

        Logger.close();

        // Unregistering notifications during shutdown ends here. The process is either reborn or
        // killed, and neither path returns normally.
        if (shouldRestartAppOnUnregisterComplete)
            ProcessPhoenix.triggerRebirth(this);
        else
            terminate();
    }

    @Override
    public void showErrorMessage(String message, boolean exitOnDismiss) {
        ErrorDialogActivity.setMessage(message);
        ErrorDialogActivity.setExitOnDismiss(exitOnDismiss);
        ErrorDialogActivity.setApplication(this);

        Intent dialog = new Intent(getBaseContext(), ErrorDialogActivity.class);
        dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(dialog);
    }

    public boolean checkForError() {
        // After shutdown _settings is null, and both the check and the clear become no-ops. Any
        // value other than "0" counts as a crash.
        if (_settings != null)
            return !Settings.APP_CRASHED.getValue().equals("0");
        else
            return false;
    }

    public void clearError() {
        if (_settings != null)
            Settings.APP_CRASHED.setValue("0");
    }

    public void clearDBCorrupted() {
        if(_settings != null && Settings.DB_CORRUPTED.getValueAsBoolean())
            Settings.DB_CORRUPTED.setValue("0");
    }

    @Override
    public void startBusinessThread() {
        this._businessThread.start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // Matches the exact class only, not subclasses. The flag is written before the base
        // handler runs, while settings may still be available.
        if(ex.getClass() == SQLiteDatabaseCorruptException.class) {
            if(_settings != null)
                Settings.DB_CORRUPTED.setValue(String.valueOf(1));
        }
        super.uncaughtException(thread, ex);
    }

    @Override
    public Configuration getWorkManagerConfiguration()
    {
        return new Configuration.Builder().setWorkerFactory(mDelegatingWorkerFactory).build();
    }

    @Override
    public void onSettingsChanged()
    {
        //Update the Inactivity timeout value
        _system.resetTimeoutValue(Settings.TIMEOUT_INACTIVITY_DURATION.getValueAsInt());

        //Use the set program mode in order to allow each environment to have its own Password Policy specs
        PasswordPolicy.setUserPasswordPolicySettingsByPCEnvironment();
        updateCheckInSettings();

        final String EVV = Settings.ENABLECALENDARVALIDATIONS.getValue();
        // A null or empty value leaves CALENDAR_VALIDATION unchanged.
        if ((EVV != null) && EVV.length() > 0)
        {
            Settings.CALENDAR_VALIDATION.setValue(EVV);
        }

        // Every settings change builds a new component, re-injects this object, and adds two more
        // factories to the shared delegating factory. WorkManager is handed that factory by
        // getWorkManagerConfiguration.
        setupDependencyInjection();
        AppInjector.INSTANCE.init(this);

        mDelegatingWorkerFactory.addFactory(new BackupRestoreWorkerFactory(pcAppComponent.backupService(),
                _system,
                pcAppComponent.idpService(),
                pcAppComponent.tokenDataSource()));

        mDelegatingWorkerFactory.addFactory(new NotificationWorkerFactory(_system,
                pcAppComponent.idpService(),
                pcAppComponent.tokenDataSource()));
    }

    private void setupDependencyInjection() {
        // Called from onCreate and from onSettingsChanged. Each call replaces pcAppComponent and
        // the injected dispatchingAndroidInjector.
        this.pcAppComponent = DaggerPCAppComponent.builder()
                .pcAppModule(new PCAppModule(this))
                .pcApplication(this)
                .build();

        pcAppComponent.inject(this);
    }

    @Override
    public void onLoadTableBasedSettings()
    {
        String sAccountID = Settings.ACCOUNT_ID.getValue();
        String sServerCode = Settings.SERVER_CODE.getValue();
        int timeInMinutes = Settings.TIMEOUT_INACTIVITY_DURATION.getValueAsInt();
        boolean isConvertedUser = Settings.AGENT_CONVERTED_IDP.getValueAsBoolean();
        boolean enableIdp = Settings.GLOBAL_ENABLED_IDP.getValueAsBoolean();

        // Needed for password policy settings to take immediate effect
        PasswordPolicy.setUserPasswordPolicySettingsByPCEnvironment();

        //update CPA settings
        Settings.CPA_WIPE_APPLICATION_DATA_AFTER_INACTIVITY.setValue(Settings.WIPE_APPLICATION_DATA_AFTER_INACTIVITY.getValue());

        // Needed for device check-in settings to take immediate effect
        updateCheckInSettings();

        // The inactivity timeout service starts only when both an account ID and a server code are
        // set.
        if(  (! Utilities.isNullOrEmpty(sAccountID) ) && (! Utilities.isNullOrEmpty(sServerCode))  )
        {
            ////Update the Inactivity timeout Alarmmanager service values.
            _system.initializeTimeoutService(sAccountID, sServerCode, timeInMinutes, enableIdp && isConvertedUser);
        }
    }

    /**
     * Copies the current check-in settings into the config check-in settings
     */
    private void updateCheckInSettings()
    {
        // Copies the live check-in settings into the CONFIG_ values. initializeCheckinHelper and
        // startCheckInService read only the CONFIG_ values.
        int checkInInterval = Settings.CHECKIN_INTERVAL.getValueAsInt();
        Settings.CONFIG_CHECKIN_INTERVAL.setValue(Integer.toString(checkInInterval));
        Settings.CONFIG_ENABLE_DEVICE_CHECKIN_FEATURE.setValue(Settings.ENABLE_DEVICE_CHECKIN_FEATURE.getValue());
        Settings.CONFIG_MIN_ALLOWABLE_CHECKIN_INTERVAL.setValue(Settings.MIN_ALLOWABLE_CHECKIN_INTERVAL.getValue());
    }

    /**
     * Revert screen density back to original value into settings, make settings change
     * take effect and restart application
     */
    @Override
    public void revertScreenDensity()
    {
        float screenDensity = Utilities.parseFloat(Settings.SCREEN_DENSITY_DEFAULT.getValue());
        Settings.SCREEN_DENSITY.setValue(String.valueOf(screenDensity));
        Settings.SCREEN_DENSITY_CHANGED.setValue("N");
        restartApplication(2000, null);
    }

    @Override
    public IMapAPI getMapAPI()
    {
        return _map;
    }

    @Override
    public IApplicationAPI getAppAPI()
    {
        return _system.Application();
    }

    @Override
    public boolean isTablet()
    {
        return getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    public Class<?> getStartupClass()
    {
        return PCStartup.class;
    }

    /**
     * Wipe application data for all accounts due to requested full wipe
     */
    @Override
    public void wipeAllApplicationData()
    {
        // The three setting arrays are treated as parallel lists. Index i in each one is the same
        // account, and the loop length comes from the account ID list alone.
        List<String> usernameList = AccountManagement.getHaystackAsList(Settings.USERNAME_ARRAY.getValue());
        List<String> allAccountIDs = AccountManagement.getHaystackAsList(Settings.ACCOUNT_ID_ARRAY.getValue());
        List<String> allServerCodes = AccountManagement.getHaystackAsList(Settings.SERVER_CODE_ARRAY.getValue());

        /*Iterate through accounts and delete data for them one at a time,
              making each user active before wiping their data in wipeApplicationDataForUser()*/
        for (int index = 0; index < allAccountIDs.size(); index++)
        {
            String serverCode = allServerCodes.get(index);
            String username = usernameList.get(index);
            String accountID = allAccountIDs.get(index);

            // Each account is made active before its data is wiped. wipeApplicationDataForUser
            // then clears the last-sync and last-login settings and calls setNoActiveUser.
            AccountManagement.setActiveUser(serverCode, username, accountID);
            setCurrentUserIsDeleted(true);

            wipeApplicationDataForUser(serverCode, username, accountID);
        }
    }

    /**
     * Wipe application data for all accounts due to wipeAfterInactivityDays
     */
    @Override
    public void wipeApplicationDataForInactiveUsers()
    {
        // The message and the flag are reset first, so they only describe this wipe pass.
        setInactiveUsersMessage("");
        setCurrentUserIsDeleted(false);

        List<String> wipedUsernames = new ArrayList<>();

        //get current user index if User Array already has entries, or add current user if not
        int currentUserLocation = AccountManagement.findCurrentUserInListAndAddIfMissing();
        //get active user
        List<String> serverCodeList = AccountManagement.getHaystackAsList(Settings.SERVER_CODE_ARRAY.getValue());
        List<String> usernameList = AccountManagement.getHaystackAsList(Settings.USERNAME_ARRAY.getValue());
        List<String> accountIdList = AccountManagement.getHaystackAsList(Settings.ACCOUNT_ID_ARRAY.getValue());


        //iterate through accounts and delete data for any account that has been inactive for longer than wipeAfterInactiveDays
        for (int index = 0; index < accountIdList.size(); index++)
        {
            //For each account, make them active so we can permanently delete their Backup .db3
            //If all user's data were wiped, we will set one of them to active at the end of this method
            //If User Account Data was clicked and there are other non-deleted accounts on this device, the current user needs to be inactive at this point in order for its backup .db3 to be deleted
            String accountServerCode = serverCodeList.get(index);
            String accountUsername = usernameList.get(index);
            String accountID = accountIdList.get(index);
            // Making the account active first means CPA_LAST_SYNC_OR_RENEW_TIME and
            // CPA_WIPE_APPLICATION_DATA_AFTER_INACTIVITY below are read for this account.
            AccountManagement.setActiveUser(accountServerCode, accountUsername, accountID);

            //if wipe after inactive days is enabled, wipe account data for any accounts that have been inactive too long
            int wipeAfterDays = Settings.CPA_WIPE_APPLICATION_DATA_AFTER_INACTIVITY.getValueAsInt();
            // A value of zero or less turns off inactivity wiping, and every account is skipped.
            if(wipeAfterDays > 0)
            {
                String userLastSync = Settings.CPA_LAST_SYNC_OR_RENEW_TIME.getValue();
                // An account with no last sync time, or one that HDateTime cannot parse, is never
                // wiped here.
                if(userLastSync != null && userLastSync.length() > 0)
                {

                    HDateTime timeOfBackupDb = HDateTime.valueOf(userLastSync);

                    if(timeOfBackupDb != null)
                    {
                        HDateTime currentDateTime = new HDateTime();
                        int daysSinceLastSync = currentDateTime.diffDays(timeOfBackupDb);

                        //if more than wipeAfterDays amount of days have passed, wipe this user's data
                        if(daysSinceLastSync > wipeAfterDays)
                        {
                            // This flag is set before the wipe because wipeApplicationDataForUser
                            // passes getCurrentUserIsDeleted() to AccountManagement.deleteAccount.
                            if(index == currentUserLocation)
                            {
                                setCurrentUserIsDeleted(true);
                            }
                            wipeApplicationDataForUser(serverCodeList.get(index), usernameList.get(index), accountIdList.get(index));

                            wipedUsernames.add(usernameList.get(index));
                        }
                    }
                }
            }
        }

        // If there are users on the device, make an account active again (prioritize making current user active if not deleted)
        if(!AccountManagement.noUsersOnDevice())
        {
            setActiveUserAfterInactivityWipe(serverCodeList, usernameList, accountIdList, currentUserLocation);
        }

        //warn user if any accounts were deleted, and specify which accounts were deleted
        warnUserOfDeletedAccountsIfNeeded(usernameList, wipedUsernames);
    }

    /**
     * Delete PHI data for an account
     * @param serverCode Server Code for account to be wiped
     * @param username Username for account to be wiped
     * @param accountID Account ID for account to be wiped
     */
    @Override
    public void wipeApplicationDataForUser(String serverCode, String username, String accountID)
    {
        IStorageAPI storage = _system.Storage();
        IStorageAPI.StorageProperties backupDBStorageProperties = storage.getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASEBACKUP);
        // Integer.parseInt throws NumberFormatException for a non-numeric account ID. That happens
        // before anything is deleted.
        String inplaceBackup = DatabaseFunctions.getDBStore(backupDBStorageProperties, PCDatabaseFunctions.getInplaceBackupFilename(serverCode, Integer.parseInt(accountID)));
        String backupFilePath = DatabaseFunctions.getDBStore(backupDBStorageProperties, PCDatabaseFunctions.getBackupFilename(serverCode, Integer.parseInt(accountID)));

        // This call may add the current user to the account list before the account is deleted.
        AccountManagement.deleteAccount(serverCode, username, accountID, AccountManagement.findCurrentUserInListAndAddIfMissing(), getCurrentUserIsDeleted(), inplaceBackup, storage);

        //delete backup PHI db3
        File backupFile = new File(backupFilePath);
        FileUtils.deleteFileOrDirectory(backupFile);

        // Clearing the last server, account and username stops the wiped user from being logged in
        // automatically.
        Settings.CPA_LAST_SYNC_OR_RENEW_TIME.setValue(null);

        //set last user/server/accountID to null so this user won't get autologged in again
        Settings.LAST_SERVER.setValue(null);
        Settings.LAST_ACCOUNTID.setValue(null);
        Settings.LAST_USERNAME.setValue(null);

        AccountManagement.setNoActiveUser();
        Integer accountId = Integer.valueOf(accountID);
        // A fresh PCSettings is built to delete this account's stored settings.
        PCSettings pcSettings = new PCSettings(getApplicationContext());
        pcSettings.deleteAccount(serverCode, username, accountId);

        //If last user deleted, close out FDB file, reset check-in settings and delete application data
        if (AccountManagement.noUsersOnDevice())
        {
            //close FDB to unlock it, then delete internal and external application data
            FDB.close();
            Settings.CONFIG_CHECKIN_INTERVAL.setValue("0");
            Settings.CONFIG_ENABLE_DEVICE_CHECKIN_FEATURE.setValue("N");
            Settings.CONFIG_MIN_ALLOWABLE_CHECKIN_INTERVAL.setValue("18");
            wipeInternalApplicationData();
            wipeExternalApplicationData();
            AccountManagement.resetAllAccounts();
        }
    }

    private void wipeExternalApplicationData()
    {
        File externalDirectory;
        IStorageAPI storage = _system.Storage();

        externalDirectory = new File(storage.getExternalStorageProperties().dataDir);
        if(externalDirectory.exists())
        {
            FileUtils.deleteFileOrDirectory(externalDirectory);
        }

        // Device management files are deleted wherever they exist, in addition to the external
        // data directory.
        List<String> deviceManagementPaths = DeviceManagementHelper.getInstance(_system).getDeviceManagementFiles();
        for (String deviceManagementPath : deviceManagementPaths)
        {
            File path = new File(deviceManagementPath);

            if (path.exists())
            {
                FileUtils.deleteFileOrDirectory(path);
            }
        }
    }

    /**
     * Sets active user after wipe due to inactivity (only called if accounts remain on device after wipe)
     * @param serverCodeList list of all server codes currently on device
     * @param usernameList list of all usernames currently on device
     * @param accountIdList list of all account IDs currently on device
     * @param currentUserLocation index for current user in all of the Arrays
     */
    private void setActiveUserAfterInactivityWipe(List<String> serverCodeList, List<String> usernameList, List<String> accountIdList,
        int currentUserLocation)
    {
        //active current user if current user is not deleted
        if (!getCurrentUserIsDeleted())
        {
            // Uses indices computed before the wipe loop. This branch is taken only when the
            // current user was not wiped.
            AccountManagement.setActiveUser(serverCodeList.get(currentUserLocation), usernameList.get(currentUserLocation),
                accountIdList.get(currentUserLocation));
        }
        //set the user we logged in as active, if that user hasn't been deleted, or the last user who was logged in
        else
        {
            setActiveUserAfterCurrentUserIsDeleted();
        }
    }

    /**
     * Sets active user after the current user has been deleted
     */
    @Override
    public void setActiveUserAfterCurrentUserIsDeleted()
    {
        //get all usernames on device
        List<String> serverCodeList = AccountManagement.getHaystackAsList(Settings.SERVER_CODE_ARRAY.getValue());
        List<String> usernameList = AccountManagement.getHaystackAsList(Settings.USERNAME_ARRAY.getValue());
        List<String> accountIdList = AccountManagement.getHaystackAsList(Settings.ACCOUNT_ID_ARRAY.getValue());

        //if no usernames on device, return and don't try to set an active user
        if (!Utilities.isNullOrEmpty(serverCodeList) && !Utilities.isNullOrEmpty(usernameList) && !Utilities.isNullOrEmpty(accountIdList))
        {
            String lastUser = Settings.LAST_USERNAME.getValue();
            int deletedAccountLocation;

            //find the index for the user we logged in as, or last user if it is still on the device
            if(usernameList.contains(lastUser))
            {
                deletedAccountLocation = usernameList.indexOf(lastUser);
            }
            else
            {
                // If the last logged-in user is gone, the last account in the list becomes active.
                deletedAccountLocation = usernameList.size() - 1;
            }

            //set the user we logged in as active, if that user hasn't been deleted, or the last remaining user who is active
            AccountManagement.setActiveUser(serverCodeList.get(deletedAccountLocation), usernameList.get(deletedAccountLocation),
                    accountIdList.get(deletedAccountLocation));
        }
    }

    /**
     * Warns user of deleted accounts after inactivity wipes
     * @param usernameList list of all usernames on device before the inactivity wipes
     * @param wipedUsernames list of all usernames deleted due to an inactivity wipe
     */
    private void warnUserOfDeletedAccountsIfNeeded(List<String> usernameList, List<String> wipedUsernames)
    {
        // No message is set when nobody was wiped, so it stays the empty string set at the start
        // of the pass.
        if(wipedUsernames.isEmpty())
        {
            return;
        }

        //get message of all deleted usernames
        String message;

        //if current user was deleted, inform them of that
        //if applicable, inform them that other users were deleted
        if(getCurrentUserIsDeleted())
        {
            //if all users were wiped due to inactivity, tell this to current user
            if (wipedUsernames.size() == usernameList.size())
            {
                message = LibraryResourceString.ApplicationWipeInactivityAllUsers.toString();
            }
            //if multiple users (including current user) were wiped due to inactivity, tell this to current user and list other deleted usernames
            else if (wipedUsernames.size() > 1)
            {
                message = LibraryResourceString.ApplicationWipeInactivityCurrentUser + "\n\n" + LibraryResourceString.ApplicationWipeInactivityAdditionalUsers;
                for(String user : wipedUsernames)
                {
                    message += "\n\n" + user;
                }
            }
            //current user was only user wiped due to inactivity, warn them
            else
            {
                message = LibraryResourceString.ApplicationWipeInactivityCurrentUser.toString();
            }
        }
        //current user was not wiped yet one or more other users were wiped due to inactivity, tell them usernames of those wiped accounts
        else
        {
            message = LibraryResourceString.ApplicationWipeInactivityOtherUsers.toString();
            for(String user : wipedUsernames)
            {
                message += "\n\n" + user;
            }
        }

        //set message for the user to see
        setInactiveUsersMessage(message);
    }

    @Override
    public void broadCastCheckIn()
    {
        Intent intent = new Intent(HCHBBroadcastAction.BroadcastCheckIn.Name);
        // The explicit component sends the broadcast only to this receiver class in this package.
        intent.setComponent(new ComponentName(getGlobalContext().getPackageName(),
                "com.zenlano.android.ui.android.receiver.CheckInReceiver"));
        sendBroadcast(intent);
    }

    @Override
    public IHCHBBroadcastReceiverHandler getBroadcastReceiverHandler(String receiver, Context context, Intent intent)
    {
        HCHBBroadcastAction action = HCHBBroadcastAction.findByName(receiver);

        // Only the check-in action has a handler. Any other action returns null.
        if ( action == HCHBBroadcastAction.BroadcastCheckIn )
            return new CheckInBroadCastReceiverHandler();

        return null;
    }

    @Override
    public Uri getFileProviderUri(File file){
        // The authority is the package name plus ".provider". It must match the FileProvider
        // authority the app declares.
        return FileProvider.getUriForFile(getGlobalContext(), getPackageName()+".provider", file);
    }

    @Override
    public void setUserCredentialCache(IUserCredentials userCredentials)
    {
        _userCredentials = userCredentials;
    }

    @Override
    public IUserCredentials getUserCredentialCache()
    {
        return _userCredentials;
    }

    @Override
    public final void startCheckInService(String serverCode)
    {
        long lastCheckIn = Settings.CONFIG_LAST_CHECK_IN.getValueAsLong();
        int checkInInterval = Settings.CONFIG_CHECKIN_INTERVAL.getValueAsInt();
        this.startCheckInService(serverCode, lastCheckIn, checkInInterval);
    }

    @Override
    public final String getDBPassword() {
        // IdP-converted agents get an empty string whatever credentials are cached.
        if (Settings.AGENT_CONVERTED_IDP.getValueAsBoolean())
            return "";

        return super.getDBPassword(_userCredentials);
    }

    @Override
    public final Context getGlobalContext()
    {
        return getApplicationContext();
    }

    @Override
    public Intent generateInstallIntent(Uri apkURI) {
        return ValetLogic.generateInstallIntent(apkURI);
    }

    public PCState getPCState() {
        // Nothing in the program sets a state here; the one that the login made current stands for it.
        return mPCState != null ? mPCState : PCState.getCurrentPCState();
    }

    public void setPCState(PCState PCState) {
        this.mPCState = PCState;
    }

    @Override
    public boolean isPlayStoreVersion()  {
        return false;
    }

    @Override
    public int getAppIconResourceID() {
        return R.drawable.pointcare_3d;
    }

    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public NetworkSubComponent provideNetworkSubComponent() {
        // Every call creates a new network subcomponent from the current pcAppComponent.
        return pcAppComponent.networkSubComponent().create();
    }

    // Shared
    private static final int REQUEST_TIMEOUT = 170;

    // Notifications
    public NetworkServiceComponent networkServiceComponent;
    private INotificationApI mNotificationApi;

    // Applciation lifecycle tracking
    private boolean shouldRestartAppOnUnregisterComplete = false; // Default to NOT restart the app when notification unregistration has completed, unless the method for a "restart" was called before hand.

    // Dependency Injection
    private PCAppComponent pcAppComponent;

    // Backups / Workers
    private final DelegatingWorkerFactory mDelegatingWorkerFactory = new DelegatingWorkerFactory();

    // Database-related elements.
    private Schema _manager;
    private Database _db;
    private Database _unencryptedDB;

    // Key storage and map elements
    private KeyStore _ks;
    private IMapAPI _map;

    // System application vars
    private ISystemAPI _system;

    // Message displayed on screen each time User accounts get deleted due to inactivity
    private String _inactiveUsersMessage = "";

    // Boolean that determines if the current user got deleted by an inactivityTimeout or hands free wipe (doNotImport)
    private boolean _currentUserIsDeleted = false;

    // IUserCredentials for unencrypted DB and current user logged on
    private IUserCredentials _userCredentials = null;

    // Boolean determining whether or not it needs to initialize the class's instance vars.
    private boolean _needsInitialization = true;

    // Machine timestamp of when the application was originally started.
    private HDateTime _instantiationTimestamp = null;

    // PC Objects / States
    private PCState mPCState;

    // System logging messages
    private static final String UNCAUGHT_EXCEPTION_ERROR_MESSAGE = "PointCare has encountered an unexpected error (code %s).  " +
            "Details of the error will be submitted to Example Health next time you sync.";

    // Directories & Constants
    private static final String CONFIGSETTINGS_FILENAME = "PC_Config_Settings";
    private static final int TIMEOUT_REQUEST_ID = 2;

    private static String DB_FILENAME = "pc.db3";
    private final static String LEGACY_DB_FILENAME = "pc.db";
}
