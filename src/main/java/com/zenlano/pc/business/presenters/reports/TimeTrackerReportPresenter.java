/*
 * Lists every visit row with a start time, newest start first, with date, patient, service code
 * and start and end times.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The times of the visits on the device, newest first.
 */
public class TimeTrackerReportPresenter extends TableReportPresenter
{
    public TimeTrackerReportPresenter(PCState pcstate)
    {
        super(pcstate, "Time Tracker");
    }

    @Override
    protected String buildReport()
    {
        // No @epiid filter is applied, so visits of all patients list. The patient name comes from
        // Demographics through the visit's episode, and a row without demographics still lists.
        return table(_reportName, "SELECT P1.VisitDate AS VisitDate, D.lastname || ', ' || D.firstname AS Patient, P1.svccode AS svccode, P1.starttime AS starttime, P1.endtime AS endtime"
                + " FROM Patients1 AS P1 LEFT JOIN Demographics AS D ON D.epiid = P1.epiid WHERE P1.starttime IS NOT NULL ORDER BY P1.starttime DESC",
                col("Date", ReportHelper.DATE + "VisitDate"), col("Patient", "Patient"), col("Service Code", "svccode"),
                col("Start", ReportHelper.TIME + "starttime"), col("End", ReportHelper.TIME + "endtime"));
    }
}
