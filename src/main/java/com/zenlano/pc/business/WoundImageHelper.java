package com.zenlano.pc.business;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IStorageAPI;

import java.io.File;
import java.util.List;

/**
 * The wound photos kept on the device: handed to the sync, which sends and fetches them, and
 * removed with the account they belong to.
 */
public class WoundImageHelper
{
    private static final String TAG = "WoundImageHelper";

    private final IApplication _application;
    private final WoundImageRepository _repository;

    public WoundImageHelper(IApplication application, WoundImageRepository repository)
    {
        _application = application;
        _repository = repository;
    }

    /** Hands the photos that the database lists to the background files upload, once their rows are synced. */
    public void uploadWoundPhotos()
    {
        List<String> paths = _repository.loadWoundPhotoPaths();
        if (!paths.isEmpty())
            _application.getSystem().BackgroundJobAPI().scheduleBackgroundFilesUpload(paths.toArray(new String[0]), FileUploadType.WoundImage);
    }

    /** Deletes the wound photo folders (taken and waiting for upload) of one account. */
    public static void cleanupWoundPhotosForUserId(IStorageAPI storageAPI, String accountId)
    {
        String root = storageAPI.getOnboardStorageDataRoot();
        delete(new File(root + String.format(IStorageAPI.SubDirectories.INTERNAL_POINTCARE_WOUNDIMAGES_PENDINGUPLOAD_FORMAT, accountId)));
        delete(new File(root + String.format(IStorageAPI.SubDirectories.INTERNAL_POINTCARE_WOUNDIMAGES_FORMAT, accountId)));
    }

    private static void delete(File file)
    {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        if (file.exists() && !file.delete())
            Logger.warning(TAG, "could not delete " + file.getName());
    }
}
