/*
 * Checks the LUPA warnings that LupaValidationModel gives when a visit of a PDGM episode is missed
 * or moved. setUp fills a new database through StandInApp with one episode, its stored HIPPS code
 * and rate period for each period, PdgmHipps thresholds and calendar visits. model() puts together
 * an EpisodeDatesModel, PDGMPeriodsDataSource and CalendarDataSource over the same database. The
 * LUPA-message switch is read from StandInApp.SETTINGS, so the test sets that map and clears it
 * again.
 */
package com.zenlano.pc.business;

import com.zenlano.android.core.android.ResourcesAPI;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.pc.datasource.CalendarDataSource;
import com.zenlano.android.pc.datasource.PDGMPeriodsDataSource;
import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IQuery;
import com.zenlano.pc.business.grouper.VisitUtilizationHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The LUPA warning of a PDGM episode: a missed or moved visit is flagged when its period's
 * billable visits would fall below the period's LUPA threshold (of the HIPPS code stored for the
 * period, when the visit's own grouping gives none).
 */
@RunWith(RobolectricTestRunner.class)
public class LupaValidationModelTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Rebuilt by setUp for each test, in a new temporary folder.
     */
    private Database db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // install clears ANSWERS, SETTINGS and the cached resources, so the Resources answer can
        // only be put in after this call.
        db = StandInApp.install(folder.getRoot());
        db.open("");
        db.execNonQueryRaw("INSERT INTO Demographics (epiid, PatientID, isPDGM, episodestartdate, episodeenddate)"
                + " VALUES (5001, 3001, 'Y', '2026-11-01 00:00:00', '2026-12-30 00:00:00')");
        // Both periods use rate period 7, so the matching PdgmHipps rows give thresholds 3 and 2.
        db.execNonQueryRaw("INSERT INTO PatientPDGMPeriods (epiid, period1hipps, period1rateperiod, period2hipps, period2rateperiod) VALUES (5001, '1AA11', 7, '3AA11', 7)");
        db.execNonQueryRaw("INSERT INTO PdgmHipps (hipps, rpid, lupaThreshold) VALUES ('1AA11', 7, 3)");
        db.execNonQueryRaw("INSERT INTO PdgmHipps (hipps, rpid, lupaThreshold) VALUES ('3AA11', 7, 2)");
        // This row has the same code but rate period 8, with threshold 9; getLupaThresholds
        // returning [3, 2] shows that the lookup matches on both hipps and rpid.
        db.execNonQueryRaw("INSERT INTO PdgmHipps (hipps, rpid, lupaThreshold) VALUES ('1AA11', 8, 9)");
        // period 1 (Nov 1 - 30): three billable visits, one not billable, one deleted
        visit(2026, 10, 3, 'Y', 'S');
        // Month 10 counts from zero and is November. Billable, non-deleted visits in period 1 are
        // Nov 3, 10 and 30, so 3 of them.
        visit(2026, 10, 10, 'Y', 'S');
        visit(2026, 10, 30, 'Y', 'A');
        visit(2026, 10, 12, 'N', 'S');
        visit(2026, 10, 14, 'Y', 'D');
        // period 2 (Dec 1 - 30): three billable visits
        visit(2026, 11, 1, 'Y', 'S');
        visit(2026, 11, 8, 'Y', 'S');
        visit(2026, 11, 15, 'Y', 'S');
        // another episode's visit
        db.execNonQueryRaw("INSERT INTO PatientCalendar (epiid, Billable, transtype, TimeStamp, Discipline) VALUES (5002, 'Y', 'S', "
                + new HDateTime(2026, 10, 20).getTime() + ", 'SN')");
        state = new PCState(db);
        state.refreshCurrentPatientEpisode(5001);
        // Put in after the install so that ResourceString, once forgetResources has dropped its
        // cached API, looks up this application's resources.
        StandInApp.ANSWERS.put("Resources", new ResourcesAPI(RuntimeEnvironment.getApplication()));
        StandInApp.forgetResources();
    }

    private void visit(int year, int month, int day, char billable, char transtype)
    {
        // The TimeStamp is bound from an HDateTime parameter, so it is stored in whatever form the
        // query layer writes.
        IQuery insert = db.createQuery("INSERT INTO PatientCalendar (epiid, Billable, transtype, TimeStamp, Discipline) VALUES (5001, @billable, @transtype, @time, 'SN')");
        insert.addParameter("@billable", billable);
        insert.addParameter("@transtype", transtype);
        insert.addParameter("@time", new HDateTime(year, month, day));
        db.execNonQuery(insert);
    }

    private LupaValidationModel model()
    {
        // A single PDGMPeriodsDataSource serves both the periods model and the LUPA model, so both
        // read the same stored periods.
        BaseDataSource data = new BaseDataSource(db, null);
        PDGMPeriodsDataSource periods = new PDGMPeriodsDataSource(data);
        // no grouper for the visit: the thresholds of the stored HIPPS codes are used
        return new LupaValidationModel(state, new EpisodeDatesModel(state, periods), new VisitUtilizationHelper(null, null),
                periods, new CalendarDataSource(data));
    }

    @Test
    public void aMissedOrMovedVisitIsFlaggedWhenItsPeriodWouldDropBelowTheThreshold()
    {
        LupaValidationModel model = model();
        // The thresholds are listed in period order.
        assertEquals(Arrays.asList(3, 2), model.getLupaThresholds());

        // period 1 has exactly its threshold of 3 billable visits
        String warning = model.getMissedVisitLupaWarning(new HDateTime(2026, 10, 10));
        // Missing Nov 10 leaves 3 - 1 = 2 billable visits, below the threshold of 3, so the
        // warning names period 1 and its end date.
        assertEquals(String.format(ResourceString.Lupa_Missed_Visit_Warning.toString(), 1, "11/30/2026"), warning);
        assertTrue(warning, warning.contains("11/30/2026"));
        // period 2 has one more than its threshold of 2
        assertEquals("", model.getMissedVisitLupaWarning(new HDateTime(2026, 11, 8)));

        // Moving Nov 10 to Dec 2 takes it out of period 1, leaving 2 there, which is below 3.
        warning = model.getRescheduledVisitLupaWarning(new HDateTime(2026, 10, 10), new HDateTime(2026, 11, 2));
        assertTrue(warning, warning.contains("11/30/2026"));
        // Moving it within period 1 leaves the count at 3, so there is no warning.
        assertEquals("", model.getRescheduledVisitLupaWarning(new HDateTime(2026, 10, 10), new HDateTime(2026, 10, 11)));
        // Period 2 drops to 2, which is not below its threshold of 2, while period 1 gains a
        // visit.
        assertEquals("", model.getRescheduledVisitLupaWarning(new HDateTime(2026, 11, 8), new HDateTime(2026, 10, 11)));
    }

    @Test
    public void noWarningWhenSwitchedOffNotPDGMOrWithoutHipps()
    {
        // The switch silences the same missed visit that warns in the other test.
        StandInApp.SETTINGS.put(Settings.DISABLE_LUPA_MESSAGE.Name, "Y");
        assertEquals("", model().getMissedVisitLupaWarning(new HDateTime(2026, 10, 10)));
        // Cleared so that the checks below run with the message switched on.
        StandInApp.SETTINGS.clear();

        // With one period's HIPPS code removed, both thresholds come back as 0, not just period
        // 2's, and the period 1 warning goes away.
        db.execNonQueryRaw("UPDATE PatientPDGMPeriods SET period2hipps = NULL");
        LupaValidationModel model = model();
        assertEquals(Arrays.asList(0, 0), model.getLupaThresholds());
        assertEquals("", model.getMissedVisitLupaWarning(new HDateTime(2026, 10, 10)));

        db.execNonQueryRaw("UPDATE Demographics SET isPDGM = 'N'");
        db.execNonQueryRaw("UPDATE PatientPDGMPeriods SET period2hipps = '3AA11'");
        // The state reads the PDGM flag from Demographics, so it has to be refreshed after the
        // update before a new model is built.
        state.refreshCurrentPatientEpisode(5001);
        assertEquals("", model().getMissedVisitLupaWarning(new HDateTime(2026, 10, 10)));
    }
}
