package com.zenlano.pc.business;

import com.zenlano.interfaces.IDatabase;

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
}
