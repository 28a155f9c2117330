/*
 * Lists the current episode's wounds by wound number, with type, location, onset, last assessment
 * and whether each is active.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The episode's wounds with their onset, last assessment and whether they are active.
 */
public class WoundHistoryReportPresenter extends TableReportPresenter
{
    public WoundHistoryReportPresenter(PCState pcstate)
    {
        super(pcstate, "Wound History");
    }

    @Override
    protected String buildReport()
    {
        // Location shows the raw WoundLocationID. Active goes through the yn: prefix, so any value
        // that getCharAsBooleanAt does not read as true, null included, shows No.
        return table(_reportName, "SELECT WoundNumber, COALESCE(WoundTypeOther, WoundTypeID) AS WoundType, WoundLocationID, OnsetDate, DateAssessed, WoundActive FROM PatientICCWounds"
                + " WHERE epiid = @epiid ORDER BY WoundNumber",
                col("Wound", "WoundNumber"), col("Type", "WoundType"), col("Location", "WoundLocationID"), col("Onset", ReportHelper.DATE + "OnsetDate"),
                col("Last Assessed", ReportHelper.DATE + "DateAssessed"), col("Active", ReportHelper.YES_NO + "WoundActive"));
    }
}
