/*
 * Defines the metrics shown on a worker dashboard, each tied to a group (productivity, visit
 * details or episode statistics) and a display name. findByName maps a display name back to its
 * constant, while getVariableNames lists the names in one group in declaration order. For example,
 * it returns 8 names for productivity, 11 for visit details and 7 for episode statistics.
 */
package com.zenlano.pc.constants;

import java.util.ArrayList;
import java.util.List;

public enum WorkerDashboardVariable
{
	// PRODUCTIVITY
	TotalPtsCompleted(WorkerDashboardVariableType.PRODUCTIVITY, "Total Pts Completed"),
	PointsScheduled(WorkerDashboardVariableType.PRODUCTIVITY, "Points Scheduled"),
	TotalPoints(WorkerDashboardVariableType.PRODUCTIVITY, "Total Points"),
	VisitPtsCompleted(WorkerDashboardVariableType.PRODUCTIVITY, "Visit Pts Completed"),
	TotalNvaPoints(WorkerDashboardVariableType.PRODUCTIVITY, "Total NVA Points"),
	MileageThresholdPts(WorkerDashboardVariableType.PRODUCTIVITY, "Mileage Threshold Pts"),
	PtsOverUnderProd(WorkerDashboardVariableType.PRODUCTIVITY, "Pts Over/Under Prod"),
	TotalHoursWorked(WorkerDashboardVariableType.PRODUCTIVITY, "Total Hours Worked"),

	// VISIT_DETAILS
	AvgInHomeTime(WorkerDashboardVariableType.VISIT_DETAILS, "Avg In-Home Time"),
	AvgAddlDocTime(WorkerDashboardVariableType.VISIT_DETAILS, "Avg Add'l Doc Time"),
	AvgDriveTime(WorkerDashboardVariableType.VISIT_DETAILS, "Avg Drive Time"),
	AvgTotalTime(WorkerDashboardVariableType.VISIT_DETAILS, "Avg Total Time"),
	AvgTotalTimePerProdPoint(WorkerDashboardVariableType.VISIT_DETAILS, "Avg Total Time Per Prod Point"),
	AvgPercentDocCompletedSameDay(WorkerDashboardVariableType.VISIT_DETAILS, "Avg % Doc Completed Same Day"),
	PercentVisitsCompletedInHome(WorkerDashboardVariableType.VISIT_DETAILS, "% Visits Completed In Home"),
	PercentDocCompletedInHome(WorkerDashboardVariableType.VISIT_DETAILS, "% Doc Completed In Home"),
	AvgTimeToSyncVisits(WorkerDashboardVariableType.VISIT_DETAILS, "Avg Time to Sync Visits"),
	ReportedMileage(WorkerDashboardVariableType.VISIT_DETAILS, "Reported Mileage"),
	CalculatedMileage(WorkerDashboardVariableType.VISIT_DETAILS, "Calculated Mileage"),
	
	// EPISODE_STATISTICS
	AvgSOECaseMix(WorkerDashboardVariableType.EPISODE_STATISTICS, "Avg SOE Case Mix"),
	PercentOfSOEsStandard(WorkerDashboardVariableType.EPISODE_STATISTICS, "% of SOE's - Standard"),
	PercentOfSOEsTherapy(WorkerDashboardVariableType.EPISODE_STATISTICS, "% of SOE's - Therapy"),
	AvgVisitsPerStdEpiSN(WorkerDashboardVariableType.EPISODE_STATISTICS, "Avg Visits Per Std Epi - SN"),
	AvgVisitsPerStdEpiHHA(WorkerDashboardVariableType.EPISODE_STATISTICS, "Avg Visits Per Std Epi - HHA"),
	AvgVisitsPerStdEpiOther(WorkerDashboardVariableType.EPISODE_STATISTICS, "Avg Visits Per Std Epi - Other"),
	AvgVisitsPerStdEpiTotal(WorkerDashboardVariableType.EPISODE_STATISTICS, "Avg Visits Per Std Epi - Total");
	;
	
	/**
	 * getVariableNames filters on this group; every constant sets it, so it is never null.
	 */
	public final WorkerDashboardVariableType Type;
	/**
	 * Display name; all 26 names differ, so findByName has at most one match.
	 */
	public final String Name;
	
	private WorkerDashboardVariable(final WorkerDashboardVariableType type, final String name)
	{
		Type = type;
		Name = name;
	}
	
	public static WorkerDashboardVariable findByName(final String name)
	{
		for(final WorkerDashboardVariable v : values())
		{
			// Ignores case, so "avg drive time" returns AvgDriveTime; a null or unknown name gives
			// null.
			if(v.Name.equalsIgnoreCase(name))
			{
				return v;
			}
		}
		
		return null;
	}
	
	public static List<String> getVariableNames(final WorkerDashboardVariableType forType)
	{
		// Builds a new mutable list on each call, so callers may change it without affecting later
		// calls.
		final List<String> names = new ArrayList<String>();
		
		for(final WorkerDashboardVariable v : values())
		{
			// Compares by identity, which is exact for enum constants; a null type matches nothing
			// and yields an empty list.
			if(v.Type == forType)
			{
				names.add(v.Name);
			}
		}
		
		return names;
	}
}
