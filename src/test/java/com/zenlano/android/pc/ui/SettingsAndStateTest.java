package com.zenlano.android.pc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.db.sqlite.Database;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.android.pc.db.query.VisitClockQuery;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.VisitClockHelper;
import com.zenlano.pc.constants.VisitClockEvent;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.StandInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.InvalidParameterException;

/** The settings over the worker's database, and the current state switching patient and visit. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndStateTest
{
    /**
     * A new directory for each test, removed afterwards, so no database file carries over from one
     * test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Database db;

    @Before
    public void setUp() throws Exception
    {
        db = StandInApp.install(folder.getRoot());
        db.open();
        StandInApp.ANSWERS.put("getSettings", new PCSettings(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown()
    {
        db.close();
        // Clears the state held statically, which a later test would otherwise find still set.
        PCState.setCurrentPCState(null);
    }

    private void exec(String sql, Object... nameValues)
    {
        // The arguments after the SQL are name and value pairs, for example "@e", 11, and bind
        // each @ parameter.
        FakeView.exec(db, sql, nameValues);
    }

    @Test
    public void settingsGiveTheirDefaultsAndKeepWhatIsSetInTheDatabase()
    {
        assertEquals("Y", Settings.VISITCOMPLETION_REQUIRED.getValue());
        // This entry reads "Y" with nothing stored, and setting it to "N" throws instead of
        // storing the value.
        assertThrows(InvalidParameterException.class, () -> Settings.VISITCOMPLETION_REQUIRED.setValue("N"));
        assertNull(Settings.CALENDAR_VALIDATION.getValue());

        // CALENDAR_VALIDATION has no default, so it read null above; once it is set to "1", it
        // reads as true.
        Settings.CALENDAR_VALIDATION.setValue("1");
        assertTrue(Settings.CALENDAR_VALIDATION.getValueAsBoolean());

        // A new PCSettings instance has to read from the database, so getting 1 back shows the
        // value was written there and not only held in the old instance.
        StandInApp.ANSWERS.put("getSettings", new PCSettings(RuntimeEnvironment.getApplication()));
        assertEquals(1, Settings.CALENDAR_VALIDATION.getValueAsInt());
    }

    @Test
    public void theStateSwitchesBetweenAVisitAndAnEpisodeWithoutOne()
    {
        // Patient 5 has episode 11 and patient 6 has episode 12; only episode 11 gets a visit,
        // csvid 900.
        exec("INSERT INTO Demographics (epiid, PatientID, firstname, lastname) VALUES (@e, @p, 'Ann', 'Lee')", "@e", 11, "@p", 5);
        exec("INSERT INTO Demographics (epiid, PatientID, firstname, lastname) VALUES (@e, @p, 'Bo', 'Kim')", "@e", 12, "@p", 6);
        // The visit's service code SN11 links to this row, which is how the visit's discipline
        // code comes out as "SN".
        exec("INSERT INTO ServiceCodes (SvcCode, SvcCodeID, Discipline, DisciplineID) VALUES ('SN11', 3, 'SN', 1)");
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, SvcCode) VALUES (@c, @e, 'S', 'SN11')", "@c", 900, "@e", 11);
        PCState state = new PCState(db);

        state.refreshPatientEpisodeAndVisit(900);
        // a visit picked is not one the clinician is in until its clock begins
        assertFalse(state.isInVisit());
        // The same state object reports being in the visit once a Begin clock event exists, with
        // no refresh in between.
        VisitClockHelper.insertVisitClockEvent(new VisitClockQuery(db), VisitClockEvent.Begin, 900, db, false);
        assertTrue(state.isInVisit());
        assertEquals(5, state.Patient.getPatientID());
        assertEquals(11, state.Episode.getEpiID());
        assertEquals("SN", state.Visit.getDisciplineCode());

        // Switching to episode 12 leaves no visit selected, so the state is out of a visit and
        // holds the other patient.
        state.refreshCurrentPatientEpisode(12);
        assertFalse(state.isInVisit());
        assertEquals("Bo", state.Patient.getfirstName());

        // No Patients1 row has csvid 901, so the refresh leaves a patient that is not valid.
        state.refreshPatientEpisodeAndVisit(901);
        assertFalse(state.Patient.isValid());
    }
}
