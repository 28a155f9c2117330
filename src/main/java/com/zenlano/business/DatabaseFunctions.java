package com.zenlano.business;

import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.FileUtils;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.ISystemAPI;

import java.io.IOException;

/**
 * Helper class that takes care of basic backup and restore operations for a database file,
 * including in-place backup and restore.
 */
public class DatabaseFunctions
{
    protected final IBasePresenter _presenter;
    protected final IDatabase _db;
    protected final ISystemAPI _system;
    private ISettings _settings;
	
    /**
     * Initialize object.<br>
     * @param presenter The presenter used to show messages<br>
     * @param database The database that is to be backed up and restored
     * @param system The system API used to access storage
     * @param settings The settings used to read backup options
     */
    public DatabaseFunctions(IBasePresenter presenter, IDatabase database, ISystemAPI system, ISettings settings)
    {
        this._presenter = presenter;
        this._db = database;
        _system = system;
        _settings = settings;
    }
    
    /**
     * Convenient method to combine the data path and the database name
     *
     * @param loc The location where the database is/should be stored
     * @param dbName The database name (no path)
     * @return The constructed full path, or null if there is no location
     */
    public static String getDBStore(IStorageAPI.StorageProperties loc, String dbName)
    {
        // A null location yields a null path, so callers must check for it.
        if (loc == null) return null;
        // A DEVICE location puts the file in a "backups" folder under dataDir. Every other type
        // puts it directly in dataDir.
        if (loc.type == IStorageAPI.StorageType.EXTERNAL)
        {
            return FileUtils.buildPath(loc.dataDir,dbName);
        }
        else if(loc.type == IStorageAPI.StorageType.DEVICE)
            return FileUtils.buildPath(loc.dataDir, "backups", dbName);
        else
        {
            return FileUtils.buildPath(loc.dataDir,dbName);
        }

    }
    
    private IStorageAPI.StorageProperties getDBBackupLocation()
    {
        return _system.Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASEBACKUP);
    }

    /**
     * Builds the backup filename from the base name, the database name and the timestamp
     *
     * @param baseName the base name of the file
     *
     * @param dbName the name of the database
     */
    static protected String createBackupFilename(String baseName, String dbName, String timestamp)
    {
        // For example, base "app", dbName "main" and timestamp "T1" give "app-main_T1.bak_db3".
        return baseName + "-" + dbName + "_" + timestamp + ".bak_db3";
    }

    /**
     * Builds the legacy in-place backup filename from the base name, the database name and the timestamp
     *
     * @param baseName the base name of the file
     *
     * @param dbName the name of the database
     */
    static protected String createLegacyInplaceBackupFilename(String baseName, String dbName, String timestamp)
    {
        return baseName + "-" + dbName + "_" + timestamp + ".bak";
    }

    static protected String createInplaceBackupFilename(String baseName, String dbName, String timestamp)
    {
        return baseName + "-" + dbName + "_" + timestamp + ".inplacebak_db3";
    }

    /**
     * Copies the database at dbPath to the backup location and verifies the copy.
     *
     * @param dbPath path of the database file to back up
     * @param dbName file name of the backup
     * @param inPlace set to true for an in-place backup
     *
     * @return true if the database was backed up successfully
     */
    protected boolean backupDB(String dbPath, String dbName, boolean inPlace)
    {
        String logtag = inPlace ? "Inplace BackupDB" : "BackupDB";

        boolean backedUp = false;
        // A normal backup needs _db for the rollback and the integrity check. An in-place backup
        // can run without it.
        if ((_db == null && !inPlace) || Utilities.isNullOrEmpty(dbPath) || Utilities.isNullOrEmpty(dbName))
        {
            return false;
        }

        IStorageAPI.StorageProperties location = getDBBackupLocation();
        String backupPath = getDBStore(location, dbName);
        
        // _presenter may be null here, so messages are only shown when one exists.
        if(!FileUtils.fileExists(dbPath)){
        	if(_presenter != null)
        		_presenter.getView().showNotification("There is no database to backup.");
        	return false;
        }
        
        // The copy goes to a ".new" sibling first. It replaces backupPath only after it has been
        // verified, so a failed copy never overwrites an existing backup.
        String newBackupPath = backupPath + ".new";
        // A leftover ".new" file is deleted and the location is read again, so the space check
        // below sees the freed space. A failed delete is only logged, and the backup continues.
        if(FileUtils.fileExists(newBackupPath)){
        	try{
	        	FileUtils.delete(newBackupPath);
	        	location = getDBBackupLocation();
	        	backupPath = getDBStore(location, dbName);
        	} catch (IOException e){
        		Logger.error(logtag, e);
        	}
        }
        
        if (!location.hasEnoughSpaceForFile(dbPath))
        {
            if (_presenter != null)
            {
                String msg = "There is not enough space to store a backup.";
                _presenter.getView().showNotification(msg);
            }
            return false;
        }

        if (!inPlace)
        {
            try
            {
                // This rolls back any open transaction before the file is copied. Any exception
                // from the rollback is swallowed.
                _db.rollbackTransaction();//keep it clean
            }
            catch (Exception ex)
            {
            }
        }
        try
        {
            //integrity test to ensure that we don't store a corrupt database in the backup
            boolean runIntegrityCheck = true;
            if (!inPlace)
            {
                // Only an explicit false value disables the check; a missing or empty setting
                // keeps it on. In-place backups never run it.
                String dbCorruptionTestEnabled = _settings.getValue("DatabaseBackupCorruptionTestEnabled", ISettings.SettingType.ENV);
                if(!Utilities.isNullOrEmpty(dbCorruptionTestEnabled) && Utilities.toBoolean(dbCorruptionTestEnabled) == false)
                    runIntegrityCheck = false;
                if (runIntegrityCheck && !_db.runDBIntegrityCheck())
                {
                    String msg = "There is a critical error with your database.\nYour database has not been backed up.\nSync and restore from a previous backup as soon as possible to avoid loss of data.";
                    if (_presenter != null)
                        _presenter.getView().showMessageBox(msg);
                    return false;
                }
            }
            System.gc();

            FileUtils.copy(dbPath, newBackupPath);
            Logger.info(logtag, "Backup copy finished");
            // Files are compared after copying. A mismatch triggers exactly one more copy before
            // the backup is given up.
            boolean verificationOk = FileUtils.areFilesEqual(dbPath, newBackupPath);
            if (verificationOk)
                Logger.info(logtag, "Backup copy verified");
            else
            {
                Logger.error(logtag, "Backup file is not identical to current database");
                FileUtils.copy(dbPath, newBackupPath);
                verificationOk = FileUtils.areFilesEqual(dbPath, newBackupPath);
                Logger.info(logtag, "New copy success: " + verificationOk);
            }
            if (verificationOk)
            {
                FileUtils.move(newBackupPath, backupPath);
            }
            else
            {
                Logger.error(logtag, "Database backup failed");
            }

            backedUp = verificationOk;
        }
        catch (IOException e)
        {
            // Any IOException, including one from the copy or the move, leaves backedUp false.
            Exception ex = e;
            Logger.error(this.getClass().getSimpleName(), Logger.convertExceptionToString(ex));
        }

        return backedUp;
    }

    /**
     * Restores the database at dbPath from the backup.
     *
     * @param dbPath path of the database file to restore
     * @param dbName file name of the backup
     * @param inPlace set to true for an in-place restore; the database is reopened afterwards
     *  @return true if the database was restored successfully
     */
    protected boolean restoreDB(String dbPath, String dbName, boolean inPlace)
    {
        String logtag = inPlace ? "Inplace RestoreDB" : "RestoreDB";
        
        boolean restored = false;

        IStorageAPI sto = _system.Storage();
        // Backups are searched in this order: the recommended backup location first, then onboard
        // storage. When the recommended location is DEVICE, the search uses the external copy
        // instead and moves it onboard if there is room.
        IStorageAPI.StorageProperties primary = sto.getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASEBACKUP);
        String primaryBackUp = getDBStore(primary, dbName);
        String backupPath = primaryBackUp;
        boolean backupFoundPrimary = FileUtils.fileExists(backupPath);
        if (!backupFoundPrimary)
        {
            IStorageAPI.StorageProperties secondary = sto.getOnboardStorageProperties();
            String secondaryBackup = getDBStore(secondary, dbName);
            if (primary.type == IStorageAPI.StorageType.DEVICE)
            {
                backupPath = getDBStore(sto.getExternalStorageProperties(), dbName);
                if (FileUtils.fileExists(backupPath))
                {
                    // If onboard space is short or the copy fails, backupPath stays on external
                    // storage and the restore reads from there.
                    if (secondary.hasEnoughSpaceForFile(backupPath))
                    {
                        try
                        {
                            _presenter.getView().startWorkInProgress("Copy", "Copying database backup to internal storage");
                            FileUtils.copy(backupPath, secondaryBackup);
                            backupPath = secondaryBackup;
                        }
                        catch (IOException ex1)
                        {
                            Logger.error(logtag, "Unable to copy db backup from external storage to internal storage! - " + Logger.convertExceptionToString(ex1));
                        }
                        finally
                        {
                            // This runs in finally so the progress indicator is cleared even when
                            // the copy fails.
                            _presenter.getView().finishWorkInProgress();
                        }
                    }
                    //otherwise the restore is attempted from the external storage backup location
                }
                else
                {
                    String msg = "No backup database found.";
                    _presenter.getView().showMessageBox(msg);
                    return false;
                }
            }
            else
                backupPath = secondaryBackup;
        }

        //either there is no available backup or it fails to exist at the expected location
        if (!FileUtils.fileExists(backupPath))
        {
            String msg = "No backup database found.";
            _presenter.getView().showMessageBox(msg);
            return false;
        }

        // The database is closed before its file is replaced. Only an in-place restore reopens it.
        if(_db != null)
        {
          _db.close();
        }
        
        IStorageAPI.StorageProperties storageLocation = sto.getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASE);
        if (!storageLocation.hasEnoughSpaceForFile(backupPath))
        {
            // When deleting the current database would free enough space, a normal restore asks
            // the user first and an in-place restore deletes without asking.
            if (FileUtils.fileExists(dbPath) && FileUtils.willThereBeEnoughSpaceAfterDeletion(storageLocation, backupPath, dbPath))
            {
                if(!inPlace && _presenter.getView().showMessageBox(LibraryResourceString.MX_RestoreDBLowSpace.toString(),
                        new LibraryResourceString[] { LibraryResourceString.ACTION_RESTORE, LibraryResourceString.ACTION_CANCEL },
                        IBaseView.IconType.NONE) != LibraryResourceString.ACTION_RESTORE)
                {
                    //keep old database so cancel
                    return false;
                }
                try
                {
                    // After this delete the old database file is gone, whatever the copy below
                    // does.
                    FileUtils.delete(dbPath);
                }
                catch (IOException ex)
                {
                    Logger.error(logtag, Logger.convertExceptionToString(ex));
                }
            }

            // This check runs again after any deletion. Low space only triggers a warning, and the
            // copy is still attempted.
            storageLocation = sto.getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASE);
            if (!storageLocation.hasEnoughSpaceForFile(backupPath))
            {
                String msg = "There may not be enough internal, application storage space to restore the database.";
                _presenter.getView().showMessageBox(msg);
            }
        }
        try
        {
            // The backup is copied to ".new" and then moved, so dbPath never holds a partial copy.
            // On an IOException the ".new" file is removed.
            FileUtils.copy(backupPath, dbPath + ".new");
            FileUtils.move(dbPath + ".new", dbPath);

            if (inPlace)
            {
                restored = true;

                // Only an in-place restore reopens the database.
                _db.open();
            }
            return true;
        }
        catch (IOException ex)
        {
            Logger.warning(logtag, ex);
            try
            {
                FileUtils.delete(dbPath + ".new");
            }
            catch (IOException e)
            {
                Logger.warning(logtag, e);
            }
            // A failed in-place restore opens the database closed above again.
            if (inPlace)
                _db.open();
            restored = false;
        }
        catch(Exception ex)
        {
            Logger.wtf(logtag, ex);
            restored = false;
        }

        return restored;
	}
}
