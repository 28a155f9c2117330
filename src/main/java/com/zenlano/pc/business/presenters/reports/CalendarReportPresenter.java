/*
 * Shows the episode's calendar entries as one table in time order, by appending a filter and a
 * sort to a shared query that joins calendar rows with service codes.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.PatientCalendarJoinServiceCodesQuery;
import com.zenlano.pc.business.PCState;

/**
 * The episode's calendar: each planned or made visit with its date, visit type and discipline.
 */
public class CalendarReportPresenter extends TableReportPresenter
{
    public CalendarReportPresenter(PCState pcstate)
    {
        super(pcstate, "Calendar");
    }

    @Override
    protected String buildReport()
    {
        // COALESCE turns a NULL transtype into '', so those rows pass the <> 'D' test instead of
        // dropping out as unknown. The appended clause relies on the shared query using the PC
        // alias.
        return table(_reportName, PatientCalendarJoinServiceCodesQuery.SelectPatientCalendarJoinServiceCodes
                + " WHERE PC.epiid = @epiid AND COALESCE(PC.transtype, '') <> 'D' ORDER BY PC.TimeStamp",
                col("Date", ReportHelper.DATE + "TimeStamp"), col("Visit Type", "VisitType"), col("Service Code", "SvcCode"), col("Discipline", "Discipline"));
    }
}
