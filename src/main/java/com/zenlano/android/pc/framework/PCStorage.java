/*
 * Picks the directory each kind of app data goes in, adding per-type rules for onboard versus
 * external storage on top of StorageAPI. The public dispatchers switch on DataType and route to
 * private helpers. These fetch storage properties from the base class, test them against one
 * free-space threshold and, for some types, a trial database open, then append a type-specific
 * subfolder to dataDir. Recommendation helpers return null when nothing fits, except the
 * main-database ones, which always return onboard storage and flag low space instead. Search
 * helpers look for a known file and set fullpath, and the FDB search may move a file from an older
 * external folder.
 */
package com.zenlano.android.pc.framework;

import android.content.Context;

import com.zenlano.android.core.android.StorageAPI;
import com.zenlano.android.db.SQLDatabase;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.core.FileUtils;
import com.zenlano.core.Logger;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.Settings;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteException;

public class PCStorage extends StorageAPI {

    static final int MIN_SPACE_REQUIRED_FOR_FDB_IN_MB = 80;
    static final int MIN_SPACE_REQUIRED_FOR_MAINDB_IN_MB = 100;


    // ------------------------------------------------------------------------
	// - Construction
	// ------------------------------------------------------------------------

    public PCStorage(Context context) {
        super(context);
    }

	// ------------------------------------------------------------------------
	// - Get storage info
	// ------------------------------------------------------------------------

    @Override
    public StorageProperties getRecommendedStorageLocationFor(StorageAPI.DataType type) throws UnsupportedValueException {
        // Types not listed fall through to the base class, so adding a case here overrides its
        // choice for that type. Wound image paths carry a %s that the helper fills with the
        // logged-in username.
        switch (type) {
            case MAINDATABASE:
                return getRecommendedStorageLocationForMainDB();
            case MAINDATABASEBACKUP:
                return getRecommendedStorageLocationForMainDBBackup();
            case FDB_DI:
            case FDB_PEM:
                return getRecommendedStorageLocationForFDB();
            case HELPFILES:
                return getRecommendedStorageLocationForHelpFiles();
            case WOUNDIMAGES:
                return getRecommendedStorageLocationForWoundImages("/HCHB/PointCare/%s/WoundImages");
            case WOUNDIMAGES_PENDINGUPLOAD:
                return getRecommendedStorageLocationForWoundImages("/HCHB/PointCare/%s/WoundImages/PendingUpload");
            case VOICE_RECORDING:
                // Voice recordings pass a plain folder rather than a format string; the helper
                // appends the username as a further path segment.
                return getRecommendedStorageLocationForVoiceRecordings("/HCHB/PointCare/VoiceRecordings");
            case VALET:
                return getRecommendedStorageLocationForValet();
            case ICD:
                return getRecommendedStorageLocationForICD();
            default:
                return super.getRecommendedStorageLocationFor(type);
        }
    }

    @Override
    public StorageProperties getRecommendedStorageLocationFor(DataType type, String parameter) throws IllegalArgumentException {
        // Only the per-user types take a caller-supplied parameter. Any other type throws instead
        // of falling back to the base class, so for example MAINDATABASE with a parameter fails.
        switch (type) {
            case WOUNDIMAGES:
                return getRecommendedStorageLocationForWoundImages("/HCHB/PointCare/%s/WoundImages", parameter);
            case WOUNDIMAGES_PENDINGUPLOAD:
                return getRecommendedStorageLocationForWoundImages("/HCHB/PointCare/%s/WoundImages/PendingUpload", parameter);
            case VOICE_RECORDING:
                return getRecommendedStorageLocationForVoiceRecordings("/HCHB/PointCare/VoiceRecordings", parameter);
            default:
                throw new IllegalArgumentException("Not implemented for type " + type.toString());
        }
    }

    @Override
    public StorageProperties searchForExisting(DataType type, boolean searchWithReadWriteAccessRequired) throws IllegalArgumentException {
        // Each supported type maps to the file whose presence shows the data is installed: one of
        // the two FDB schema files, or the help index page.
        switch (type) {
            case FDB_DI:
                return searchForExistingFDB("fdbdi.db", searchWithReadWriteAccessRequired);
            case FDB_PEM:
                return searchForExistingFDB("fdbpem.db", searchWithReadWriteAccessRequired);
            case HELPFILES:
                return searchForExistingHelpFiles("idxlist.htm", searchWithReadWriteAccessRequired);
            default:
                throw new IllegalArgumentException("Unsupported storage type: " + type.toString());
        }
    }

	// ------------------------------------------------------------------------
	// - Main Database
	// ------------------------------------------------------------------------

    /**
     * Get the recommended storage location for the MainDB.
     */
    private StorageProperties getRecommendedStorageLocationForMainDB() {
        // The main DB always lives on onboard storage, and this method never returns null. Low
        // space is reported through hasEnoughSpace on the returned properties, so the caller
        // decides what to do.
        StorageProperties properties = getOnboardStorageProperties();
        logger(properties, "Main DB");
        if (!hasEnoughSpace(properties.freeSpaceInBytes)) {
            Logger.warning("Storage", "Internal storage for the main DB is low.");
            properties.hasEnoughSpace = false;
        }

        return properties;
    }

    /**
     * Get the recommended storage location for the MainDB backup file.
     */
    private StorageProperties getRecommendedStorageLocationForMainDBBackup() {
        // Uses the same onboard root as the main DB, with a backup subfolder appended after the
        // space check, so the free-space figure is for the whole onboard volume. Unlike the main
        // DB, no warning is logged when space is low.
        StorageProperties properties = getOnboardStorageProperties();
        if (!hasEnoughSpace(properties.freeSpaceInBytes)) {
            properties.hasEnoughSpace = false;
        }
        properties.dataDir = FileUtils.buildPath(properties.dataDir, "backup");
        logger(properties, "Main DB Backup");
        return properties;
    }

	// ------------------------------------------------------------------------
	// - Help Files
	// ------------------------------------------------------------------------

    /**
     * Get the recommended storage location for help files.
     */
    private StorageProperties getRecommendedStorageLocationForHelpFiles() {
        // External storage is preferred only when it is writable, available, not read-only and
        // above the space threshold. Failing any one of these falls through to onboard storage.
        if (isExternalStorageWritable()) {
            StorageProperties properties = getExternalStorageProperties();
            if (properties.isAvailable && !properties.isReadOnly && hasEnoughSpace(properties.freeSpaceInBytes)) {
                properties.dataDir = FileUtils.buildPath(properties.dataDir, "Help");
                logger(properties, "Help Files External");
                return properties;
            }
        }

        StorageProperties properties = getOnboardStorageProperties();
        if (hasEnoughSpace(properties.freeSpaceInBytes)) {
            properties.dataDir = FileUtils.buildPath(properties.dataDir, "Help");
            logger(properties, "Help Files Internal");
            return properties;
        }

        Logger.warning("Storage", "Cannot find storage location for help files.");
        // Logs the onboard properties before any Help folder is appended, so the logged path is
        // the bare onboard root.
        logger(properties, "HelpFiles");
        // Null means neither volume qualified, and callers must handle it.
        return null;
    }

    /**
     * Search for existing help files.
     */
    private StorageProperties searchForExistingHelpFiles(String startFile, boolean searchWithReadWriteAccessRequired) {
        // External storage is checked unless read-write access is required and it is not writable.
        // An external copy on storage that is not writable therefore counts only for searches that
        // do not require write access.
        if (!searchWithReadWriteAccessRequired || isExternalStorageWritable()) {
            StorageProperties properties = getExternalStorageProperties();
            if (properties.isAvailable) {
                properties.dataDir = FileUtils.buildPath(properties.dataDir, "Help");
                // The index page must exist for the folder to count, so a Help folder without it
                // is treated as absent.
                String startFilePath = FileUtils.buildPath(properties.dataDir, startFile);
                File startFileFile = new File(startFilePath);
                if (startFileFile.exists()) {
                    properties.fullpath = startFilePath;
                    logger(properties, "Help Files Found Externally");
                    return properties;
                }
            }
        }

        // The onboard fallback checks neither space nor access, only that the index file exists.
        StorageProperties properties = getOnboardStorageProperties();
        properties.dataDir = FileUtils.buildPath(properties.dataDir, "Help");
        String startFilePath = FileUtils.buildPath(properties.dataDir, startFile);
        File startFileFile = new File(startFilePath);
        if (startFileFile.exists()) {
            properties.fullpath = startFilePath;
            logger(properties, "Help Files Found Internally");
            return properties;
        }

        return null;
    }

	// ------------------------------------------------------------------------
	// - FDB
	// ------------------------------------------------------------------------

    /**
     * Get recommended storage location for the FDB files.
     */
    private StorageProperties getRecommendedStorageLocationForFDB() {
        // A file placed here externally lands in dataDir/FDB, the folder that
        // searchForExistingFDBExternal treats as the old location and moves into the uninstallable
        // folder. The onboard branch instead uses /HCHB/PointCare/FDB, the same folder the onboard
        // search checks.
        if (isExternalStorageWritable()) {
            StorageProperties properties = getExternalStorageProperties();
            if (properties.isAvailable && !properties.isReadOnly && hasEnoughSpace(properties.freeSpaceInBytes)) {
                properties.dataDir = FileUtils.buildPath(properties.dataDir, "FDB");
                logger(properties, "FDB External");
                return properties;
            }
        }

        StorageProperties properties = getOnboardStorageProperties();
        if (hasEnoughSpace(properties.freeSpaceInBytes)) {
            properties.dataDir = FileUtils.buildPath(properties.dataDir, "/HCHB/PointCare/FDB");
            logger(properties, "FDB Internal");
            return properties;
        }

        Logger.warning("Storage", "Cannot find storage location for FDB files.");
        logger(properties, "FDB");
        return null;
    }

    /**
     * Search for existing FDB files.
     */
    private StorageProperties searchForExistingFDB(String schemaName, boolean searchWithReadWriteAccessRequired) {
        // Check external storage first, then internal storage
        StorageProperties properties = searchForExistingFDBExternal(schemaName);
        // A non-null external result has already passed a trial database open, so it wins without
        // onboard storage being checked.
        if(properties != null)
            return properties;

        // The onboard copy only needs to exist and be readable; no trial open is done here.
        properties = getOnboardStorageProperties();
        properties.dataDir = FileUtils.buildPath(properties.dataDir, "/HCHB/PointCare/FDB");
        File schemaPath = new File(properties.dataDir, schemaName);
        if (schemaPath.exists() && schemaPath.canRead()) {
            properties.fullpath = schemaPath.getPath();
            return properties;
        }

        // Give up...
        return null;
    }

    // Check external storage and check that the FDB file is accessible
    private StorageProperties searchForExistingFDBExternal(String schemaName) {
        // Check external storage
        if (!isExternalStorageWritable())
            return null;

        // Free space is not considered in this search because the file is expected to be there
        // already. Readability and the trial open decide the outcome.
        StorageProperties properties = getExternalStorageProperties();
        if (! properties.isAvailable)
            return null;

        // Now need to deal with finding the file.  We need to check both locations that we may have written the file and make sure it is readable.
        File destFile = null;
        // uninstallableDir/FDB is the target location. dataDir/FDB is the older location that
        // getRecommendedStorageLocationForFDB still writes to.
        properties.uninstallableDir = FileUtils.buildPath(properties.uninstallableDir, "FDB");
        if (! Utilities.isNullOrEmpty(properties.uninstallableDir))
            destFile = new File(properties.uninstallableDir, schemaName);

        // Check the old location, and if it is present and readable, move it to
        // the target location
        File schemaFile = null;
        properties.dataDir= FileUtils.buildPath(properties.dataDir, "FDB");
        if (! Utilities.isNullOrEmpty(properties.dataDir))
            schemaFile = new File(properties.dataDir, schemaName);

        // The move runs only when the old file is readable and the two folders differ ignoring
        // case. When they are the same folder, the else branch finds the file as destFile instead.
        if ((schemaFile != null) && (schemaFile.exists()) && schemaFile.canRead() && (!properties.dataDir.equalsIgnoreCase(properties.uninstallableDir))) {
            if (destFile == null) {
                // Nothing to update - so just use the old location
                properties.fullpath = schemaFile.getPath();
            } else {
                // We have to move the file from the old location to the target location
                try {
                    // Move from old location to target location
                    FileUtils.move(schemaFile.getPath(), destFile.getPath());
                    Logger.info("PCStorage", schemaFile.getPath() + " successfully moved to " + destFile.getPath());

                    // Move done successfully - leave breadcrumb
                    FileUtils.createBreadcrumbFile(properties.dataDir, "Android FDB Files moved to " + getExternalStorageUninstallable());
                    properties.fullpath = destFile.getPath();
                } catch (IOException e) {
                    // There was an error - use the old location if the file is still there
                    properties.fullpath = schemaFile.exists() ? schemaFile.getPath() : destFile.getPath();
                }
            }
        } else {
            // Reached when there is no usable old file. fullpath is set only if the target copy is
            // readable; otherwise it keeps the value returned by getExternalStorageProperties.
            if ((destFile != null) && destFile.exists() && destFile.canRead()) {
                // Already on the target location - so there's nothing to update -
                // so just use the target location
                properties.fullpath = destFile.getPath();
            }
        }

        // Get FDB full path
        String path = properties.fullpath;

        // Only use this location if a file was found and the database is accessible
        if (Utilities.isNullOrEmpty(path) || !databaseIsAccessible(properties)) {
            return null;    // The path is null if no FDB file is present OR it is not available (DB)
        }

        // The returned properties carry dataDir as the dataDir/FDB folder, where the trial open
        // ran, and fullpath as the schema file found or moved.
        return properties;
    }

	// ------------------------------------------------------------------------
	// - Wound Images
	// ------------------------------------------------------------------------

    /**
     * Get the recommended storage location for wound images.
     */
    private StorageProperties getRecommendedStorageLocationForWoundImages(String pathFormat, String param) {
        // Wound images always go onboard. Both a non-empty username and enough space are required,
        // so an empty username yields null even on a device with ample space. For example,
        // /HCHB/PointCare/%s/WoundImages with param nurse1 becomes
        // /HCHB/PointCare/nurse1/WoundImages under the onboard root.
        StorageProperties properties = getOnboardStorageProperties();

        if (hasEnoughSpace(properties.freeSpaceInBytes) && !Utilities.isNullOrEmpty(param)) {
            properties.dataDir = FileUtils.buildPath(properties.dataDir, String.format(pathFormat, param));
            logger(properties, "Wound Images Internal");
            return properties;
        }

        Logger.warning("Storage", "Cannot find storage location for wound images.");
        logger(properties, "WoundImages");
        return null;
    }

    private StorageProperties getRecommendedStorageLocationForWoundImages(String pathFormat) {
        // The single-argument form reads the username from the credential cache at call time, so
        // the result depends on who is logged in.
        return getRecommendedStorageLocationForWoundImages(pathFormat, BusinessApplication.getApplication().getUserCredentialCache().getUsername());
    }

    /**
     * Uses the same username lookup as wound images, but appends the username as a path segment
     * instead of formatting it in.
     */
    private StorageProperties getRecommendedStorageLocationForVoiceRecordings(String pathFormat){
        return getRecommendedStorageLocationForVoiceRecordings(pathFormat, BusinessApplication.getApplication().getUserCredentialCache().getUsername());
    }

    private StorageProperties getRecommendedStorageLocationForVoiceRecordings(String pathFormat, String parameter){
        // Unlike the wound image helper, this one creates the folder; for parameter nurse1 it
        // yields /HCHB/PointCare/VoiceRecordings/nurse1 under the onboard root. The properties are
        // returned whether or not mkdirs succeeds.
        StorageProperties properties = getOnboardStorageProperties();

        if (hasEnoughSpace(properties.freeSpaceInBytes) && !Utilities.isNullOrEmpty(parameter)) {
            properties.dataDir = FileUtils.buildPath(properties.dataDir, FileUtils.buildPath(pathFormat,parameter));
            if (!FileUtils.fileExists(properties.dataDir))
                new File(properties.dataDir).mkdirs();

            logger(properties, "Voice Recording Internal");
            return properties;
        }

        Logger.warning("Storage", "Cannot find storage location for voice recordings.");
        logger(properties, "VoiceRecordings");

        return null;
    }

	// ------------------------------------------------------------------------
	// - Valet
	// ------------------------------------------------------------------------

    protected StorageProperties getRecommendedStorageLocationForValet() {
        // External Valet storage must also pass a trial database open in its root. No subfolder is
        // appended on either volume, so Valet uses the storage root itself.
        if (isExternalStorageWritable()) {
            StorageProperties properties = getExternalStorageProperties();
            if (properties.isAvailable && !properties.isReadOnly && hasEnoughSpace(properties.freeSpaceInBytes) && databaseIsAccessible(properties)) {
                logger(properties, "Valet External");
                return properties;
            }
        }

        StorageProperties properties = getOnboardStorageProperties();
        if (hasEnoughSpace(properties.freeSpaceInBytes)) {
            logger(properties, "Valet Internal");
            return properties;
        }

        Logger.warning("Storage", "Cannot find storage location for Valet files.");
        logger(properties, "ValetFiles");
        return null;
    }

	// ------------------------------------------------------------------------
	// - ICD
	// ------------------------------------------------------------------------

    // go with external if it's there
    protected StorageProperties getRecommendedStorageLocationForICD() {
        // if the settings are saved to external storage and external storage is there and it's writable
        // we will put it on that.
        if (!Settings.SAVE_DBBACKUP_TO_INTERNAL_STORAGE.getValueAsBoolean() && isExternalStorageWritable()) {
            // The EXTERNAL location is built from uninstallableDir, and its dataDir is checked for
            // null before use.
            StorageProperties properties = getStorageLocationForICD(IStorageAPI.StorageType.EXTERNAL);
            if (properties.dataDir != null && properties.isAvailable && !properties.isReadOnly &&
                    hasEnoughSpace(properties.freeSpaceInBytes) ) {

            	// Create dir if needed
            	if (! FileUtils.fileExists(properties.dataDir)) {
					// A failure to create the directory is only logged. The trial database open
					// below then decides whether external storage is usable, and failing it drops
					// to onboard storage.
					try {
						FileUtils.createDirectoriesFromDirectoryPath(properties.dataDir);
					} catch (IOException e) {
						Logger.warning("Storage",String.format("Cannot create storage location for ICD DB file. - %s", properties.dataDir) );
					}
				}

            	// Verify database access
				if (databaseIsAccessible(properties)){
					logger(properties, "ICD External");
					return properties;
				}
            }
        }

        // storage setting says save to internal storage or external storage was not available.
        // we will put it on internal storage or fail

        StorageProperties properties = getStorageLocationForICD(IStorageAPI.StorageType.DEVICE);

        // Onboard storage is returned whenever space suffices, with no trial open, even if the
        // directory could not be created.
        if (hasEnoughSpace(properties.freeSpaceInBytes)) {

        	// Create dir if needed
			if (! FileUtils.fileExists(properties.dataDir)) {
				try {
					FileUtils.createDirectoriesFromDirectoryPath(properties.dataDir);
				} catch (IOException e) {
					Logger.warning("Storage",String.format("Cannot create storage location for ICD DB file. - %s", properties.dataDir) );
				}
			}

			logger(properties, "ICD Internal");
            return properties;
        }

        // drop into here, we have no where to put it.
        Logger.warning("Storage", "Cannot find storage location for the ICD DB file.");
        logger(properties, "ICDDBFile");
        return null;
    }


    /**
     * UnsupportedValueException is thrown here without a throws clause, so it is unchecked. Only
     * EXTERNAL and DEVICE are handled.
     */
    @Override
    public StorageProperties getStorageLocationForICD(StorageType type) {

        switch (type) {
            case EXTERNAL: {
                StorageProperties properties = getExternalStorageProperties();
                // External ICD sits under uninstallableDir, while onboard ICD sits under
                // /HCHB/PointCare/ICD in dataDir, so the two volumes use different roots.
                properties.dataDir = FileUtils.buildPath(properties.uninstallableDir, "ICD");
                return properties;
            }
            case DEVICE: {
                StorageProperties properties = getOnboardStorageProperties();
                properties.dataDir = FileUtils.buildPath(properties.dataDir, "/HCHB/PointCare/ICD");
                return properties;
            }
            default:
                throw new UnsupportedValueException(String.format("Unknown Storage Type! - %s", type));
        }
    }

	// ------------------------------------------------------------------------
	// - Helpers
	// ------------------------------------------------------------------------

    public void logger(StorageProperties properties, String type) {
        // Every recommendation helper reports through here. The keys ro, path, capacity, free and
        // storagetype label the values, with the read-only flag reduced to RO or RW.
        // properties.type must be non-null, because its enum name is read.
        HashMap<String, String> diagnostics = new HashMap<String, String>();
        diagnostics.put("ro", properties.isReadOnly ? "RO" : "RW");
        diagnostics.put("path", properties.dataDir);
        diagnostics.put("capacity", Long.toString(properties.capacityInBytes));
        diagnostics.put("free", Long.toString(properties.freeSpaceInBytes));
        diagnostics.put("storagetype", properties.type.name());
        Logger.info("Storage", type, diagnostics);
    }

    private boolean databaseIsAccessible(StorageProperties properties){
        IDatabase db = null;
		// The cast assumes the running application is a PCApplication; any other application class
		// throws ClassCastException here.
		PCApplication pcApplication = (PCApplication) BusinessApplication.getApplication();
        // The probe file sits directly in dataDir, so the test covers that exact folder and not
        // its parent or any subfolder.
        String testDatabasePath = FileUtils.buildPath(properties.dataDir, "testDatabaseIsAccessible.db3");
        boolean accessible = true;
        try {
            // Only SQLiteException is caught. Any other exception from testDataBase propagates and
            // skips the cleanup below, leaving the probe file in place.
            db = pcApplication.testDataBase(new SQLDatabase(testDatabasePath,pcApplication));
        }
        catch (SQLiteException e) {
            accessible = false;
            Logger.warning(getClass().getSimpleName(), String.format("Error opening test database! - %S - %S)", testDatabasePath, e));
        }
        // Cleanup runs after both success and SQLiteException, closing any opened handle and
        // deleting the probe file. An IOException from it is logged but does not change the
        // result.
        try {
            if (db != null)
                db.close();

            FileUtils.delete(testDatabasePath);
        } catch (IOException e) {
            Logger.warning(getClass().getSimpleName(), String.format("Error deleting test database! - %S - %S", testDatabasePath, e));
        }

        // True only when testDataBase returned a database and no SQLiteException occurred; a null
        // return counts as inaccessible.
        return db != null && accessible;
    }

    // Requires at least 102400000 bytes of free space
    private static boolean hasEnoughSpace(long freeSpaceInBytes) {
        // The comparison is inclusive: 102400000 free bytes passes, and 102399999 fails. Every
        // space check in this class goes through this one threshold.
        return freeSpaceInBytes >= 102400000L;
    }

}
