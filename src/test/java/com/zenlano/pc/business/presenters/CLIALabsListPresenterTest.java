/*
 * Tests the CLIA lab list and its availability check against a database that FakeView opens in a
 * per-test temporary folder. The setup makes episode 7 (patient 70) current and seeds three
 * readings. Only INR and FBS are expected in the list, while TEMP is left out.
 */
package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.CLIALabsHelper;
import com.zenlano.pc.business.PCState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CLIA labs: offered when the episode's funding source bills them, and listing the patient's lab readings. */
@RunWith(RobolectricTestRunner.class)
public class CLIALabsListPresenterTest
{
    /**
     * JUnit creates a new folder before each test and deletes it afterwards, so each test starts
     * with an empty database.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Ann')");
        // The @t parameter binds an HDateTime, giving each reading a distinct month that fixes the
        // expected order.
        FakeView.exec(db, "INSERT INTO VitalSignReadingHistory (patientid, vitalsigncode, reading, uom, timeofreading) VALUES (70, 'INR', '2.5', NULL, @t)", "@t", new HDateTime(2020, 1, 5));
        FakeView.exec(db, "INSERT INTO VitalSignReadingHistory (patientid, vitalsigncode, reading, uom, timeofreading) VALUES (70, 'FBS', '110', 'mg/dL', @t)", "@t", new HDateTime(2020, 2, 5));
        FakeView.exec(db, "INSERT INTO VitalSignReadingHistory (patientid, vitalsigncode, reading, uom, timeofreading) VALUES (70, 'TEMP', '98.6', 'F', @t)", "@t", new HDateTime(2020, 3, 5));
        state = new PCState(db);
        // Loads episode 7 as the state's current patient episode, which the presenter reads.
        state.refreshCurrentPatientEpisode(7);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void thePatientsLabReadingsAreListedNewestFirst()
    {
        CLIALabsListPresenter list = new CLIALabsListPresenter(state);
        new FakeView().open(list);
        // Two rows, because the TEMP reading is not a lab. Newest first puts FBS (February) at row
        // 0 and INR (January) at row 1.
        assertEquals(2, list.getListItemCount(CLIALabsListPresenter.LIST_VIEW));
        // The result column joins reading and unit: 110 and mg/dL give "110 mg/dL".
        assertEquals("110 mg/dL", FakeView.rowText(list.getListItemData(CLIALabsListPresenter.LIST_VIEW, 0), CLIALabsListPresenter.ITEM_RESULT));
        assertEquals("INR", FakeView.rowText(list.getListItemData(CLIALabsListPresenter.LIST_VIEW, 1), CLIALabsListPresenter.ITEM_TEST));
    }

    @Test
    public void labsAreAvailableOnlyWhenAFundingSourceBillsThem()
    {
        // With no FundingSource row for episode 7, labs are not offered.
        assertFalse(CLIALabsHelper.cliaLabsAreAvailable(state, db));
        FakeView.exec(db, "INSERT INTO FundingSource (epiid, cliabilling) VALUES (7, 'Y')");
        assertTrue(CLIALabsHelper.cliaLabsAreAvailable(state, db));
    }
}
