package com.zenlano.core;

/**
 * The key store of a single user, kept for the path it is given; the keys of all users are kept
 * by KeyStorageMulti.
 */
public final class KeyStorage
{
    private static String _filePath;

    private KeyStorage()
    {
    }

    public static void setFilePath(String filePath)
    {
        _filePath = filePath;
    }
}
