package com.zenlano.pc.business;

import com.zenlano.android.communications.FalconCommunicationType;
import com.zenlano.android.communications.FileUploadSessionProgress;
import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.FileUploadType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.core.crypto.EncryptedFileHandler;

/**
 * One Falcon session that uploads a set of files of one type. Each file is read through the
 * user's file handler (the files are stored encrypted), written to a temporary file and sent; the
 * first failure ends the session as aborted.
 */
public class FileUploadSession
{
    private static final String LOG_TAG = "FileUploadSession";

    private final PCFalconSession _session;
    private final EncryptedFileHandler _fileHandler;
    private final FileUploadType _fileType;
    private final FileUploadSessionProgress _progress;
    private final String[] _filePaths;

    public FileUploadSession(PCFalconSession session, EncryptedFileHandler fileHandler, FileUploadType fileType,
                             FileUploadSessionProgress progress, String[] filePaths)
    {
        _session = session;
        _fileHandler = fileHandler;
        _fileType = fileType;
        _progress = progress;
        _filePaths = filePaths;
    }

    /**
     * Runs on the calling thread; the outcome is read with getResult.
     */
    public void executeUploadFile()
    {
        boolean success = false;
        try
        {
            _session.startCommunication(FalconCommunicationType.UploadFiles);
            _progress.setCurrentTask(IFalconSessionCaller.CurrentAction.UPLOADING);
            for (int i = 0; i < _filePaths.length; i++)
            {
                uploadFile(new File(_filePaths[i]));
                _progress.addUploadedFile(_filePaths[i]);
                _progress.onUpdateProgress((i + 1) * 100 / _filePaths.length);
            }
            success = true;
        }
        catch (Exception e)
        {
            Logger.warning(LOG_TAG, e);
            _session.propagateBackgroundException(e);
        }
        finally
        {
            _session.endSession(success);
        }
    }

    private void uploadFile(File file) throws Exception
    {
        byte[] content = _fileHandler.load(file.getPath());
        // The server knows the file by its name on the device.
        File folder = new File(_progress.getApplication().getGlobalContext().getCacheDir(), "uploads");
        if (!folder.isDirectory() && !folder.mkdirs())
            throw new IOException("Cannot prepare " + file.getName() + " for upload.");
        File plain = new File(folder, file.getName());
        try
        {
            try (FileOutputStream out = new FileOutputStream(plain))
            {
                out.write(content);
            }
            _session.sessionState().uploadFile(plain, null, _fileType);
        }
        finally
        {
            if (!plain.delete())
                Logger.warning(LOG_TAG, "Cannot delete the temporary copy of " + file.getName());
        }
    }

    public boolean getResult()
    {
        return _progress.isSuccessful();
    }
}
