/*
 * Splits a care plan into the work still open and the problems already resolved, in one pass at
 * construction. Interventions and goals are filtered first, and the ids of the removed goals then
 * decide which resolved problems are dropped. The remaining plan reuses the original patient,
 * admission, mapping and lock id, so its mapping can still refer to items that were filtered out.
 */
package com.zenlano.pc.business.careplan

import com.zenlano.core.Utilities
import com.zenlano.pc.constants.PatientCarePlanStatus
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlan
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanProblems

class PatientCarePlanRemainingWork(plan: PatientCarePlan) {

    val problemsThatWereResolvedPreviously: List<PatientCarePlanProblems>

    val remainingWork: PatientCarePlan

    init {

        var interventionsToKeep = plan.interventions.filter{ i ->

            if( i.getStatus() == null)
                return@filter true       // no status keep it

            if (i.getStatus() != PatientCarePlanStatus.Resolved.ID )
                return@filter true          // status <> Resolved keep it

            // A resolved intervention stays whenever it has documentation.
            if (!Utilities.isNullOrEmpty(i.interventionDocumentations))
                return@filter true

            false       // Resolved, no documentation
        }


        // resolved goals without documentation are removed, the rest are kept
        var (goalsToRemove, goalsToKeep) = plan.goals.partition{ g ->
            ((g.status == PatientCarePlanStatus.Resolved.ID )
                    && (g.goalDocumentation == null))
        }

        // Null goal ids become "", and mappings without a goal id are turned into "" the same way,
        // so the two match each other.
        val resolvedGoalsIds = goalsToRemove.map{ it.pointCareGoalId ?: "" }.toSet()


        // resolved problems whose mapped goals are all among the removed goals are removed
        var (problemsToRemove, problemsToKeep) = plan.problems.partition{ p ->
            (p.status == PatientCarePlanStatus.Resolved.ID &&
                    resolvedGoalsIds.containsAll(
                        plan.mapping.filter{ it.pointCareProblemId == p.pointCareProblemId}
                            .map{ it.pointCareGoalId ?: "" } ))  // logical: 'subset of' !!
        }


        problemsThatWereResolvedPreviously = problemsToRemove


        remainingWork = PatientCarePlan(
            plan.patientId,
            plan.admissionId,
            plan.mapping,
            problemsToKeep,
            goalsToKeep,
            interventionsToKeep,
            plan.lockId
        )

    }


}
