/*
 * Checks how EpisodeDatesModel splits an episode into PDGM payment periods, reading the episode's
 * dates from a new database that FakeView opens in a temporary folder for each test. Each test
 * inserts Demographics rows and points a PCState at one episode with refreshCurrentPatientEpisode.
 * It then builds a new model over that state and reads getPDGMPeriods. setUp opens the database
 * before each test and tearDown closes it afterwards.
 */
package com.zenlano.pc.business;

import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.FakeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The PDGM payment periods of a 60-day episode: days 1 to 30 and day 31 to the episode's end;
 * none for an episode without dates.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeDatesModelTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Shared by setUp, the test and tearDown; every test gets a fresh one in its own folder.
     */
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void anEpisodeSplitsIntoTwoPaymentPeriods()
    {
        // The episode runs from Nov 1 to Dec 30, which is 60 days counting both ends, so days 1 to
        // 30 fall on Nov 1 to 30 and days 31 to 60 on Dec 1 to 30.
        FakeView.exec(db, "INSERT INTO Demographics (epiid, episodestartdate, episodeenddate) VALUES (1, '2026-11-01 00:00:00', '2026-12-30 00:00:00')");
        // A second episode with no dates, which the end of the test uses to check for an empty
        // result.
        FakeView.exec(db, "INSERT INTO Demographics (epiid) VALUES (2)");
        PCState state = new PCState(db);
        state.refreshCurrentPatientEpisode(1);

        // The outer list has one entry for this episode, and that entry holds the two ranges that
        // are read below.
        List<List<HDateRange>> periods = new EpisodeDatesModel(state, null).getPDGMPeriods();
        assertEquals(1, periods.size());
        HDateRange first = periods.get(0).get(0);
        HDateRange second = periods.get(0).get(1);
        assertEquals("11/1/2026", HDateTime.DateFormat_MDYYYY.format(first.getStart()));
        assertEquals("11/30/2026", HDateTime.DateFormat_MDYYYY.format(first.getEnd()));
        assertEquals("12/1/2026", HDateTime.DateFormat_MDYYYY.format(second.getStart()));
        assertEquals("12/30/2026", HDateTime.DateFormat_MDYYYY.format(second.getEnd()));
        // The month argument counts from zero, so (2026, 11, 1) is Dec 1, the start of the second
        // range; this checks that the day where the periods meet belongs only to the second
        // period.
        assertTrue(second.contains(new HDateTime(2026, 11, 1)));
        assertFalse(first.contains(new HDateTime(2026, 11, 1)));

        // The state has to be switched before a new model is built, because the model reads the
        // episode from the state.
        state.refreshCurrentPatientEpisode(2);
        assertTrue(new EpisodeDatesModel(state, null).getPDGMPeriods().isEmpty());
    }
}
