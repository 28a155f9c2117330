/*
 * Builds the aide care plan table from one query through the base class's table helper, mapping
 * four columns from the query's aliases.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The aide's care plan: the episode's aide (HHA) treatment codes with their orders and goals.
 */
public class AideCarePlanReportPresenter extends TableReportPresenter
{
    public AideCarePlanReportPresenter(PCState pcstate)
    {
        super(pcstate, "Aide Care Plan");
    }

    @Override
    protected String buildReport()
    {
        // Only HHA rows of the current episode show, and rows with transtype D are left out.
        // COALESCE keeps rows with a null transtype, which the <> test alone would drop.
        return table(_reportName, "SELECT TC.Code AS Code, TC.Description AS Description, PTC.OrderText AS OrderText, PTC.GoalText AS GoalText"
                + " FROM PatientTreatmentCodes AS PTC LEFT JOIN TreatmentCodes AS TC ON TC.tc_id = PTC.tc_id"
                + " WHERE PTC.epiid = @epiid AND PTC.Discipline = 'HHA' AND COALESCE(PTC.transtype, '') <> 'D' ORDER BY TC.Code",
                col("Code", "Code"), col("Task", "Description"), col("Order", "OrderText"), col("Goal", "GoalText"));
    }
}
