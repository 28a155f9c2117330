package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase

/**
 * Data source for the PatientVisitRemindersEnabled and PatientVisitRemindersBranchEnabled settings.
 */
class PatientVisitReminderDataSource(db: IDatabase, app: IApplication, val isPatientVisitRemindersEnabled: Boolean, val isPatientVisitRemindersBranchEnabled: Boolean, val serviceLineType: Int) : BaseDataSource(db, app) {
}
