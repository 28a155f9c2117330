/*
 * Lists each visit of the episode with the interventions and goals recorded for it, newest visit
 * first.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The interventions and goals of each visit of the episode.
 */
public class IntGoalsReportPresenter extends TableReportPresenter
{
    public IntGoalsReportPresenter(PCState pcstate)
    {
        super(pcstate, "Interventions and Goals History");
    }

    @Override
    protected String buildReport()
    {
        // Reads the same ClientSummary rows as the client summary report, but shows interventions
        // provided and not provided in place of the worker and assessment.
        return table(_reportName, "SELECT visitdate, visittype, interventionsprovided, interventionsnotprovided, goalsmet, goalsnotmet FROM ClientSummary WHERE epiid = @epiid ORDER BY visitdate DESC",
                col("Date", ReportHelper.DATE + "visitdate"), col("Visit Type", "visittype"), col("Interventions Provided", "interventionsprovided"),
                col("Interventions Not Provided", "interventionsnotprovided"), col("Goals Met", "goalsmet"), col("Goals Not Met", "goalsnotmet"));
    }
}
