/*
 * Shows a patient's facility protocols as one HTML page. When created, the presenter starts its
 * inner page unless a current page already exists, in which case it goes back to that page. The
 * inner page builds a title and a table whose query and columns follow the three constructor
 * options: a filter on one protocol id, whether a facility column appears, and a warning line
 * above the table.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.HtmlPage;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;

/**
 * The facility protocols of the patient's episode: each protocol with its facility and details.
 */
public class FacilityProtocolsReportPresenter extends PCWebBasePresenter
{
    private static final String REPORT_NAME = "Facility Protocols";

    private final boolean _requiredToBeViewed;
    private final boolean _showFacility;
    private final Integer _protocolId;

    /**
     * requiredToBeViewed puts a line over the protocols saying they must be read; showFacility adds
     * the facility column; a protocol id shows that protocol only, null all of them.
     */
    public FacilityProtocolsReportPresenter(PCState pcstate, boolean requiredToBeViewed, boolean showFacility, Integer protocolId)
    {
        super(pcstate);
        _requiredToBeViewed = requiredToBeViewed;
        _showFacility = showFacility;
        _protocolId = protocolId;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // An existing current page is resumed rather than replaced by a new one.
        if (getCurrentPage() == null)
            start(new FacilityProtocolDetailsHtmlPage());
        else
            goToCurrentPage();
    }

    /**
     * An inner, non-static class, so it can read the presenter's flags, protocol id, state and
     * database.
     */
    public class FacilityProtocolDetailsHtmlPage extends HtmlPage
    {
        @Override
        public String buildContent(String patientId)
        {
            // The full page always asks for the protocol details column.
            return buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName()) + "<div>" + buildAllFacilityProtocols(true) + "</div>";
        }

        /** The protocols; withDetails adds each protocol's text. */
        public String buildAllFacilityProtocols(boolean withDetails)
        {
            // The protocol filter is added only when an id is given; otherwise the @protocolid
            // parameter is still passed but nothing in the SQL refers to it.
            String sql = "SELECT PFP.protocolname AS protocolname, F.name AS name, PFP.protocoldetails AS protocoldetails"
                + " FROM PatientFacilityProtocols AS PFP LEFT JOIN Facilities AS F ON F.id = PFP.facilityid"
                + " WHERE PFP.epiid = @epiid" + (_protocolId == null ? "" : " AND PFP.protocolid = @protocolid") + " ORDER BY PFP.protocolname";
            // Flat name/value pairs. The @protocolid pair is always present and holds null when
            // all protocols are shown.
            Object[] parameters = { "@epiid", _pcstate.Episode.getEpiID(), "@protocolid", _protocolId };
            String[] protocol = { "Protocol", "protocolname" }, facility = { "Facility", "name" }, details = { "Details", "protocoldetails" };
            // Four layouts. With the facility column: protocol, facility and details, or protocol
            // and facility. Without it: protocol and details, or protocol alone. Each entry pairs
            // a header with a result column name.
            String[][] columns = _showFacility
                ? (withDetails ? new String[][] { protocol, facility, details } : new String[][] { protocol, facility })
                : (withDetails ? new String[][] { protocol, details } : new String[][] { protocol });
            String table = ReportHelper.buildTable(_db, REPORT_NAME, sql, parameters, columns);
            // The warning line goes above the table and never replaces it.
            return _requiredToBeViewed ? "<div class='infotitleStrong'><font color='red'>Review required</font></div>" + table : table;
        }
    }
}
