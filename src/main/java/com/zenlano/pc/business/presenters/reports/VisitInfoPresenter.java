/*
 * Shows the state's current visit as one table of date, service code and its description, times,
 * visit number, status and billable flag.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The current visit: its date, service code, times, number and status.
 */
public class VisitInfoPresenter extends TableReportPresenter
{
    public VisitInfoPresenter(PCState pcstate)
    {
        super(pcstate, "Visit Information");
    }

    @Override
    protected String buildReport()
    {
        // Only @csvid filters, so every Patients1 row of the current visit lists. Billable is
        // shown as stored, not through the yn: prefix, and a service code missing from
        // ServiceCodes leaves Visit Type empty.
        return table(_reportName, "SELECT P1.VisitDate AS VisitDate, P1.svccode AS svccode, SC.Description AS Description, P1.starttime AS starttime, P1.endtime AS endtime,"
                + " P1.VisitNumber AS VisitNumber, P1.VisitStatus AS VisitStatus, P1.Billable AS Billable FROM Patients1 AS P1 LEFT JOIN ServiceCodes AS SC ON SC.SvcCode = P1.svccode"
                + " WHERE P1.csvid = @csvid",
                col("Date", ReportHelper.DATE + "VisitDate"), col("Service Code", "svccode"), col("Visit Type", "Description"), col("Start", ReportHelper.TIME + "starttime"),
                col("End", ReportHelper.TIME + "endtime"), col("Visit Number", "VisitNumber"), col("Status", "VisitStatus"), col("Billable", "Billable"));
    }
}
