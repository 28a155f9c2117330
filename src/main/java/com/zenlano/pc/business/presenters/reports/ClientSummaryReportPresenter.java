package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The summary of each visit of the episode: who made it, the assessment and the goals met and not met.
 */
public class ClientSummaryReportPresenter extends TableReportPresenter
{
    public ClientSummaryReportPresenter(PCState pcstate)
    {
        super(pcstate, "Client Summary");
    }

    @Override
    protected String buildReport()
    {
        return table(_reportName, "SELECT visitdate, visittype, agentname, assessment, goalsmet, goalsnotmet FROM ClientSummary WHERE epiid = @epiid ORDER BY visitdate DESC",
                col("Date", ReportHelper.DATE + "visitdate"), col("Visit Type", "visittype"), col("Worker", "agentname"),
                col("Assessment", "assessment"), col("Goals Met", "goalsmet"), col("Goals Not Met", "goalsnotmet"));
    }
}
