/*
 * Builds a home health episode straight into a database installed in a temporary folder, then
 * checks the therapy reassessment screens against it. The episode has a start date 45 days back
 * and an end date 15 days ahead, one billable PT service code, fourteen PT calendar rows and an
 * active visit 2013 whose state is loaded into a PCState. The summary reports are rendered through
 * a dynamic proxy view that captures the HTML sent to the web view. The selection screen is
 * reached from the patient list's start visit button and driven with FakeView objects. Agency
 * settings go into the static StandInApp.SETTINGS map, so a test removes any setting it adds.
 */
package com.zenlano.pc.business.presenters.therapyreassessmentregulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.pc.datasource.PDGMPeriodsDataSource;
import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.pc.business.EpisodeDatesModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.business.presenters.PatientListActionPresenter;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentManager;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentVisitPredictions2011;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.List;

/**
 * The therapy reassessment screens for a home health patient whose PT visits 1 to 10 are done and
 * 11 to 14 scheduled: the visit summary as the client menu opens it, and the selection that marks a
 * visit as the reassessment visit, opened when the visit is started.
 */
@RunWith(RobolectricTestRunner.class)
public class TherapyReassessmentScreensTest
{
    /**
     * The single episode id used by every insert and by the reassessment manager.
     */
    private static final int EPIID = 52;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Database db;
    private PCState state;
    private HDateTime today;

    @Before
    public void setUp() throws Exception
    {
        db = StandInApp.install(folder.getRoot());
        db.open();
        // The time part is zeroed so dates derived from today format the same way whenever the
        // test runs.
        today = new HDateTime().setTimePartZero();
        exec("INSERT INTO Demographics (epiid, PatientID, firstname, lastname, serviceLineType, episodestartdate, episodeenddate,"
            + " EnableTherapyReassessmentReminder) VALUES (@e, 5, 'Tess', 'Walker', 1, @soe, @eoe, 'Y')",
            "@e", EPIID, "@soe", today.add(Calendar.DATE, -45), "@eoe", today.add(Calendar.DATE, 15));
        exec("INSERT INTO ServiceCodes (SCID, SvcCode, Discipline, billable, visittype) VALUES (11, 'PT11', 'PT', 'Y', 'VISIT')");
        // PT visits 1 to 10 are done, 11 to 14 are scheduled from today on.
        for (int n = 1; n <= 14; n++)
        {
            // Worked dates: visit n up to 10 is done ('V') on day -42+3n, so visit 1 falls on day
            // -39 and visit 10 on day -12; visits 11 to 14 are scheduled ('S') on days 0, 2, 4 and
            // 6. ScheduledCsvid is 2000+n, so visit 13 is 2013.
            exec("INSERT INTO PatientCalendar (epiid, Discipline, scid, ScheduledCsvid, CalendarStatus, Billable, TimeStamp, transtype)"
                + " VALUES (@e, 'PT', 11, @c, @s, 'Y', @d, 'S')", "@e", EPIID, "@c", 2000 + n, "@s", n <= 10 ? "V" : "S",
                "@d", today.add(Calendar.DATE, n <= 10 ? -42 + 3 * n : 2 * (n - 11)));
        }
        // The active visit row reuses csvid 2013 and day 4, matching the thirteenth calendar
        // visit.
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (2013, @e, 'A', 'PT11', @d)",
            "@e", EPIID, "@d", today.add(Calendar.DATE, 4));
        // The state is built only after every row is inserted, then refreshed for visit 2013 so
        // its patient, episode and visit reflect them.
        state = new PCState(db);
        state.refreshPatientEpisodeAndVisit(2013);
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

    /** Opens the report as its view would and gives the HTML it put in the web view. */
    private static String show(PCWebBasePresenter presenter)
    {
        // A one-element array because the lambda can only capture effectively final locals; it
        // stays null if no HTML is set while the view is created.
        final String[] html = new String[1];
        IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[]{IBaseView.class},
            (proxy, method, args) -> {
                // Only HTML sent to the web view's id is kept, and every other call on the view is
                // ignored.
                if (method.getName().equals("setTextHtml") && (Integer) args[0] == PCWebBasePresenter.WEB_VIEW_ID)
                    html[0] = (String) args[1];
                // Methods returning boolean get FALSE because a proxy handler that returns null
                // for a primitive return type throws a NullPointerException.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
        presenter.onCreatedFromView(view, OrientationType.Portrait);
        return html[0];
    }

    @Test
    public void theSummaryShowsTheCountsAndTheVisitTheReassessmentIsDueOn()
    {
        // The setting stays in the static map until it is removed below.
        StandInApp.SETTINGS.put("ENABLETHERAPYREASSESSMENT", "Y");
        String html = show(new TherapyReassessmentSummaryReportPresenter2011(state, null));

        assertTrue(html, html.contains("Walker"));
        // The counts follow from setUp: 10 PT visits done and 4 scheduled.
        assertTrue(html, html.contains("<TD>PT</TD><TD>10</TD><TD>4</TD><TD>0</TD>"));
        // The thirteenth visit is the one on day 4.
        String thirteenth = HDate.DateFormat_MDY.format(today.add(Calendar.DATE, 4));
        assertTrue(html, html.contains("<TD><FONT COLOR='RED'>PT11<BR>" + thirteenth + "<BR>Due</FONT></TD>"));
        assertTrue(html, html.contains("<TD>19th Not Required</TD>"));
        // The counts' row ends after its last cell, and each table closes before the next one opens.
        assertTrue(html, html.contains("<TD>0</TD></TR></TABLE>") && html.contains("</TR></TABLE></div><BR><TABLE") && html.endsWith("</TR></TABLE></div>"));

        // Without the agency's setting the summary has nothing to show.
        StandInApp.SETTINGS.remove("ENABLETHERAPYREASSESSMENT");
        // A fresh presenter is rendered, since the setting is read when the report is created from
        // its view.
        html = show(new TherapyReassessmentSummaryReportPresenter2011(state, null));
        assertTrue(html, html.contains("No Therapy Visit Summary information found for this patient"));
        assertFalse(html, html.contains("PT11"));
    }

    @Test
    public void theSummaryOf2015ShowsTheVisitTheThirtyDayReassessmentIsDueOn()
    {
        // Visit 10, 12 days ago, was a reassessment: it holds until day 17, closest to it is visit 14 on day 6.
        exec("UPDATE PatientCalendar SET ReassessmentTypeID = 4 WHERE ScheduledCsvid = 2010");
        // The reminder flag moves from the 2011 column to the 2015 one, so only the 2015 rules
        // apply to the patient.
        exec("UPDATE Demographics SET EnableTherapyReassessmentReminder = NULL, EnableTherapyReassessmentReminder2015 = 'Y'");
        StandInApp.SETTINGS.put("ENABLETHERAPYREASSESSMENT2015", "Y");
        // The state is reloaded so it sees the changed demographics row.
        state.refreshPatientEpisodeAndVisit(2013);

        String html = show(new TherapyReassessmentSummaryReportPresenter2015(state, null));
        // Day -12 is visit 10, the reassessment now on record.
        assertTrue(html, html.contains("<TD>" + HDate.DateFormat_MDY.format(today.add(Calendar.DATE, -12)) + "</TD>"));
        assertTrue(html, html.contains("<TD><FONT COLOR='RED'>PT11<BR>" + HDate.DateFormat_MDY.format(today.add(Calendar.DATE, 6)) + "<BR>Due</FONT></TD>"));
    }

    @Test
    public void theSelectionMarksTheThirteenthVisitAsTheReassessment()
    {
        // The results are computed from the same episode dates the state loaded, with today as the
        // reference day.
        List<TherapyReassessmentResult> results = new TherapyReassessmentVisitPredictions2011(new TherapyReassessmentManager(db, EPIID, 0,
            state.Episode.getSOE(), state.Episode.getEOE(), today, false)).calculate13th19thAnd30DayRequirementsForAllDisciplines();
        // The visit is started from the patient list, which hands on the episode's results: the selection comes first.
        PatientListActionPresenter action = new PatientListActionPresenter(state, null, null, results,
            new EpisodeDatesModel(state, new PDGMPeriodsDataSource(new BaseDataSource(db, null))));
        FakeView actionView = new FakeView().open(action);
        action.onButtonPressed(PatientListActionPresenter.START_VISIT_BUTTON);
        // Each entry in started holds the view type first, so this checks the first screen the
        // button opened.
        assertEquals(ViewTypes.TherapyReassessmentSelection, actionView.started.get(0)[0]);
        TherapyReassessmentSelectionPresenter presenter = (TherapyReassessmentSelectionPresenter) actionView.lastStarted();
        FakeView view = new FakeView().open(presenter);
        // The text itself is the failure message, so a mismatch shows what the screen said.
        assertTrue(view.texts.get(TherapyReassessmentSelectionPresenter.REASSESSMENT_STATUS_INFO_TEXTVIEW),
            view.texts.get(TherapyReassessmentSelectionPresenter.REASSESSMENT_STATUS_INFO_TEXTVIEW).contains("This is the 13th visit. Reassessment is due."));

        presenter.onButtonPressed(TherapyReassessmentSelectionPresenter.THERAPYVISITSUMMARY_BUTTON);
        // The summary button opens its report on the selection's own view, as the first screen
        // that view started.
        assertEquals(ViewTypes.TherapyReassessmentVisitSummaryReport, view.started.get(0)[0]);

        // The 13th reassessment is chosen for the visit: saving writes it to the visit.
        presenter.onButtonPressed(TherapyReassessmentSelectionPresenter.BUTTON_SAVE);
        assertTrue(view.closed);
        IQuery query = db.createQuery("SELECT TherapyReassessmentType FROM Patients1 WHERE csvid = 2013");
        // The column comes back as the string "1", and the in-memory visit must match it.
        assertEquals("1", db.execStringScalar(query));
        assertEquals(1, state.Visit.getTherapyReassessmentTypeID());
        // then the visit opens
        action.childFinished(presenter);
        // The second screen started from the action view is the visit itself.
        assertEquals(ViewTypes.VisitActions, actionView.started.get(1)[0]);
    }
}
