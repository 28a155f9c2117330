package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.HtmlPage;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;

/**
 * The patient's goals: the goals of the episode's plan of care, in plan order.
 */
public class PatientGoalsReportPresenter extends PCWebBasePresenter
{
    private static final String REPORT_NAME = "Patient Goals";

    /** The goal id that stands for no single goal: the page lists them all. */
    public static final int NOGOALSELECTED = -1;

    private final boolean _showTitle;

    /** With showTitle the page starts with the report's title over the patient's name. */
    public PatientGoalsReportPresenter(PCState pcstate, boolean showTitle)
    {
        super(pcstate);
        _showTitle = showTitle;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        if (getCurrentPage() == null)
            start(new PatientGoalsDetailsHtmlPage(NOGOALSELECTED, true));
        else
            goToCurrentPage();
    }

    public class PatientGoalsDetailsHtmlPage extends HtmlPage
    {
        private final int _goalId;
        private final boolean _wholeEpisode;

        /** One goal, or all with NOGOALSELECTED; of the whole episode, or else of the current visit only. */
        public PatientGoalsDetailsHtmlPage(int goalId, boolean wholeEpisode)
        {
            _goalId = goalId;
            _wholeEpisode = wholeEpisode;
        }

        @Override
        public String buildContent(String patientId)
        {
            String title = _showTitle ? buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName()) : "";
            return title + "<div>" + buildAllPatientGoals() + "</div>";
        }

        public String buildAllPatientGoals()
        {
            String sql = "SELECT goalid, Description FROM PatientPlanOfCare WHERE epiid = @epiid AND goalid > 0 AND COALESCE(transtype, '') <> 'D'"
                + (_goalId == NOGOALSELECTED ? "" : " AND goalid = @goalid")
                + (_wholeEpisode ? "" : " AND csvid = @csvid")
                + " ORDER BY sequence";
            Object[] parameters = { "@epiid", _pcstate.Episode.getEpiID(), "@goalid", _goalId, "@csvid", _pcstate.Visit.getCsvID() };
            return ReportHelper.buildTable(_db, REPORT_NAME, sql, parameters, new String[] { "Goal", "Description" });
        }
    }
}
