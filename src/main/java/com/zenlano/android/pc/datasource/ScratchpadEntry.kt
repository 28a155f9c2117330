/*
 * Groups care plan mappings, problems, goals and interventions into one kotlinx-serializable
 * value, so all four lists are encoded and decoded together.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoals
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanMapping
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanProblems
import kotlinx.serialization.Serializable

@Serializable
internal data class ScratchpadEntry(
    val mapping: List<PatientCarePlanMapping>,
    val problems: List<PatientCarePlanProblems>,
    val goals: List<PatientCarePlanGoals>,
    val interventions: List<PatientCarePlanInterventions>
)
