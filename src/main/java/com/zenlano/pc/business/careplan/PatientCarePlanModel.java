/*
 * Holds the care plan of one editing session, loads it lazily from the data source and writes
 * changes back. getPlan caches the plan and its converted problem sets until reload clears both.
 * Both save methods call reload afterwards, so the next read returns the stored state.
 * updateProblemSet merges the mapping rows the problem needs with the stored ones, keeping
 * matches, deleting leftovers and inserting the rest. removeProblem sends an empty mapping list
 * and the problem's id as deleted. Every save writes the visit id as lock inside a visit and
 * otherwise keeps the plan's lock.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.android.pc.datasource.CarePlanDataSource;
import com.zenlano.android.pc.datasource.PatientCarePlanDataSource;
import com.zenlano.core.LWBase;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlan;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanMapping;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanProblems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A patient's care plan for one session (patient, admission, discipline, visit): its problem sets
 * as stored, and the saving of one problem set or the removal of a problem.
 */
public class PatientCarePlanModel
{
    private final HospiceCarePlanEditing.Session _session;
    private final PatientCarePlanDataSource _dataSource;
    private final CarePlanDataSource _templateDataSource;
    private PatientCarePlan _plan;
    /**
     * Set and cleared together with _plan; it is only valid while _plan is non-null.
     */
    private List<PatientCarePlanProblemSet> _problemSets;
    /**
     * Set by either save and never cleared here, so it reports any save made during this model's
     * life.
     */
    private boolean _modified = false;
    /**
     * Read after problems are added to decide whether the first new problem opens; defaults to
     * true.
     */
    private boolean _isNavigateForward = true;

    public PatientCarePlanModel(HospiceCarePlanEditing.Session session,
                                PatientCarePlanDataSource dataSource,
                                CarePlanDataSource templateDataSource)
    {
        _session = session;
        _dataSource = dataSource;
        _templateDataSource = templateDataSource;
    }

    public HospiceCarePlanEditing.Session getSession()
    {
        return _session;
    }

    public CarePlanDataSource getTemplateDataSource()
    {
        return _templateDataSource;
    }

    private PatientCarePlan getPlan()
    {
        // Loads on first use, or on the first use after reload().
        if (_plan == null)
        {
            // Discipline 0 (the report) reads the plan of every discipline.
            _plan = _session.getDisciplineId() == 0
                    ? _dataSource.loadAndBuildPatientCarePlanAllDisciplines(_session.getPatientId(), _session.getVisitId(), _session.getAdmissionId())
                    : _dataSource.loadAndBuildPatientCarePlan(_session.getPatientId(), _session.getDisciplineId(),
                            _session.getVisitId(), _session.getAdmissionId());
            // Rebuilt from the fresh plan, so problem sets handed out before a reload are no
            // longer the model's objects.
            _problemSets = PatientCarePlanDataConverter.convertFromDB(_plan);
        }
        return _plan;
    }

    public List<PatientCarePlanProblemSet> getProblemSets()
    {
        // Called for its side effect of filling _problemSets.
        getPlan();
        return _problemSets;
    }

    /** Reads the plan again from the database on the next use. */
    public void reload()
    {
        _plan = null;
        _problemSets = null;
    }

    /**
     * Locked while another visit holds the plan's lock.
     */
    public boolean isLocked()
    {
        Integer lockId = getPlan().getLockId();
        // No lock (null or 0), or a lock held by this visit, leaves the plan editable. With lock
        // 42, visit 42 is not locked, while visit 0 outside a visit is locked.
        return lockId != null && lockId != 0 && lockId != _session.getVisitId();
    }

    /** Inside a visit every intervention of an edited problem must be addressed. */
    public boolean requireAllInterventionsToBeAddressed()
    {
        // A visit id above zero means the session runs inside a visit.
        return _session.getVisitId() > 0;
    }

    public boolean hasBeenModified()
    {
        return _modified;
    }

    public boolean isNavigateForward()
    {
        return _isNavigateForward;
    }

    public void setIsNavigateForward(boolean isNavigateForward)
    {
        _isNavigateForward = isNavigateForward;
    }

    public List<PatientCarePlanInterventions> loadPatientCarePlanInterventions()
    {
        // Queried by visit and admission directly; it does not read the cached plan.
        return _dataSource.loadPatientCarePlanInterventions(_session.getVisitId(), _session.getAdmissionId());
    }

    /**
     * Saves the problem with its goals, interventions, documentation and mapping, and the goals and
     * interventions removed from it; then the plan is read again.
     */
    public void updateProblemSet(PatientCarePlanProblemSet problemSet)
    {
        // The cached plan supplies the care plan id for new mapping rows and the stored mapping
        // for the merge.
        PatientCarePlan plan = getPlan();
        List<PatientCarePlanMapping> wanted = new ArrayList<>();
        List<PatientCarePlanGoals> goals = new ArrayList<>();
        List<PatientCarePlanInterventions> interventions = new ArrayList<>();
        List<String> deletedGoalIds = new ArrayList<>();
        List<String> deletedInterventionIds = new ArrayList<>();

        for (PatientCarePlanProblemSetGoal goal : problemSet.getGoals())
        {
            goals.add(goal.getItem());
            // A goal without interventions still gets a mapping row with a null intervention, so
            // convertFromDB keeps it under the problem.
            if (goal.getInterventions().isEmpty())
            {
                wanted.add(createMapping(problemSet, goal, null, plan));
            }
            for (PatientCarePlanProblemSetIntervention intervention : goal.getInterventions())
            {
                interventions.add(intervention.getItem());
                wanted.add(createMapping(problemSet, goal, intervention, plan));
            }
            // Interventions removed from a kept goal are sent too, and their ids go in the deleted
            // list.
            collectDeletedInterventions(goal, interventions, deletedInterventionIds);
        }
        // Removed goals are sent with their ids in deletedGoalIds, along with the interventions
        // removed from them.
        for (PatientCarePlanProblemSetGoal goal : problemSet.getDeletedGoals())
        {
            goals.add(goal.getItem());
            deletedGoalIds.add(goal.getPointCareGoalId());
            collectDeletedInterventions(goal, interventions, deletedInterventionIds);
        }
        // A problem with no goals gets a row with null goal and intervention, which keeps it in
        // the mapping.
        if (problemSet.getGoals().isEmpty())
        {
            wanted.add(createMapping(problemSet, null, null, plan));
        }

        // Only rows of this problem take part; mapping rows of other problems are neither sent nor
        // changed.
        List<PatientCarePlanMapping> mapping = mergeMapping(problemSet.getItem().getPointCareProblemId(), wanted, plan.getMapping());
        // Only this problem's row is sent, and the list of deleted problem ids is empty.
        _dataSource.savePatientCarePlan(_session.getVisitId(),
                new PatientCarePlan(_session.getPatientId(), _session.getAdmissionId(), mapping,
                        new ArrayList<>(Collections.singletonList(problemSet.getItem())), goals, interventions, getLockIdForSave(plan)),
                new ArrayList<String>(), deletedGoalIds, deletedInterventionIds);
        _modified = true;
        // The cache is dropped so the plan is read again with the stored ids and states.
        reload();
    }

    /**
     * Deletes the problem, its goals and interventions and their mapping.
     */
    public void removeProblem(PatientCarePlanProblemSet problemSet)
    {
        PatientCarePlan plan = getPlan();
        // Iterates a copy so that removeGoal may change the goal list during the loop.
        for (PatientCarePlanProblemSetGoal goal : new ArrayList<>(problemSet.getGoals()))
        {
            problemSet.removeGoal(goal);
        }
        List<PatientCarePlanGoals> goals = new ArrayList<>();
        List<PatientCarePlanInterventions> interventions = new ArrayList<>();
        List<String> deletedGoalIds = new ArrayList<>();
        List<String> deletedInterventionIds = new ArrayList<>();
        // Each deleted goal and the interventions removed from it are sent, with their ids in the
        // deleted lists.
        for (PatientCarePlanProblemSetGoal goal : problemSet.getDeletedGoals())
        {
            goals.add(goal.getItem());
            deletedGoalIds.add(goal.getPointCareGoalId());
            collectDeletedInterventions(goal, interventions, deletedInterventionIds);
        }
        PatientCarePlanProblems problem = problemSet.getItem();
        List<PatientCarePlanProblems> problems = new ArrayList<>();
        // A NEW problem was never stored, so no row is sent for it; its id still goes in the
        // deleted problem ids below.
        if (problem.getLWState() != LWBase.LWStates.NEW)
        {
            problem.setLWState(LWBase.LWStates.DELETED);
            problems.add(problem);
        }
        _dataSource.savePatientCarePlan(_session.getVisitId(),
                new PatientCarePlan(_session.getPatientId(), _session.getAdmissionId(), new ArrayList<PatientCarePlanMapping>(),
                        problems, goals, interventions, getLockIdForSave(plan)),
                new ArrayList<>(Collections.singletonList(problem.getPointCareProblemId())), deletedGoalIds, deletedInterventionIds);
        _modified = true;
        reload();
    }

    private static void collectDeletedInterventions(PatientCarePlanProblemSetGoal goal,
                                                    List<PatientCarePlanInterventions> interventions,
                                                    List<String> deletedInterventionIds)
    {
        for (PatientCarePlanProblemSetIntervention intervention : goal.getDeletedInterventions())
        {
            interventions.add(intervention.getItem());
            deletedInterventionIds.add(intervention.getPointCareID());
        }
    }

    private PatientCarePlanMapping createMapping(PatientCarePlanProblemSet problemSet, PatientCarePlanProblemSetGoal goal,
                                                 PatientCarePlanProblemSetIntervention intervention, PatientCarePlan plan)
    {
        // New rows carry the plan's care plan id and the session's ids.
        return PatientCarePlanMappingFactory.createMapping(problemSet, goal, intervention, plan.getCarePlanId(), _session);
    }

    /**
     * A stored mapping row of the problem is kept (taking the new transaction type) when it is still
     * wanted and deleted when not; a wanted row not stored yet is inserted.
     */
    private static List<PatientCarePlanMapping> mergeMapping(String pointCareProblemId,
                                                             List<PatientCarePlanMapping> wanted,
                                                             List<PatientCarePlanMapping> stored)
    {
        List<PatientCarePlanMapping> result = new ArrayList<>();
        List<PatientCarePlanMapping> storedOfProblem = new ArrayList<>();
        // With a null problem id nothing is stored for the problem, so every wanted row is
        // inserted as new.
        for (PatientCarePlanMapping row : stored)
        {
            if (pointCareProblemId != null && pointCareProblemId.equals(row.getPointCareProblemId()))
            {
                storedOfProblem.add(row);
            }
        }
        for (PatientCarePlanMapping row : wanted)
        {
            PatientCarePlanMapping match = null;
            for (PatientCarePlanMapping storedRow : storedOfProblem)
            {
                // Rows pair on goal id and intervention id, with null equal to null.
                if (same(storedRow.getPointCareGoalId(), row.getPointCareGoalId())
                        && same(storedRow.getPointCareInterventionId(), row.getPointCareInterventionId()))
                {
                    match = storedRow;
                    break;
                }
            }
            if (match == null)
            {
                // No stored counterpart, so the wanted row is inserted.
                row.setLWState(LWBase.LWStates.NEW);
                result.add(row);
            }
            else
            {
                // Removing the match lets a stored row pair with at most one wanted row; whatever
                // remains afterwards is a leftover.
                storedOfProblem.remove(match);
                if (!same(match.getTransType(), row.getTransType()))
                {
                    // The stored row object is kept and only its transaction type is taken from
                    // the wanted row.
                    match.setTransType(row.getTransType());
                }
                result.add(match);
            }
        }
        // Rows no longer wanted are deleted before the new rows are inserted, since SQLite may give
        // a new row the ROWID of a row deleted just before.
        for (PatientCarePlanMapping leftOver : storedOfProblem)
        {
            leftOver.setLWState(LWBase.LWStates.DELETED);
            // Stored (G1,I1),(G1,I2) and wanted (G1,I1),(G2,null) give [delete (G1,I2), keep
            // (G1,I1), insert (G2,null)].
            result.add(0, leftOver);
        }
        return result;
    }

    private static boolean same(Object a, Object b)
    {
        // Null-aware equality, so two nulls count as the same.
        return a == null ? b == null : a.equals(b);
    }

    private Integer getLockIdForSave(PatientCarePlan plan)
    {
        // In visit 17 the lock becomes 17; outside a visit (0) the plan's current lock is kept,
        // which may be null.
        return _session.getVisitId() > 0 ? Integer.valueOf(_session.getVisitId()) : plan.getLockId();
    }
}
