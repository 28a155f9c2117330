package com.zenlano.pc.business

import com.zenlano.business.BasePresenter

/**
 * Shared backup/restore interface with the backup texts.
 */
class BackupUserInterface(presenter: BasePresenter) : BaseBackupRestoreUserInterface(
    presenter,
    ResourceString.ACTION_BACKUP.toString(),
    "Backing up the database...",
    "The database was backed up.",
    "Backup cancelled.",
    """
            The database was unable to be backed up.

            Device storage is full.""",
    "The database is damaged and was not backed up.",
    "No database to back up.",
    "The backup failed."
)
