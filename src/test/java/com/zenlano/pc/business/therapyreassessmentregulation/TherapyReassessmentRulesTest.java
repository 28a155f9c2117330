package com.zenlano.pc.business.therapyreassessmentregulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult.TherapyReassessmentInfo;
import com.zenlano.pc.constants.TherapyReassessmentMode;
import com.zenlano.pc.constants.TherapyReassessmentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/**
 * Which therapy visit a reassessment is due on, worked out from an episode's calendar rows in a
 * database made from the schema: the 13th and 19th visit ranges and the 30-day rule (2011), and the
 * 30-day rule alone (2015).
 */
@RunWith(RobolectricTestRunner.class)
public class TherapyReassessmentRulesTest
{
    private static final int EPIID = 41;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IDatabase db;
    private HDateTime today;
    private int nextCsvid = 1000;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        today = new HDateTime().setTimePartZero();
        exec("INSERT INTO Demographics (epiid, PatientID, EnableTherapyReassessmentReminder, EnableTherapyReassessmentReminder2015) VALUES (@e, 4, 'Y', 'Y')",
            "@e", EPIID);
        exec("INSERT INTO ServiceCodes (SCID, SvcCode, Discipline, billable, visittype) VALUES (10, 'PT00', 'PT', 'Y', 'SOC'),"
            + " (11, 'PT11', 'PT', 'Y', 'VISIT'), (12, 'PTNB', 'PT', 'N', 'VISIT'), (21, 'OT11', 'OT', 'Y', 'VISIT'), (31, 'ST11', 'ST', 'Y', 'VISIT')");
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

    /** A calendar visit of the service code, day days from today, with its status; returns its csvid. */
    private int visit(int scid, String discipline, int day, char status, char billable)
    {
        final int csvid = nextCsvid++;
        exec("INSERT INTO PatientCalendar (epiid, Discipline, scid, ScheduledCsvid, CalendarStatus, Billable, TimeStamp, transtype)"
            + " VALUES (@e, @d, @scid, @csvid, @status, @billable, @date, 'S')",
            "@e", EPIID, "@d", discipline, "@scid", scid, "@csvid", csvid, "@status", String.valueOf(status),
            "@billable", String.valueOf(billable), "@date", today.add(Calendar.DATE, day));
        return csvid;
    }

    private TherapyReassessmentManager manager(boolean rural)
    {
        return new TherapyReassessmentManager(db, 4, EPIID, 0, today.add(Calendar.DATE, -45), today.add(Calendar.DATE, -45),
                                              today.add(Calendar.DATE, 15), today, rural, false);
    }

    /** PT visits numbered 1 to 10 done (every 3 days up to 12 days ago), then 11 to 14 from today on. */
    private int[] singleDisciplineEpisode()
    {
        final int[] csvids = new int[15];
        for (int n = 1; n <= 14; n++)
            csvids[n] = n <= 10 ? visit(11, "PT", -42 + 3 * n, 'V', 'Y') : visit(11, "PT", 2 * (n - 11), 'S', 'Y');
        return csvids;
    }

    @Test
    public void aSingleDisciplineIsDueOnTheThirteenthVisitUntilItIsMarkedDone()
    {
        final int[] csvids = singleDisciplineEpisode();
        TherapyReassessmentManager manager = manager(false);
        TherapyReassessmentResult pt = new TherapyReassessmentVisitPredictions2011(manager).calculate13th19thAnd30DayRequirementsForAllDisciplines().get(0);

        assertEquals("PT", pt.DisciplineCode);
        assertEquals(TherapyReassessmentMode.SingleDisciplineNonRural, pt.Mode);
        assertEquals(10, pt.VisitCountManager.getverifiedcount().intValue());
        assertEquals(4, pt.VisitCountManager.getscheduledcount().intValue());
        assertEquals(13, pt.getMax13thVisit().Visit.getVisitNumber());
        assertTrue(pt.show13thWarningText(csvids[13]));
        assertEquals("13th Reassessment Visit - Single Discipline", pt.get13thReassessmentWarningText(csvids[13]));
        // Outside a rural area the earlier visits of the range are no reassessment visits.
        assertFalse(pt.show13thWarningText(csvids[12]));
        // With fewer visits than the 19th range, its reassessment is not required.
        assertEquals("19th Not Required", pt.getMax19thVisit().getVisitInfoDisplay());
        assertEquals(13, TherapyReassessmentHelper.findVisit(manager.getTherapyVisitListFor13th19th(), csvids[13]).getVisitNumber());

        // The therapist documents visit 12 as the 13th reassessment: the requirement is met.
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, TherapyReassessmentType) VALUES (@c, @e, 'C', '1')", "@c", csvids[12], "@e", EPIID);
        pt = new TherapyReassessmentVisitPredictions2011(manager(false)).calculate13th19thAnd30DayRequirementsForAllDisciplines().get(0);
        assertTrue(pt.getMax13thVisit().isMet());
        assertEquals(12, pt.getMax13thVisit().Visit.getVisitNumber());
        assertFalse(pt.show13thWarningText(csvids[13]));
    }

    @Test
    public void aRuralAreaOrSeveralDisciplinesMayReassessAnywhereInTheRange()
    {
        final int[] csvids = singleDisciplineEpisode();
        TherapyReassessmentResult pt = new TherapyReassessmentVisitPredictions(manager(true)).calculate13th19thAnd30DayRequirementsForAllDisciplines().get(0);
        assertEquals(TherapyReassessmentMode.SingleDisciplineRural, pt.Mode);
        assertTrue(pt.show13thWarningText(csvids[11]));

        // An OT visit is number 15 and an ST visit 16: the disciplines are counted together, OT and
        // ST have no visit in the 13th range, which is under way, and only OT's falls in the 19th.
        final int ot = visit(21, "OT", 9, 'S', 'Y');
        visit(31, "ST", 10, 'S', 'Y');
        final int otNineteenth = visit(21, "OT", 12, 'S', 'Y');
        List<TherapyReassessmentResult> results = new TherapyReassessmentVisitPredictions(manager(false)).calculate13th19thAnd30DayRequirementsForAllDisciplines();
        assertEquals(3, results.size());
        TherapyReassessmentResult otResult = TherapyReassessmentHelper.findByDiscipline(results, "ot");
        assertEquals(TherapyReassessmentMode.MultiDiscipline, otResult.Mode);
        assertEquals("13th Not Scheduled", otResult.getMax13thVisit().Message);
        assertEquals(17, otResult.getMax19thVisit().Visit.getVisitNumber());
        assertTrue(otResult.show19thWarningText(otNineteenth));
        assertEquals("19th Reassessment Visit - Multiple Disciplines", otResult.get19thReassessmentWarningText(otNineteenth));
        assertFalse(otResult.show19thWarningText(ot));
        assertTrue(TherapyReassessmentHelper.findByDiscipline(results, "PT").show13thWarningText(csvids[11]));

        // Once the 13th visit is done without a reassessment of ST, ST's requirement was not met.
        exec("UPDATE PatientCalendar SET CalendarStatus = 'V' WHERE ScheduledCsvid IN (@a, @b, @c)", "@a", csvids[11], "@b", csvids[12], "@c", csvids[13]);
        results = new TherapyReassessmentVisitPredictions(manager(false)).calculate13th19thAnd30DayRequirementsForAllDisciplines();
        assertEquals("13th Not Met", TherapyReassessmentHelper.findByDiscipline(results, "ST").getMax13thVisit().Message);
    }

    @Test
    public void theThirtyDayReassessmentFallsOnTheLastVisitBeforeTheAssessmentRunsOut()
    {
        // The SOC visit 20 days ago is the last assessment: it holds until day 9 from today.
        visit(10, "PT", -20, 'V', 'Y');
        visit(11, "PT", -10, 'V', 'Y');
        final int day5 = visit(11, "PT", 5, 'S', 'Y');
        final int day7 = visit(11, "PT", 7, 'S', 'Y');
        final int day9 = visit(12, "PT", 9, 'S', 'N');
        visit(11, "PT", 12, 'S', 'Y');

        TherapyReassessmentResult pt2011 = new TherapyReassessmentVisitPredictions2011(manager(false)).calculate13th19thAnd30DayRequirementsForAllDisciplines().get(0);
        assertTrue(today.add(Calendar.DATE, -20).isSameDayAs(pt2011.VisitCountManager.getlastassessmentdate()));
        // 2011 counts billable visits only.
        assertEquals(day7, pt2011._30DayVisit.Visit.ScheduledCsvid);
        assertTrue(pt2011.show30DayWarningText(day7));
        assertFalse(pt2011.show30DayWarningText(day5));
        assertFalse(pt2011.show30DayWarningText2015(day7));
        assertEquals(TherapyReassessmentType.THIRTY_DAY, TherapyReassessmentHelper.findReassessmentVisit(
            java.util.Collections.singletonList(pt2011), "PT", day7).Type);

        // 2015 counts every therapy visit and has no visit number ranges.
        TherapyReassessmentResult pt2015 = new TherapyReassessmentVisitPredictions2015(manager(false)).calculate30Day2015RequirementsForAllDisciplines().get(0);
        assertEquals(TherapyReassessmentType.THIRTY_DAY_2015, pt2015._30DayVisit.Type);
        assertTrue(pt2015.show30DayWarningText2015(day9));
        assertTrue(pt2015._13thVisitList.isEmpty());
        assertFalse(pt2015.getMax13thVisit().hasVisit());
    }

    @Test
    public void anAssessmentThatRanOutIsDueOnTheNextVisit()
    {
        visit(10, "PT", -40, 'V', 'Y');
        visit(11, "PT", -12, 'S', 'Y');
        final int next = visit(11, "PT", 3, 'S', 'Y');
        TherapyReassessmentManager manager = manager(false);
        TherapyReassessmentInfo info = new TherapyReassessmentVisitPredictions2015(manager).calculate30Day2015RequirementsForAllDisciplines().get(0)._30DayVisit;
        assertEquals(next, info.Visit.ScheduledCsvid);
        assertEquals(1, manager.getTotalLateVisitsCount());

        // Without a visit to come, the requirement was not met.
        exec("DELETE FROM PatientCalendar WHERE ScheduledCsvid = @c", "@c", next);
        info = new TherapyReassessmentVisitPredictions2015(manager(false)).calculate30Day2015RequirementsForAllDisciplines().get(0)._30DayVisit;
        assertNull(info.Visit);
        assertEquals("30 Day (2015) Not Met", info.Message);
    }

    @Test
    public void anEpisodeWithoutTheReminderHasNoForecasts()
    {
        singleDisciplineEpisode();
        exec("UPDATE Demographics SET EnableTherapyReassessmentReminder = 'N', EnableTherapyReassessmentReminder2015 = NULL");
        TherapyReassessmentManager manager = manager(false);
        assertFalse(manager.isTherapyReassessmentReminderEnabled());
        assertTrue(new TherapyReassessmentVisitPredictions(manager).calculate13th19thAnd30DayRequirementsForAllDisciplines().isEmpty());
    }
}
