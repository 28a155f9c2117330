package com.zenlano.core;

import com.zenlano.interfaces.IStorageAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * File helpers on plain paths. Operations that change files throw IOException when they fail.
 */
public final class FileUtils
{
    private static final String BREADCRUMB_FILENAME = "breadcrumb.txt";

    private FileUtils()
    {
    }

    /**
     * Joins the parts with the path separator.
     */
    public static String buildPath(String... parts)
    {
        File file = null;
        for (String part : parts)
            file = (file == null) ? new File(part) : new File(file, part);
        return file == null ? "" : file.getPath();
    }

    public static boolean fileExists(String path)
    {
        return path != null && new File(path).exists();
    }

    public static boolean fileExistsAndIsReadable(String path)
    {
        return fileExists(path) && new File(path).canRead();
    }

    public static boolean fileExistsAndIsWritable(String path)
    {
        return fileExists(path) && new File(path).canWrite();
    }

    public static long getFileSize(String dir, String fileName)
    {
        return new File(dir, fileName).length();
    }

    public static File createNewFileObject(String path)
    {
        return new File(path);
    }

    /**
     * Deletes a file; a file that does not exist counts as deleted.
     */
    public static void delete(String path) throws IOException
    {
        File file = new File(path);
        if (file.exists() && !file.delete())
            throw new IOException("Cannot delete " + path);
    }

    /**
     * Deletes a file, or a directory with all it holds. Returns false when something stayed.
     */
    public static boolean deleteFileOrDirectory(File file)
    {
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
                deleted &= deleteFileOrDirectory(child);
        }
        return (file.delete() || !file.exists()) && deleted;
    }

    /**
     * Copies source over destination, creating destination's folders.
     */
    public static void copy(String source, String destination) throws IOException
    {
        createDirectoriesFromFilePath(destination);
        Files.copy(new File(source).toPath(), new File(destination).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Moves source over destination, creating destination's folders.
     */
    public static void move(String source, String destination) throws IOException
    {
        createDirectoriesFromFilePath(destination);
        Files.move(new File(source).toPath(), new File(destination).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Copies, checks the copy and only then deletes the source.
     */
    public static void copyAndDelete(String source, String destination) throws IOException
    {
        copy(source, destination);
        if (!areFilesEqual(source, destination))
            throw new IOException("Copy of " + source + " to " + destination + " differs from the original");
        delete(source);
    }

    /**
     * True when both files hold the same bytes.
     */
    public static boolean areFilesEqual(String path1, String path2) throws IOException
    {
        File file1 = new File(path1);
        File file2 = new File(path2);
        if (file1.length() != file2.length())
            return false;
        try (InputStream in1 = new FileInputStream(file1); InputStream in2 = new FileInputStream(file2))
        {
            byte[] buffer1 = new byte[64 * 1024];
            byte[] buffer2 = new byte[64 * 1024];
            int read1;
            while ((read1 = readFully(in1, buffer1)) > 0)
            {
                int read2 = readFully(in2, buffer2);
                if (read1 != read2 || !Arrays.equals(buffer1, buffer2))
                    return false;
            }
            return in2.read() < 0;
        }
    }

    /**
     * Creates the folders that the file at path lies in.
     */
    public static void createDirectoriesFromFilePath(String path) throws IOException
    {
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent != null)
            createDirectoriesFromDirectoryPath(parent.getPath());
    }

    /**
     * Creates the folder at path and the folders it lies in.
     */
    public static void createDirectoriesFromDirectoryPath(String path) throws IOException
    {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory())
            throw new IOException("Cannot create directory " + path);
    }

    /**
     * Writes bytes to the file at path, replacing what it held.
     */
    public static void convertFromByteArray(byte[] bytes, String path) throws IOException
    {
        createDirectoriesFromFilePath(path);
        try (OutputStream out = new FileOutputStream(path))
        {
            out.write(bytes);
        }
    }

    /**
     * Leaves a short note in dir, so whoever looks there sees what was done with its files.
     */
    public static void createBreadcrumbFile(String dir, String text) throws IOException
    {
        convertFromByteArray(text.getBytes(StandardCharsets.UTF_8), buildPath(dir, BREADCRUMB_FILENAME));
    }

    /**
     * True when the location would have room for fileToAdd once fileToDelete is deleted.
     */
    public static boolean willThereBeEnoughSpaceAfterDeletion(IStorageAPI.StorageProperties location, String fileToAdd, String fileToDelete)
    {
        return location.freeSpaceInBytes + new File(fileToDelete).length() > new File(fileToAdd).length();
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException
    {
        int total = 0;
        int read;
        while (total < buffer.length && (read = in.read(buffer, total, buffer.length - total)) > 0)
            total += read;
        if (total < buffer.length)
            Arrays.fill(buffer, total, buffer.length, (byte) 0);
        return total;
    }
}
