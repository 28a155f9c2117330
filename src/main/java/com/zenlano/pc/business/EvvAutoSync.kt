/*
 * Uploads encrypted voice signature files in the background. A periodic WorkManager job runs
 * syncNewEvvFiles, which lists the .enc files in the voice recording folder and keeps those whose
 * .3gp name matches a Signatures row with an accepted visit status. It decrypts each kept file
 * with the user's database key and sends it to the EVV controller. A file is deleted only after a
 * successful response, so failed ones are tried again on the next run.
 */
@file:JvmName("EvvAutoSync")

package com.zenlano.pc.business

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zenlano.core.Logger
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IStorageAPI
import com.zenlano.interfaces.retrofit.request.EvvRequest
import com.zenlano.pc.interfaces.IPCApplication
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.TimeUnit
import lib.core.crypto.EncryptedFileHandler

/**
 * Serves as both the log tag and the unique work name.
 */
private const val tag = "Evv auto sync"
private val encFilter = FilenameFilter { _, name ->
    name.endsWith(".enc")
}

internal fun log(msg: String) {
    Logger.info(tag, msg)
}

fun startEvvAutoSync(application: IPCApplication) {
    // Runs once per 15-minute period, only while a network is connected, first after a one-minute
    // delay.
    val work =
        PeriodicWorkRequest.Builder(EvvAutoSyncBackgrounder::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInitialDelay(1, TimeUnit.MINUTES)
            .build()
    // REPLACE cancels any job already queued under this name, so calling this again never adds a
    // second job.
    WorkManager.getInstance(application.globalContext)
        .enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.REPLACE, work)
}

fun syncNewEvvFiles(application: IPCApplication) {
    // Returns without work when no user is cached, since the decryption key comes from those
    // credentials.
    val credentials = application.userCredentialCache ?: return
    val system = application.system
    val api = system.evvController()
    val storage = system.Storage()
    val signaturesPath =
        storage.getRecommendedStorageLocationFor(IStorageAPI.DataType.VOICE_RECORDING)
    val folder = File(signaturesPath.dataDir)
    val fileHandler =
        EncryptedFileHandler(credentials.userDatabaseKey, application.globalContext)
    val serverCode = Settings.SERVER_CODE.value
    val db = application.database

    for (file in filesToSync(folder, db)) {
        try {
            val fileData = fileHandler.load(file.path)
            val request = EvvRequest(nameWith3gpExtension(file), fileData, serverCode)
            val response = api.insert(request)
            // A null status or the FAILED_REQUEST text counts as failure and keeps the file; any
            // other status deletes it.
            if (response.status == null
                || response.status == ResourceString.FAILED_REQUEST.toString()
            ) {
                log("Failure sending voice signature file: ${file.name}. ${response.statusMessage}")
            } else {
                file.delete()
            }
        } catch (e: Throwable) {
            // Any error, such as a failed decrypt or network call, is logged and the loop moves on
            // to the next file.
            log("Failure reading voice signature file: ${file.name}. ${e.localizedMessage}")
        }
    }
}

/**
 * From the provided folder, return the files to sync.
 *
 * File selection happens in several steps:
 *  1. Gets all the .enc files.
 *  2. Filters the file based on if the visit associated with it has completed.
 */
private fun filesToSync(folder: File, db: IDatabase): Collection<File> =
    folder.listFiles(encFilter)
        ?.filter { isVisitCompleted(db, it) }
        ?: listOf()

/**
 * A thin wrapper to the database, determining if the visit associated with a file has been
 * completed and is ready for uploading.
 */
private fun isVisitCompleted(db: IDatabase, file: File): Boolean {
    // Counts Signatures rows naming the .3gp form of the file with VisitStatus among the listed
    // codes; any count above zero allows upload.
    val sql =
        "SELECT COUNT(s.voicesignaturefilename) FROM Signatures as s " +
                "WHERE s.voicesignaturefilename = @filename AND s.VisitStatus IN ('C','O','R','D','M','N') "
    val query = db.createQuery(sql).apply {
        addParameter("@filename", nameWith3gpExtension(file))
    }

    return 0 < db.execIntScalar(query).toInt()
}

/**
 * String.replace changes every .enc in the name, so a.enc gives a.3gp.
 */
private fun nameWith3gpExtension(file: File) = file.name.replace(".enc", ".3gp")
