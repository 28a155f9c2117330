package com.zenlano.interfaces;

import java.util.List;

/**
 * One data migration that runs after a schema change, in the order of its sequence.
 */
public interface ISchemaMigrationFile
{
    String getName();
    int getSequence();
    List<String> getDownloadTableNames();
    List<String> getUploadTableNames();
    void Run();
}
