/*
 * Lists face-to-face encounter rows as one table, with the newest planned date first.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The hospice face-to-face encounters of the patient: planned and made dates, worker and benefit period.
 */
public class FaceToFaceEncounterReportPresenter extends TableReportPresenter
{
    public FaceToFaceEncounterReportPresenter(PCState pcstate)
    {
        super(pcstate, "Face-to-Face Encounters");
    }

    @Override
    protected String buildReport()
    {
        // Scoped by @patientid rather than @epiid, so rows from every episode of the patient
        // appear. Worker name and discipline are read straight from this table, with no join.
        return table(_reportName, "SELECT PlannedEncounterDate, EncounterDate, FullName, discipline, BenefitPeriod FROM PatientFaceToFaceHospice"
                + " WHERE patientid = @patientid ORDER BY PlannedEncounterDate DESC",
                col("Planned", ReportHelper.DATE + "PlannedEncounterDate"), col("Encounter", ReportHelper.DATE + "EncounterDate"),
                col("Worker", "FullName"), col("Discipline", "discipline"), col("Benefit Period", "BenefitPeriod"));
    }
}
