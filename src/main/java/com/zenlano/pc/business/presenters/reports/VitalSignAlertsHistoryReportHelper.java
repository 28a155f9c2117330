package com.zenlano.pc.business.presenters.reports;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

/**
 * The vital sign alerts raised in the episode's visits: visit date, vital sign, reading and
 * message, newest first.
 */
public class VitalSignAlertsHistoryReportHelper
{
    private static final String TITLE = "Vital Sign Alerts";

    private final IDatabase _db;
    private final PCState _pcstate;

    public VitalSignAlertsHistoryReportHelper(IDatabase db, PCState pcstate)
    {
        _db = db;
        _pcstate = pcstate;
    }

    /** With doTableHeader the table comes under its own section title. */
    public String getVitalSignAlertsReport(boolean doTableHeader)
    {
        String table = ReportHelper.buildTable(_db, TITLE,
            "SELECT P1.VisitDate AS VisitDate, VSA.vitalsigncode AS vitalsigncode, VSA.reading AS reading, VSA.message AS message"
                + " FROM VitalSignAlerts AS VSA INNER JOIN Patients1 AS P1 ON P1.csvid = VSA.csvid"
                + " WHERE P1.epiid = @epiid AND COALESCE(VSA.transtype, '') <> 'D' ORDER BY P1.VisitDate DESC",
            new Object[] { "@epiid", _pcstate.Episode.getEpiID() },
            new String[] { "Date", ReportHelper.DATE + "VisitDate" }, new String[] { "Vital Sign", "vitalsigncode" },
            new String[] { "Reading", "reading" }, new String[] { "Alert", "message" });
        return doTableHeader ? ReportHelper.buildSectionTitle(TITLE) + table : table;
    }
}
