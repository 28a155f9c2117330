/*
 * Serves vital sign data by passing each lookup to one of five query objects, all built on the
 * inherited _db when the instance is created. Parameters are read per episode, entered readings
 * per visit and encounter, and types per service line. Validation rules are read per diagnosis set
 * and codes, and multi-answer values per visit or client reading id. Apart from holding the
 * queries, the class keeps no state between calls.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.VitalSignHistoryMultiAnswerQuery
import com.zenlano.android.pc.db.query.VitalSignParametersQuery
import com.zenlano.android.pc.db.query.VitalSignReadingsQuery
import com.zenlano.android.pc.db.query.VitalSignTypesQuery
import com.zenlano.android.pc.db.query.VitalSignValidationsQuery
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.interfaces.IVitalSignAnswerLookup
import com.zenlano.pc.interfaces.formrunner.IVitalSignAnswerValue
import com.zenlano.pc.interfaces.lw.VitalSignParameters
import com.zenlano.pc.interfaces.lw.VitalSignTypes
import com.zenlano.pc.interfaces.lw.VitalSignValidations

open class VitalSignsDataSource(dB: IDatabase, app: IApplication) : BaseDataSource(dB, app),
    IVitalSignAnswerLookup {
    /**
     * Unlike the other queries this one is a var, so the parameters query can be swapped after
     * construction.
     */
    var mParamsQuery: VitalSignParametersQuery = VitalSignParametersQuery(_db)
    val mVitalSignQuery: VitalSignReadingsQuery = VitalSignReadingsQuery(_db)
    val mVitalSignTypeQuery: VitalSignTypesQuery = VitalSignTypesQuery(_db)
    val mVitalSignsValidationsQuery: VitalSignValidationsQuery =
        VitalSignValidationsQuery(_db)
    val mVitalSignMultiAnswerQuery: VitalSignHistoryMultiAnswerQuery =
        VitalSignHistoryMultiAnswerQuery(_db)

    fun getParametersByEpiid(epiid: Int): VitalSignParameters? {
        return mParamsQuery.loadByVitalSignsEpiid(epiid)
    }

    /**
     * The nullable array of nullable strings is handed back exactly as the readings query returns
     * it.
     */
    fun getDistinctEnteredVitalSignReadings(csvid: Int, encounterID: Int): Array<String?>? {
        return mVitalSignQuery.getDistinctEnteredVitalSignReadings(csvid, encounterID)
    }

    fun getByServiceLineTypeAndVitalSignType(
        serviceLineTypeID: Int,
        typeID: Int
    ): VitalSignTypes? {
        return mVitalSignTypeQuery.getByServiceLineTypeAndVitalSignType(serviceLineTypeID, typeID)
    }

    fun getValidationInfo(
        diagIds: IntArray?,
        serviceLineTypeId: Int,
        discCode: String,
        vsCode: String
    ): List<VitalSignValidations> {
        // diagIds is boxed from IntArray to Array<Int> for the query; when diagIds is null, the
        // safe call passes null through.
        return mVitalSignsValidationsQuery.getValidationInfo(
            diagIds?.toTypedArray(),
            serviceLineTypeId,
            discCode,
            vsCode
        )
    }

    override fun getAnswerObject(iD: String?): IVitalSignAnswerValue? {
        TODO("Not yet implemented")
    }

    /**
     * Keyed by a visit reading id, while the next method keys the same multi-answer query by a
     * client reading id.
     */
    fun getVitalSignMultiAnswerByVisitVitalReadingID(visitVitalID: Int): List<Int> {
        return mVitalSignMultiAnswerQuery.getValueByVisitReadingID(visitVitalID)
    }

    fun getVitalSignMultiAnswerByClientVitalReadingID(clientVitalID: Int): List<Int> {
        return mVitalSignMultiAnswerQuery.getValueByClientReadingID(clientVitalID)
    }
}
