package com.zenlano.pc.business;

import com.zenlano.business.DatabaseFunctions;
import com.zenlano.core.FileUtils;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.ISystemAPI;

import java.io.IOException;

/**
 * Backup and restore of the application's database, with file names per account: each account
 * (server code and account id) has its own backup and its own in-place backup, which holds its
 * data while another account uses the device.
 */
public class PCDatabaseFunctions extends DatabaseFunctions
{
    private static final String DB_BASE_NAME = "pc";

    public PCDatabaseFunctions(IBasePresenter presenter, IDatabase database, ISystemAPI system, ISettings settings)
    {
        super(presenter, database, system, settings);
    }

    public static String getBackupFilename(String serverCode, int accountId)
    {
        return createBackupFilename(DB_BASE_NAME, serverCode, String.valueOf(accountId));
    }

    public static String getInplaceBackupFilename(String serverCode, int accountId)
    {
        return createInplaceBackupFilename(DB_BASE_NAME, serverCode, String.valueOf(accountId));
    }

    /**
     * The in-place backup of the account whose data the database holds now (the last one used).
     */
    public static String getInplaceBackupFilename_CurrentAgent()
    {
        return getInplaceBackupFilename(Settings.LAST_SERVER.getValue(), Settings.LAST_ACCOUNTID.getValueAsInt());
    }

    /**
     * The in-place backup of the account chosen to use the device next.
     */
    private static String getInplaceBackupFilename_SelectedAgent()
    {
        return getInplaceBackupFilename(Settings.SERVER_CODE.getValue(), Settings.ACCOUNT_ID.getValueAsInt());
    }

    /**
     * Copies the application's database to the current account's in-place backup.
     */
    public boolean performInplaceBackupDB(IApplication application)
    {
        return backupDB(application.getDatabasePath(), getInplaceBackupFilename_CurrentAgent(), true);
    }

    /**
     * Puts the chosen account's in-place backup in place of the application's database. An account
     * without one starts with no database file, so it never sees the previous account's data.
     */
    public boolean performInplaceRestoreDB()
    {
        String dbPath = BusinessApplication.getApplication().getDatabasePath();
        IStorageAPI.StorageProperties location = _system.Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASEBACKUP);
        String backupPath = getDBStore(location, getInplaceBackupFilename_SelectedAgent());
        try
        {
            if (Utilities.isNullOrEmpty(backupPath) || !FileUtils.fileExists(backupPath))
            {
                if (FileUtils.fileExists(dbPath))
                    FileUtils.delete(dbPath);
                return true;
            }
            // Copied beside the database first, so the database never holds a partial copy.
            FileUtils.copy(backupPath, dbPath + ".new");
            FileUtils.move(dbPath + ".new", dbPath);
            return true;
        }
        catch (IOException ex)
        {
            Logger.error("Inplace RestoreDB", ex);
            return false;
        }
    }
}
