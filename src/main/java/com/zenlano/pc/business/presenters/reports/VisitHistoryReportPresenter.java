/*
 * Presents a patient's visit history as HTML pages inside a web-view presenter. On creation it
 * enables JavaScript, applies sort settings, and then either starts the list page or returns to
 * the page that is already current. The list page passes the episode's client summaries to
 * VisitHistoryReportHelper. It opens a detail page when asked for a child named VisitLink followed
 * by a number. The detail page loads that visit's summary and renders assessment, intervention and
 * goal sections, optional medication setup data, and wound content from getWoundRecordLinks.
 * getWoundRecordLinks stores a WoundHelper in _helper, and the detail page's onLink later hands
 * that helper to the all-wounds report presenter.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.BranchesQuery;
import com.zenlano.android.pc.db.query.ClientSummaryQuery;
import com.zenlano.android.pc.db.query.ServiceCodesQuery;
import com.zenlano.android.pc.db.query.WoundHistoriesQuery;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.business.presenters.wounds.IntegumentaryCommandCenterNewPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundHelper;
import com.zenlano.pc.business.presenters.wounds.WoundRecordReportPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.ClientSummary;
import com.zenlano.pc.interfaces.lw.MedSetupSummary;
import com.zenlano.pc.interfaces.lw.wounds.WoundHistories;

import java.util.List;

public class VisitHistoryReportPresenter extends PCWebBasePresenter {

    private static final String REPORT_NAME = "Visit History";
    private static final String ALL_WOUND_REPORT = "ALL";
    /**
     * Set by getWoundRecordLinks only when a visit has wound histories, and replaced on each such
     * render; onLink reads it, and it stays null until a visit with wounds has been rendered.
     */
    WoundHelper _helper;

    public VisitHistoryReportPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    public void onCreated(final IBaseView view) {
        super.onCreated(view);
        
        // These settings are applied before showReport, so they are in place when the first page
        // is started.
        setJavaScriptEnable();
        setSortAppend("[0,1]");
        setSortList("[0,1]");

        showReport();
    }

    private void showReport() {
        // With no current page the list page is started; otherwise the page already current is
        // shown again instead of starting a new one.
        if( super.getCurrentPage() == null )
            start(new VisitHistoryReportHtmlPage());
        else
            goToCurrentPage();
    }

    /**
     * Builds one visit's wound HTML inside a single transaction. It returns "None" when the visit
     * has no wound histories, and the per-date assessment details plus an ALL link when it has
     * some. Any RuntimeException is logged and the transaction rolled back, and the method then
     * returns "An error occurred".
     */
    protected String getWoundRecordLinks(ClientSummary item)
    {
        try {
            _db.beginTransaction();
            List<WoundHistories> list = new WoundHistoriesQuery(_db).loadWoundHistoriesByVisit( item.getcevid() );
            if(list.isEmpty() )
            {
                // The empty case commits before returning, so the transaction opened above is not
                // left open on this path.
                _db.commitTransaction();
                return "None";
            }

            // The helper is kept in a field because onLink passes this same instance to the report
            // it opens when the ALL link is followed.
            _helper = new WoundHelper(_db,_pcstate);
            String returnString = new WoundRecordReportPresenter(_pcstate,_helper).getWoundAssessmentDetailPageByDate(this, _helper,item.getvisitdate(),list,false);
            // The href is the ALL_WOUND_REPORT constant, which onLink compares against; this link
            // is only emitted after _helper has just been set.
            returnString += String.format(" <a style=\"color:blue\" href='%s'>%s</a><BR>", ALL_WOUND_REPORT, "Wound Record Report - All Wounds<br>");
            _db.commitTransaction();
            return returnString;
        } catch (RuntimeException wtf) {
            Logger.wtf(logTag(), wtf);
            // A failing rollback is ignored, so the already-logged original error still leads to
            // the error message below.
            try {
                _db.rollbackTransaction();
            } catch (RuntimeException ignore) {
            }
        }
        return "An error occurred";
    }

    public class VisitHistoryReportHtmlPage extends HtmlPage
    {
        @Override
        public String buildContent(String linkParams)
        {
            return buildVisitHistoryReport();
        }

        @Override
        public IHtmlPage loadChildPage(String childName)
        {
            // Child names are "VisitLink" plus a number, and substring(9) drops those nine
            // letters, so "VisitLink3" gives 3. A non-numeric suffix makes Integer.parseInt throw
            // NumberFormatException.
            if( childName.startsWith("VisitLink"))
            {
                int number = Integer.parseInt(childName.substring(9, childName.length()));
                return new VisitHistoryReportVisitDetailHtmlPage(_pcstate, number);
            }

            return super.loadChildPage(childName);
        }

        private String buildVisitHistoryReport()
        {
            List<ClientSummary> summaryList = null;

            summaryList = new ClientSummaryQuery(_db).loadByClientSummaryEpiid( _pcstate.Episode.getEpiID());

            String title = super.buildPageTitle(REPORT_NAME,_pcstate.Patient.getPatientName());

            return title + new VisitHistoryReportHelper().buildVisitHistoryReport(REPORT_NAME,summaryList);
        }
    }

    public class VisitHistoryReportVisitDetailHtmlPage extends HtmlPage
    {
        /**
         * _processId is the index given to getNthClientSummaryItem; _pcstate shadows the
         * presenter's field of the same name with the state passed to the constructor.
         */
        private int        _processId;
        private PCState    _pcstate;

        public VisitHistoryReportVisitDetailHtmlPage(PCState pcstate, int processId)
        {
            _pcstate = pcstate;
            _processId = processId;
        }

        @Override
        public String buildContent(String url)
        {
            ClientSummary item = new ClientSummaryQuery(_db).
                    getNthClientSummaryItem(_pcstate.Episode.getEpiID(), _processId);

            return buildVisitHistoryDetailReport(item);
        }

        private String buildVisitHistoryDetailReport(ClientSummary clientSummary)
        {
            StringBuilder sb = new StringBuilder();

            sb.append(buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName()));
            sb.append("<br><div class='rptTitle'>Assessment</div>");
            // Each of the four sections shows "None" for a null field and otherwise escapes the
            // text with Utilities.htmlSafe before inserting it.
            sb.append(String.format("<div class='info'>%s</div><br><br>", (clientSummary.getassessment() == null ? "None" : Utilities.htmlSafe(clientSummary.getassessment()))));
            sb.append("<BR>");
            sb.append("<br><div class='rptTitle'>Interventions Provided</div>");
            sb.append(String.format("<div class='info'>%s</div><br><br>", (clientSummary.getinterventionsprovided() == null ? "None" : Utilities.htmlSafe(clientSummary.getinterventionsprovided()))));
            sb.append("<BR>");
            sb.append("<br><div class='rptTitle'>Goals Met</div>");
            sb.append(String.format("<div class='info'>%s</div><br><br>", (clientSummary.getgoalsmet() == null ? "None" : Utilities.htmlSafe(clientSummary.getgoalsmet()))));
            sb.append("<BR>");
            sb.append("<br><div class='rptTitle'>Goals not Met</div>");
            sb.append(String.format("<div class='info'>%s</div><br><br>", (clientSummary.getgoalsnotmet() == null ? "None" : Utilities.htmlSafe(clientSummary.getgoalsnotmet()))));
            sb.append("<BR>");

            // Medication setup rows are loaded by the visit's cevid and added only when every
            // isMedSetupEnabled condition holds.
            if( isMedSetupEnabled(_pcstate) )
            {
                final List<MedSetupSummary> medSetupData = loadMedSetupData(clientSummary.getcevid());
                sb.append(new VisitHistoryReportHelper().getVisitMedSetupData(medSetupData));
            }

            IntegumentaryCommandCenterNewPresenter.accessIsEnabledToNewICCForEpisode( _db, _pcstate);

            sb.append("<br><div class='rptTitle'>Wound Record</div>");
            // Calling getWoundRecordLinks here also sets _helper, which onLink relies on for the
            // ALL link.
            sb.append(String.format("<div style='white-space:nowrap;' class='info'>%s</div><br>", getWoundRecordLinks(clientSummary)));

            return sb.toString();
        }

        private boolean isMedSetupEnabled(final PCState pcstate)
        {
            // The && chain short-circuits left to right: if the service-code query returns false,
            // the branch query, the visit-format check and the setting are not evaluated.
            return (isServiceCodeEnabledForMedSetup( pcstate ) &&
                    isBranchEnabledForMedSetup(pcstate.Episode.getBranchCode()) &&
                    pcstate.Visit.getVisitFormat().isVisitFormatAvailableForMedSetup() &&
                    Settings.ENABLE_MEDICATION_SETUP.getValueAsBoolean());
        }

        private boolean isBranchEnabledForMedSetup(final String branchCode)
        {
            return new BranchesQuery(_db).isBranchEnabledForMedSetup(branchCode);
        }

        private boolean isServiceCodeEnabledForMedSetup(final PCState pcstate)
        {
            return new ServiceCodesQuery(_db).isServiceCodeEnabledForMedSetup(pcstate.Visit.getServiceCode());
        }

        private List<MedSetupSummary> loadMedSetupData( final int cevid )
        {
            return new ClientSummaryQuery(_db).loadMedSetupByVisitId(cevid);
        }

        @Override
        public boolean onLink(String url) {
            // Only the ALL link is handled; it starts the wound record report with the stored
            // helper and returns true, while null, empty and other URLs return false.
            if(Utilities.isNullOrEmpty(url))
                return false;
            if( url.equals(ALL_WOUND_REPORT) )
            {
                WoundRecordReportPresenter presenter = new WoundRecordReportPresenter(_pcstate,_helper);
                _view.startView(ViewTypes.WoundRecordReport, presenter);
                return true;
            }
            return false;
        }
    }
}
