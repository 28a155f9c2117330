/*
 * Keeps the device's known accounts as three parallel ";"-joined settings (server codes,
 * usernames, account ids), where one index names one account in all three. setActiveUser writes
 * the current-user settings, appends a missing account to all three lists and then loads the
 * user's settings. deleteAccount removes an account's entries and its files, keys and photos. The
 * unsynced-data helpers record which account last had unsynced visits so that another account can
 * be blocked. The database helpers close, delete and reopen the application database.
 */
package com.zenlano.pc.business.presenters.login;

import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.business.PasswordPolicyBase;
import com.zenlano.core.FileUtils;
import com.zenlano.core.KeyStorageMulti;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.WoundImageHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AccountManagement
{
    private static final String LOGTAG = "AccountManagement";

    /**
     * Separator of the haystack settings; any occurrence inside a value is stripped before
     * storing.
     */
    private static final String DELIMETER = ";";
    private static final String DELIMETER_REPLACEMENT = "";

    /* ----------------------------------------------------------------------- */
    /* Basic settings management 
    /* 
    /* ----------------------------------------------------------------------- */

    public static int setActiveUser(String serverCode, String username, int accountId)
    {
        return setActiveUser(serverCode, username, Integer.toString(accountId));
    }

    /**
     * The current-user settings are written before the list check, so they stay set even when -1
     * is returned for a misaligned add.
     */
    public static int setActiveUser(String serverCode, String username, String accountId)
    {
        Settings.SERVER_CODE.setValue(serverCode);
        Settings.USERNAME.setValue(username);
        Settings.ACCOUNT_ID.setValue(accountId);
        
        // A known account keeps its index; only a missing one is appended.
        int position = findInList(serverCode, accountId);
        if (position == -1)
        {
            // The user doesn't exist yet so add it 
            position = addToList(serverCode, Settings.SERVER_CODE_ARRAY, false);
            int posUsername  = addToList(username, Settings.USERNAME_ARRAY, false);
            int posAccouTId  = addToList(accountId, Settings.ACCOUNT_ID_ARRAY, true);
            // Each list grows by one, so with two accounts stored all three calls return 2; an
            // empty value returns -1 and breaks the match. Only the last write passes true for
            // saveCommit.
            if ( !(position == posUsername && posUsername == posAccouTId))
            {
                Logger.error(LOGTAG,"Account added to list out of order");
                return -1;
            }
        }

        // A logging key is stored only when none exists yet.
        if (Utilities.isNullOrEmpty(Settings.LOGGING_KEY.getValue()))
            Settings.LOGGING_KEY.setValue(Logger.getLoggerKey());
        
        loadCurrentUserSettings();
        
        return position;
    }
    
    /**
     * Copies the current server, username and account id into the settings object, then moves
     * settings to that user.
     */
    public static void loadCurrentUserSettings()
    {
        ISettings settings = BusinessApplication.getApplication().getSettings();
        
        settings.setAccount(
              Settings.SERVER_CODE.getValue(), 
              Settings.USERNAME.getValue(), 
              Settings.ACCOUNT_ID.getValueAsInt());
        
        settings.moveSettingsToUser();
    }
    
    /**
     * Clears only the current-user settings; the stored account lists remain.
     */
    public static void setNoActiveUser()
    {
        Settings.SERVER_CODE.setValue("");
        Settings.USERNAME.setValue("");
        Settings.ACCOUNT_ID.setValue("");
    }
    
    /*
     * Return the position of the current user if found in the list
     */
    public static int findCurrentUserInListAndAddIfMissing()
    {
        // With no account id there is nothing to find or add, so -1 is returned.
        String serverCode = Settings.SERVER_CODE.getValue();
        String accountId  = Settings.ACCOUNT_ID.getValue();
        String username   = Settings.USERNAME.getValue();
        
        if (Utilities.isNullOrEmpty(accountId))
            return -1;
        
        int position = findInList(serverCode, accountId);
        if (position == -1)
        {
            //Add the account to the list
            position = setActiveUser(serverCode, username, accountId);
        }
        return position;
    }

    /**
     * Finds the position of the account for the given server code in the stored
     * account lists.
     * 
     * @return the position, or -1 if not found
     */
    public static int findInList(
        String serverCode,
        String accountId)
    {
        List<String> serverCodes = getHaystackAsList(Settings.SERVER_CODE_ARRAY.getValue());
        List<String> accountIds = getHaystackAsList(Settings.ACCOUNT_ID_ARRAY.getValue());
        
        // Lists of unequal length cannot be matched by index, so the lookup fails.
        if (serverCodes.size() != accountIds.size())
            return -1;
                
        // An account matches only when both account id and server code are equal at the same
        // index.
        for (int i=0, len = serverCodes.size(); i < len; i++)
            if (accountId.equals(accountIds.get(i)) && serverCode.equals(serverCodes.get(i)))
                return i;
        
        return -1;
    }
    
    public static int getAccountIDForUsername( 
        String serverCode,
        String username)
    {
        List<String> serverCodes  = getHaystackAsList(Settings.SERVER_CODE_ARRAY.getValue());
        List<String> accountIds   = getHaystackAsList(Settings.ACCOUNT_ID_ARRAY.getValue());
        List<String> usernames    = getHaystackAsList(Settings.USERNAME_ARRAY.getValue());
        
        // All three lists must have the length of the server code list.
        int len = serverCodes.size();
        
        if ((usernames.size() != len) || (accountIds.size() != len))
            return -1;
                
        // The first matching username and server wins; the stored id goes through
        // Integer.parseInt, which throws NumberFormatException for non-numeric text.
        for (int y=0; y<len; y++)
            if (username.equals(usernames.get(y)) && serverCode.equals(serverCodes.get(y)))
                return Integer.parseInt(accountIds.get(y));
        
        return -1;
    }

    /**
     * Empties all three lists at once so they stay aligned.
     */
    public static void resetAllAccounts()
    {
        Settings.SERVER_CODE_ARRAY.setValue("");
        Settings.ACCOUNT_ID_ARRAY.setValue("");
        Settings.USERNAME_ARRAY.setValue("");
    }

    /**
     * Resolves the index with findInList; -1 makes the list removals do nothing while the other
     * cleanup still runs.
     */
    public static void deleteAccount(
        String serverCode,  String username, String accountId,
        boolean deleteDatabase, String  dbInplacePath, IStorageAPI storageAPI)
    {
        deleteAccount(serverCode, username, accountId, 
                        findInList(serverCode, accountId),
                        deleteDatabase,
                        dbInplacePath,
                        storageAPI);
    }

    public static void deleteAccount(
            String serverCode,  String username, String accountId,
            int position,
            boolean deleteDatabase, String  dbInplacePath, IStorageAPI storageAPI)
    {
            // Steps run in order: in-place database file, the three list entries, password policy
            // counters, user keys, wound photos, then the main database when deleteDatabase is
            // true.
            deleteInplaceDatabase(dbInplacePath);
            removeFromList(position, Settings.SERVER_CODE_ARRAY, false);
            removeFromList(position, Settings.USERNAME_ARRAY,    false);
            // Only the last removal passes true for saveCommit.
            removeFromList(position, Settings.ACCOUNT_ID_ARRAY,  true);
            
            // Reset the password policy on successful delete
            PasswordPolicyBase policy = new PasswordPolicyBase();
            policy.resetCurrentAttempts();
            policy.resetLockoutTime();


            KeyStorageMulti.deleteUserKeys(
                    serverCode, 
                    Utilities.parseInt(accountId));
            
            // Photos are cleaned only when a storage API is given.
            if(storageAPI != null)
                WoundImageHelper.cleanupWoundPhotosForUserId(storageAPI, accountId);
            
            if (deleteDatabase)
                deleteDatabase();
        }
    
    /**
     * The database is closed before its file is deleted. The unsynced flag is reset only after the
     * file is deleted, since the flag described that data.
     */
    protected static void deleteDatabase()
    {
        try
        {
            String databasePath = BusinessApplication.getApplication().getDatabasePath();
            
            IDatabase db = BusinessApplication.getApplication().getDatabase();
            if (db != null)
                db.close();
                        
            if (databasePath != null)
            {
                FileUtils.delete(databasePath);
                clearUnsyncedDataState();
            }
        }
        catch (IOException ioEx)
        {
            // An IOException is logged as a warning and any other exception as an error; neither
            // is rethrown.
            Logger.warning(LOGTAG, ioEx);
        }
        catch (Exception e)
        {
            Logger.error(LOGTAG, e);
        }
    }
    
    /**
     * A null path is skipped; delete failures are logged, not thrown.
     */
    protected static void deleteInplaceDatabase(String dbInplacePath)
    {
        if (dbInplacePath != null)
        {
            try
            {
                FileUtils.delete(dbInplacePath);
            }
            catch (IOException ioEx)
            {
                Logger.warning(LOGTAG, ioEx);
            }
            catch (Exception e)
            {
                Logger.error(LOGTAG, e);
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /* Haystack management 
    /* 
    /* ------------------------------------------------------------------ */
    public static List<String> getHaystackAsList(String hay)
    {
        // Null or empty text gives a new empty list rather than one empty element.
        if (Utilities.isNullOrEmpty(hay))
            return new ArrayList<String>();

        return Utilities.splitToStrings(hay,DELIMETER);
    }


    /** Adds the value to the list of values, treating the setting as a haystack
     *
     * @return position added
     */
    private static int addToList(String newValue, Settings setting, boolean saveCommit)
    {
        // Empty values are not added and return -1, which setActiveUser treats as a misaligned
        // add.
        if (Utilities.isNullOrEmpty(newValue))
            return -1;
                
        // Stripping the separator keeps one value from splitting into two entries, so "a;b" is
        // stored as "ab".
        if (newValue.contains(DELIMETER))
        {        
            Logger.info(LOGTAG,"Replacing DELIMETER inside string " + newValue);
            newValue = newValue.replace(DELIMETER, DELIMETER_REPLACEMENT);
        }
            
        List<String> list = getHaystackAsList(setting.getValue());
        list.add(newValue);
        String s = Utilities.join(list,DELIMETER);
        
        // The list is written through the settings object by name and type so that saveCommit can
        // be passed.
        BusinessApplication.getApplication().getSettings().setValue(setting.Name, s, setting.Type, saveCommit);
        // Index of the value just appended.
        return list.size()-1;
    }

    /**
     * Removes the value at the position
     */
    private static void removeFromList(int position, Settings setting, boolean saveCommit)
    {
        // A negative index, such as findInList's -1, leaves the setting untouched.
        if (position < 0)
            return;
        List<String> list = getHaystackAsList(setting.getValue());
        list.remove(position);
        String s = Utilities.join(list, DELIMETER);
        BusinessApplication.getApplication().getSettings().setValue(setting.Name, s, setting.Type, saveCommit);
    }

    /**
     * True when the account id list setting has any text.
     */
    public static boolean hasUsersSetup()
    {
        String accountarray = Settings.ACCOUNT_ID_ARRAY.getValue();
        return (accountarray != null && accountarray.length() > 0 );
    }

    //region Unsynced

    /**
     * Checks the database for unsynced visits and records the current account
     * as the last one checked
     */
    public static boolean calculateIfThereIsUnsyncedData(IDatabase database)
    {
        try
        {
            // Besides the flag, records the current account and server, which
            // previousAgentHasUnsyncedData later compares with.
            Patients1Query query = new Patients1Query(database);

            boolean hasUnsyncedVisits = query.hasUnsyncedVisits();

            Settings.HAS_UNSYNCED.setValue(Utilities.boolean2DBFlag(hasUnsyncedVisits));
            Settings.LAST_USERNAME.setValue(Settings.USERNAME.getValue());
            Settings.LAST_SERVER.setValue(Settings.SERVER_CODE.getValue());
            Settings.LAST_ACCOUNTID.setValue(Settings.ACCOUNT_ID.getValue());

            return hasUnsyncedVisits;
        }
        catch (Exception e)
        {
            Logger.warning(LOGTAG, e);

            // On failure the flag is reset to its default and false is returned, so a query error
            // does not block anyone.
            clearUnsyncedDataState();

            return false;
        }

    }

    public static void clearUnsyncedDataState()
    {
        try
        {
            // Failures here are only logged so that callers inside other cleanup steps are not
            // interrupted.
            Settings.HAS_UNSYNCED.setValue(Settings.HAS_UNSYNCED.DefaultValue);
        }
        catch (Exception exUnsynced)
        {
            Logger.warning(LOGTAG, exUnsynced);
        }
    }

    /**
     * Checks whether unsynced data was left by an account other than the current one
     */
    public static boolean previousAgentHasUnsyncedData(boolean isAccountDeletionRequest)
    {
        // No unsynced data returns false; for a deletion request the flag is returned as it
        // stands.
        boolean unsynced = Settings.HAS_UNSYNCED.getValueAsBoolean();
        if ( (! unsynced) || isAccountDeletionRequest)
            return unsynced;

        String lastAccountId = Settings.LAST_ACCOUNTID.getValue();
        String lastServer    = Settings.LAST_SERVER.getValue();
        String currentId     = Settings.ACCOUNT_ID.getValue();
        String currentServer = Settings.SERVER_CODE.getValue();

        // True unless both current id and server equal the recorded ones: last server S1 account 5
        // with current S1 account 7 gives true. A null current id or server also gives true.
        if (null != currentId && null != currentServer)
            if (currentId.equals(lastAccountId) && currentServer.equals(lastServer))
            {
                Logger.info(LOGTAG, "Account and Server matched previous agent");
                return false;
            }

        //This is different, they need to delete the user to unblock
        return true;
    }

    /**
     * True when the account id list is empty.
     */
    public static boolean noUsersOnDevice()
    {
        List<String> accounts = getHaystackAsList(Settings.ACCOUNT_ID_ARRAY.getValue());
        return accounts.isEmpty();
    }

    //endregion

    /**
     * Checks the database, deleting it if invalid and then reopening it
     *
     * @param currentDatabase The open database
     * @throws IOException
     */
    public static void prepareDatabase(IDatabase currentDatabase, String dbPassword,  String tag) throws IOException
    {
        // Reopens whenever the check returns false: after an invalid database is deleted, or after
        // the check threw.
        if (!checkDatabaseAndDeleteIfInvalid(currentDatabase, tag)) // Reopen the database
        {
            BusinessApplication.getApplication().getDatabase(dbPassword).open(dbPassword);
        }
    }


    // ------------ PRIVATE METHODS --------------------------

    private static boolean checkDatabaseAndDeleteIfInvalid(IDatabase currentDatabase, String tag)
    {
        try
        {
            // An invalid database is deleted and false is returned so the caller reopens it.
            if (!currentDatabase.isValid())
            {
                Logger.warning(tag,"Database is not valid - deleting");
                deleteDatabase();
                return false;
            }
            
            Logger.info(tag,"Database is valid");
            return true;
        }
        catch (Exception e)
        {
            // An exception is logged without deleting anything, and false is still returned.
            Logger.warning(tag, e);
        }
        
        return false;
    }

}
