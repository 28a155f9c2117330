/*
 * Builds two sections from the episode's plan of care rows, interventions and then goals, using
 * one base query with a different extra filter for each.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The home health interventions and goals of the episode's plan of care, by care category.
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
        // The base query stops inside its WHERE clause so each section can append its own AND
        // condition and ORDER BY.
        String planOfCare = "SELECT CC.Description AS Category, PPOC.Description AS Description FROM PatientPlanOfCare AS PPOC"
            + " LEFT JOIN CareCategories AS CC ON CC.CareID = PPOC.carecategoryid WHERE PPOC.epiid = @epiid AND COALESCE(PPOC.transtype, '') <> 'D'";
        // A row counts as an intervention when interventionid > 0 and as a goal when goalid > 0. A
        // row with both shows in both sections, and a NULL id fails the test.
        return section("Interventions", planOfCare + " AND PPOC.interventionid > 0 ORDER BY CC.Seq, PPOC.sequence",
                col("Care Category", "Category"), col("Intervention", "Description"))
            + section("Goals", planOfCare + " AND PPOC.goalid > 0 ORDER BY CC.Seq, PPOC.sequence",
                col("Care Category", "Category"), col("Goal", "Description"));
    }
}
