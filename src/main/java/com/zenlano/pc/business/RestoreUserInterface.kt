/*
 * Configures the shared backup/restore user interface for restoring, passing it resource strings
 * for the restore action and messages plus literal texts for storage-full, failure and
 * missing-backup cases.
 */
package com.zenlano.pc.business

import com.zenlano.business.BasePresenter

class RestoreUserInterface(presenter: BasePresenter) : BaseBackupRestoreUserInterface(
    presenter,
    ResourceString.ACTION_RESTORE.toString(),
    ResourceString.MX_RestoringDB.toString(),
    ResourceString.MX_RestoreDBSuccess.toString(),
    ResourceString.MX_RestoreCancelled.toString(),
    """"
            The database was unable to be restored.
                
            Device storage is full.""",
    "Restore failed",
    "No backup found.",
    ResourceString.MX_RestoreDBFailed.toString()
)
