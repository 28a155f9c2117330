/*
 * Tests four demographics screens over the one episode stored in setUp. The address and directions
 * editors write their edits to Demographics, the contacts list opens the contact editor, and the
 * episode timing editor writes to the visit's Patients1 row. Presenters are driven through
 * FakeView, which records texts, closing and started screens and feeds queued answers to prompts.
 * Results are read back with the query classes.
 */
package com.zenlano.pc.business.presenters.demographics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.DemographicsQuery;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.Demographics;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The demographics editors save what the user changes; the contacts list opens the contact editor. */
@RunWith(RobolectricTestRunner.class)
public class DemographicsEditorsTest
{
    /**
     * A new folder for each test gives every test its own database.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        // The phone is stored as ten bare digits; the editors are expected to show it formatted.
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname, address, city, state, zip, phone)"
                + " VALUES (7, 70, 'Doe', 'Ann', '1 Main', 'Dallas', 'TX', '75001', '2145550100')");
        FakeView.exec(db, "INSERT INTO ClientContactTypes (TypeID) VALUES (2)");
        FakeView.exec(db, "INSERT INTO Contacts (epiid, FirstName, LastName, City, HomePhone, TypeID, transtype) VALUES (7, 'Bo', 'Doe', 'Dallas', '2145550111', 2, 'U')");
        // A contact with transtype 'D' is expected to be left out of the list, which therefore
        // shows only one row.
        FakeView.exec(db, "INSERT INTO Contacts (epiid, FirstName, LastName, TypeID, transtype) VALUES (7, 'Gone', 'Doe', 2, 'D')");
        state = new PCState(db);
        state.refreshCurrentPatientEpisode(7);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void theAddressEditorSavesAChangedCityAndRefusesAnEmptyStreet()
    {
        AddressEditorPresenter editor = new AddressEditorPresenter(state);
        FakeView view = new FakeView().open(editor);
        // The stored 2145550100 is shown as (214) 555-0100.
        assertEquals("(214) 555-0100", view.texts.get(AddressEditorPresenter.PHONE));

        // A street of a single space counts as empty, so Save keeps the editor open.
        editor.onTextEditChanged(AddressEditorPresenter.STREET, " ");
        editor.onButtonPressed(AddressEditorPresenter.SAVE_BUTTON);
        assertFalse(view.closed);

        // The trailing space is expected to be trimmed before the street is saved.
        editor.onTextEditChanged(AddressEditorPresenter.STREET, "2 Oak ");
        editor.onTextEditChanged(AddressEditorPresenter.CITY, "Plano");
        editor.onButtonPressed(AddressEditorPresenter.SAVE_BUTTON);
        assertTrue(view.closed);
        Demographics saved = new DemographicsQuery(db).loadByEpiid(7);
        assertEquals("2 Oak", saved.getaddress());
        assertEquals("Plano", saved.getcity());
    }

    @Test
    public void theDirectionsEditorSavesTheDirections()
    {
        DirectionsEditorPresenter editor = new DirectionsEditorPresenter(state);
        new FakeView().open(editor);
        editor.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "Left at the red barn");
        // Saving writes the text to the episode's Demographics row, where the query reads it back.
        editor.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);
        assertEquals("Left at the red barn", new DemographicsQuery(db).loadByEpiid(7).getDirections());
    }

    @Test
    public void theContactsListShowsTheEpisodesContactsAndOpensTheEditor()
    {
        ContactsListPresenter list = new ContactsListPresenter(state);
        FakeView view = new FakeView().open(list);
        assertEquals(1, list.getListItemCount(DemographicsBaseListPresenter.LIST_VIEW));
        // The contact's stored HomePhone is shown in the same formatted way as the patient's
        // phone.
        assertEquals("(214) 555-0111", FakeView.rowText(list.getListItemData(DemographicsBaseListPresenter.LIST_VIEW, 0),
                ContactsListPresenter.CONTACTS_ITEM_PHONE));

        view.answers.add(1); // Edit
        // Clicking the row asks what to do, and the queued answer picks Edit, which starts the
        // contacts editor.
        list.onListItemClick(DemographicsBaseListPresenter.LIST_VIEW, 0, null);
        assertEquals(ViewTypes.ContactsEditor, view.started.get(0)[0]);
        assertTrue(view.lastStarted() instanceof ContactsEditorPresenter);
    }

    @Test
    public void theEpisodeTimingEditorSetsTheVisitsTimingAndNeedsAVisit()
    {
        // Two active timings are stored, and visit 100 keeps timing 1.
        FakeView.exec(db, "INSERT INTO EpisodeTiming (EpisodeTimingID, Description, active) VALUES (1, 'Early', 'Y')");
        FakeView.exec(db, "INSERT INTO EpisodeTiming (EpisodeTimingID, Description, active) VALUES (2, 'Later', 'Y')");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus, episodetiming) VALUES (100, 7, 'P', 1)");
        // The state holds only the episode and no visit yet, so the editor refuses to start.
        assertFalse(new EpisodeTimingEditorPresenter(state).allowedToStart());

        // Loading visit 100 gives the editor a visit whose timing it can change.
        state.refreshPatientEpisodeAndVisit(100);
        EpisodeTimingEditorPresenter editor = new EpisodeTimingEditorPresenter(state);
        FakeView view = new FakeView().open(editor);
        // Picking "Later" at position 1 is expected to store its EpisodeTimingID 2 on the visit.
        editor.onDropDownItemSelected(1, EpisodeTimingEditorPresenter.EPISODE_TIMING, "Later", 1);
        editor.onButtonPressed(EpisodeTimingEditorPresenter.SAVE_BUTTON);
        assertTrue(view.closed);
        assertEquals(Integer.valueOf(2), new Patients1Query(db).getEpisodeTiming(100));
    }
}
