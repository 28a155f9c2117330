/*
 * Lists the treatment codes attached to the current episode, sorted by discipline and then code,
 * with the order and goal text of each.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The episode's procedures (treatment codes) with their discipline, order and goal.
 */
public class ProceduresReportPresenter extends TableReportPresenter
{
    public ProceduresReportPresenter(PCState pcstate)
    {
        super(pcstate, "Procedures");
    }

    @Override
    protected String buildReport()
    {
        // Rows with transtype 'D' are left out, and a null transtype counts as kept. The LEFT JOIN
        // keeps a code missing from TreatmentCodes, with an empty code and description.
        return table(_reportName, "SELECT TC.Code AS Code, TC.Description AS Description, PTC.Discipline AS Discipline, PTC.OrderText AS OrderText, PTC.GoalText AS GoalText"
                + " FROM PatientTreatmentCodes AS PTC LEFT JOIN TreatmentCodes AS TC ON TC.tc_id = PTC.tc_id"
                + " WHERE PTC.epiid = @epiid AND COALESCE(PTC.transtype, '') <> 'D' ORDER BY PTC.Discipline, TC.Code",
                col("Code", "Code"), col("Procedure", "Description"), col("Discipline", "Discipline"), col("Order", "OrderText"), col("Goal", "GoalText"));
    }
}
