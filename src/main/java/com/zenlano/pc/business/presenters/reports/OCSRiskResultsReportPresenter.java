package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.PatientRiskModelQuery;
import com.zenlano.pc.business.PCState;

/**
 * The episode's outcome risk results: each risk model's score and level, newest first.
 */
public class OCSRiskResultsReportPresenter extends TableReportPresenter
{
    public OCSRiskResultsReportPresenter(PCState pcstate)
    {
        super(pcstate, "OCS Risk Results");
    }

    /** The report is offered when risk results came down for the episode. */
    public static boolean OCSIsEnabled(PCState pcstate)
    {
        return !new PatientRiskModelQuery(pcstate.getDatabase()).loadByPatientRiskModel(pcstate.Episode.getEpiID()).isEmpty();
    }

    @Override
    protected String buildReport()
    {
        return table(_reportName, "SELECT Visitdate, ScoringModel, Score, ScoringLevel FROM PatientRiskModel WHERE epiid = @epiid ORDER BY Visitdate DESC",
                col("Date", ReportHelper.DATE + "Visitdate"), col("Model", "ScoringModel"), col("Score", "Score"), col("Risk Level", "ScoringLevel"));
    }
}
