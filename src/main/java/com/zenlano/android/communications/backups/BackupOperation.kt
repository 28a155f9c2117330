package com.zenlano.android.communications.backups

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

/**
 * Each LiveData is one step of the chain, in order: index 0 is the first step and last() is the
 * last. An empty list throws on the first lookup. With a single entry, both the first-step and
 * last-step observers attach to the same LiveData.
 */
class BackupOperation(
    private val liveData: List<LiveData<WorkInfo>>
) {

    /**
     * Shared by all middle steps so staged() fires at most once, even if several steps report it.
     */
    private var isDatabaseStaged = false

    fun observe(lifecycle: LifecycleOwner, observer: BackupObserver) {

        // First step reports every state except SUCCEEDED and CANCELLED; those are left to the last step.

        liveData[0].observe(lifecycle) {
            it?.let {
                if (isFirstStepObservable(it)) {
                    onChanged(it, observer)
                }
            }
        }

        // Middle steps report every state except SUCCEEDED, CANCELLED and ENQUEUED. We check ENQUEUED states in first step.
        // They also signal once when the database has been staged.

        for (i in 1 until liveData.lastIndex) {
            // Index 1 until lastIndex skips the first and last steps, so with two or fewer steps
            // no middle observer exists and staged() never fires.
            liveData[i].observe(lifecycle) {
                it?.let {
                    if (isMiddleStepObservable(it)) {
                        onChanged(it, observer)
                    }
                    if (!isDatabaseStaged) {
                        val data = it.outputData
                        if (data.getIsDatabaseStaged()) {
                            isDatabaseStaged = true
                            observer.staged()
                        }
                    }
                }
            }
        }

        // Last step reports every state except ENQUEUED.

        liveData.last().observe(lifecycle) {
            it?.let {
                if (isLastStepObservable(it)) {
                    onChanged(it, observer)
                }
            }
        }
    }

    private fun isFirstStepObservable(w: WorkInfo): Boolean {
        return w.state != WorkInfo.State.SUCCEEDED && w.state != WorkInfo.State.CANCELLED
    }

    private fun isMiddleStepObservable(w: WorkInfo): Boolean {
        return w.state != WorkInfo.State.SUCCEEDED && w.state != WorkInfo.State.CANCELLED && w.state != WorkInfo.State.ENQUEUED
    }

    private fun isLastStepObservable(w: WorkInfo): Boolean {
        return w.state != WorkInfo.State.ENQUEUED
    }

    private fun onChanged(w: WorkInfo, observer: BackupObserver) {
        when (w.state) {
            WorkInfo.State.ENQUEUED -> observer.started()
            WorkInfo.State.SUCCEEDED -> observer.finished()
            WorkInfo.State.CANCELLED -> observer.canceled()
            // A FAILED state with no failure reason in its output reports nothing.
            WorkInfo.State.FAILED -> w.outputData.getFailureReason()?.let { observer.failed(it) }
            else -> {} // Just means the process is still running, ignore.
        }

        // Checked on every reported update, not only on a state change, so retried() can come
        // alongside started() or failed().
        w.progress.getRetryReason()?.let { observer.retried(it) }
    }
}
