/*
 * Builds an HTML report of the episode's home comm log readings, with one table row per reading
 * showing its time, type and value, or a no-information message when there are none. On creation
 * the presenter starts a new report page the first time and otherwise returns to the page already
 * open.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.VitalSignReadingHistoryJoinVitalSignTypesQuery;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;

public class HomeCommLogReportPresenter extends PCWebBasePresenter
{
    /**
     * Title passed both to the page heading and to the no-information message.
     */
    private static final String REPORT_NAME = "Home Comm Log";
    public HomeCommLogReportPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    public void onCreated(IBaseView baseView)
    {
        super.onCreated(baseView);
        showReport();
    }

    private void showReport()
    {
        // An existing page is reused, so the report is built only when no page has been started
        // yet.
        if (this.getCurrentPage() == null)
        {
            this.start(new HomeCommLogReportHtmlPage(_pcstate));
        }
        else
        {
            this.goToCurrentPage();
        }
    }

    public class HomeCommLogReportHtmlPage extends HtmlPage
    {
        PCState _pcstate = null;

        public HomeCommLogReportHtmlPage(PCState pcstate)
        {
            _pcstate = pcstate;
        }

        public String getAsHtml(String contact)
        {
            // Wraps the given text as-is in an HTML list item.
            return String.format("<LI>%s</LI>", contact);
        }

        @Override
        // This method contains the HTML to be displayed.
        public String buildContent(String url)
        {
            return buildHomeCommLogReport();
        }

        private String buildHomeCommLogReport()
        {
            // Result columns are read by position: 0 is the reading time, 1 is the type name and 2
            // is the numeric reading.
            IQueryResult results = VitalSignReadingHistoryJoinVitalSignTypesQuery.loadHomeCommLogHistory(HomeCommLogReportPresenter.this._db, _pcstate.Episode.getEpiID());

            StringBuilder htmlStr = new StringBuilder();

            htmlStr.append(buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName()));
            htmlStr.append("<div>");

            // Rows are written only when the result has rows and the cursor reaches the first one.
            if (results.hasRows() && results.moveToFirst())
            {
                htmlStr.append("<TABLE style='width:100%;' cellpadding='0' cellspacing='0'><TD class='infotitleStrong' width='30%'>Time</TD><TD class='infotitleStrong' width='50%'>Type</TD><TD class='infotitleStrong' width='20%'>Reading</TD></TR>");

                int rownumber = 1;
                do
                {
                    // Rows alternate style classes: row 1 gets 'row1', row 2 gets 'row0', row 3
                    // gets 'row1' again.
                    int remainder = rownumber % 2;
                    // Only the type text is passed through htmlSafe; the date uses the
                    // month-day-year AM/PM format and the reading uses Java's default double text.
                    htmlStr.append("<TR class='row" + remainder + "'><TD class='info'>" + HDate.DateFormat_MDY_HM_AMPM.format(results.getDateAt(0)) + "</TD><TD class='info'>" + Utilities.htmlSafe(results.getStringAt(1)) +
                            "</TD><TD class='info'>" + results.getDoubleAt(2) + "</TD></TR>");
                    rownumber++;
                }
                while (results.moveNext());

                htmlStr.append("</TABLE>");
            }
            else
            {
                // no home comm log
                htmlStr.append("<BR>");
                htmlStr.append(buildNoInfo(REPORT_NAME));
            }
            // The result is closed on both branches before the closing div is added.
            results.close();
            htmlStr.append("</div>");

            return htmlStr.toString();
        }

    }



}
