/*
 * Lists the patient's readings of four vital sign codes as one table, newest first, across all of
 * the patient's history rather than a single episode.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The patient's waived (CLIA) lab readings: blood sugar, INR and prothrombin time readings of the vital sign history.
 */
public class CLIALabReportPresenter extends TableReportPresenter
{
    public CLIALabReportPresenter(PCState pcstate)
    {
        super(pcstate, "CLIA Lab History");
    }

    @Override
    protected String buildReport()
    {
        // UPPER makes the code match ignore case, so 'inr' and 'INR' both count. The LEFT JOIN
        // with COALESCE keeps a reading whose type has no VitalSignTypes row and shows its raw
        // code instead of a description.
        return table(_reportName, "SELECT VSRH.timeofreading AS timeofreading, COALESCE(VST.Description, VSRH.vitalsigncode) AS Description, VSRH.reading AS reading, VSRH.uom AS uom"
                + " FROM VitalSignReadingHistory AS VSRH LEFT JOIN VitalSignTypes AS VST ON VST.VitalSignTypeId = VSRH.typeid"
                + " WHERE VSRH.patientid = @patientid AND UPPER(VSRH.vitalsigncode) IN ('FBS', 'RBS', 'INR', 'PT') ORDER BY VSRH.timeofreading DESC",
                col("Time", ReportHelper.TIME + "timeofreading"), col("Test", "Description"), col("Result", "reading"), col("Units", "uom"));
    }
}
