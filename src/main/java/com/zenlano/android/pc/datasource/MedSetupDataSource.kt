/*
 * Reads the medications active for setup in an episode at a given time and saves setups and setup
 * history, all through one PatientMedSetUpQuery. That query is built from the database passed to
 * the injectable constructor.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.PatientMedSetUpQuery
import com.zenlano.android.pc.db.query.model.MedSetupDo
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.interfaces.lw.PatientMedSetUp
import com.zenlano.pc.interfaces.lw.PatientMeds
import javax.inject.Inject

class MedSetupDataSource @Inject constructor(
    db: IDatabase, app: IApplication) : BaseDataSource(db, app) {

    private val mMedSetupQuery = PatientMedSetUpQuery(db)

    fun getMedsActiveForSetup(epiId: Int, currentTime: HDateTime): List<PatientMeds> =
        mMedSetupQuery.loadActiveMedSetup(epiId, currentTime) ?: emptyList()

    /**
     * Expression body, so it returns whatever the query's save call returns.
     */
    fun saveMedSetup(medSetup: List<PatientMedSetUp>) =
        mMedSetupQuery.saveMedSetup(medSetup)

    fun saveMedSetupHistory(medSetup: List<MedSetupDo>) =
        mMedSetupQuery.saveMedSetupHistory(medSetup)
}
