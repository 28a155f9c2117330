/*
 * Answers the frequency-editing options from the database. Each method runs one query and maps its
 * rows into the types FrequencyStringEditing expects. The three query objects are built once from
 * the same db and reused on every call, while the treatment-code check calls a static query with
 * db itself. The load methods treat a null result as a failed query and throw, but pass an empty
 * result on as an empty list. Reading patient treatment codes and the treatment-code check are
 * both fixed to the HHA discipline, while creation takes its discipline code from the caller.
 */
package com.zenlano.android.pc.clientcalendar.smartplotting

import com.zenlano.android.pc.db.query.DisciplinesQuery
import com.zenlano.android.pc.db.query.PatientTreatmentCodesQuery
import com.zenlano.android.pc.db.query.ServiceCodesJoinDisciplinesJoinServiceCodesServiceLinesQuery
import com.zenlano.android.pc.db.query.TreatmentCodesQuery
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCode
import com.zenlano.pc.constants.DisciplineCodes
import com.zenlano.pc.interfaces.lw.PatientTreatmentCodes

/**
 * An implementation of FrequencyEditingOptions backed by db queries.
 */
class FrequencyEditingOptionsDataSource(db: IDatabase): FrequencyStringEditing.Options {
    private val disciplinesQuery: DisciplinesQuery = DisciplinesQuery(db)
    private val serviceCodesQuery: ServiceCodesJoinDisciplinesJoinServiceCodesServiceLinesQuery =
        ServiceCodesJoinDisciplinesJoinServiceCodesServiceLinesQuery(db)
    private val patientTreatmentCodesQuery: PatientTreatmentCodesQuery = PatientTreatmentCodesQuery(db)
    /**
     * Kept for the static TreatmentCodesQuery call, which takes the database rather than a query
     * instance.
     */
    private val db = db

    @Throws
    override suspend fun allDisciplines(): List<FrequencyStringEditing.Discipline> {
        // Each row becomes a Discipline, with id as key, code as code and desc as name.
        val disciplines = disciplinesQuery.loadAll() ?: throw Exception("A database query for disciplines failed.")
        return disciplines.map { FrequencyStringEditing.Discipline(
            key = it.id,
            code = it.code,
            name = it.desc
        ) }
    }

    @Throws
    override suspend fun allServiceCodes(
        serviceLineId: Int,
        pointcareFormats: Array<String>
    ): List<ServiceCode> {
        // One query narrows by service line and by the given pointcare formats. The fields are
        // renamed: svcCode becomes abbreviation and svcCodeID becomes key.
        val serviceCodes =
            serviceCodesQuery.loadServiceCodesByServiceLineAndPointCareFormat(serviceLineId, pointcareFormats)
            ?: throw Exception("A database query for service codes failed.")
        return serviceCodes.map { ServiceCode(
            discipline = it.discipline,
            abbreviation = it.svcCode,
            name = it.description,
            key = it.svcCodeID
        ) }
    }

    @Throws
    override suspend fun patientTreatmentCodesForHHA(csvid: Int): List<PatientTreatmentCodes> {
        // Passes DisciplineCodes.HHA itself, while the check below passes its Code, so the two
        // queries take the discipline in different forms.
        val checks = patientTreatmentCodesQuery.loadPatientTreatedCodesByCsvidAndDiscipline(
            csvid, DisciplineCodes.HHA
        ) ?: throw Exception("A database query for patient treatment codes failed.")
        return checks.toList()
    }

    override suspend fun createPatientTreatmentCode(
        tcid: Int,
        epiid: Int,
        csvid: Int,
        treat: Int,
        disciplineCode: String,
        serviceCodeId: Int,
    ): PatientTreatmentCodes {
        // Unlike the loads, the result is returned as is, with no null check.
        return patientTreatmentCodesQuery.createPatientTreatmentCode(
            tcid, epiid, csvid, treat, disciplineCode, serviceCodeId
        )
    }

    /** Checks the given treatment codes against the HHA discipline. */
    override suspend fun treatmentCodesBelongToDispline(tcids: ArrayList<Int>): Int {
        // The Int from the query is returned unchanged, with HHA's Code as the discipline.
        return TreatmentCodesQuery.treatmentCodesBelongToDispline(db, tcids, DisciplineCodes.HHA.Code)
    }

}
