/*
 * Lists the therapy assessment items recorded for the current episode, by visit date with the item
 * and its comments, newest first.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The therapy assessment items answered in the episode's visits, newest first.
 */
public class TherapyHistoryReportPresenter extends TableReportPresenter
{
    public TherapyHistoryReportPresenter(PCState pcstate)
    {
        super(pcstate, "Therapy History");
    }

    @Override
    protected String buildReport()
    {
        // COALESCE falls back to the raw item id when TherapyAssessmentItems lacks the item, so
        // the row still names something.
        return table(_reportName, "SELECT TAIAH.visitdate AS visitdate, COALESCE(TAI.description, TAIAH.taiid) AS description, TAIAH.comments AS comments"
                + " FROM TherapyAssessmentItemAnswerHistory AS TAIAH LEFT JOIN TherapyAssessmentItems AS TAI ON TAI.id = TAIAH.taiid"
                + " WHERE TAIAH.epiid = @epiid ORDER BY TAIAH.visitdate DESC",
                col("Date", ReportHelper.DATE + "visitdate"), col("Item", "description"), col("Comments", "comments"));
    }
}
