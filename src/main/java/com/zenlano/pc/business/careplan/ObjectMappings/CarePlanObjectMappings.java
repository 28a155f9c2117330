/*
 * Turns care plan problem trees from the JSON models into flat lists of PatientCenteredCarePlan
 * rows. In those trees each problem holds goals, each goal holds interventions, and each
 * intervention holds disciplines. Separate public methods walk the same tree to build problem,
 * goal and intervention rows, problem-goal-intervention link rows, and intervention-discipline
 * link rows without duplicates. Each row constructor gets null as its first argument. Every method
 * is static and keeps no state, so callers may use them in any order. convertProblems builds
 * problem rows from PatientCarePlanProblemSet wrappers through CarePlanUtilities.newInstance.
 */
package com.zenlano.pc.business.careplan.ObjectMappings;

import com.zenlano.core.Utilities;
import com.zenlano.pc.business.careplan.CarePlanItemType;
import com.zenlano.pc.business.careplan.CarePlanUtilities;
import com.zenlano.pc.business.careplan.PatientCarePlanProblemSet;
import com.zenlano.pc.business.careplan.json.models.GCarePlanGoal;
import com.zenlano.pc.business.careplan.json.models.GCarePlanIntervention;
import com.zenlano.pc.business.careplan.json.models.GCarePlanProblem;
import com.zenlano.pc.business.careplan.json.models.GDiscipline;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventionDisciplineMapping;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanMapping;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems;

import java.util.ArrayList;
import java.util.List;

public class CarePlanObjectMappings
{

    /**
     * A private constructor stops instantiation, since every member is static.
     */
    private CarePlanObjectMappings()
    {
    }

    /**
     * Maps each problem one to one and keeps the input order; the goals and interventions under
     * each problem are not mapped here. A null list throws NullPointerException at size().
     */
    public static List<CarePlanProblems> mapProblem(List<GCarePlanProblem> problemsDTO)
    {
        List<com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems> PCPProblems = new ArrayList<com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems>(problemsDTO.size());
        for (GCarePlanProblem problem : problemsDTO)
        {
            PCPProblems.add(mapProblem(problem));
        }
        return PCPProblems;
    }

    private static CarePlanProblems mapProblem(GCarePlanProblem problemDTO)
    {
        // Copies the problem id, set id, text and sequence order.
        CarePlanProblems problem = new CarePlanProblems(null,
                problemDTO.getProblemId(),
                problemDTO.getSetId(),
                problemDTO.getText(),
                problemDTO.getSequenceOrder());
        return problem;
    }

    private static CarePlanGoals mapGoal(GCarePlanGoal gGoal)
    {
        CarePlanGoals goal = new CarePlanGoals(null,
                gGoal.getId(),
                gGoal.getSetId(),
                gGoal.getText(),
                gGoal.getSequenceOrder());
        return goal;
    }

    private static CarePlanInterventions mapIntervention(GCarePlanIntervention gIntervention)
    {
        // The wound-related boolean is stored as a database flag character through
        // Utilities.boolean2DBFlagChar.
        CarePlanInterventions goal = new CarePlanInterventions(null,
                gIntervention.getId(),
                gIntervention.getSetId(),
                gIntervention.getText(),
                Utilities.boolean2DBFlagChar(gIntervention.getWoundRelated()),
                gIntervention.getSequenceOrder());
        return goal;
    }

    public static List<CarePlanGoals> mapGoals(List<GCarePlanGoal> gGoals)
    {
        List<com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals> pcpGoals = new ArrayList<com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals>(gGoals.size());
        for (GCarePlanGoal gGoal : gGoals)
        {
            pcpGoals.add(mapGoal(gGoal));
        }
        return pcpGoals;
    }

    /**
     * Flattens the interventions of every goal of every problem into one list in tree order, with
     * no duplicate check. For example, P1 with G1 (I1, I2) and G2 (I3) gives [I1, I2, I3], and an
     * intervention listed under two goals gives two rows.
     */
    public static List<CarePlanInterventions> mapInterventions(List<GCarePlanProblem> gProblems)
    {
        List<CarePlanInterventions> pcpInterventions = new ArrayList<CarePlanInterventions>();
        for (GCarePlanProblem gProblem : gProblems)
        {
            pcpInterventions.addAll(mapIntervention(gProblem));

        }
        return pcpInterventions;
    }

    private static List<CarePlanInterventions> mapIntervention(GCarePlanProblem gProblem)
    {
        List<CarePlanInterventions> interventions = new ArrayList<CarePlanInterventions>();
        // Goals and interventions are iterated without a null check, so a problem whose goals list
        // was never set, or a goal with a null intervention list, throws NullPointerException
        // here.
        for (com.zenlano.pc.business.careplan.json.models.GCarePlanGoal gGoal : gProblem.getGoals())
        {
            for (GCarePlanIntervention gIntervention : gGoal.getInterventions())
            {
                interventions.add(mapIntervention(gIntervention));
            }
        }
        return interventions;
    }

    /**
     * Collects the goal rows of each problem in problem order, one mapGoals call per problem.
     */
    public static List<CarePlanGoals> getGoals(List<GCarePlanProblem> gCarePlanProblems)
    {
        List<CarePlanGoals> pcpGoals = new ArrayList<CarePlanGoals>();
        for (GCarePlanProblem gProblem : gCarePlanProblems)
        {
            pcpGoals.addAll(mapGoals(gProblem.getGoals()));
        }
        return pcpGoals;
    }

    /**
     * Builds link rows for every problem and joins them in problem order.
     */
    public static List<CarePlanMapping> generatePGIMapping(List<GCarePlanProblem> gCarePlanProblems)
    {
        List<CarePlanMapping> pgiMappings = new ArrayList<CarePlanMapping>();
        for (GCarePlanProblem gProblem : gCarePlanProblems)
        {
            pgiMappings.addAll(createMappings(gProblem));
        }
        return pgiMappings;
    }

    /**
     * Builds one row per goal-intervention pair, each carrying the problem id. A goal with no
     * interventions still gets one row with a null intervention id and set id, so its link to the
     * problem is kept. For example, P7 with G1 (I1, I2) and G2 (none) gives (G1, I1, P7), (G1, I2,
     * P7), (G2, null, P7).
     */
    private static List<CarePlanMapping> createMappings(GCarePlanProblem p)
    {
        List<CarePlanMapping> goalInterMapping = new ArrayList<CarePlanMapping>();
        for (GCarePlanGoal g : p.getGoals())
        {
            if (Utilities.isNullOrEmpty(g.getInterventions()))
            {
                CarePlanMapping map = new CarePlanMapping(null, g.getId(), g.getSetId(), null, null, p.getProblemId());
                goalInterMapping.add(map);
            }
            else
            {
                goalInterMapping.addAll(createMappings(p, g));
            }
        }

        return goalInterMapping;
    }

    private static List<CarePlanMapping> createMappings(GCarePlanProblem p, GCarePlanGoal g)
    {
        List<CarePlanMapping> goalInterMapping = new ArrayList<CarePlanMapping>();
        List<GCarePlanIntervention> interventions = g.getInterventions();
        // When called with a goal whose interventions are null or empty, this returns an empty
        // list.
        if (!Utilities.isNullOrEmpty(interventions))
        {
            for (GCarePlanIntervention i : interventions)
            {
                CarePlanMapping map = new CarePlanMapping(null, g.getId(), g.getSetId(), i.getId(), i.getSetId(), p.getProblemId());
                goalInterMapping.add(map);
            }
        }
        return goalInterMapping;
    }

    /**
     * Walks problems, goals, interventions and disciplines, and adds one row per distinct
     * (intervention id, intervention set id, discipline id) triple. An intervention reached under
     * several goals or problems therefore gives its discipline rows only once. Unlike
     * createMappings, this does not check the intervention or discipline lists for null.
     */
    public static List<CarePlanInterventionDisciplineMapping> generateInterventionDisciplineMapping(List<GCarePlanProblem> gCarePlanProblems)
    {
        List<CarePlanInterventionDisciplineMapping> disciplineMapping = new ArrayList<CarePlanInterventionDisciplineMapping>();
        for (GCarePlanProblem gProblem : gCarePlanProblems)
        {
            List<GCarePlanGoal> gGoals = gProblem.getGoals();
            for (GCarePlanGoal gGoal : gGoals)
            {
                for (GCarePlanIntervention gIntervention : gGoal.getInterventions())
                {
                    for (GDiscipline gDiscipline : gIntervention.getDisciplines())
                    {
                        // The lookup scans every row built so far, so total work grows with the
                        // square of the row count.
                        if (!exists(gIntervention.getId(), gIntervention.getSetId(), gDiscipline.getId(), disciplineMapping))
                        {
                            disciplineMapping.add(new CarePlanInterventionDisciplineMapping(null, gIntervention.getId(), gIntervention.getSetId(), gDiscipline.getId()));
                        }
                    }
                }
            }
        }
        return disciplineMapping;
    }

    /**
     * The int parameters unbox the Integer getters, so a null intervention or discipline id throws
     * NullPointerException at the call. Returns true on the first row that matches all three
     * values.
     */
    private static boolean exists(int interventionid, int interventionSetID, int disciplineid, List<CarePlanInterventionDisciplineMapping> mapping)
    {
        boolean exists = false;
        for (CarePlanInterventionDisciplineMapping m : mapping)
        {
            if (m.getDisciplineid().intValue() == disciplineid && m.getInterventionid().intValue() == interventionid && m.getInterventionSetId().intValue() == interventionSetID)
                return true;
        }
        return exists;
    }

    /**
     * Builds one problem row per wrapper from its text and ID through the generic factory. The
     * factory's result is cast to CarePlanProblems, and the list is presized to the input count.
     */
    public static List<CarePlanProblems> convertProblems(List<PatientCarePlanProblemSet> problemSets)
    {
        List<CarePlanProblems> lwProblems = new ArrayList<CarePlanProblems>(problemSets.size());
        for (PatientCarePlanProblemSet problem : problemSets)
        {
            lwProblems.add((CarePlanProblems) CarePlanUtilities.newInstance(
                    CarePlanItemType.Problem, problem.getText(), problem.getID(), null));
        }

        return lwProblems;
    }
}
