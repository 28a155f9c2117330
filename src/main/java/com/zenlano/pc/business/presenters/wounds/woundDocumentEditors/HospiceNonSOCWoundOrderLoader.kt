/*
 * Loads the patient's wound-related care plan interventions as wound orders, passing true to
 * PatientCarePlanInterventionsQuery.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors

import com.zenlano.android.pc.db.query.patientcareplan.PatientCarePlanInterventionsQuery
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.interfaces.IWoundOrderLoader
import com.zenlano.pc.interfaces.IWoundRelatedOrder

/**
 * Hospice Non-SOC Wound Order Loader
 */

class HospiceNonSOCWoundOrderLoader(val db: IDatabase, val patientId: Int) : IWoundOrderLoader {

    override fun getWoundOrders(): List<IWoundRelatedOrder> {
        // Builds a new query on each call, whereas HospiceSOCWoundOrderLoader passes false.
        return PatientCarePlanInterventionsQuery(db).loadWoundRelatedInterventionsForPatient(patientId, true)
    }
}
