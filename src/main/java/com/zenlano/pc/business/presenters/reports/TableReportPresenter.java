package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.HtmlPage;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;

/**
 * The base of the read-only reports that show the patient's rows of one or more tables: the page
 * has the report's title over the patient's name and the sections that buildReport lays out.
 * Queries bind @epiid, @patientid, @csvid and @agentid from the state.
 */
public abstract class TableReportPresenter extends PCWebBasePresenter
{
    protected final String _reportName;

    protected TableReportPresenter(PCState pcstate, String reportName)
    {
        super(pcstate);
        _reportName = reportName;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // Coming back to the report shows the page already started.
        if (getCurrentPage() == null)
            start(new ReportHtmlPage());
        else
            goToCurrentPage();
    }

    /** The report's body, built each time the page is shown. */
    protected abstract String buildReport();

    /** The query's rows as a table; no rows give the no-info line for the title. */
    protected String table(String title, String sql, String[]... columns)
    {
        Object[] parameters = {
            "@epiid", _pcstate.Episode.getEpiID(),
            "@patientid", _pcstate.Patient.getPatientID(),
            "@csvid", _pcstate.Visit.getCsvID(),
            "@agentid", _pcstate.Agent.getAgentID() };
        return ReportHelper.buildTable(_db, title, sql, parameters, columns);
    }

    /** A titled section holding the query's rows. */
    protected String section(String title, String sql, String[]... columns)
    {
        return ReportHelper.buildSectionTitle(title) + table(title, sql, columns) + "<BR>";
    }

    protected static String[] col(String header, String column)
    {
        return new String[] { header, column };
    }

    public class ReportHtmlPage extends HtmlPage
    {
        @Override
        public String buildContent(String patientId)
        {
            String subTitle = _pcstate.Patient.isValid() ? _pcstate.Patient.getPatientName() : "";
            return buildPageTitle(_reportName, subTitle) + "<div>" + buildReport() + "</div>";
        }
    }
}
