/*
 * Decides whether the visit-reminder opt-in checkbox is shown: only when reminders are enabled
 * both overall and for the branch, and the service line is Home Health.
 */
package com.zenlano.pc.business

import com.zenlano.android.pc.datasource.PatientVisitReminderDataSource
import com.zenlano.pc.constants.ServiceLineType

class PatientVisitReminderModel(val dataSource: PatientVisitReminderDataSource) {

    fun showOptInCheckbox(): Boolean {
        val isHomeHealth = ServiceLineType.HomeHealth.ID == dataSource.serviceLineType
        return dataSource.isPatientVisitRemindersEnabled && dataSource.isPatientVisitRemindersBranchEnabled && isHomeHealth
    }
}
