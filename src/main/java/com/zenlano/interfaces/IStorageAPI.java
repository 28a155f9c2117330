/*
 * Describes where the application keeps each kind of data, on device or external storage. Callers
 * name a DataType, optionally with a storage type, and get back a StorageProperties holding the
 * location's paths, availability, read-only state and byte counts. StorageProperties itself
 * answers whether a file or a size fits in the free space it recorded. FileNames and
 * SubDirectories hold the fixed file names and the relative or format paths used under those
 * roots.
 */
package com.zenlano.interfaces;

import java.io.File;

public interface IStorageAPI {

    public enum DataType {
        UNKNOWN,
        DEVICEMGMT_BACKUP,
        MAINDATABASE,
        MAINDATABASEBACKUP,
        FDB_DI,
        FDB_PEM,
        HELPFILES,
        WOUNDIMAGES,
        WOUNDIMAGES_PENDINGUPLOAD,
        VOICE_RECORDING,
        VALET,
        ICD
    }

    public enum StorageType {
        UNKNOWN,
        EXTERNAL,
        DEVICE
    }

    /**
     * Plain mutable holder with public fields. Its defaults describe an unknown, unavailable
     * location with zero capacity and zero free space, yet hasEnoughSpace starts as true.
     */
    public class StorageProperties {
        public StorageType type = StorageType.UNKNOWN;
        public boolean isAvailable = false;
        public boolean isReadOnly = false;
        public boolean hasEnoughSpace = true;
        public String fullpath = "";
        public String rootDir = "";
        public String dataDir = "";
        public String uninstallableDir = "";
        public long capacityInBytes = 0;
        public long freeSpaceInBytes = 0;

        public boolean hasEnoughSpaceForFile(String filename) {
            return hasEnoughSpaceForFile(new File(filename));
        }

        /**
         * Measures the file with File.length(), which returns 0 for a file that does not exist. A
         * missing file therefore fits whenever any free space is recorded. Any exception while
         * measuring, such as a null file, gives false.
         */
        public boolean hasEnoughSpaceForFile(File file) {
            boolean retVal = false;
            try {
                retVal = hasEnoughSpaceForFile(file.length());
            }catch (Exception e){
                retVal = false;
            }
            return retVal;
        }

        /**
         * The comparison is strict. With 1000 free bytes, a size of 999 fits but 1000 does not.
         * With the default of zero free space nothing fits, not even a size of 0.
         */
        public boolean hasEnoughSpaceForFile(long size) {
            return this.freeSpaceInBytes > size;
        }
    }
    
    /**
     * Returns the properites of a StorageLocation
     * @param type External or onboard storage
     */
    public StorageProperties getStorageLocationForICD(StorageType type);
    
    /**
     * Returns the recommended storage location for the specified data type.
     */
    public StorageProperties getRecommendedStorageLocationFor(DataType dataType);

    /**
     * Returns the recommended storage location for the specified data type.
     */
    public StorageProperties getRecommendedStorageLocationFor(DataType dataType, String storageType);

    /**
     * Searches the available device storage for the given data type and returns the
     * properties of the storage location.
     * @throws IllegalArgumentException for an unsupported dataType
     */
    public StorageProperties searchForExisting(DataType dataType, boolean shouldExist) throws IllegalArgumentException;

    /**
     * Standard getters
     */
    public String getExternalStorageDataDir();
    public String getExternalStorageRoot();
    public StorageProperties getExternalStorageProperties();
    public String getOnboardStorageDataRoot();
    public String getOnboardStorageDataDir();
    public boolean isExternalStorageAvailable();
    public boolean isExternalStorageWritable();
    public StorageProperties getOnboardStorageProperties();
    
    public static class FileNames {
        public static final String FDB_DI = "fdbdi.db";
        public static final String FDB_PEM = "fdbpem.db";
    }
    
    public static class SubDirectories {
        public static final String EXTERNAL_ICD = "ICD";
        public static final String EXTERNAL_FDB = "FDB";
        public static final String INTERNAL_RSL_ICD = "/HCHB/RSL/ICD";
        public static final String HELPFILES = "Help";
        public static final String LOG = "log";
        public static final String INTERNAL_POINTCARE_ICD = "/HCHB/PointCare/ICD";
        public static final String INTERNAL_FDB = "/HCHB/PointCare/FDB";
        /**
         * Each of these two paths takes one %s argument. For example,
         * String.format(INTERNAL_POINTCARE_WOUNDIMAGES_FORMAT, "x") gives
         * /HCHB/PointCare/x/WoundImages, and the PendingUpload variant gives the same path one
         * level deeper.
         */
        public static final String INTERNAL_POINTCARE_WOUNDIMAGES_FORMAT = "/HCHB/PointCare/%s/WoundImages";
        public static final String INTERNAL_POINTCARE_WOUNDIMAGES_PENDINGUPLOAD_FORMAT = "/HCHB/PointCare/%s/WoundImages/PendingUpload";
        public static final String INTERNAL_POINTCARE_VOICERECORDING_FORMAT = "/HCHB/PointCare/VoiceRecordings";
    }

}
