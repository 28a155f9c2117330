/*
 * Seeds one episode with two visits, a wound question group, wound 40 and its answers at the past
 * visit 90 and the current visit 100, then opens WoundRecordReportPresenter and
 * VisitHistoryReportPresenter through a proxy view that captures the HTML they show and the view
 * they start. The report's rows are read back from that HTML with row and dates. Other tests call
 * IntegumentaryCommandCenterNewPresenter's static access checks as the visit, its service code and
 * the wounds change.
 */
package com.zenlano.pc.business.presenters.wounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.business.presenters.reports.VisitHistoryReportPresenter;
import com.zenlano.pc.constants.AssessmentLocation;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * A patient's wound in the integumentary command center: its record report shows each
 * assessment's answers (the visit's and the earlier visit's), the visit history shows the wounds
 * of a past visit, and the center's access rules follow the visit's service code and the wounds.
 */
@RunWith(RobolectricTestRunner.class)
public class WoundRecordReportPresenterTest
{
    /**
     * Episode of every seeded row.
     */
    private static final int EPIID = 7;
    /**
     * Visit on RN01, the service code with the new center.
     */
    private static final int VISIT = 100;
    /**
     * Past visit of the wound history and the client summary.
     */
    private static final int PAST_VISIT = 90;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;
    /**
     * The last HTML the presenter passed to setTextHtml.
     */
    private String html;
    /**
     * The first argument of the last startView call.
     */
    private Object started;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        exec("INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Jane')");
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, VisitDate, SvcCode) VALUES (100, 7, 'P', @d, 'RN01')", "@d", new HDateTime(2026, 2, 10));
        // A second visit on LPN1, which has no AssessCategories row and so no new center.
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, VisitDate, SvcCode) VALUES (101, 7, 'P', @d, 'LPN1')", "@d", new HDateTime(2026, 2, 11));
        // RN01 gets the new integumentary center at the physical assessment location.
        exec("INSERT INTO AssessCategories (ServiceCode, Location, NewIntegumentary, Seq) VALUES ('RN01', @l, 'Y', 1)", "@l", AssessmentLocation.PHYSICAL_ASSESSMENT.Code);
        exec("INSERT INTO WoundGroups (GroupID, Description, EffectiveFrom) VALUES (3, 'Wound set', @d)", "@d", new HDateTime(2025, 0, 1));
        // The sequence numbers put BED first, then length, width and depth.
        question(504, "WOUND BED", "BED", 1);
        question(501, "LENGTH (CM)", "LENGTH", 2);
        question(502, "WIDTH (CM)", "WIDTH", 3);
        question(503, "DEPTH (CM)", "DEPTH", 4);
        exec("INSERT INTO WoundTypes (ID, Description, ShortDescription, WoundClass, Active) VALUES (2, 'PRESSURE ULCER STAGE II', 'PU II', 'P', 'Y')");
        exec("INSERT INTO AnatomicalLocations (LocationID, Description, Hierarchy, Active) VALUES (12, 'Sacrum', '1/12', 'Y')");
        // Wound 40 of group 3, active, with care provided text that the report shows.
        exec("INSERT INTO PatientICCWounds (epiid, WoundID, WoundNumber, AnatomicalLocation, WoundTypeID, WoundActive, GroupID, CareProvidedText)"
                + " VALUES (7, 40, 1, 12, 2, 'Y', 3, 'Foam dressing applied')");
        // The wound's history at visit 90 carries WAT score 17; HDateTime months start at 0, so
        // (2026, 2, 3) is shown as 3/3/26.
        exec("INSERT INTO WoundHistories (epiid, WoundID, cevid, DateAssessed, watscore, GroupID, WoundTypeID) VALUES (7, 40, 90, @d, 17, 3, 2)",
                "@d", new HDateTime(2026, 2, 3));
        answers(PAST_VISIT, "Granulation", "4", "3", "1");
        answers(VISIT, "Slough", "5", "3", "2");
        exec("INSERT INTO ClientSummary (epiid, cevid, visitdate, visittype, assessment) VALUES (7, 90, @d, 'RN', 'Stable')", "@d", new HDateTime(2026, 2, 3));
        state = new PCState(db);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    private void exec(String sql, Object... nameValues)
    {
        FakeView.exec(db, sql, nameValues);
    }

    private void question(int id, String text, String shortText, int seq)
    {
        // Each question is added to the WoundQuestions table, to group 3's questions and to its
        // branching, all at the same seq.
        exec("INSERT INTO WoundQuestions (questionid, questiontext, questionshorttext, summaryvisible) VALUES (@q, @t, @s, 'Y')", "@q", id, "@t", text, "@s", shortText);
        exec("INSERT INTO WoundGroupQuestions (groupid, questionid, seq) VALUES (3, @q, @s)", "@q", id, "@s", seq);
        exec("INSERT INTO WoundGroupBranching (GroupID, QuestionID, seq) VALUES (3, @q, @s)", "@q", id, "@s", seq);
    }

    private void answers(int csvid, String bed, String length, String width, String depth)
    {
        String[] values = { bed, length, width, depth };
        int[] questions = { 504, 501, 502, 503 };
        // Four answers, one per question in the order bed, length, width, depth, each with SeqNo
        // equal to its index.
        for (int i = 0; i < 4; i++)
            exec("INSERT INTO PatientWoundAssessmentDetails (csvid, epiid, woundid, QuestionID, SeqNo, answer) VALUES (@c, 7, 40, @q, @s, @a)",
                    "@c", csvid, "@q", questions[i], "@s", i, "@a", values[i]);
    }

    /** Opens the report as its view would; the HTML it shows lands in html. */
    private PCWebBasePresenter open(PCWebBasePresenter presenter)
    {
        IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[] { IBaseView.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("setTextHtml"))
                        html = (String) args[1];
                    if (method.getName().equals("startView"))
                        started = args[0];
                    // Boolean methods answer false because null cannot be unboxed to a primitive
                    // return; all other calls answer null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // The presenter builds and shows its HTML when its view is created, so html is set once
        // this returns.
        presenter.onCreatedFromView(view, OrientationType.Portrait);
        return presenter;
    }

    /** The cells of the report's row that starts with the label, joined by "|". */
    private String row(String label)
    {
        // A row is found by its label cell, so the label must be unique in the HTML.
        int start = html.indexOf("> " + label + "</TH>");
        assertTrue(label + " row missing: " + html, start >= 0);
        String row = html.substring(start, html.indexOf("</TR>", start));
        // For example, "> BED</TH><TH WIDTH='40%'> Slough</TH>" becomes "BED|Slough": each
        // width-tagged cell opening turns into "|", closing tags go and the leading "> " is
        // dropped.
        return row.replaceAll("<TH WIDTH='[0-9.]+%'> ", "|").replaceAll("</TH>", "").replaceFirst("^> ", "");
    }

    @Test
    public void aWoundsRecordShowsTheVisitsAnswersBeforeTheEarlierVisitsWithTheirScoreAndCare()
    {
        FakeView.startVisit(state, VISIT);
        WoundHelper helper = new WoundHelper(db, state);
        PatientICCWounds wound = helper.getWoundByID(40);

        open(new WoundRecordReportPresenter(state, helper, wound));

        assertTrue(html, html.contains("#1 Sacrum - PRESSURE ULCER STAGE II"));
        // The current visit's answer comes before the past visit's.
        assertEquals("BED|Slough|Granulation", row("BED"));
        // Length, width and depth make one row, where length would be.
        assertEquals("L x W x D (CM)|5 x 3 x 2|4 x 3 x 1", row("L x W x D (CM)"));
        assertFalse(html, html.contains("> WIDTH</TH>"));
        assertTrue(html, html.indexOf("> BED</TH>") < html.indexOf("> L x W x D (CM)</TH>"));
        // The earlier visit's column is the baseline; its score is shown, the visit has none yet.
        assertTrue(html, html.contains("3/3/26 [Baseline]"));
        // The current visit has no WAT score yet, shown as NA; the past visit shows its 17.
        assertEquals("WAT|NA|17", row("WAT"));
        assertTrue(html, html.contains("Foam dressing applied"));
    }

    @Test
    public void theVisitHistoryShowsThePastVisitsWoundsAndLinksToAllWounds()
    {
        // Only the episode is loaded, no visit.
        state.refreshCurrentPatientEpisode(EPIID);
        PCWebBasePresenter report = open(new VisitHistoryReportPresenter(state));
        // Opens the first visit of the history, visit 90 with its client summary.
        report.onLink("VisitLink0");

        assertTrue(html, html.contains("Stable"));
        // The past visit shows only its own answer.
        assertEquals("BED|Granulation", row("BED"));
        assertTrue(html, html.contains("href='ALL'"));
        // the link opens the wound record report of all wounds
        report.onLink("ALL");
        assertEquals(ViewTypes.WoundRecordReport, started);

        // A visit without wound histories says so.
        exec("DELETE FROM WoundHistories");
        // With no histories left the refreshed page shows None for the visit's wounds.
        report.refreshPage();
        assertTrue(html, html.contains(">None</div>"));
    }

    @Test
    public void theCenterIsOfferedByTheVisitsServiceCodeAndRequiredWhileAWoundIsActive()
    {
        // Outside a visit only the episode's wounds count.
        state.refreshCurrentPatientEpisode(EPIID);
        // Without a visit there is no service code to offer the center, though the episode's wound
        // enables it.
        assertFalse(IntegumentaryCommandCenterNewPresenter.accessIsAvailableToNewICC(db, state));
        assertTrue(IntegumentaryCommandCenterNewPresenter.accessIsEnabledToNewICCForEpisode(db, state));

        FakeView.startVisit(state, VISIT);
        assertTrue(IntegumentaryCommandCenterNewPresenter.accessIsAvailableToNewICC(db, state));
        // The active wound makes the center required.
        assertTrue(IntegumentaryCommandCenterNewPresenter.accessIsRequiredToNewICC(db, state));

        exec("UPDATE PatientICCWounds SET WoundActive = 'N'");
        // With every wound inactive the center is still offered but no longer required.
        assertFalse(IntegumentaryCommandCenterNewPresenter.accessIsRequiredToNewICC(db, state));

        // The other visit's service code has no new center.
        FakeView.startVisit(state, 101);
        assertFalse(IntegumentaryCommandCenterNewPresenter.accessIsAvailableToNewICC(db, state));
        exec("DELETE FROM PatientICCWounds");
        // With no wounds left the episode no longer enables the center.
        assertFalse(IntegumentaryCommandCenterNewPresenter.accessIsEnabledToNewICCForEpisode(db, state));
    }

    @Test
    public void theWeeklyAndMonthlyViewsShowTheLatestAssessmentOfEachOfTheLastThreePeriods()
    {
        exec("DELETE FROM WoundHistories");
        // Pairs of zero-based month and day: 3/5, 3/3, 2/24, 2/20 and 1/20 of 2026.
        int[][] days = { { 2, 5 }, { 2, 3 }, { 1, 24 }, { 1, 20 }, { 0, 20 } };
        for (int[] day : days)
            exec("INSERT INTO WoundHistories (epiid, WoundID, cevid, DateAssessed, GroupID) VALUES (7, 40, 90, @d, 3)", "@d", new HDateTime(2026, day[0], day[1]));
        state.refreshCurrentPatientEpisode(EPIID);
        WoundHelper helper = new WoundHelper(db, state);
        PCWebBasePresenter report = open(new WoundRecordReportPresenter(state, helper, helper.getWoundByID(40)));

        // The default view shows the three latest assessments, the oldest of them marked as
        // baseline.
        assertEquals("3/5/26|3/3/26|2/24/26 [Baseline]", dates());
        report.onLink("Weekly");
        // Weekly keeps the latest of each of the last three weeks: 3/3 falls in the week of 3/5,
        // so 3/5, 2/24 and 2/20 remain.
        assertEquals("3/5/26|2/24/26|2/20/26 [Baseline]", dates());
        report.onLink("Monthly");
        // Monthly keeps the latest of each month: 3/5 for March, 2/24 for February and 1/20 for
        // January.
        assertEquals("3/5/26|2/24/26|1/20/26 [Baseline]", dates());
    }

    /** The dates of the record's columns. */
    private String dates()
    {
        // The date cells are links; their anchor tags and the row's label are stripped, leaving
        // the dates joined by "|".
        return row("Visit Date").replaceAll(" ?<a [^>]*>", "").replace("</a>", "").replaceFirst("^Visit Date\\|", "");
    }
}
