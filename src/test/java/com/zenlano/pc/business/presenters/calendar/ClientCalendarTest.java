/*
 * Exercises the client calendar over an installed database whose episode lasts 60 days and whose
 * started visit 9001 falls inside it. setUp fills the episode, service codes, disciplines and
 * three stored calendar visits, then starts the visit on a PCState. open wires a CalendarHelper
 * and a ClientCalendarDataAdapter to each other. The tests add and delete visits through the
 * adapter or through the month and day presenters. They then check editable days, the validation
 * counts, the frequency strings and the rows saved. The last test turns the episode into a PDGM
 * one and checks the LUPA threshold shown for each payment period.
 */
package com.zenlano.pc.business.presenters.calendar;

import com.zenlano.android.db.sqlite.Database;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.CalendarHelper;
import com.zenlano.pc.business.ClientCalendarEntry;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientCalendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The patient's calendar opened from a visit: the episode's visits on their days, new visits only
 * on the days from the visit to the end of the episode, deletions, the counts of the validation
 * filters and the frequency of the changed disciplines; a PDGM episode's payment periods with their
 * LUPA thresholds.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCalendarTest
{
    /**
     * A new folder for each test keeps every installed database separate.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Database db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // The database must be opened before any of the SQL below runs.
        db = StandInApp.install(folder.getRoot());
        db.open("");
        // the helper keeps the disciplines it read first for every later calendar
        for (String cache : new String[] { "_disciplineIDMap", "_disciplineCodeMap" })
        {
            // get(null) reads each map as a static field. Clearing both makes the helper load this
            // test's Disciplines rows rather than rows from an earlier test.
            java.lang.reflect.Field field = CalendarHelper.class.getDeclaredField(cache);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).clear();
        }
        // The raw SQL dates give an episode of 60 days, from its first day to day 30 of the
        // following month. Visit 9001 inside it is the one the state starts.
        db.execNonQueryRaw("INSERT INTO Demographics (epiid, PatientID, serviceLineType, evaluatingDiscipline, episodestartdate, episodeenddate)"
                + " VALUES (5001, 3001, 1, 'SN', '2026-11-01 00:00:00', '2026-12-30 00:00:00')");
        db.execNonQueryRaw("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9001, 5001, 'P', 'SN11', '2026-12-17 09:00:00')");
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, Discipline, PointCareFormat, Billable, active) VALUES ('SN11', 'SN', 'B', 'Y', 'Y')");
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, Discipline, PointCareFormat, Billable, active) VALUES ('PT11', 'PT', 'B', 'Y', 'Y')");
        // This update runs before HHA11 is inserted, so only SN11 and PT11 get a "<discipline>
        // visit" description. The day screen's pick list later offers "PT11 - PT visit".
        db.execNonQueryRaw("UPDATE ServiceCodes SET Description = Discipline || ' visit'");
        // HHA11 is the only service code stored with Billable 'N'.
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, Discipline, PointCareFormat, Billable, active) VALUES ('HHA11', 'HHA', 'O', 'N', 'Y')");
        db.execNonQueryRaw("INSERT INTO Disciplines (dsc_id, dsc_code, Code, dsc_abbr, Abbr, active) VALUES (1, 'SN', 'SN', 'S', 'SN', 'Y')");
        db.execNonQueryRaw("INSERT INTO Disciplines (dsc_id, dsc_code, Code, dsc_abbr, Abbr, active) VALUES (2, 'PT', 'PT', 'P', 'PT', 'Y')");
        db.execNonQueryRaw("INSERT INTO Disciplines (dsc_id, dsc_code, Code, dsc_abbr, Abbr, active) VALUES (3, 'HHA', 'HHA', 'A', 'HHA', 'Y')");
        // The stored calendar visits are one SN visit 27 days before the visit day, one SN visit
        // five days after it and one HHA visit six days after. All three are saved under csvid
        // 8000, not the started visit's 9001.
        visit(HDate.valueOf(2026, 10, 20), "SN11", "SN");
        visit(HDate.valueOf(2026, 11, 22), "SN11", "SN");
        visit(HDate.valueOf(2026, 11, 23), "HHA11", "HHA");
        // The state is built only after every row exists. startVisit makes 9001 the current visit,
        // and the first editable day follows from that visit.
        state = new PCState(db);
        FakeView.startVisit(state, 9001);
    }

    /**
     * Writes one saved ('S') calendar row. Unlike the raw inserts, the day is passed as an HDate
     * query parameter.
     */
    private void visit(HDate day, String serviceCode, String discipline)
    {
        IQuery insert = db.createQuery("INSERT INTO PatientCalendar (epiid, csvid, Codes, Discipline, Billable, transtype, ProcessID, isPrnVisit, isFreqBasedPlotted, TimeStamp)"
                + " VALUES (5001, 8000, @code, @discipline, 'Y', 'S', 0, 'N', 'N', @time)");
        insert.addParameter("@code", serviceCode);
        insert.addParameter("@discipline", discipline);
        insert.addParameter("@time", day);
        db.execNonQuery(insert);
    }

    /**
     * Kept in a field so that each test can reach the adapter that open wired to the helper.
     */
    private ClientCalendarDataAdapter adapter;

    private CalendarHelper open()
    {
        // The helper takes the adapter in its constructor and the adapter is given the helper
        // afterwards. Both links must be set before any day is read.
        adapter = new ClientCalendarDataAdapter();
        CalendarHelper helper = new CalendarHelper(state, db, adapter, null);
        adapter.setHelper(helper);
        return helper;
    }

    @Test
    public void visitsAreAddedOnlyFromTheVisitToTheEndOfTheEpisode()
    {
        CalendarHelper helper = open();

        // HDate.valueOf counts months from zero, so this is the visit's own stored day. No earlier
        // day can be edited, which is also why the SN visit 27 days before it is read-only.
        assertEquals(HDate.valueOf(2026, 11, 17), helper.getFirstDateEdittable());
        assertEquals("S", adapter.getDayInfo(HDate.valueOf(2026, 10, 20)).summaryText());
        assertTrue(adapter.getDayInfo(HDate.valueOf(2026, 10, 20)).isReadOnly());
        // a day before the visit and a day after the episode are refused
        assertNull(adapter.addVisit(HDate.valueOf(2026, 11, 16), "PT11", "PT"));
        // Day 31 of month 11 is one day past the episode's last day, so the add is refused and the
        // day is not editable.
        assertNull(adapter.addVisit(HDate.valueOf(2026, 11, 31), "PT11", "PT"));
        assertFalse(helper.isDateEdittable(HDate.valueOf(2026, 11, 31)));

        // The new visit carries the Add transaction code and the started visit's csvid 9001. Its
        // day summary is "P", just as the SN day reads "S", matching each discipline's dsc_abbr.
        ClientCalendarEntry added = adapter.addVisit(HDate.valueOf(2026, 11, 18), "PT11", "PT");
        assertTrue(added.hasChanges());
        assertEquals(Character.valueOf(TransactionType.Add.Code), added.getLW().gettranstype());
        assertEquals(Integer.valueOf(9001), added.getLW().getcsvid());
        assertEquals("P", adapter.getDayInfo(HDate.valueOf(2026, 11, 18)).summaryText());

        // the counts that the calendar's validation reads: visits of a discipline, billable visits
        ClientCalendarPresenterValidation validation = new ClientCalendarPresenterValidation(null, db, state, helper, true);
        // SN counts both SN calendar visits, the read-only one included, while PT counts only the
        // new visit. Three of the four visits are billable: the HHA visit, whose service code
        // HHA11 has Billable 'N', is the one left out.
        assertEquals(2, validation.countVisitsByDiscipline("SN", null, null));
        assertEquals(1, validation.countVisitsByDiscipline("PT", null, null));
        assertEquals(3, validation.countBillableVisits(null, null));

        // frequency from the visit's week: one PT visit in the first week, none after
        assertEquals(HDate.valueOf(2026, 11, 13), helper.calculateFrequencyStartDate());
        helper.calculateFrequency();
        // PT has one visit in week one and none in weeks two and three. Equal neighbouring counts
        // merge, so 0WK2 means zero for two weeks. SN does not appear because none of its visits
        // changed.
        assertEquals("PT 1WK1,0WK2", helper.getMasterFrequency());
        // a second changed discipline goes on a line of its own
        adapter.addVisit(HDate.valueOf(2026, 11, 25), "HHA11", "HHA");
        helper.calculateFrequency();
        // HHA now counts two visits in week two, the stored one six days after the visit and the
        // new one eight days after. That gives 0, 2, 0, and since neighbouring counts differ, each
        // stays a separate WK1 entry.
        assertEquals("PT 1WK1,0WK2\nHHA 0WK1,2WK1,0WK1", helper.getMasterFrequency());
    }

    @Test
    public void deletingAVisitMarksItForTheServerOrDropsANewOne()
    {
        open();

        // The SN visit five days after the visit day is a stored row. Deleting it keeps the entry
        // as a Delete transaction under csvid 9001, and the day's summary becomes empty.
        ClientCalendarEntry planned = (ClientCalendarEntry) adapter.getDayInfo(HDate.valueOf(2026, 11, 22)).detail().get(0);
        planned.setAsDeleted(true);
        assertTrue(planned.isDeleted());
        assertEquals(Character.valueOf(TransactionType.Delete.Code), planned.getLW().gettranstype());
        assertEquals(Integer.valueOf(9001), planned.getLW().getcsvid());
        assertEquals("", adapter.getDayInfo(HDate.valueOf(2026, 11, 22)).summaryText());

        // A visit added in this session and then deleted has nothing left to send: it reports no
        // changes and disappears from its day.
        ClientCalendarEntry added = adapter.addVisit(HDate.valueOf(2026, 11, 24), "PT11", "PT");
        added.setAsDeleted(true);
        assertTrue(added.isDeleted());
        assertFalse(added.hasChanges());
        assertTrue(adapter.getDayInfo(HDate.valueOf(2026, 11, 24)).detail().isEmpty());
    }

    @Test
    public void aVisitAddedOnADayOfTheCalendarIsSavedWithTheFrequency()
    {
        // Runs the same kind of changes through the month and day presenters; FakeView records the
        // screens they start and the messages they show.
        ClientCalendarPresenter calendar = new ClientCalendarPresenter(state);
        FakeView month = new FakeView().open(calendar);

        // a day before the visit opens nothing; a day of the episode opens its visits
        calendar.onDayCellClick(HDate.valueOf(2026, 9, 30));
        assertTrue(month.started.isEmpty());
        // The day five after the visit opens the day screen, which is started as
        // ClientCalendarDay.
        calendar.onDayCellClick(HDate.valueOf(2026, 11, 22));
        assertEquals(ViewTypes.ClientCalendarDay, month.started.get(0)[0]);
        ClientCalendarDayPresenter day = (ClientCalendarDayPresenter) month.lastStarted();
        FakeView dayView = new FakeView().open(day);
        day.onDayChanged(1);
        // The day list holds the one SN visit stored for that day.
        assertEquals(1, day.getListItemCount(ClientCalendarDayPresenter.DAY_LIST_1));

        // the nurse chooses a PT visit for the day
        dayView.answers.add("PT11 - PT visit");
        assertTrue(day.onButtonPressed(ClientCalendarDayPresenter.ADD_BUTTON));
        // The new visit is added after the stored one and is shown as its code with the discipline
        // in brackets.
        assertEquals(2, day.getListItemCount(ClientCalendarDayPresenter.DAY_LIST_1));
        assertEquals("PT11 (PT)", FakeView.rowText(day.getListItemData(ClientCalendarDayPresenter.DAY_LIST_1, 1), ClientCalendarDayPresenter.DAY_ROW_TEXT));
        // a visit tapped on a day before the visit stays
        calendar.getAdapter().setViewDate(HDate.valueOf(2026, 10, 20));
        // The stored SN visit 27 days before the visit is tapped and is expected to stay listed.
        day.onListItemClick(ClientCalendarDayPresenter.DAY_LIST_1, 0, null);
        assertEquals("SN11 (SN)", FakeView.rowText(day.getListItemData(ClientCalendarDayPresenter.DAY_LIST_1, 0), ClientCalendarDayPresenter.DAY_ROW_TEXT));
        // The view date is set back to the day the PT visit was added on.
        calendar.getAdapter().setViewDate(HDate.valueOf(2026, 11, 22));

        // The view button reports the frequencies in a message. PT and SN each have one visit in
        // week two, where the added PT and the stored SN both fall.
        calendar.onViewButtonClick();
        // every discipline of the visit's week on is shown; only the changed one is saved
        assertTrue(month.messages.get(0), month.messages.get(0).contains("PT 0WK1,1WK1,0WK1"));
        assertTrue(month.messages.get(0), month.messages.get(0).contains("SN 0WK1,1WK1,0WK1"));

        // Saving closes the month view and writes the new PT visit as transtype 'A' under the
        // started visit. Only the frequency of the changed discipline goes to the visit's
        // PatientVisitSchedule row.
        calendar.onSave();
        assertTrue(month.closed);
        assertEquals(Integer.valueOf(1), db.execIntScalar(db.createQuery(
                "SELECT COUNT(*) FROM PatientCalendar WHERE epiid = 5001 AND csvid = 9001 AND Codes = 'PT11' AND Discipline = 'PT' AND transtype = 'A'")));
        IQuery schedule = db.createQuery("SELECT frequency FROM PatientVisitSchedule WHERE csvid = 9001");
        try (IQueryResult result = db.execSingleResult(schedule))
        {
            assertEquals("PT 0WK1,1WK1,0WK1", result.getStringAt("frequency"));
        }
    }

    @Test
    public void aPDGMEpisodesPeriodsShowTheLupaThresholdsOfTheGroupersHippsCodes()
    {
        // Marks the episode as PDGM so the calendar reads the payment periods.
        db.execNonQueryRaw("UPDATE Demographics SET isPDGM = 'Y'");
        // the primary diagnosis is a respiratory one; the episode's own HIPPS codes are other ones
        db.execNonQueryRaw("INSERT INTO Diagnoses (DiagID, ICDCode, icdversion) VALUES (77, 'J44.1', 10)");
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, icdversion) VALUES (5001, 10, 'J44.1', 10)");
        db.execNonQueryRaw("INSERT INTO DiagnosesClinicalGroups (DiagID, ClinicalGroup, ClinicalGroupCode, EffectiveFrom)"
                + " VALUES (77, 'MMTA_RESP', 'L', '2020-01-01 00:00:00')");
        db.execNonQueryRaw("INSERT INTO PatientPDGMPeriods (epiid, period1hipps, period1rateperiod, period2hipps, period2rateperiod)"
                + " VALUES (5001, '1AA11', 1, '3AA11', 2)");
        // The expected thresholds 4 and 3 belong to 1LA11 and 3LA11, whose second letter is the
        // diagnosis's clinical group code L. The episode's own codes 1AA11 and 3AA11 have 9, so a
        // 9 in the message would show the stored codes were used.
        db.execNonQueryRaw("INSERT INTO PdgmHipps (hipps, rpid, lupaThreshold) VALUES ('1LA11', 1, 4), ('3LA11', 2, 3), ('1AA11', 1, 9), ('3AA11', 2, 9)");
        // The visit is started again so the state reloads the episode with the PDGM flag and
        // periods set.
        FakeView.startVisit(state, 9001);

        ClientCalendarPresenter calendar = new ClientCalendarPresenter(state);
        FakeView month = new FakeView().open(calendar);
        // The 60-day episode splits into two 30-day periods. The message ends with each period's
        // first and last day and the threshold of its grouped code.
        assertEquals(2, calendar.getAdapter().getPDGMPeriodDates().size());
        calendar.onViewButtonClick();
        assertTrue(month.messages.get(0), month.messages.get(0).endsWith("\nPeriod 1: " + HDate.DateFormat_MDY.format(HDate.valueOf(2026, 10, 1))
                + " - " + HDate.DateFormat_MDY.format(HDate.valueOf(2026, 10, 30)) + " - LUPA Threshold: 4"
                + "\nPeriod 2: " + HDate.DateFormat_MDY.format(HDate.valueOf(2026, 11, 1))
                + " - " + HDate.DateFormat_MDY.format(HDate.valueOf(2026, 11, 30)) + " - LUPA Threshold: 3"));
    }
}
