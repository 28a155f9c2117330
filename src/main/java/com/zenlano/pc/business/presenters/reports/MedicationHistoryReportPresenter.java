/*
 * Lists the episode's medications as one table sorted by name.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The episode's medications, current and stopped, with dose, frequency, route and dates.
 */
public class MedicationHistoryReportPresenter extends TableReportPresenter
{
    public MedicationHistoryReportPresenter(PCState pcstate)
    {
        super(pcstate, "Medications");
    }

    @Override
    protected String buildReport()
    {
        // No date filter is applied, so medications with a DCDate stay listed. Only rows whose
        // transtype is 'D' are left out, and COALESCE keeps rows with a NULL transtype.
        return table(_reportName, "SELECT medname, Dose, DoseUOM, Frequency, MedRoute, StartDate, DCDate FROM PatientMeds"
                + " WHERE epiid = @epiid AND COALESCE(transtype, '') <> 'D' ORDER BY medname",
                col("Medication", "medname"), col("Dose", "Dose"), col("Unit", "DoseUOM"), col("Frequency", "Frequency"), col("Route", "MedRoute"),
                col("Start", ReportHelper.DATE + "StartDate"), col("Discontinued", ReportHelper.DATE + "DCDate"));
    }
}
