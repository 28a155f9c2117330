/*
 * Keeps one shared ICD database handle in a static field, opening it lazily and reopening it when
 * it has been closed. It also maintains a one-row Info table that records when the database was
 * populated. getICD obtains the database from the application on first use and makes sure Info
 * exists. isUpdateNeeded reports true when no creation date can be read, and
 * insertICDDatabaseCreationDate replaces the stored date with the current time. The other helpers
 * attach or detach the database under the name "ICD", build its per-server and per-account file
 * path, and move the file between device and external storage. close clears the handle so the next
 * getICD fetches it again.
 */
package com.zenlano.pc.business;

import com.zenlano.core.FileUtils;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.ISystemAPI;

import java.io.IOException;

public class ICD
{
    private static final String _databaseName = "ICD";
    private static final String _diagnosesTableName = "diagnoses";
    /**
     * This single static handle is shared by every caller; close nulls it, and getICD reassigns it
     * on the next call.
     */
    private static IDatabase _icd;
    
    public static IDatabase getICD()
    {
        return getICD(null);
    }

    /**
     * On first load the given password, possibly null, goes to app.getICD. When reopening a closed
     * handle, a null password is replaced by the application's DB password.
     */
    public static IDatabase getICD(String dbpassword)
    {
        com.zenlano.pc.interfaces.IPCApplication app = null;
        if (_icd == null)
        {
            app = BusinessApplication.getApplication();
            _icd = app.getICD(dbpassword);
            // Info is ensured after each open so the creation-date read and write always have a
            // table to use.
            createTableIfNotExists(_icd);
        }
        if (_icd != null && !_icd.isOpen())
        {
            String password = dbpassword;
            if (password == null)
            {
                if (app == null)
                    app = BusinessApplication.getApplication();
                password = app.getDBPassword();
            }

            _icd.open(password);
            createTableIfNotExists(_icd);
        }
        return _icd;
    }
    
    public static boolean isUpdateNeeded()
    {
        final HDateTime icdCreationDate = getICDDatabaseCreationDate();
        // Both a missing row and a date that could not be read lead to an update.
        return icdCreationDate == null;
    }
    
    public static void insertICDDatabaseCreationDate()
    {
        IDatabase icd = getICD();
        if (icd != null)
        {
            try
            {   
                // Deleting before inserting keeps Info at no more than one row, the one
                // getICDDatabaseCreationDate reads.
                icd.execNonQueryRaw("DELETE FROM Info");
                HDateTime dateToSave = new HDateTime();
                IQuery iq = icd.createQuery("INSERT INTO Info(creationdate) VALUES(@creationDate)");
                // The date is stored as text in the month-day-year-time format and parsed back by
                // HDateTime.valueOf.
                iq.addParameter("@creationDate", HDateTime.DateFormat_MDY_HMS.format(dateToSave));
                icd.execNonQuery(iq);
            }
            catch (Exception e)
            {
                // Failures are only logged, so the caller cannot tell whether the date was saved.
                Logger.warning("ICD Database", e);
            }
        }
    }
    
    protected static void createTableIfNotExists(IDatabase database)
    {
        if (database != null)
        {
            try
            {
                String createNewTable = "CREATE TABLE IF NOT EXISTS Info (creationdate datetime)";
                database.execRawMultiple(createNewTable);
            }
            catch (Exception e)
            {
                Logger.warning("ICD Database", e);
            }
        }
    }
    
    public static HDateTime getICDDatabaseCreationDate()
    {
        String creationDate = null;
        IDatabase icd = getICD();
        if (icd != null)
        {
            try
            {
                IQuery iq = icd.createQuery("SELECT creationdate FROM INFO");
                IQueryResult ir = icd.execQuery(iq);
                // Only the first row's first column is read; an empty table leaves creationDate
                // null.
                if (ir.hasRows())
                {
                    ir.moveToFirst();
                    creationDate = ir.getStringAt(0);
                }
                ir.close();
            }
            catch (Exception e)
            {
                Logger.warning("ICD Database", e);
            }
        }
        // The result is null when the database is unavailable, the table is empty, or the query
        // threw.
        return creationDate != null? HDateTime.valueOf(creationDate): null;
    }

    public static void close()
    {
        if (_icd != null)
        {
            _icd.close();
            _icd = null;
        }
    }
    
    public static void attachICDDatabase(IDatabase database)
    {
        // Passing null makes the overload below fall back to the shared handle from getICD.
        attachICDDatabase(database, null, BusinessApplication.getApplication().getDBPassword());
    }

    public static void attachICDDatabase(IDatabase database, IDatabase appICDDatabase, String dbpassword)
    {
        //Attach database to another database.
        if (null == appICDDatabase)
            appICDDatabase = ICD.getICD();

        if (null != appICDDatabase && null != database)
            database.attachDatabase(appICDDatabase, ICD.getDatabaseName(), dbpassword);
    }

    public static void detachICDDatabase(IDatabase database)
    {
        // Detaching happens only while the shared handle is set, that is, after getICD and before
        // close.
        if(null != _icd && null != database)
            database.detachDatabase(ICD.getDatabaseName());
    }

    public static String getDatabaseName()
    {
        return _databaseName;
    }

    public static String getDiagnosesTableName()
    {
        return _diagnosesTableName;
    }

    public static String getICDFilePath(IStorageAPI.StorageProperties sp)
    {
        // Including the server code and account id in the file name gives each server and account
        // pair its own ICD file.
        return FileUtils.buildPath(sp.dataDir,
                                   String.format("icd_%s_%s.db3",
                                           Settings.SERVER_CODE.getValue(), Settings.ACCOUNT_ID.getValue()));
    }

    public static void moveICDFromAlternateToPreferred(IStorageAPI.StorageProperties recommendedStorage, ISystemAPI api)
    {
        String recommendedStorageICDFilePath = getICDFilePath(recommendedStorage);

        // The source is always the opposite location: external storage when device storage is
        // recommended, and device storage otherwise.
        if (recommendedStorage.type == IStorageAPI.StorageType.DEVICE)
        {
            IStorageAPI.StorageProperties externalStorage = api.Storage().getStorageLocationForICD(IStorageAPI.StorageType.EXTERNAL);
            String externalStorageICDFilePath = getICDFilePath(externalStorage);

            try
            {
                FileUtils.copyAndDelete(externalStorageICDFilePath, recommendedStorageICDFilePath);
            }
            catch (IOException e)
            {
                // A failed move is logged and swallowed, leaving the file where it was.
                Logger.warning("ICD Database", String.format("Unable to move %s to %s - %s", externalStorageICDFilePath, recommendedStorageICDFilePath, e));
            }
        }
        else
        {
            IStorageAPI.StorageProperties deviceStorage = api.Storage().getStorageLocationForICD(IStorageAPI.StorageType.DEVICE);
            String deviceStorageICDFilePath = getICDFilePath(deviceStorage);

            try
            {
                FileUtils.copyAndDelete(deviceStorageICDFilePath, recommendedStorageICDFilePath);
            }
            catch (IOException e)
            {
                Logger.warning("ICD Database", String.format("Unable to move %s to %s - %s", deviceStorageICDFilePath, recommendedStorageICDFilePath, e));
            }
        }
    }
}
