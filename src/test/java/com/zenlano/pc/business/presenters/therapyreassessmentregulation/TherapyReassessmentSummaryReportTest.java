package com.zenlano.pc.business.presenters.therapyreassessmentregulation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.db.sqlite.Database;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Calendar;

/**
 * The therapy visit summary as the client menu opens it for a home health patient: it works out
 * the patient's reassessments from the episode's calendar and shows where each one stands.
 */
@RunWith(RobolectricTestRunner.class)
public class TherapyReassessmentSummaryReportTest
{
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
        today = new HDateTime().setTimePartZero();
        exec("INSERT INTO Demographics (epiid, PatientID, firstname, lastname, serviceLineType, episodestartdate, episodeenddate,"
            + " EnableTherapyReassessmentReminder) VALUES (@e, 5, 'Tess', 'Walker', 1, @soe, @eoe, 'Y')",
            "@e", EPIID, "@soe", today.add(Calendar.DATE, -45), "@eoe", today.add(Calendar.DATE, 15));
        exec("INSERT INTO ServiceCodes (SCID, SvcCode, Discipline, billable, visittype) VALUES (11, 'PT11', 'PT', 'Y', 'VISIT')");
        // PT visits 1 to 10 are done, 11 to 14 are scheduled from today on.
        for (int n = 1; n <= 14; n++)
        {
            exec("INSERT INTO PatientCalendar (epiid, Discipline, scid, ScheduledCsvid, CalendarStatus, Billable, TimeStamp, transtype)"
                + " VALUES (@e, 'PT', 11, @c, @s, 'Y', @d, 'U')", "@e", EPIID, "@c", 2000 + n, "@s", n <= 10 ? "V" : "S",
                "@d", today.add(Calendar.DATE, n <= 10 ? -42 + 3 * n : 2 * (n - 11)));
        }
        state = new PCState(db);
        state.refreshCurrentPatientEpisode(EPIID);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    private void exec(String sql, Object... nameValues)
    {
        IQuery query = db.createQuery(sql);
        for (int i = 0; i < nameValues.length; i += 2)
            query.addParameter((String) nameValues[i], nameValues[i + 1]);
        db.execNonQuery(query);
    }

    /** Opens the report as its view would and gives the HTML it put in the web view. */
    private static String show(PCWebBasePresenter presenter)
    {
        final String[] html = new String[1];
        IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[]{IBaseView.class},
            (proxy, method, args) -> {
                if (method.getName().equals("setTextHtml") && (Integer) args[0] == PCWebBasePresenter.WEB_VIEW_ID)
                    html[0] = (String) args[1];
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
        presenter.onCreatedFromView(view, OrientationType.Portrait);
        return html[0];
    }

    @Test
    public void theSummaryShowsTheCountsAndTheVisitTheReassessmentIsDueOn()
    {
        StandInApp.SETTINGS.put("ENABLETHERAPYREASSESSMENT", "Y");
        String html = show(new TherapyReassessmentSummaryReportPresenter2011(state, null));

        assertTrue(html, html.contains("Walker"));
        assertTrue(html, html.contains("<TD>PT</TD><TD>10</TD><TD>4</TD><TD>0</TD>"));
        String thirteenth = HDate.DateFormat_MDY.format(today.add(Calendar.DATE, 4));
        assertTrue(html, html.contains("<TD><FONT COLOR='RED'>PT11<BR>" + thirteenth + "<BR>Due</FONT></TD>"));
        assertTrue(html, html.contains("<TD>19th Not Required</TD>"));

        // Without the agency's setting the summary has nothing to show.
        StandInApp.SETTINGS.remove("ENABLETHERAPYREASSESSMENT");
        html = show(new TherapyReassessmentSummaryReportPresenter2011(state, null));
        assertTrue(html, html.contains("No Therapy Visit Summary information found for this patient"));
        assertFalse(html, html.contains("PT11"));
    }
}
