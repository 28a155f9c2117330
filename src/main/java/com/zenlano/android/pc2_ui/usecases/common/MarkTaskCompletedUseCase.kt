package com.zenlano.android.pc2_ui.usecases.common

import com.zenlano.android.pc.db.query.CompletedItemsQuery
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.PCState
import javax.inject.Inject

/**
 * Marks a task of the current visit as completed or not completed.
 */

class MarkTaskCompletedUseCase @Inject constructor(
    mDB: IDatabase,
    private val mPcState: PCState,
) {

    private val mCompletedItemsQuery = CompletedItemsQuery(mDB)

    /**
     * @param taskCode: the code of the task to mark
     * @param completedFlag: true or false
     */
    fun markTaskCompleted(taskCode: String, completedFlag: Boolean) {
        // The visit ID is read from PCState on every call, so the mark applies to whichever visit
        // is current at that moment.
        mCompletedItemsQuery.markTaskCompleted(mPcState.Visit.csvID, taskCode, completedFlag)
    }
}
