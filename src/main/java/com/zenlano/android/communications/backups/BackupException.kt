package com.zenlano.android.communications.backups

/**
 * A backup or restore step failed for the given reason.
 */
class BackupException(val reason: BackupObserver.Failure) : Exception(reason.name)
