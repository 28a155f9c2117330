/*
 * Lists the current episode's supplies by description, with the quantities delivered and used and
 * the discontinue date.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The episode's supplies with the quantities delivered and used.
 */
public class SuppliesReportPresenter extends TableReportPresenter
{
    public SuppliesReportPresenter(PCState pcstate)
    {
        super(pcstate, "Supplies");
    }

    @Override
    protected String buildReport()
    {
        // An unlisted supply has no catalog row, so its name comes from UnlistedSupplies. Rows
        // with transtype 'D' and rows with a VoidDate are left out, and the discontinue date shows
        // as a date.
        return table(_reportName, "SELECT COALESCE(S.Description, PS.UnlistedSupplies) AS Description, PS.QuantityDelivered AS QuantityDelivered, PS.QuantityUsed AS QuantityUsed, PS.DCDate AS DCDate"
                + " FROM PatientSupplies AS PS LEFT JOIN Supplies AS S ON S.SupplyID = PS.SupplyID"
                + " WHERE PS.epiid = @epiid AND COALESCE(PS.transtype, '') <> 'D' AND PS.VoidDate IS NULL ORDER BY Description",
                col("Supply", "Description"), col("Delivered", "QuantityDelivered"), col("Used", "QuantityUsed"), col("Discontinued", ReportHelper.DATE + "DCDate"));
    }
}
