package com.zenlano.pc.business.careplan.json.parsers

import com.zenlano.android.communications.json.JSONParserRequest
import com.zenlano.android.communications.json.JSONParserRunnable
import com.zenlano.android.pc.datasource.PatientCarePlanDataSource
import com.zenlano.android.pc.datasource.ScratchpadEntry
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlan
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The patients' care plans that the server holds (JSON type PatientCarePlanMapping): one document per admission
 * with its mapping, problems, goals and interventions (with their disciplines), in the serialized form in which
 * the app keeps a plan's revisions. The patient and admission are those of the plan's mapping. A plan is saved,
 * as synced, only for an admission that has none on the device yet (PatientCarePlanDataSource.savePlanIfNotFound).
 */
class PatientCarePlanJSONParser(jsonParserRequest: JSONParserRequest, private val _dataSource: PatientCarePlanDataSource) :
    JSONParserRunnable(jsonParserRequest) {
    override fun runParser() {
        for (plan in Json.decodeFromString<List<ScratchpadEntry>>(_jsonParserRequest.json)) {
            val mapping = plan.mapping.firstOrNull() ?: continue
            _dataSource.savePlanIfNotFound(PatientCarePlan(mapping.patientId ?: 0, mapping.admissionId ?: 0,
                plan.mapping, plan.problems, plan.goals, plan.interventions, null))
        }
    }
}
