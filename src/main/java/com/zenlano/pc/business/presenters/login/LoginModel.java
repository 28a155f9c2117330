package com.zenlano.pc.business.presenters.login;

import com.zenlano.business.PasswordPolicyBase;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Logger;
import com.zenlano.core.UserCredentials;
import com.zenlano.core.KeyStorageMulti;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCFalconSession;
import com.zenlano.pc.business.PCSchemaManager;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.interfaces.IPCApplication;

import lib.core.crypto.LegacyDBKey;

/**
 * The password login: an account stored on this device is checked against its key storage under
 * the password policy; an account new to the device is checked by the sync server first, which
 * stores its keys. A good password caches the credentials, makes the account the active one and
 * opens its database.
 * The user id of the password login is the worker (agent) id.
 */
public class LoginModel
{
    private static final String LOG_TAG = "LoginModel";

    public enum LoginResult
    {
        SUCCESS,
        MISSING_ENTRY,
        LOCKED_OUT,
        WRONG_PASSWORD,
        DATA_WIPED,
        SERVER_REFUSED,
        ERROR
    }

    private final IApplicationAPI _appAPI;
    private String _message;
    private PCState _pcState;
    private boolean _renewNeeded;
    private boolean _passwordChangeNeeded;

    public LoginModel(IApplicationAPI appAPI)
    {
        _appAPI = appAPI;
    }

    /**
     * The server code of the application's configuration, else the one last logged in to.
     */
    public String getServerCode()
    {
        if (_appAPI != null && _appAPI.hasServerCode())
            return _appAPI.getServerCode();
        return nullToEmpty(Settings.SERVER_CODE.getValue());
    }

    /**
     * Whether the server code is given by the application's configuration (not entered).
     */
    public boolean isServerCodeFixed()
    {
        return _appAPI != null && _appAPI.hasServerCode();
    }

    public String getLastUsername()
    {
        return nullToEmpty(Settings.USERNAME.getValue());
    }

    public PasswordPolicy createPasswordPolicy()
    {
        return new PasswordPolicy(BusinessApplication.getApplication().getSettings());
    }

    /**
     * @return the text to show for the last result other than SUCCESS
     */
    public String getMessage()
    {
        return _message;
    }

    /** The state of the logged in worker (after SUCCESS). */
    public PCState getPCState()
    {
        return _pcState;
    }

    /** The database is new or was invalid: it must be filled from the server (renew) first. */
    public boolean isRenewNeeded()
    {
        return _renewNeeded;
    }

    /** The password does not meet the password policy: the user must change it. */
    public boolean isPasswordChangeNeeded()
    {
        return _passwordChangeNeeded;
    }

    public LoginResult login(String serverCode, String username, String password)
    {
        _message = null;
        _pcState = null;
        _renewNeeded = false;
        _passwordChangeNeeded = false;

        serverCode = nullToEmpty(serverCode).trim();
        username = nullToEmpty(username).trim();
        if (serverCode.isEmpty() || username.isEmpty())
            return fail(LoginResult.MISSING_ENTRY, ResourceString.LOGIN_USERNAME.toString());
        if (Utilities.isNullOrEmpty(password))
            return fail(LoginResult.MISSING_ENTRY, ResourceString.PASSWORD_EMPTY.toString());

        int agentId = AccountManagement.getAccountIDForUsername(serverCode, username);
        if (agentId < 0)
        {
            final Integer workerId = Utilities.parseInt(username);
            agentId = workerId == null ? 0 : workerId;
            if (agentId <= 0)
                return fail(LoginResult.SERVER_REFUSED, "Non-numeric agent ID: " + username);
            // New to this device: the server checks the user and password and the user's keys are
            // stored under the password.
            final String error = new PCFalconSession(agentId, null, null, serverCode)
                    .verifyExistingUser(serverCode, username, agentId, password);
            if (error != null)
            {
                BusinessApplication.getApplication().setUserCredentialCache(null);
                return fail(LoginResult.SERVER_REFUSED, error);
            }
        }

        // the account's own settings (its password policy and lockout) from here on
        AccountManagement.setActiveUser(serverCode, username, agentId);
        final PasswordPolicy policy = createPasswordPolicy();
        if (policy.isInLockedMode())
            return fail(LoginResult.LOCKED_OUT, policy.getLockOutMessage());

        final UserCredentials credentials = KeyStorageMulti.accountIsValid(serverCode, username, agentId, password,
                LegacyDBKey.getLegacyDBPassword(serverCode, agentId), hasDeviceApiKey());
        if (credentials == null)
            return wrongPassword(policy, serverCode, username, agentId);

        policy.resetCurrentAttempts();
        policy.resetLockoutTime();

        final IPCApplication application = BusinessApplication.getApplication();
        application.setUserCredentialCache(credentials);

        try
        {
            final IDatabase database = openDatabase(application, credentials.getDBpassword());
            AccountManagement.calculateIfThereIsUnsyncedData(database);
            Settings.reloadSettings();
            // the policy of the account's settings, as the database has just loaded them
            _passwordChangeNeeded = !policy.isPasswordCompliant(password, false);

            _pcState = new PCState(database);
            _pcState.Agent.setAgentID(agentId);
            PCState.setCurrentPCState(_pcState);
            Logger.info(LOG_TAG, "Successful Login of worker " + agentId + " on " + serverCode);
            return LoginResult.SUCCESS;
        }
        catch (Exception e)
        {
            Logger.error(LOG_TAG, e);
            application.setUserCredentialCache(null);
            return fail(LoginResult.ERROR, e.getMessage() == null ? "Error logging in" : e.getMessage());
        }
    }

    private IDatabase openDatabase(IPCApplication application, String dbPassword) throws Exception
    {
        final IDatabase database = application.getDatabase(dbPassword);
        database.open(dbPassword);
        // an invalid or empty database is made again and filled by a renew
        if (!database.isValid() || !application.isDatabasePopulated())
        {
            _renewNeeded = true;
            AccountManagement.clearUnsyncedDataState();
            AccountManagement.prepareDatabase(database, dbPassword, LOG_TAG);
        }
        new PCSchemaManager(database).upgradeDatabaseSchemaIfNeeded();
        return database;
    }

    private LoginResult wrongPassword(PasswordPolicy policy, String serverCode, String username, int agentId)
    {
        final PasswordPolicyBase.LockoutAction action = policy.logInvalidAttempts();
        switch (action)
        {
            case WarnLastChanceBeforeWipe:
                return fail(LoginResult.WRONG_PASSWORD, LibraryResourceString.Password_HardLockoutWarning.toString());
            case WipeData:
                Logger.warning(LOG_TAG, "Too many failed attempts: the data of worker " + agentId + " is wiped");
                AccountManagement.deleteAccount(serverCode, username, String.valueOf(agentId), true, null, null);
                policy.resetCurrentAttempts();
                return fail(LoginResult.DATA_WIPED, LibraryResourceString.Password_HardLockoutApplicationWipe.toString());
            case Lockout:
                return fail(LoginResult.LOCKED_OUT, policy.getLockOutMessage());
            default:
                return fail(LoginResult.WRONG_PASSWORD, ResourceString.PASSWORD_INCORRECT.toString());
        }
    }

    private boolean hasDeviceApiKey()
    {
        return _appAPI != null && _appAPI.hasDeviceApiKey();
    }

    private static String nullToEmpty(String value)
    {
        return value == null ? "" : value;
    }

    private LoginResult fail(LoginResult result, String message)
    {
        _message = message;
        return result;
    }
}
