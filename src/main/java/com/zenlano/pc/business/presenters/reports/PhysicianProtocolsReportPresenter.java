/*
 * Lists the physician protocols of the state's episode on an HTML report page. onCreated starts
 * one page for every protocol with its title, or shows the page already started again. The page
 * class is static, so it holds its own database and state instead of the presenter's. It runs one
 * query through ReportHelper.buildTable; its protocol id picks one protocol or all, and its flags
 * choose the details column and the title.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.HtmlPage;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;

/**
 * The physician protocols of the patient's episode: each protocol with its physician and, on its
 * own page, its details.
 */
public class PhysicianProtocolsReportPresenter extends PCWebBasePresenter
{
    /**
     * The no-info line always uses this name, even when the page is built with a different title.
     */
    private static final String REPORT_NAME = "Physician Protocols";

    public PhysicianProtocolsReportPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // Protocol id -1 means no single protocol, so the first page lists them all.
        if (getCurrentPage() == null)
            start(new PhysicianProtocolDetailsHtmlPage(_db, _pcstate, REPORT_NAME, true, -1));
        else
            goToCurrentPage();
    }

    public static class PhysicianProtocolDetailsHtmlPage extends HtmlPage
    {
        private final IDatabase _db;
        private final PCState _pcstate;
        private final String _title;
        private final boolean _showTitle;
        private final int _protocolId;

        /** One protocol, or all with a protocol id of -1; the title shows only with showTitle. */
        public PhysicianProtocolDetailsHtmlPage(IDatabase db, PCState pcstate, String title, boolean showTitle, int protocolId)
        {
            _db = db;
            _pcstate = pcstate;
            _title = title;
            _showTitle = showTitle;
            _protocolId = protocolId;
        }

        @Override
        public String buildContent(String patientId)
        {
            // The page always includes the details column.
            return buildAllPhysicianProtocols(true);
        }

        /** The protocols with their physician; withDetails adds each protocol's text. */
        public String buildAllPhysicianProtocols(boolean withDetails)
        {
            // The LEFT JOIN keeps a protocol whose physician row is missing, and the concatenated
            // name is then null. The protocol filter is added only when the id is not -1.
            String sql = "SELECT PPP.protocolname AS protocolname, P.LastName || ', ' || P.FirstName AS Physician, PPP.protocoldetails AS protocoldetails"
                + " FROM PatientPhysicianProtocols AS PPP LEFT JOIN Physician AS P ON P.PhysicianID = PPP.physid"
                + " WHERE PPP.epiid = @epiid" + (_protocolId == -1 ? "" : " AND PPP.protocolid = @protocolid") + " ORDER BY PPP.protocolname";
            // @protocolid is bound even when the query has no such clause, because buildTable adds
            // each name and value pair in turn.
            Object[] parameters = { "@epiid", _pcstate.Episode.getEpiID(), "@protocolid", _protocolId };
            // Without details the same query gives only the protocol and physician columns.
            String table = withDetails
                ? ReportHelper.buildTable(_db, REPORT_NAME, sql, parameters, new String[] { "Protocol", "protocolname" },
                    new String[] { "Physician", "Physician" }, new String[] { "Details", "protocoldetails" })
                : ReportHelper.buildTable(_db, REPORT_NAME, sql, parameters, new String[] { "Protocol", "protocolname" },
                    new String[] { "Physician", "Physician" });
            // Without showTitle the bare table is returned, so a caller can embed it in another
            // page.
            return _showTitle ? buildPageTitle(_title, _pcstate.Patient.getPatientName()) + "<div>" + table + "</div>" : table;
        }
    }
}
