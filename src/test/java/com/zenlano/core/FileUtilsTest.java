/*
 * Tests FileUtils' file helpers against a temporary folder: copying, comparing, moving,
 * copy-and-delete, recursive deletion and the free-space check for replacing one file with
 * another. path joins parts under the temporary root with FileUtils.buildPath. bytes makes content
 * from a length and a seed, so equal arguments give equal files. Files are written with
 * convertFromByteArray, which in these tests creates any missing parent folders, for example
 * staging/a/b.
 */
package com.zenlano.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenlano.interfaces.IStorageAPI;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void aBackupIsCopiedComparedAndMovedIntoFoldersThatDoNotExistYet() throws IOException
    {
        // The data folder does not exist yet; writing the file creates it.
        String db = path("data", "pc.db");
        FileUtils.convertFromByteArray(bytes(200000, 1), db);
        // backup/new does not exist yet; the copy has to create it.
        String copy = FileUtils.buildPath(_folder.getRoot().getPath(), "backup", "new", "pc.db.new");
        String backup = path("backup", "pc.db");

        FileUtils.copy(db, copy);
        assertTrue(FileUtils.areFilesEqual(db, copy));
        FileUtils.move(copy, backup);

        // Moving leaves nothing at the old path.
        assertFalse(FileUtils.fileExists(copy));
        assertTrue(FileUtils.areFilesEqual(db, backup));
        // getFileSize takes the folder and the file name separately and gives the full 200,000
        // bytes.
        assertEquals(200000, FileUtils.getFileSize(new File(backup).getParent(), "pc.db"));
    }

    @Test
    public void filesOfTheSameLengthWithOneOtherByteDiffer() throws IOException
    {
        byte[] content = bytes(70000, 3);
        FileUtils.convertFromByteArray(content, path("a"));
        // Flips the lowest bit of the last byte, so the two files have the same length and differ
        // only in their final byte.
        content[69999] ^= 1;
        FileUtils.convertFromByteArray(content, path("b"));

        assertFalse(FileUtils.areFilesEqual(path("a"), path("b")));
    }

    @Test
    public void copyAndDeleteDeletesTheSourceOnlyAfterACopyAndAFailedCopyKeepsIt() throws IOException
    {
        FileUtils.convertFromByteArray(bytes(10, 5), path("icd.db"));
        // The target folder sd does not exist yet; the source is gone only after the copy is in
        // place.
        FileUtils.copyAndDelete(path("icd.db"), path("sd", "icd.db"));
        assertFalse(FileUtils.fileExists(path("icd.db")));
        assertTrue(FileUtils.fileExists(path("sd", "icd.db")));

        FileUtils.convertFromByteArray(bytes(10, 5), path("other.db"));
        // "file" is a regular file, so no path below it can be created.
        FileUtils.convertFromByteArray(bytes(1, 0), path("file"));
        try
        {
            // The copy cannot be written, so copyAndDelete throws IOException and the source is
            // not deleted.
            FileUtils.copyAndDelete(path("other.db"), path("file", "other.db"));
            fail();
        }
        catch (IOException expected)
        {
        }
        assertTrue(FileUtils.fileExists(path("other.db")));
    }

    @Test
    public void foldersAreDeletedWithAllTheyHoldAndSpaceAfterADeletionIsCounted() throws IOException
    {
        FileUtils.convertFromByteArray(bytes(100, 1), path("staging", "a", "b", "c.zip"));
        // Deletes the folder together with everything nested below it.
        assertTrue(FileUtils.deleteFileOrDirectory(new File(path("staging"))));
        assertFalse(FileUtils.fileExists(path("staging")));
        // Deleting a path that no longer exists does not throw.
        FileUtils.delete(path("staging"));

        FileUtils.convertFromByteArray(bytes(100, 1), path("backup.db"));
        FileUtils.convertFromByteArray(bytes(60, 1), path("current.db"));
        IStorageAPI.StorageProperties location = new IStorageAPI.StorageProperties();
        location.freeSpaceInBytes = 41;
        // Backup 100 bytes, current 60 bytes: 41 + 60 = 101 is more than 100, so there is room;
        // with 40 the total is exactly 100 and the answer is false.
        assertTrue(FileUtils.willThereBeEnoughSpaceAfterDeletion(location, path("backup.db"), path("current.db")));
        location.freeSpaceInBytes = 40;
        assertFalse(FileUtils.willThereBeEnoughSpaceAfterDeletion(location, path("backup.db"), path("current.db")));
    }

    private String path(String... parts)
    {
        String[] all = new String[parts.length + 1];
        all[0] = _folder.getRoot().getPath();
        System.arraycopy(parts, 0, all, 1, parts.length);
        return FileUtils.buildPath(all);
    }

    private static byte[] bytes(int length, int seed)
    {
        byte[] b = new byte[length];
        // The value wraps to one byte, for example i = 9 with seed 1 gives 280, which is 24 as a
        // byte.
        for (int i = 0; i < length; i++)
            b[i] = (byte) (i * 31 + seed);
        return b;
    }
}
