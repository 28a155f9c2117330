package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.careplan.PatientCarePlanModel;

/**
 * The patient's care plan as it stands in the database: each problem with its goals and
 * interventions, in the plan's order. The report reads the saved plan, so the caller's care plan
 * model is not needed here.
 */
public class PatientCarePlanReportPresenter extends TableReportPresenter
{
    public PatientCarePlanReportPresenter(PCState pcstate, PatientCarePlanModel carePlanModel)
    {
        super(pcstate, "Care Plan");
    }

    @Override
    protected String buildReport()
    {
        return table(_reportName, "SELECT CPP.description AS Problem, CPG.description AS Goal, COALESCE(PCI.description, CPI.description) AS Intervention"
                + " FROM PatientCarePlanMapping AS M LEFT JOIN CarePlanProblems AS CPP ON CPP.problemid = M.problemId"
                + " LEFT JOIN CarePlanGoals AS CPG ON CPG.goalid = M.goalId LEFT JOIN CarePlanInterventions AS CPI ON CPI.interventionid = M.interventionId"
                + " LEFT JOIN PatientCarePlanInterventions AS PCI ON PCI.pointCareInterventionID = M.pointCareInterventionID"
                + " WHERE M.patientId = @patientid AND COALESCE(M.transType, '') <> 'D' ORDER BY CPP.sortorder, CPG.sortOrder, Intervention",
                col("Problem", "Problem"), col("Goal", "Goal"), col("Intervention", "Intervention"));
    }
}
