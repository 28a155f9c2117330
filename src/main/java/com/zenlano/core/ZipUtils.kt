/*
 * Writes files and folder trees into a zip archive, lists an archive's entry names, and extracts
 * an archive into a folder. zipFiles opens the output stream chain and passes each source to
 * addEntry, which sends folders to compressFolder and files to compressFile. Folders recurse with
 * their own name plus "/" as the prefix for their children, so nested entry paths build up as the
 * recursion descends. unzipFiles reads entries in stream order and writes each file through
 * extractFile, skipping any entry whose resolved path falls outside the destination.
 */
package com.zenlano.core

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

@Throws(IOException::class)
fun zipFiles(zipPath: String, sources: Iterable<File>) {
    // The streams are nested in use blocks, so the ZipOutputStream closes first and finishes the
    // archive before the buffered and file streams close.
    FileOutputStream(zipPath).use { fileOutputStream ->
        BufferedOutputStream(fileOutputStream).use { bufferedOutputStream ->
            ZipOutputStream(bufferedOutputStream).use { zipOutputStream ->
                sources.forEach { zipOutputStream.addEntry(it) }
            }
        }
    }
}

@Throws(IOException::class)
private fun ZipOutputStream.compressFile(source: File, parent: String) {
    FileInputStream(source.path).use { fis ->
        putNextEntry(ZipEntry(parent + source.name))
        val bs = ByteArray(1024)
        var count: Int
        // read returns -1 at end of file, so the > 0 test ends the loop; also assigns count before
        // the comparison runs.
        while (fis.read(bs).also { count = it } > 0) {
            write(bs, 0, count)
        }
        closeEntry()
    }
}

@Throws(IOException::class)
private fun ZipOutputStream.compressFolder(source: File, parent: String) {
    // For example, folder "docs" under parent "a/" gives the entry "a/docs/", which becomes the
    // prefix for its children.
    val folderName = parent + source.name + "/"
    putNextEntry(ZipEntry(folderName))
    closeEntry()

    // listFiles returns null when the folder can't be listed, and then only the empty folder entry
    // is written.
    source.listFiles()?.forEach { this.addEntry(it, folderName) }
}

@Throws(IOException::class)
private fun ZipOutputStream.addEntry(source: File, parent: String = "") {
    if (source.isDirectory) compressFolder(source, parent) else compressFile(source, parent)
}

@Throws(IOException::class)
fun getZipEntryList(zipPath: String): Iterable<String> =
    ZipFile(zipPath).use { z -> Collections.list(z.entries()).map { it.name } }

@Throws(IOException::class)
fun unzipFiles(zipPath: String, destinationFolder: String) {

    FileUtils.createDirectoriesFromFilePath(destinationFolder)

    ZipInputStream(FileInputStream(zipPath)).use { zipInputStream ->
        val destinationRoot = File(destinationFolder).canonicalPath + File.separator
        var zipEntry = zipInputStream.nextEntry
        while (zipEntry != null) {
            val newFilePath = FileUtils.buildPath(destinationFolder, File(zipEntry.name).path)
            // Entries that would resolve outside the destination folder are not extracted
            if (File(newFilePath).canonicalPath.startsWith(destinationRoot)) {
                if (zipEntry.isDirectory) {
                    FileUtils.createDirectoriesFromFilePath(newFilePath)
                } else zipInputStream.extractFile(newFilePath)
            }
            zipInputStream.closeEntry()
            zipEntry = zipInputStream.nextEntry
        }
    }
}

@Throws(IOException::class)
private fun ZipInputStream.extractFile(filePath: String) {

    val bs = ByteArray(4096)
    FileUtils.createDirectoriesFromFilePath(filePath)

    FileOutputStream(filePath).use { fileOutputStream ->
        BufferedOutputStream(fileOutputStream).use { bufferedOutputStream ->
            var count = 0
            // On a ZipInputStream, read returns only the current entry's bytes and -1 at that
            // entry's end.
            while (this.read(bs).also { count = it } != -1) {
                bufferedOutputStream.write(bs, 0, count)
            }
        }
    }
}
