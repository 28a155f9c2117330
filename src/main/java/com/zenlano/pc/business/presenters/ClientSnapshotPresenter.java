/*
 * Shows the client snapshot as HTML pages through the web base presenter. The first creation
 * starts the snapshot page, and a later creation goes back to the current page. The key data model
 * is built lazily and kept for the presenter's life; it supplies both the main page content and
 * each child page report. Links are handled by two HtmlPage overrides: loadChildPage maps some
 * links to prebuilt child pages, and onLink starts a separate report view for others, returning
 * false for links it does not know.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.core.HtmlPage;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.pc.business.ClientSnapshotKeyDataModel;
import com.zenlano.pc.business.ClientSnapshotModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.patientmeds.PatientMedsDataSourceFactory;
import com.zenlano.pc.business.presenters.reports.CalendarReportPresenter;
import com.zenlano.pc.business.presenters.reports.ContactsReportPresenter;
import com.zenlano.pc.business.presenters.reports.IntGoalsReportPresenter;
import com.zenlano.pc.business.presenters.reports.OrderHistoryReportPresenter;
import com.zenlano.pc.business.presenters.reports.PhysiciansReportPresenter;
import com.zenlano.pc.constants.ViewTypes;

/**
 * The client snapshot: the patient's key data on one page (demographics, alerts, protocols,
 * goals, diagnoses, medications, allergies), with links to the details. A link with a page of
 * its own here opens as a child page; the others open their report.
 */
public class ClientSnapshotPresenter extends PCWebBasePresenter
{
    /**
     * Title of the main page, shown before the patient's name.
     */
    private static final String REPORT_NAME = "Client Snapshot";

    /**
     * Kept for the presenter's life, so the main page and every child page use one model built
     * from the same state.
     */
    private ClientSnapshotKeyDataModel _keyData;

    public ClientSnapshotPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // A null current page means nothing has been shown yet; otherwise the view is recreated
        // and returns to the page it had.
        if (getCurrentPage() == null)
            start(new ClientSnapshotHtmlPage());
        else
            goToCurrentPage();
    }

    /** Built once, when the page is first shown. */
    private ClientSnapshotKeyDataModel getKeyData()
    {
        // The medication source comes from the patient medications factory, so the snapshot lists
        // the patient's medications rather than those of one episode.
        if (_keyData == null)
            _keyData = new ClientSnapshotKeyDataModel(_pcstate, _db, getSystemAPI(), new ClientSnapshotModel(_pcstate),
                PatientMedsDataSourceFactory.getInstance(getDataSource(), _pcstate));
        return _keyData;
    }

    /** A page whose content is already built. */
    private static final class ContentPage extends HtmlPage
    {
        private final String _content;

        ContentPage(String content)
        {
            _content = content;
        }

        /**
         * The finished HTML is returned unchanged whatever patient id is passed.
         */
        @Override
        public String buildContent(String patientId)
        {
            return _content;
        }
    }

    public class ClientSnapshotHtmlPage extends HtmlPage
    {
        @Override
        public String buildContent(String patientId)
        {
            // The page title comes before the key data content; the model is built on this first
            // call if it does not exist yet.
            return buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName()) + getKeyData().getHtmlPageContent();
        }

        @Override
        public IHtmlPage loadChildPage(String link)
        {
            // Each of these links opens a child page holding a report that the key data model
            // builds at that moment; any other link falls to the HtmlPage default.
            switch (link)
            {
                case ClientSnapshotKeyDataModel.LINK_VIEWCASEMANAGER:
                    return new ContentPage(getKeyData().buildClientCareTeamWorkersHtmlReport());
                case ClientSnapshotKeyDataModel.LINK_VIEWADVANCEDIRECTIVES:
                    return new ContentPage(getKeyData().buildAdvancedDirectivesHtmlReport());
                case ClientSnapshotKeyDataModel.LINK_VIEWVITALSIGNALERTS:
                    return new ContentPage(getKeyData().buildVitalsignAlertsHtmlReport(true));
                case ClientSnapshotKeyDataModel.LINK_VIEWVISITALERTS:
                    return new ContentPage(getKeyData().buildVisitAlertReport());
                case ClientSnapshotKeyDataModel.LINK_VIEWFACILITYPROTOCOLS:
                    return new ContentPage(getKeyData().buildFacilityReport());
                case ClientSnapshotKeyDataModel.LINK_VIEWPHYSICIANPROTOCOLS:
                    return new ContentPage(getKeyData().buildPhysicianReport());
                case ClientSnapshotKeyDataModel.LINK_VIEWNARRATIVENOTES:
                    return new ContentPage(getKeyData().getCoordinationNotesReportModelForNarrativeNoteType().buildReport());
                default:
                    return super.loadChildPage(link);
            }
        }

        @Override
        public boolean onLink(String link)
        {
            // These links open a report in its own view instead of a child page. True tells the
            // caller the link was handled, and false that it was not.
            switch (link)
            {
                case ClientSnapshotKeyDataModel.LINK_VIEWINTERVGOAL:
                    _view.startView(ViewTypes.IntGoalsReport, new IntGoalsReportPresenter(_pcstate));
                    return true;
                case ClientSnapshotKeyDataModel.LINK_VIEWCALENDAR:
                    _view.startView(ViewTypes.CalendarReportGrid, new CalendarReportPresenter(_pcstate));
                    return true;
                case ClientSnapshotKeyDataModel.LINK_VIEWPHYSICIANS:
                    _view.startView(ViewTypes.PhysiciansReport, new PhysiciansReportPresenter(_pcstate));
                    return true;
                case ClientSnapshotKeyDataModel.LINK_CONTACTS:
                    _view.startView(ViewTypes.ContactsReport, new ContactsReportPresenter(_pcstate));
                    return true;
                case ClientSnapshotKeyDataModel.LINK_VIEWORDERHISTORY:
                    _view.startView(ViewTypes.OrderHistoryReport, new OrderHistoryReportPresenter(_pcstate));
                    return true;
                default:
                    return false;
            }
        }
    }
}
