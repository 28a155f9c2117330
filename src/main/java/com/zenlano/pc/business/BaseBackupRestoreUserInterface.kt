package com.zenlano.pc.business

import com.zenlano.android.communications.backups.BackupObserver
import com.zenlano.android.communications.backups.cancelBackupOperation
import com.zenlano.business.BasePresenter
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IBaseView

abstract class BaseBackupRestoreUserInterface
/**
 * @param presenter The BasePresenter to notify.
 * @param title The Notification title.
 * @param progressMessage The progress dialog message.
 * @param successMessage The success notification message.
 * @param canceledMessage The cancellation notification message.
 * @param failedDiskFullMessage The failure message when local storage is full.
 * @param failedCorruptDatabaseMessage The failure message when the database is corrupt.
 * @param failedNoBackupFoundMessage The failure message when no backup is found.
 * @param failedUnexpectedlyMessage The failure message for unexpected failures.
 */(
    protected val presenter: BasePresenter,
    private val title: String,
    private val progressMessage: String,
    private val successMessage: String,
    private val canceledMessage: String,
    failedDiskFullMessage: String,
    failedCorruptDatabaseMessage: String,
    failedNoBackupFoundMessage: String,
    failedUnexpectedlyMessage: String
) : BackupObserver {
    // Only finished() sets this. Canceled and failed completions leave it false, so
    // awaitCompletion reports false for them.
    private var success = false
    private var completed = false
    private val completion: Object
    private val failureMessage: MutableMap<BackupObserver.Failure, String>
    private val retryMessage: MutableMap<BackupObserver.Retry, String>

    /**
     * Implementation of this interface can use this method to await
     * asynchronous work completion.
     *
     * @return True if the underlying operation was successful; false
     * otherwise.
     */
    fun awaitCompletion(): Boolean {
        // An interrupt ends the wait early and returns whatever success holds at that moment.
        synchronized(completion) {
            try {
                while (!completed) {
                    completion.wait()
                }
            } catch (e: InterruptedException) {
            }
            return success
        }
    }

    /**
     * Indicates that the backup operation is started.
     */
    override fun started() {
        // This block is handed to the progress UI as its cancel action. It requests cancellation
        // and shows an interim message but does not call complete().
        view.startWorkInProgress(title, progressMessage) {
            cancelBackupOperation(getApplication())
            showNotification("Canceling...")
        }
    }

    /**
     * Indicates that the backup operation is staged.
     */
    override fun staged() {}

    /**
     * Indicates that the backup operation is canceled.
     */
    override fun canceled() {
        // complete() runs first so the progress UI is closed and waiters are released before the
        // message appears.
        complete()
        showNotification(canceledMessage)
    }

    /**
     * Indicates that the backup operation has failed.
     *
     * @param reason The reason for the failure.
     */
    override fun failed(reason: BackupObserver.Failure) {
        complete()
        // This looks up the text registered for this reason in init.
        view.showMessageBox(
            failureMessage[reason],
            IBaseView.IconType.ERROR
        )
    }

    /**
     * Indicates that the backup operation has finished.
     */
    override fun finished() {
        // success must be set before complete() so a thread woken in awaitCompletion reads true.
        success = true
        complete()
        showNotification(successMessage)
    }

    /**
     * Indicates that the backup operation is being retried.
     *
     * @param reason The reason for the retrying.
     */
    override fun retried(reason: BackupObserver.Retry) {
        // A retry does not call complete(), so the progress UI stays open and awaitCompletion
        // keeps blocking.
        showNotification(retryMessage[reason])
    }

    /**
     * Complete the operation, updating the user interface.
     */
    protected fun complete() {
        view.finishWorkInProgress()
        // notifyAll must be called while holding the completion monitor, and it releases every
        // waiting thread.
        synchronized(completion) {
            completed = true
            completion.notifyAll()
        }
    }

    /**
     * Gets the view.
     *
     * @return The view.
     */
    private val view: IBaseView
        private get() = presenter.view

    /**
     * Gets the application.
     *
     * @return The application.
     */
    private fun getApplication(): IApplication {
        return presenter.application
    }

    /**
     * Shows a notification.
     *
     * @param message The message to show.
     */
    private fun showNotification(message: String?) {
        view.showNotification(message)
    }

    // Failure texts come from the constructor, while the retry texts are fixed here.
    init {
        completion = Object()
        failureMessage = HashMap()
        failureMessage[BackupObserver.Failure.LocalStorageFull] = failedDiskFullMessage
        failureMessage[BackupObserver.Failure.CorruptDatabase] = failedCorruptDatabaseMessage
        failureMessage[BackupObserver.Failure.NoBackup] = failedNoBackupFoundMessage
        failureMessage[BackupObserver.Failure.Unexpected] = failedUnexpectedlyMessage
        retryMessage = HashMap()
        retryMessage[BackupObserver.Retry.NetworkError] =
            "The network is not available.\n\nPlease enable Wi-Fi or data."
        retryMessage[BackupObserver.Retry.ServiceError] =
            "Backup services are temporarily unavailable. Retrying..."
    }
}
