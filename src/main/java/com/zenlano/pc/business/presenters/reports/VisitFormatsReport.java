package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The visit formats of the active service codes, each with the codes that use it.
 */
public class VisitFormatsReport extends TableReportPresenter
{
    public VisitFormatsReport(PCState pcstate)
    {
        super(pcstate, "Visit Formats");
    }

    @Override
    protected String buildReport()
    {
        return table(_reportName, "SELECT PointCareFormat, GROUP_CONCAT(SvcCode, ', ') AS Codes FROM ServiceCodes WHERE COALESCE(active, 'Y') = 'Y'"
                + " GROUP BY PointCareFormat ORDER BY PointCareFormat",
                col("Visit Format", "PointCareFormat"), col("Service Codes", "Codes"));
    }
}
