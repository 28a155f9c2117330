package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.Utilities;
import com.zenlano.pc.interfaces.lw.PatientAllergiesJoinAllergies;

import java.util.List;

/**
 * Lays out a patient's allergies as a table of allergy and reaction.
 */
public final class AllergiesReportHelper
{
    private AllergiesReportHelper()
    {
    }

    /** An empty or null list gives the no-info line for the title. */
    public static String buildAllergiesReport(String title, List<PatientAllergiesJoinAllergies> allergies)
    {
        if (Utilities.isNullOrEmpty(allergies))
            return ReportHelper.buildNoInfo(title);
        StringBuilder sb = new StringBuilder("<TABLE style='width:100%;' cellpadding='0' cellspacing='0'><TR>"
            + "<TD class='infotitleStrong'>Allergy</TD><TD class='infotitleStrong'>Reaction</TD></TR>");
        int row = 1;
        for (PatientAllergiesJoinAllergies allergy : allergies)
        {
            sb.append("<TR class='row").append(row % 2).append("'><TD class='info'>").append(Utilities.htmlSafe(allergy.getDescription()))
              .append("</TD><TD class='info'>").append(Utilities.htmlSafe(allergy.getReaction())).append("</TD></TR>");
            row++;
        }
        return sb.append("</TABLE>").toString();
    }
}
