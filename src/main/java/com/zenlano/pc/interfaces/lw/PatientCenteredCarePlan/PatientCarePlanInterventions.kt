/*
 * Holds one patient care-plan intervention as a serializable record. Its fields are reached only
 * through get and set pairs, next to a public list of documentation entries. Each setter stores
 * its value and then calls updateLWState from LWBase. The two secondary constructors fill in
 * defaults for the fields they leave out and delegate to the primary one. The description doubles
 * as the wound-care text that IWoundCareDesc requires.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan

import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsLongSerializer
import com.zenlano.interfaces.IWoundCareDesc
import kotlinx.serialization.Serializable

/**
 * As a data class, equals, hashCode, copy and toString cover all fifteen constructor properties,
 * including the documentation list. mTransactionDate is serialized through
 * HDateTimeAsLongSerializer. Values passed to the primary constructor skip both updateLWState and
 * the description length check.
 */
@Serializable
data class PatientCarePlanInterventions(
    private var mRowId: Long? = null,
    private var mInterventionId: Int? = null,
    private var mPointCareInterventionId: String? = null,
    private var mPatientSetId: Int? = null,
    private var mDescription: String? = null,
    @Serializable(with = HDateTimeAsLongSerializer::class)
    private var mTransactionDate: HDateTime? = null,
    private var mTransType: Char? = null,
    private var mTemplateInterventionSetId: Int? = null,
    private var mDisciplines: List<Int> = emptyList(),
    private var mStatus: Int? = null,
    private var mDisciplineCode: String? = null,
    private var mSynced: Char? = null,
    var interventionDocumentations: List<PatientCarePlanInterventionsDocumentation> = emptyList(),
    private var mWoundRelated: Char? = null,
    private var mOrderGuid: String? = null
) : LWBase(), IWoundCareDesc {

    /**
     * For callers that have no disciplines list: disciplines start as a new empty ArrayList and
     * interventionDocumentations as an empty list. The discipline code and synced flag are taken
     * from the arguments.
     */
    constructor(
        rowId: Long?,
        interventionId: Int?,
        pointCareInterventionId: String?,
        patientSetId: Int?,
        description: String?,
        transactionDate: HDateTime?,
        transType: Char?,
        templateInterventionSetId: Int?,
        status: Int?,
        discCode: String?,
        synced: Char?,
        woundRelated: Char?,
        orderGuid: String?
    ) : this(
        rowId,
        interventionId,
        pointCareInterventionId,
        patientSetId,
        description,
        transactionDate,
        transType,
        templateInterventionSetId,
        ArrayList<Int>(),
        status,
        discCode,
        synced,
        emptyList(),
        woundRelated,
        orderGuid
    )

    /**
     * Takes disciplines but no discipline code or synced flag, so both of those are set to null
     * and interventionDocumentations starts empty. The secondary constructors take thirteen and
     * twelve parameters, so a call resolves by its argument count.
     */
    constructor(
        rowId: Long?,
        interventionId: Int?,
        pointCareInterventionId: String?,
        patientSetId: Int?,
        description: String?,
        transactionDate: HDateTime?,
        transType: Char?,
        templateInterventionSetId: Int?,
        disciplines: List<Int>,
        status: Int?,
        woundRelated: Char?,
        orderGuid: String?
    ) : this(
        rowId,
        interventionId,
        pointCareInterventionId,
        patientSetId,
        description,
        transactionDate,
        transType,
        templateInterventionSetId,
        disciplines,
        status,
        null,
        null,
        emptyList(),
        woundRelated,
        orderGuid
    )

    fun getRowId(): Long? = mRowId
    /**
     * Each setter assigns first and calls updateLWState second, so the hook runs with the new
     * value already in place. Assigning interventionDocumentations directly does not call it.
     */
    fun setRowId(newValue: Long?) {
        mRowId = newValue
        updateLWState()
    }

    fun getInterventionId(): Int? = mInterventionId
    fun setInterventionId(newValue: Int?) {
        mInterventionId = newValue
        updateLWState()
    }

    fun getPointCareInterventionId(): String? = mPointCareInterventionId
    fun setPointCareInterventionId(newValue: String?) {
        mPointCareInterventionId = newValue
        updateLWState()
    }

    fun getPatientSetId(): Int? = mPatientSetId
    fun setPatientSetId(newValue: Int?) {
        mPatientSetId = newValue
        updateLWState()
    }

    fun getTemplateInterventionSetId(): Int? = mTemplateInterventionSetId
    fun setTemplateInterventionSetId(newValue: Int?) {
        mTemplateInterventionSetId = newValue
        updateLWState()
    }

    fun getDescription(): String? = mDescription
    fun setDescription(newValue: String?) {
        // The 1000 limit is checked before the assignment. If checkLength throws, mDescription
        // keeps its previous value.
        LWBase.checkLength("description", 1000, newValue)
        mDescription = newValue
        updateLWState()
    }

    fun getTransactionDate(): HDateTime? = mTransactionDate
    fun setTransactionDate(newValue: HDateTime?) {
        mTransactionDate = newValue
        updateLWState()
    }

    fun getTransType(): Char? = mTransType
    fun setTransType(newValue: Char?) {
        mTransType = newValue
        updateLWState()
    }

    fun getDisciplines(): List<Int> = mDisciplines
    fun setDisciplines(newValue: List<Int>) {
        mDisciplines = newValue
        updateLWState()
    }

    fun getStatus(): Int? = mStatus
    fun setStatus(newValue: Int?) {
        mStatus = newValue
        updateLWState()
    }

    fun getDisciplineCode(): String? = mDisciplineCode
    fun setDisciplineCode(newValue: String?) {
        mDisciplineCode = newValue
        updateLWState()
    }

    fun getSynced(): Char? = mSynced
    fun setSynced(newValue: Char?) {
        mSynced = newValue
        updateLWState()
    }

    fun getWoundRelated(): Char? = mWoundRelated
    fun setWoundRelated(newValue: Char?) {
        mWoundRelated = newValue
        updateLWState()
    }

    fun getOrderGuid(): String? = mOrderGuid
    fun setOrderGuid(newValue: String?) {
        mOrderGuid = newValue
        updateLWState()
    }

    /**
     * A null description yields an empty string, so the interface always receives a non-null
     * value.
     */
    override fun getWoundCareDescription(): String = getDescription() ?: ""
}
