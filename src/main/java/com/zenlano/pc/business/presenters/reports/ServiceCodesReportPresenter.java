/*
 * Lists the ServiceCodes catalog's active codes with description, discipline and visit format,
 * sorted by code.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The active service codes with their discipline and visit format.
 */
public class ServiceCodesReportPresenter extends TableReportPresenter
{
    public ServiceCodesReportPresenter(PCState pcstate)
    {
        super(pcstate, "Service Codes");
    }

    @Override
    protected String buildReport()
    {
        // There is no episode filter. A null active counts as 'Y', so only an explicit value other
        // than 'Y' hides a code.
        return table(_reportName, "SELECT SvcCode, Description, Discipline, PointCareFormat FROM ServiceCodes WHERE COALESCE(active, 'Y') = 'Y' ORDER BY SvcCode",
                col("Code", "SvcCode"), col("Description", "Description"), col("Discipline", "Discipline"), col("Visit Format", "PointCareFormat"));
    }
}
