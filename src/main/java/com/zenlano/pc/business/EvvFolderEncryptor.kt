/*
 * Copies voice recordings between the encrypted recording folder and a plain folder chosen by the
 * caller. The encrypted folder is the storage location the storage API recommends for voice
 * recordings. decryptEvvFiles turns .enc files into .3gp copies, and encryptEvvFiles turns .3gp
 * files back into .enc files. Both directions pick files by suffix through getFilesWithExtension
 * and go through one EncryptedFileHandler keyed with the user's database key. That key and the
 * application context are read when the object is built, so the credential cache must hold the key
 * by then.
 */
package com.zenlano.pc.business

import com.zenlano.core.FileUtils
import com.zenlano.interfaces.IStorageAPI
import com.zenlano.pc.interfaces.IPCApplication
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import lib.core.crypto.EncryptedFileHandler

internal class EvvFolderEncryptor {

    private val encryptedExtension = ".enc"
    private val voiceRecordingExtension = ".3gp"
    private val application: IPCApplication = BusinessApplication.getApplication()
    private val encryptedFileHandler = EncryptedFileHandler(
        application.userCredentialCache.userDatabaseKey,
        application.globalContext
    )
    private val evvFolder = File(application.system.Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.VOICE_RECORDING).dataDir)

    fun decryptEvvFiles(decryptedFolder: File) {
        getFilesWithExtension(evvFolder, encryptedExtension).forEach {
            // replace swaps every ".enc" in the name, not only the suffix, so "a.enc" becomes
            // "a.3gp". The first failure stops the loop, and files already written stay in place.
            val destinationFile = File(decryptedFolder, it.name.replace(encryptedExtension, voiceRecordingExtension))
            try {
                val decodedbytes = encryptedFileHandler.load(it.path)
                FileUtils.convertFromByteArray(decodedbytes, destinationFile.path)
            } catch (ex: GeneralSecurityException) {
                throw IOException("Backup of EVV file (${it.path}) to ${destinationFile.path} failed.", ex)
            }
        }
    }

    fun encryptEvvFiles(decryptedFolder: File) {
        getFilesWithExtension(decryptedFolder, voiceRecordingExtension).forEach {
            val destinationFile = File(evvFolder, it.name.replace(voiceRecordingExtension, encryptedExtension))
            try {
                encryptedFileHandler.save(it.readBytes(), destinationFile.path)
            } catch (ex: Exception) {
                throw IOException("Restore of EVV file (${it.path}) to ${destinationFile.path} failed.", ex)
            }
        }
    }

    /**
     * listFiles gives null when the folder is missing or cannot be listed, and that case becomes
     * an empty array so callers simply do nothing.
     */
    private fun getFilesWithExtension(folder: File, extension: String) = folder.listFiles { _, name ->
        name.endsWith(extension)
    } ?: arrayOf()
}
