package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.PatientAdvanceDirectives;

import java.util.List;

/**
 * Demographic pieces of the patient that other reports show: the patient's religion and the
 * advance directives table.
 */
public class DemographicsReportHelper
{
    private final IDatabase _db;
    private final PCState _pcstate;

    /** The system API is not needed for these pieces. */
    public DemographicsReportHelper(IDatabase db, PCState pcstate, ISystemAPI system)
    {
        _db = db;
        _pcstate = pcstate;
    }

    /** The description of the religion of the episode's demographics, or N/A when none is set. */
    public String getPatientReligionForAuxiliaryReporting()
    {
        IQuery query = _db.createQuery("SELECT R.Description FROM Demographics AS D INNER JOIN Religions AS R ON R.ReligionID = D.ReligionID WHERE D.epiid = @epiid");
        query.addParameter("@epiid", _pcstate.Episode.getEpiID());
        try (IQueryResult result = _db.execQuery(query))
        {
            return Utilities.htmlSafeNA(result.moveNext() ? result.getStringAt(0) : null);
        }
    }

    /** The directives as a table; withTitle puts the section title over it. No directives give the no-info line. */
    public String buildDemographicsAdvDirectivesReport(List<PatientAdvanceDirectives> directives, boolean withTitle)
    {
        final String title = "Advance Directives";
        StringBuilder sb = new StringBuilder(withTitle ? ReportHelper.buildSectionTitle(title) : "");
        if (Utilities.isNullOrEmpty(directives))
            return sb.append(ReportHelper.buildNoInfo(title)).toString();
        sb.append("<TABLE style='width:100%;' cellpadding='0' cellspacing='0'><TR><TD class='infotitleStrong'>Directive</TD>"
            + "<TD class='infotitleStrong'>Location</TD><TD class='infotitleStrong'>Signed</TD></TR>");
        int row = 1;
        for (PatientAdvanceDirectives directive : directives)
        {
            sb.append("<TR class='row").append(row % 2).append("'><TD class='info'>").append(Utilities.htmlSafe(directive.getDescription()))
              .append("</TD><TD class='info'>").append(Utilities.htmlSafe(directive.getLocation()))
              .append("</TD><TD class='info'>").append(HDateTime.DateFormat_MDYYYY.format(directive.getDateSigned())).append("</TD></TR>");
            row++;
        }
        return sb.append("</TABLE>").toString();
    }
}
