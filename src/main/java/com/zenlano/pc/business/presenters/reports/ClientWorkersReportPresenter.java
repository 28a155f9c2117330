/*
 * Lists the episode's workers in one table sorted by name, by appending a filter to a shared query
 * that joins workers with agents.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.ClientWorkersJoinAgentsQuery;
import com.zenlano.pc.business.PCState;

/**
 * The workers of the episode with their discipline and their last and next visits.
 */
public class ClientWorkersReportPresenter extends TableReportPresenter
{
    public ClientWorkersReportPresenter(PCState pcstate)
    {
        super(pcstate, "Client Workers");
    }

    @Override
    protected String buildReport()
    {
        // The appended WHERE relies on the shared query naming its tables CW and A. The case
        // manager flag goes through the YES_NO column prefix and both visit dates through the DATE
        // prefix.
        return table(_reportName, ClientWorkersJoinAgentsQuery.SelectClientWorkersJoinAgents + " WHERE CW.epiid = @epiid ORDER BY A.FullName",
                col("Worker", "FullName"), col("Discipline", "discipline"), col("Case Manager", ReportHelper.YES_NO + "isCaseManager"),
                col("Last Visit", ReportHelper.DATE + "lastCompletedVisitDate"), col("Next Visit", ReportHelper.DATE + "nextScheduledVisitDate"));
    }
}
