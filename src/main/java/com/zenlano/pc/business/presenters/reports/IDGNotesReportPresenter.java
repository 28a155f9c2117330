/*
 * Lists the episode's interdisciplinary group meetings, newest first, by appending a filter and a
 * sort to a shared meeting-details query.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.PatientIDGMeetingDetailsQuery;
import com.zenlano.pc.business.PCState;

/**
 * The episode's interdisciplinary group meetings with their reason and notes.
 */
public class IDGNotesReportPresenter extends TableReportPresenter
{
    public IDGNotesReportPresenter(PCState pcstate)
    {
        super(pcstate, "IDG Notes");
    }

    @Override
    protected String buildReport()
    {
        // The appended clause relies on the shared query using the IDG alias and returning the
        // scheduledstartdate, idgreason and details columns.
        return table(_reportName, PatientIDGMeetingDetailsQuery.SelectPatientIDGMeetingDetails + " WHERE IDG.epiid = @epiid ORDER BY IDG.scheduledstartdate DESC",
                col("Meeting Date", ReportHelper.DATE + "scheduledstartdate"), col("Reason", "idgreason"), col("Notes", "details"));
    }
}
