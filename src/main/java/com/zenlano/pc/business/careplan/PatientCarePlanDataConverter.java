/*
 * Converts between a stored care plan's rows and the problem sets the care plan screens edit, with
 * static methods only and no state. convertFromDB nests goals under problems and interventions
 * under goals. It does this by testing the pairs and triples of PointCare ids against the plan's
 * mapping rows through isMapped. createPatientProblemSet builds a new problem row marked NEW for a
 * picked template problem or a typed one. convertFromDBInterventions wraps stored intervention
 * rows one to one.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.pc.constants.PatientCarePlanStatus;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlan;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanMapping;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanProblems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns the rows of a stored care plan into problem sets (problem, goals, interventions, joined by
 * the mapping's PointCare ids) and new template or typed items into rows.
 */
public final class PatientCarePlanDataConverter
{
    /**
     * Not instantiable; every member is static.
     */
    private PatientCarePlanDataConverter()
    {
    }

    /**
     * A new problem row for the template problem (or the typed text when the item is no template's).
     */
    public static PatientCarePlanProblemSet createPatientProblemSet(CarePlanProblems problem)
    {
        // A null id or -1 marks a typed problem, so the template id and set id are left null.
        boolean fromTemplate = problem.getID() != null && problem.getID() != -1;
        PatientCarePlanProblems row = new PatientCarePlanProblems(null,
                fromTemplate ? problem.getID() : null,
                UUID.randomUUID().toString(),
                null,
                problem.getText().trim(),
                null,
                TransactionType.Add.Code,
                fromTemplate ? problem.getSetid() : null,
                PatientCarePlanStatus.InProgress.ID,
                Utilities.boolean2DBFlagChar(false));
        // Marked NEW so the save inserts the row; the set starts with no goal list.
        row.setLWState(LWBase.LWStates.NEW);
        return new PatientCarePlanProblemSet(row, null);
    }

    public static List<PatientCarePlanProblemSetIntervention> convertFromDBInterventions(List<PatientCarePlanInterventions> interventions)
    {
        List<PatientCarePlanProblemSetIntervention> result = new ArrayList<>();
        // A null list gives an empty result instead of null.
        if (interventions != null)
        {
            for (PatientCarePlanInterventions intervention : interventions)
            {
                result.add(new PatientCarePlanProblemSetIntervention(intervention));
            }
        }
        return result;
    }

    /**
     * One problem set per problem of the plan, with the goals and interventions that the plan's
     * mapping puts under it, in the plan's order.
     */
    public static List<PatientCarePlanProblemSet> convertFromDB(PatientCarePlan plan)
    {
        List<PatientCarePlanProblemSet> problemSets = new ArrayList<>();
        // Every problem gets a set, even one that no mapping row names; its goal list is then
        // empty. The nested loops scan the mapping once per problem-goal pair and once per
        // problem-goal-intervention triple.
        for (PatientCarePlanProblems problem : plan.getProblems())
        {
            List<PatientCarePlanProblemSetGoal> goals = new ArrayList<>();
            for (PatientCarePlanGoals goal : plan.getGoals())
            {
                // With a null intervention id, any mapping row pairing this problem and goal
                // counts, whatever intervention that row names.
                if (isMapped(plan.getMapping(), problem.getPointCareProblemId(), goal.getPointCareGoalId(), null))
                {
                    List<PatientCarePlanProblemSetIntervention> interventions = new ArrayList<>();
                    for (PatientCarePlanInterventions intervention : plan.getInterventions())
                    {
                        // An intervention is listed only when a single mapping row holds all three
                        // ids. A goal mapped to two problems is wrapped once under each of them.
                        if (isMapped(plan.getMapping(), problem.getPointCareProblemId(), goal.getPointCareGoalId(),
                                intervention.getPointCareInterventionId()))
                        {
                            interventions.add(new PatientCarePlanProblemSetIntervention(intervention));
                        }
                    }
                    goals.add(new PatientCarePlanProblemSetGoal(goal, interventions));
                }
            }
            problemSets.add(new PatientCarePlanProblemSet(problem, goals));
        }
        return problemSets;
    }

    private static boolean isMapped(List<PatientCarePlanMapping> mapping, String problemId, String goalId, String interventionId)
    {
        for (PatientCarePlanMapping map : mapping)
        {
            // A null problem or goal id never matches. A non-null intervention id does not match a
            // row whose intervention id is null.
            if (problemId != null && problemId.equals(map.getPointCareProblemId())
                    && goalId != null && goalId.equals(map.getPointCareGoalId())
                    && (interventionId == null || interventionId.equals(map.getPointCareInterventionId())))
            {
                return true;
            }
        }
        return false;
    }
}
