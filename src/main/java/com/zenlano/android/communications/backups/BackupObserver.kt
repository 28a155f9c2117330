package com.zenlano.android.communications.backups

/**
 * Hears how a network backup or restore ([BackupOperation]) goes.
 */
interface BackupObserver {
    enum class Failure { LocalStorageFull, CorruptDatabase, NoBackup, Unexpected }
    enum class Retry { NetworkError, ServiceError }

    fun started()
    fun staged()
    fun canceled()
    fun failed(reason: Failure)
    fun finished()
    fun retried(reason: Retry)
}
