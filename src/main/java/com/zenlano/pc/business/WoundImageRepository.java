package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.PatientICCWoundImagesQuery;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWoundImages;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import java.io.File;
import java.io.IOException;
import java.util.List;

import lib.core.crypto.EncryptedFileHandler;

/**
 * Where the wound photos of the signed-in user lie: their folder, the database that lists them,
 * and the handler that encrypts and decrypts their files.
 */
public class WoundImageRepository
{
    private final String _imageDir;
    private final IDatabase _db;
    private final EncryptedFileHandler _fileHandler;

    public WoundImageRepository(String imageDir, IDatabase db, EncryptedFileHandler fileHandler)
    {
        _imageDir = imageDir;
        _db = db;
        _fileHandler = fileHandler;
    }

    /** The photos of the wound in the episode, oldest first. */
    public List<PatientICCWoundImages> loadPatientICCWoundImagesByEpiidAndWoundID(Integer epiid, int woundID)
    {
        return new PatientICCWoundImagesQuery(_db).loadByEpiidAndWoundID(epiid, woundID);
    }

    /** The files of all the photos that the database lists. */
    public List<String> loadWoundPhotoPaths()
    {
        List<String> paths = new java.util.ArrayList<>();
        for (PatientICCWoundImages image : new PatientICCWoundImagesQuery(_db).loadAll())
            if (image.get_Path() != null && new File(image.get_Path()).exists())
                paths.add(image.get_Path());
        return paths;
    }

    /** Removes the rows of photos whose file is gone; returns how many were removed. */
    public int cleanupWoundMetaDataWithOrphanedFiles(List<PatientICCWoundImages> images)
    {
        int count = 0;
        for (PatientICCWoundImages image : images)
        {
            if (image.get_Path() == null || !new File(image.get_Path()).exists())
            {
                new PatientICCWoundImagesQuery(_db).deleteByRowID(image.getROWID());
                count++;
            }
        }
        return count;
    }

    /** Encrypts the photo into the folder and lists it for the wound and the current visit. */
    public void saveWoundPhoto(PatientICCWounds wound, byte[] photo) throws IOException
    {
        File dir = new File(_imageDir);
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot make the wound photo folder");
        PCState state = PCState.getCurrentPCState();
        String path = new File(dir, wound.getepiid() + "_" + wound.getWoundID() + "_" + System.currentTimeMillis() + ".jpg").getPath();
        _fileHandler.save(photo, path);
        PatientICCWoundImages image = new PatientICCWoundImages(null, state.Visit.getCsvID(), wound.getepiid(), null, wound.getWoundID(), path);
        new PatientICCWoundImagesQuery(_db).insert(image);
    }

    /** Removes the rows of all the wound's photos (the files go with deleteWoundPhotos). */
    public void deleteAllWoundPhotoMetaData(PatientICCWounds wound)
    {
        new PatientICCWoundImagesQuery(_db).deleteByEpiidAndWoundID(wound.getepiid(), wound.getWoundID());
    }

    public void deleteWoundPhotos(List<PatientICCWoundImages> images)
    {
        for (PatientICCWoundImages image : images)
        {
            if (image.get_Path() != null && new File(image.get_Path()).exists() && !new File(image.get_Path()).delete())
                Logger.warning("WoundImageRepository", "could not delete a wound photo");
        }
    }

    /** The photo decrypted, or null when it cannot be read. */
    public byte[] loadWoundPhoto(PatientICCWoundImages image)
    {
        try
        {
            return _fileHandler.load(image.get_Path());
        }
        catch (IOException | java.security.GeneralSecurityException e)
        {
            Logger.warning("WoundImageRepository", "could not read a wound photo");
            return null;
        }
    }
}
