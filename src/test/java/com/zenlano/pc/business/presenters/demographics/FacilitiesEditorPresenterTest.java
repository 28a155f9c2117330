/*
 * Tests the related-facility screens against a database built in a temporary folder, with FakeView
 * as each presenter's screen. Each test seeds one episode that already has one facility linked to
 * it, then works the presenters as a user would. The list opens the editor, the editor saves
 * through the database, and RelatedFacilitiesQuery reads the rows back to check what was stored.
 * The facility search is tested in both modes that its boolean argument chooses.
 */
package com.zenlano.pc.business.presenters.demographics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.RelatedFacilitiesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.interfaces.lw.RelatedFacilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The episode's related facilities: listed, edited and added through the facility editor. */
@RunWith(RobolectricTestRunner.class)
public class FacilitiesEditorPresenterTest
{
    /**
     * A new folder for each test, so every test starts from a freshly seeded database file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // Opened before the seeds are inserted; tearDown closes it after each test.
        db = FakeView.openDatabase(folder.getRoot());
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Ann')");
        FakeView.exec(db, "INSERT INTO ReferringFacilityTypes (id, description, active) VALUES (1, 'Hospital', 'Y')");
        // Facilities 11 and 12 are both active and of type 1, whose description is Hospital; only
        // 11 is linked to the episode, by row 40 below.
        FakeView.exec(db, "INSERT INTO Facilities (id, name, street, city, state, zip, telephone, rftid, active) VALUES (11, 'General', '1 Main', 'Dallas', 'TX', '75001', '2145550100', 1, 'Y')");
        FakeView.exec(db, "INSERT INTO Facilities (id, name, street, city, state, zip, telephone, rftid, active) VALUES (12, 'North Clinic', '9 Elm', 'Plano', 'TX', '75002', '9725550100', 1, 'Y')");
        // The existing link has transaction type U, so the edit test can check that saving keeps
        // it, while the new link in the second test gets A.
        FakeView.exec(db, "INSERT INTO RelatedFacilities (id, epiid, faid, street, city, state, zip, contactname, transtype) VALUES (40, 7, 11, '1 Main', 'Dallas', 'TX', '75001', 'Nurse Ray', 'U')");
        state = new PCState(db);
        // Makes episode 7 the current one, and the presenters built on this state read their rows
        // for it.
        state.refreshCurrentPatientEpisode(7);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void aFacilityEditedFromTheListIsSavedAndShown()
    {
        RelatedFacilitiesListPresenter list = new RelatedFacilitiesListPresenter(state);
        FakeView listView = new FakeView().open(list);
        assertEquals(1, list.getListItemCount(DemographicsBaseListPresenter.LIST_VIEW));

        // Queued before the click, because the click asks the view to choose; FakeView takes this
        // queued answer, and 1 picks Edit.
        listView.answers.add(1); // Edit
        list.onListItemClick(DemographicsBaseListPresenter.LIST_VIEW, 0, null);
        FacilitiesEditorPresenter editor = (FacilitiesEditorPresenter) listView.lastStarted();
        FakeView editorView = new FakeView().open(editor);
        assertEquals("Nurse Ray", editorView.texts.get(FacilitiesEditorPresenter.CONTACT));

        // The trailing space is checked below to be trimmed from the saved contact.
        editor.onTextEditChanged(FacilitiesEditorPresenter.CONTACT, "Nurse Kim ");
        // Entered with punctuation; the saved number keeps only the ten digits, 2145550199.
        editor.onTextEditChanged(FacilitiesEditorPresenter.PHONE, "(214) 555-0199");
        editor.onButtonPressed(FacilitiesEditorPresenter.SAVE_BUTTON);
        assertTrue(editorView.closed);
        // Hands the finished editor back to the list so that its rows are reloaded; the last
        // assertion reads the new contact from row 0.
        list.childFinished(editor);

        RelatedFacilities saved = new RelatedFacilitiesQuery(db).loadByID(40);
        assertEquals("Nurse Kim", saved.getcontactname());
        assertEquals("2145550199", saved.getphonenumber());
        assertEquals(Character.valueOf('U'), saved.gettranstype());
        assertEquals("Nurse Kim", FakeView.rowText(list.getListItemData(DemographicsBaseListPresenter.LIST_VIEW, 0),
                RelatedFacilitiesListPresenter.FACILITIES_ITEM_CONTACT));
    }

    @Test
    public void aNewFacilityTakesThePickedFacilitysAddressAndNeedsAPick()
    {
        FacilitiesEditorPresenter editor = new FacilitiesEditorPresenter(state);
        FakeView view = new FakeView().open(editor);
        // With no facility picked, the save is refused: the editor stays open and shows exactly
        // one message.
        editor.onButtonPressed(FacilitiesEditorPresenter.SAVE_BUTTON);
        assertFalse(view.closed);
        assertEquals(1, view.messages.size());

        // Dropdown index 1 is facility 12, and picking it copies that facility's address into the
        // editor's fields, as the city shows.
        editor.onDropDownItemSelected(1, FacilitiesEditorPresenter.FACILITY_DROPDOWN, "North Clinic", 1);
        assertEquals("Plano", view.texts.get(FacilitiesEditorPresenter.CITY));
        editor.onButtonPressed(FacilitiesEditorPresenter.SAVE_BUTTON);

        assertEquals(BasePresenter.ResultCodes.Save.Code, editor.getResultCode());
        List<RelatedFacilities> rows = new RelatedFacilitiesQuery(db).loadByEpiid(7);
        assertEquals(2, rows.size());
        // The new link comes after the existing row 40 in the episode's rows, and it gets
        // transaction type A where the edited row kept U.
        RelatedFacilities added = rows.get(1);
        assertEquals(Integer.valueOf(12), added.getfaid());
        assertEquals("9 Elm", added.getRF_street());
        assertEquals(Character.valueOf('A'), added.gettranstype());
    }

    @Test
    public void theFacilitySearchListsTheActiveFacilitiesAndHandsThePickBack()
    {
        // An inactive facility that the search must leave out, so the count stays at the two
        // active ones.
        FakeView.exec(db, "INSERT INTO Facilities (id, name, active) VALUES (13, 'Closed Home', 'N')");
        // With true, a click only shows the facility's name in a message and the search stays
        // open; with false, the pick closes the search and the chosen id can be read back.
        FacilitiesSearchPresenter browse = new FacilitiesSearchPresenter(state, true);
        FakeView browseView = new FakeView().open(browse);
        assertEquals(2, browse.getListItemCount(FacilitiesSearchPresenter.LIST_VIEW));
        assertEquals("Hospital", FakeView.rowText(browse.getListItemData(FacilitiesSearchPresenter.LIST_VIEW, 0),
                FacilitiesListPresenter.FACILITIES_ITEM_TYPE));
        browse.onListItemClick(FacilitiesSearchPresenter.LIST_VIEW, 1, null);
        assertEquals("North Clinic", browseView.messages.get(0));
        assertFalse(browseView.closed);

        FacilitiesSearchPresenter pick = new FacilitiesSearchPresenter(state, false);
        FakeView pickView = new FakeView().open(pick);
        pick.onListItemClick(FacilitiesSearchPresenter.LIST_VIEW, 1, null);
        assertTrue(pickView.closed);
        assertEquals(Integer.valueOf(12), pick.getSelectedFacilityId());
    }
}
