package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The home health care categories of the episode's interventions and goals, and whether the goal is in use.
 */
public class HHIntAndGoalsReportPresenter extends TableReportPresenter
{
    public HHIntAndGoalsReportPresenter(PCState pcstate)
    {
        super(pcstate, "Interventions and Goals");
    }

    @Override
    protected String buildReport()
    {
        return table(_reportName, "SELECT CC.Description AS Description, PIGF.InterFormID AS InterFormID, PIGF.GoalFormID AS GoalFormID, PIGF.UseGoal AS UseGoal"
                + " FROM PatientInterGoalForms AS PIGF INNER JOIN CareCategories AS CC ON CC.ccid = PIGF.CCID WHERE PIGF.epiid = @epiid ORDER BY CC.Seq, PIGF.Seq",
                col("Care Category", "Description"), col("Interventions Form", "InterFormID"), col("Goals Form", "GoalFormID"), col("Goal Used", ReportHelper.YES_NO + "UseGoal"));
    }
}
