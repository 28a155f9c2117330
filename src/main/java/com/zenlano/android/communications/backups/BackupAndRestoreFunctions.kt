/*
 * Builds and enqueues the WorkManager chains that back up or restore a database in shards, and
 * supplies the Data key helpers that carry values between those workers. startBackup and
 * startRestore each create a staging-folder step that gets the folder path as input, then fixed
 * steps, 250 per-shard upload or download steps, and a cleanup step. All of them are chained in
 * order under one unique work name with REPLACE, so starting either operation replaces any queued
 * backup or restore, and cancelBackupOperation stops whichever is queued. Each returns one
 * WorkInfo LiveData per step, in chain order. The file helpers join files and cut byte ranges
 * through FileChannel transfers.
 */
package com.zenlano.android.communications.backups

import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenlano.core.FileUtils
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IStorageAPI
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okio.BufferedSource
import okio.buffer
import okio.source

/**
 * Enqueue the sequence of [Worker]s needed to create and store a network backup of the user's database.
 */
fun startBackup(
    application: IApplication,
    preprocessingClass: Class<out BackupWorker>
): BackupOperation {
    // Only the first step gets explicit input here; later steps must get what they need from the
    // output WorkManager passes from each finished step to the next.
    val backupInputData: Data = Data.Builder()
        .putStagingFolder(application)
        .build()
    val workerCreateStagingFolder =
        OneTimeWorkRequest.Builder(CreateStagingFolder::class.java)
            .setInputData(backupInputData)
            .build()
    // The caller's preprocessing worker runs after the staging folder exists and before the
    // database is prepared.
    val preProcessingWorker = OneTimeWorkRequest.Builder(preprocessingClass).build()
    val workerPrepareDatabase = OneTimeWorkRequest.Builder(PrepareDatabase::class.java).build()
    val workerStartBackup = OneTimeWorkRequest.Builder(StartBackup::class.java).build()
    val workerZipDatabase = OneTimeWorkRequest.Builder(ZipDatabase::class.java).build()
    // The chain is fixed when it is enqueued, so it always has 250 upload steps, whatever number
    // of shards the zip produces.
    val workersBackupZipShards = (1..maxShardCount).map {
        OneTimeWorkRequest.Builder(UploadZipShard::class.java).build()
    }
    val workerCommitBackup = OneTimeWorkRequest.Builder(CommitBackup::class.java).build()
    val workerDeleteStagingFolder =
        OneTimeWorkRequest.Builder(DeleteStagingFolder::class.java).build()
    // Order is significant because each step starts only after the one before it succeeds. That
    // gives 5 + 250 + 2 = 257 steps.
    val backupWorkers: List<OneTimeWorkRequest> =
        listOf(
            workerCreateStagingFolder,
            preProcessingWorker,
            workerPrepareDatabase,
            workerStartBackup,
            workerZipDatabase,
        ) +
            workersBackupZipShards +
            listOf(
                workerCommitBackup,
                workerDeleteStagingFolder,
            )

    val workManager = workManager(application)
    // REPLACE cancels any unfinished chain under logTag, and that includes a restore, since both
    // operations share the name.
    workManager.enqueueUniqueMultiStepWork(
        logTag,
        ExistingWorkPolicy.REPLACE,
        backupWorkers
    )
    // The list lines up index for index with backupWorkers: index 0 tracks folder creation and the
    // last entry tracks folder deletion.
    val workInfos: List<LiveData<WorkInfo>> =
        backupWorkers.map { worker: OneTimeWorkRequest -> workManager.getWorkInfoByIdLiveData(worker.id) }

    return BackupOperation(
        workInfos
    )
}

/**
 * Enqueue the sequence of [Worker]s needed to restore and install a network backup of the user's database.
 */
fun startRestore(
    application: IApplication,
    postProcessingWorkerClass: Class<out BackupWorker>
): BackupOperation {
    val restoreInputData: Data = Data.Builder()
        .putStagingFolder(application)
        .build()
    val workerCreateStagingFolder =
        OneTimeWorkRequest.Builder(CreateStagingFolder::class.java)
            .setInputData(restoreInputData)
            .build()
    val workerStartDownloads = OneTimeWorkRequest.Builder(StartDownloads::class.java).build()
    val workersDownloadZipShards = (1..maxShardCount).map {
        OneTimeWorkRequest.Builder(DownloadZipShard::class.java).build()
    }
    val workerUnZipDatabase = OneTimeWorkRequest.Builder(UnzipDatabase::class.java).build()
    val workerReplaceDatabase = OneTimeWorkRequest.Builder(ReplaceDatabase::class.java).build()
    val workerPostRestore = OneTimeWorkRequest.Builder(postProcessingWorkerClass).build()
    val workerDeleteStagingFolder =
        OneTimeWorkRequest.Builder(DeleteStagingFolder::class.java).build()
    // That gives 2 + 250 + 4 = 256 steps, and the caller's post-processing worker runs only after
    // ReplaceDatabase.
    val restoreWorkers: List<OneTimeWorkRequest> =
        listOf(
            workerCreateStagingFolder,
            workerStartDownloads,
        ) +
            workersDownloadZipShards +
            listOf(
                workerUnZipDatabase,
                workerReplaceDatabase,
                workerPostRestore,
                workerDeleteStagingFolder
            )

    val workManager = workManager(application)
    workManager.enqueueUniqueMultiStepWork(
        logTag,
        ExistingWorkPolicy.REPLACE,
        restoreWorkers,
    )
    val workInfos: List<LiveData<WorkInfo>> =
        restoreWorkers.map { worker: OneTimeWorkRequest -> workManager.getWorkInfoByIdLiveData(worker.id) }

    return BackupOperation(
        workInfos
    )
}

/**
 * Because backup and restore share logTag, this cancels whichever chain is currently queued.
 */
fun cancelBackupOperation(application: IApplication) =
    workManager(application).cancelUniqueWork(logTag)

private fun workManager(application: IApplication): WorkManager = WorkManager.getInstance(application.globalContext)

private fun WorkManager.enqueueUniqueMultiStepWork(
    uniqueWorkName: String,
    existingWorkPolicy: ExistingWorkPolicy,
    steps: List<OneTimeWorkRequest>,
): Operation {
    // steps[0] throws on an empty list; both callers always pass non-empty lists.
    var continuation = this.beginUniqueWork(
        uniqueWorkName,
        existingWorkPolicy,
        steps[0]
    )
    // then returns a new continuation, so reassigning it builds a linear chain. For a one-step
    // list the range 1..0 is empty.
    for (i in 1..steps.lastIndex) {
        continuation = continuation.then(steps[i])
    }

    return continuation.enqueue()
}

internal fun Data.Builder.putZipPath(path: String) = putString("Zip Path", path)
/**
 * A missing key throws rather than returning null, because later steps cannot go on without the
 * zip path.
 */
internal fun Data.getZipPath(): String = getString("Zip Path") ?: throw IllegalStateException()

internal fun Data.Builder.putIsDatabaseStaged() = putBoolean("Database is staged", true)
internal fun Data.getIsDatabaseStaged(): Boolean = getBoolean("Database is staged", false)

/**
 * Reads the index from input (default 0) and writes it plus one, so the first step in the chain
 * writes 1 and the next writes 2.
 */
internal fun Data.Builder.incrementShardIndex(input: Data) = putInt("Backup File Index", input.getShardIndex() + 1)
internal fun Data.getShardIndex(): Int = getInt("Backup File Index", 0)

/**
 * Data holds only primitives, strings and their arrays, so the session travels as JSON text.
 */
internal fun Data.Builder.putBackupSessionKey(value: BackupService.Session) =
    putString("Session Key", Json.encodeToString(value))

internal fun Data.getBackupSessionKey(): BackupService.Session =
    getString("Session Key")
        ?.let { Json.decodeFromString<BackupService.Session>(it) }
        ?: throw IllegalStateException()

/**
 * Each shard gets its own key; for example, index 3 is stored under "Shard Info 3".
 */
internal fun Data.Builder.putShardInfo(index: Int, value: BackupService.FileInfo) =
    putString("Shard Info $index", Json.encodeToString(value))

internal fun Data.getShardInfo(index: Int): BackupService.FileInfo? =
    getString("Shard Info $index")?.let {
        Json.decodeFromString<BackupService.FileInfo>(it)
    }

/**
 * Builds the path as the recommended backup data directory, then the username, then "backups", so
 * each user has a separate staging folder.
 */
private fun Data.Builder.putStagingFolder(application: IApplication) =
    putString(
        "Staging Folder",
        FileUtils.buildPath(
            application.system.Storage()
                .getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASEBACKUP).dataDir,
            application.userCredentialCache.username,
            "backups"
        )
    )

/**
 * Get the name of the database staging folder from this [Data].
 */
internal fun Data.getStagingFolder(): String = getString("Staging Folder") ?: throw IllegalStateException()

/**
 * Get the staged database file from this [Data].
 */
internal fun Data.getStagedDatabaseFile(): File =
    File(getStagingFolder(), "staged.database")

internal fun Data.Builder.putFailureReason(value: BackupObserver.Failure) =
    putString(FAILURE_REASON, value.name)

/**
 * valueOf throws IllegalArgumentException when the stored name matches no constant.
 */
internal fun Data.getFailureReason(): BackupObserver.Failure? =
    getString(FAILURE_REASON)?.let {
        BackupObserver.Failure.valueOf(it)
    }

internal fun Data.Builder.putRetryReason(value: BackupObserver.Retry) =
    putString(RETRY_REASON, value.name)

internal fun Data.getRetryReason(): BackupObserver.Retry? =
    getString(RETRY_REASON)?.let {
        BackupObserver.Retry.valueOf(it)
    }

internal fun IApplication.userLoggedIn(): Boolean = userCredentialCache != null

private const val logTag = "BackupDB"

private const val FAILURE_REASON = "FailureReason"

private const val RETRY_REASON = "RetryReason"

internal fun File.append(source: File) {
    // Append mode makes every write land after the existing content, so the bytes of source are
    // added at the end.
    FileOutputStream(this, true)
        .use { output: FileOutputStream ->
            output.channel
                .use { channel: FileChannel ->
                    channel.append(source)
                }
        }
}

private fun FileChannel.append(source: File) {
    source
        .source()
        .buffer()
        .use { buffer: BufferedSource ->
            var uploadedBytesCount = 0L
            // transferFrom may copy fewer bytes than requested, so the loop repeats, each time
            // writing at size(), the current end. For example, with a 10-byte source, a first pass
            // that copies 6 is followed by a request for 4.
            while (uploadedBytesCount < source.length()) {
                uploadedBytesCount += transferFrom(buffer, size(), source.length() - uploadedBytesCount)
            }
        }
}

/**
 * Returns the count transferTo reports, which can be less than byteCount when the range passes the
 * end of this file. The destination file is truncated before writing.
 */
internal fun File.extractChunkToAFile(sourcePosition: Long, byteCount: Long, destination: File): Long =
    FileInputStream(this).use { inputStream: FileInputStream ->
        inputStream.channel.use { sourceChannel: FileChannel ->
            sourceChannel.extractChunkToAFile(sourcePosition, byteCount, destination)
        }
    }

private fun FileChannel.extractChunkToAFile(
    sourcePosition: Long,
    byteCount: Long,
    destination: File
): Long =
    FileOutputStream(destination)
        .use { outputStream: FileOutputStream ->
            transferTo(sourcePosition, byteCount, outputStream.channel)
        }

/**
 * The same cap sets how many shard steps both the backup and the restore chains contain.
 */
private const val maxShardCount = 250
