/*
 * Builds the HTML of a read-only report of the patient's quality events for one layout group and
 * source, shown outside a visit. The base table report presenter takes the content from
 * buildReport, and each component of the layout adds one section, in the layout's order.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.NonVisitLayout;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.presenters.reports.ReportHelper;
import com.zenlano.pc.business.presenters.reports.TableReportPresenter;
import com.zenlano.pc.constants.Source;
import com.zenlano.pc.interfaces.VisitItem;

import java.util.List;

/**
 * The patient's quality events (QI reporting) outside a visit: the hazardous drug warning when it
 * applies, then one section for each kind of event of the layout, with the events recorded.
 */
public class QIReportingPresenter extends TableReportPresenter
{
    private final String _group;
    private final List<NonVisitLayout.NonVisitComponent> _actions;
    private final Source _source;
    private final HazardousDrugsModel _hazardousDrugsModel;

    public QIReportingPresenter(PCState pcstate, String group, List<NonVisitLayout.NonVisitComponent> actions, Source source,
                                HazardousDrugsModel hazardousDrugsModel)
    {
        super(pcstate, "QI Reporting");
        _group = group;
        _actions = actions;
        _source = source;
        _hazardousDrugsModel = hazardousDrugsModel;
    }

    @Override
    protected String buildReport()
    {
        StringBuilder html = new StringBuilder();
        // The hazardous drug check is made against the current time, so the warning reflects the
        // model's dates on the moment the report is built.
        if (_hazardousDrugsModel.displayHazardousDrugsWarning(new HDateTime()))
            html.append("<P><B>The patient takes hazardous drugs.</B></P>");
        html.append(ReportHelper.buildSectionTitle(_group + " - " + _source.Description));
        for (NonVisitLayout.NonVisitComponent action : _actions)
        {
            // Only patient occurrences get a table here: Occurrence rows for @patientid, newest
            // first, with the date column given the report's date prefix. Every other kind gets
            // its title and a no-information line.
            if (action.VisitItem == VisitItem.PatientOccurrence)
                html.append(section(action.VisitItem.Description,
                        "SELECT OccDate, Description, Location FROM Occurrence WHERE PatientID = @patientid ORDER BY OccDate DESC",
                        col("Date", ReportHelper.DATE + "OccDate"), col("Description", "Description"), col("Location", "Location")));
            else
                html.append(ReportHelper.buildSectionTitle(action.VisitItem.Description))
                        .append(ReportHelper.buildNoInfo(action.VisitItem.Description)).append("<BR>");
        }
        return html.toString();
    }
}
