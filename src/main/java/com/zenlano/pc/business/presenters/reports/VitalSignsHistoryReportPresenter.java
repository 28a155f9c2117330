/*
 * Lists the patient's vital sign readings, newest first, with the type's description, the reading
 * and its units.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The patient's vital sign readings, newest first, each named by the vital sign type of the episode's service line type.
 */
public class VitalSignsHistoryReportPresenter extends TableReportPresenter
{
    public VitalSignsHistoryReportPresenter(PCState pcstate)
    {
        super(pcstate, "Vital Signs History");
    }

    @Override
    protected String buildReport()
    {
        // The subquery limits the type join to the episode's service line type, and a reading
        // without a matching type shows its raw vital sign code. Filtering is by @patientid, so
        // readings of every episode list, and readings taken at the same time follow DisplayOrder.
        return table(_reportName, "SELECT VSRH.timeofreading AS timeofreading, COALESCE(VST.Description, VSRH.vitalsigncode) AS Description, VSRH.reading AS reading, VSRH.uom AS uom"
                + " FROM VitalSignReadingHistory AS VSRH LEFT JOIN VitalSignTypes AS VST ON VST.VitalSignTypeId = VSRH.typeid"
                + " AND VST.ServiceLineTypeID = (SELECT serviceLineType FROM Demographics WHERE epiid = @epiid)"
                + " WHERE VSRH.patientid = @patientid ORDER BY VSRH.timeofreading DESC, VST.DisplayOrder",
                col("Time", ReportHelper.TIME + "timeofreading"), col("Vital Sign", "Description"), col("Reading", "reading"), col("Units", "uom"));
    }
}
