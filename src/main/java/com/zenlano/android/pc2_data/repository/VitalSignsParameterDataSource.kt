/*
 * Each call fetches the database from the injected data source and runs a query object on it. No
 * other state is kept. Loading and saving use VitalSignParametersQuery, while task completion goes
 * to CompletedItemsQuery.
 */
package com.zenlano.android.pc2_data.repository

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.CompletedItemsQuery
import com.zenlano.android.pc.db.query.VitalSignParametersQuery
import com.zenlano.pc.interfaces.lw.VitalSignParameters
import javax.inject.Inject

/**
 * Reads and writes the vital-sign parameters through the database of the given data source.
 */
class VitalSignsParameterDataSource @Inject constructor(private val database: BaseDataSource) :
        VitalSignsParameterRepository {

    override fun loadVitalSignsByEpiId(epiId: Int): VitalSignParameters? =
            VitalSignParametersQuery(database.getDB()).loadByVitalSignsEpiid(epiId)

    override fun saveVitalSigns(vitalSignParameters: VitalSignParameters) {
        // The save is a static call on the query class, not on a new query object.
        VitalSignParametersQuery.saveLW(database.getDB(), vitalSignParameters)
    }

    override fun markTaskCompleted(csvId: Int, taskDescription: String, completedFlag: Boolean) {
        CompletedItemsQuery(database.getDB()).markTaskCompleted(csvId, taskDescription, completedFlag)
    }
}
