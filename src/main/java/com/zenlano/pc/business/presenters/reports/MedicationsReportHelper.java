package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinMedFinRespJoinRoutes;

import java.util.List;

/**
 * Lays out a patient's medications as a table of name, dose, frequency and start date, under a
 * warning line when the patient takes hazardous drugs.
 */
public final class MedicationsReportHelper
{
    private MedicationsReportHelper()
    {
    }

    /** An empty or null list gives the no-info line for the title. */
    public static String buildMedicationsReport(String title, List<PatientMedsJoinMedFinRespJoinRoutes> meds, HazardousDrugsModel hazardousDrugsModel)
    {
        if (Utilities.isNullOrEmpty(meds))
            return ReportHelper.buildNoInfo(title);
        StringBuilder sb = new StringBuilder();
        if (hazardousDrugsModel != null && hazardousDrugsModel.displayHazardousDrugsWarning(new HDateTime()))
            sb.append("<div class='infotitleStrong'><font color='red'>Hazardous drugs</font></div>");
        sb.append("<TABLE style='width:100%;' cellpadding='0' cellspacing='0'><TR><TD class='infotitleStrong'>Medication</TD>"
            + "<TD class='infotitleStrong'>Dose</TD><TD class='infotitleStrong'>Frequency</TD><TD class='infotitleStrong'>Start</TD></TR>");
        int row = 1;
        for (PatientMedsJoinMedFinRespJoinRoutes med : meds)
        {
            sb.append("<TR class='row").append(row % 2).append("'><TD class='info'>").append(Utilities.htmlSafe(med.getMedicationName()))
              .append("</TD><TD class='info'>").append(Utilities.htmlSafe(med.getDose()))
              .append("</TD><TD class='info'>").append(Utilities.htmlSafe(med.getFrequency()))
              .append("</TD><TD class='info'>").append(HDateTime.DateFormat_MDYYYY.format(med.getStartDate())).append("</TD></TR>");
            row++;
        }
        return sb.append("</TABLE>").toString();
    }
}
