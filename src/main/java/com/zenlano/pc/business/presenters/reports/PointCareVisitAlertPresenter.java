/*
 * Shows the episode's visit alert notes on an HTML report page. onCreated starts the page once and
 * shows it again on return. The inner page builds its table from the shared notes query, keeping
 * only the episode, the alert note type and rows not marked deleted.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.NotesQuery;
import com.zenlano.core.HtmlPage;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.constants.NoteTypeEnum;

/**
 * The episode's visit alerts: the notes of the visit alert note type, newest first.
 */
public class PointCareVisitAlertPresenter extends PCWebBasePresenter
{
    private static final String REPORT_NAME = "Visit Alerts";

    public PointCareVisitAlertPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // A page already started is shown again instead of a new one.
        if (getCurrentPage() == null)
            start(new PointCareVisitAlertHtmlPage());
        else
            goToCurrentPage();
    }

    public class PointCareVisitAlertHtmlPage extends HtmlPage
    {
        @Override
        public String buildContent(String patientId)
        {
            // The page always shows the title.
            return buildVisitAlertReport(true);
        }

        /** With showTitle the alerts come under the report's title and the patient's name. */
        public String buildVisitAlertReport(boolean showTitle)
        {
            // The note type is matched with LIKE against the enum's search description, not with
            // equality. A null transtype counts as not deleted, and the time: prefix shows each
            // timestamp as a date and time.
            String table = ReportHelper.buildTable(_db, REPORT_NAME, NotesQuery.SelectNotes
                    + " WHERE N.epiid = @epiid AND NT.Description LIKE @alert AND COALESCE(N.transtype, '') <> 'D' ORDER BY N.Timestamp DESC",
                new Object[] { "@epiid", _pcstate.Episode.getEpiID(), "@alert", NoteTypeEnum.POINTCARE_VISIT_ALERT.DBSearchDescription },
                new String[] { "Date", ReportHelper.TIME + "Timestamp" }, new String[] { "Entered By", "FullName" }, new String[] { "Alert", "NoteText" });
            // Without showTitle the bare table is returned, so a caller can embed it elsewhere.
            return showTitle ? buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName()) + "<div>" + table + "</div>" : table;
        }
    }
}
