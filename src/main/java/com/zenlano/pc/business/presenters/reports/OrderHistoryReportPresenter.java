/*
 * Shows the current episode's OrderHistory rows as a date, type and order table under the report
 * title, newest first; the base class binds @epiid from the state.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The episode's orders, newest first.
 */
public class OrderHistoryReportPresenter extends TableReportPresenter
{
    public OrderHistoryReportPresenter(PCState pcstate)
    {
        super(pcstate, "Order History");
    }

    @Override
    protected String buildReport()
    {
        // The date column goes through the date: prefix, so ReportHelper formats it as a date
        // instead of printing the stored value.
        return table(_reportName, "SELECT OrderDate, Type, Description FROM OrderHistory WHERE epiid = @epiid ORDER BY OrderDate DESC",
                col("Date", ReportHelper.DATE + "OrderDate"), col("Type", "Type"), col("Order", "Description"));
    }
}
