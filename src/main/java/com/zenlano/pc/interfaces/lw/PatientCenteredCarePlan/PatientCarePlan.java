/*
 * Assembles one patient admission's care plan from four lists and answers lookups across them.
 * Mapping rows link point-care problem, goal and intervention ids; getGoals(String) and
 * getInterventions(String, String) walk those links and return the matching goal and intervention
 * objects. The care-plan id comes from the first mapping row. hasBeenModified reports whether any
 * problem, goal or intervention carries a transaction type other than Unchanged. The lists passed
 * in are stored by reference, so later changes the caller makes to them show through the getters.
 */
package com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan;

import com.zenlano.core.Utilities;
import com.zenlano.pc.constants.TransactionType;

import java.util.ArrayList;
import java.util.List;

public class PatientCarePlan
{
    private final int mPatientId;
    private final int mAdmissionId;
	public PatientCarePlan(int patientid, int admissionid, List<PatientCarePlanMapping> mapping, 
			List<PatientCarePlanProblems> problem, List<PatientCarePlanGoals> goal, 
			List<PatientCarePlanInterventions> intervention, Integer lockId)
	{
		this.mPatientId = patientid;
		this.mAdmissionId = admissionid;
		// A null list leaves the empty ArrayList from the field initializer in place, so the
		// getters and loops below never see null. For example, passing null for goal makes
		// getGoals() return an empty list and goalsHaveBeenModified return false.
		if (mapping != null)
		{
			_mapping = mapping;
			// With a null or empty mapping list the care-plan id stays null; otherwise only the
			// first row's id is used, even if later rows carry a different one.
			_carePlanId = mapping.isEmpty() ? null : mapping.get(0).getCarePlanId();
		}
		
		if (problem != null)
		{
			_problems = problem;
		}
		
		if (goal != null)
		{
			_goals = goal;
		}
		
		if (intervention != null)
		{
			_interventions = intervention;
		}

        mLockId = lockId;
	}
	
    public int getPatientId()
    {
        return mPatientId;
    }

    public int getAdmissionId()
    {
        return mAdmissionId;
    }
	
	public Integer getCarePlanId()
	{
		return _carePlanId;
	}
	
	private Integer mLockId;

	
	public List<PatientCarePlanProblems> getProblems()
	{
		return _problems;
	}
	
	public List<PatientCarePlanGoals> getGoals()
	{
		return _goals;
	}
	
	public List<PatientCarePlanInterventions> getInterventions()
	{
		return _interventions;
	}
	
	public List<PatientCarePlanMapping> getMapping()
	{
		return _mapping;
	}

    public Integer getLockId()
    {
        return mLockId;
    }
	
	public List<PatientCarePlanGoals> getGoals(String pointCareProblemID)
	{
		List<PatientCarePlanGoals> subset = new ArrayList<PatientCarePlanGoals>();
		PatientCarePlanGoals goal;
		// Result order follows the mapping rows, and each goal is added once, as judged by
		// contains. A null pointCareProblemID matches nothing, because equalsIgnoreCase(null) is
		// false, so the result is an empty list.
		for (PatientCarePlanMapping map : _mapping)
		{
			if(!Utilities.isNullOrEmpty(map.getPointCareProblemId()) && map.getPointCareProblemId().equalsIgnoreCase(pointCareProblemID))
			{
				goal = this.getGoal(map.getPointCareGoalId());
				if (goal != null)
				{
					if (!subset.contains(goal))
					{
						subset.add(goal);
					}
				}
			}
		}

		return subset;
	}
	
	public List<PatientCarePlanInterventions> getInterventions(String pointCareProblemID, String pointCareGoalID)
	{
		List<PatientCarePlanInterventions> subset = new ArrayList<PatientCarePlanInterventions>();
		PatientCarePlanInterventions intervention;
		for (PatientCarePlanMapping map : _mapping)
		{
			// Unlike getGoals, this skips only null ids, not empty ones; both the problem id and
			// the goal id must match, ignoring case.
			if (map.getPointCareProblemId() == null || map.getPointCareGoalId() == null)
			{
				continue;
			}
			
			boolean found = 
					(map.getPointCareProblemId().equalsIgnoreCase(pointCareProblemID) 
					&& map.getPointCareGoalId().equalsIgnoreCase(pointCareGoalID));
			if (found)
			{
				intervention = this.getIntervention(map.getPointCareInterventionId());
				if (intervention != null)
				{
					if (!subset.contains(intervention))
					{
						subset.add(intervention);
					}
				}
			}
		}

		return subset;
	}

	private PatientCarePlanGoals getGoal(String pointCareGoalID)
	{
		// Linear search that returns the first goal whose point-care id matches ignoring case, or
		// null; the callers above then add nothing for that mapping row.
		for (PatientCarePlanGoals goal : _goals)
		{
			if (!Utilities.isNullOrEmpty(goal.getPointCareGoalId()) && goal.getPointCareGoalId().equalsIgnoreCase(pointCareGoalID))
			{
				return goal;
			}
		}
		
		return null;
	}
	
	private PatientCarePlanInterventions getIntervention(String pointCareInterventionID)
	{
		for (PatientCarePlanInterventions interv : _interventions)
		{
			if (!Utilities.isNullOrEmpty(interv.getPointCareInterventionId()) && interv.getPointCareInterventionId().equalsIgnoreCase(pointCareInterventionID))
			{
				return interv;
			}
		}
		
		return null;
	}
	
	public Boolean hasBeenModified()
	{
		// Checks interventions, then goals, then problems, and stops at the first true; if all
		// three lists are empty the result is false.
		return (this.interventionsHaveBeenModified() || this.goalsHaveBeenModified() || this.problemsHaveBeenModified());
	}
	
	private boolean interventionsHaveBeenModified()
	{
		for (PatientCarePlanInterventions interv : this.getInterventions())
		{
			if (interv.getTransType() != TransactionType.Unchanged.Code)
			{
				return true;
			}
		}
		
		return false;
	}
	
	private boolean goalsHaveBeenModified()
	{
		for (PatientCarePlanGoals goal : this.getGoals())
		{
			if (goal.getTransType() != TransactionType.Unchanged.Code)
			{
				return true;
			}
		}
		
		return false;
	}
	
	private boolean problemsHaveBeenModified()
	{
		for (PatientCarePlanProblems prob : this.getProblems())
		{
			if (prob.getTransType() != TransactionType.Unchanged.Code)
			{
				return true;
			}
		}
		
		return false;
	}
	
	private List<PatientCarePlanMapping> _mapping = new ArrayList<PatientCarePlanMapping>();
	private List<PatientCarePlanProblems> _problems = new ArrayList<PatientCarePlanProblems>();
	private List<PatientCarePlanGoals> _goals = new ArrayList<PatientCarePlanGoals>();
	private List<PatientCarePlanInterventions> _interventions = new ArrayList<PatientCarePlanInterventions>();
	private Integer _carePlanId;
}
