/*
 * Robolectric tests that drive the supply requisition screens through FakeView objects, one
 * presenter at a time. The list presenter's add option starts the add presenter, a row click there
 * starts the add/edit presenter, and a save over par starts a text entry presenter. The test opens
 * each started presenter itself and hands each child back to its parent through childFinished,
 * innermost first, before the parent saves or reloads. setUp sets static application and
 * current-state values and starts a visit with 9001. tearDown clears the statics and closes the
 * database.
 */
package com.zenlano.pc.business.presenters.supplies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.NotesHelper;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.SupplyHelper;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.IPCApplication;
import com.zenlano.pc.interfaces.lw.Notes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The patient's supply requisitions on the client menu's screen (without the requisition screens of the new
 * design): adding needs supplies ordered, and a quantity over the par level is saved with its note. (Adding packages
 * and seeing them listed is proved from the program's start by WoundsAndSuppliesFromTheStartTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyRequisitionListPresenterTest
{
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so every test
     * builds its state from scratch.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState pcState;

    @Before
    public void setUp() throws Exception
    {
        // The application is registered before the state is built and the visit started, and setUp
        // keeps that order.
        BusinessApplication.setApplication(StandInApp.fake(IPCApplication.class));
        // the seed's supplies and the episode's ordered wound care, renewed from the stand-in server
        pcState = StandInApp.renewed(folder.getRoot());
        FakeView.startVisit(pcState, 9001);
        db = pcState.getDatabase();
        PCState.setCurrentPCState(pcState);
    }

    @After
    public void tearDown()
    {
        // Both setters are static, so they are reset here to keep this state and application out
        // of later tests in the same JVM; the database is closed only after they are cleared.
        PCState.setCurrentPCState(null);
        BusinessApplication.setApplication(null);
        db.close();
    }

    /** The position of the supply's package on the add screen's list. */
    private static int position(SupplyRequisitionListAddPresenter add, String supply)
    {
        // Scans rows 0 to count minus one and returns the first whose supply name text equals the
        // argument, so with "Gauze pad" in the third row it returns 2; the AssertionError names
        // the missing supply instead of failing later on a bad index or cast.
        for (int i = 0; i < add.getListItemCount(SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW); i++)
            if (supply.equals(FakeView.rowText(add.getListItemData(SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW, i),
                    SupplyRequisitionListAddPresenter.SUPPLYNAME_TEXTVIEW)))
                return i;
        throw new AssertionError(supply + " not listed");
    }

    @Test
    public void addingNeedsSuppliesOrderedForTheEpisode()
    {
        // Removing every PatientSupplies row leaves the patient with no ordered supplies for the
        // add screen to offer.
        FakeView.exec(db, "DELETE FROM PatientSupplies");
        SupplyRequisitionListPresenter list = new SupplyRequisitionListPresenter(pcState, false);
        FakeView listView = new FakeView().open(list);

        list.onOptionsItemSelected(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);

        // With nothing ordered, the add option must start no screen at all.
        assertTrue(listView.started.isEmpty());
    }

    @Test
    public void quantityOverParIsSavedWithItsExceptionNote()
    {
        SupplyRequisitionListPresenter list = new SupplyRequisitionListPresenter(pcState, false);
        FakeView listView = new FakeView().open(list);
        list.onOptionsItemSelected(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);
        // lastStarted gives the presenter the add option handed to the view; the cast fails if
        // some other screen was started.
        SupplyRequisitionListAddPresenter add = (SupplyRequisitionListAddPresenter) listView.lastStarted();
        FakeView addView = new FakeView().open(add);
        add.onListItemClick(SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW, position(add, "Gauze pad"), null);
        SupplyRequisitionAddEditPresenter edit = (SupplyRequisitionAddEditPresenter) addView.lastStarted();
        FakeView editView = new FakeView().open(edit);
        edit.onDropDownItemSelected(0, SupplyRequisitionAddEditPresenter.DELMETHOD_SPINNER, "Vendor ships to client", 1);
        // The quantity arrives as the text the user typed, not as a number.
        edit.onTextEditChanged(SupplyRequisitionAddEditPresenter.QUANTITY_EDITTEXT, "8");

        // Eight boxes are over the par level of five: going on asks for the details.
        editView.answers.add(ResourceString.ACTION_YES);
        // The answer is queued before the press because the over-par question is asked during the
        // save itself.
        edit.onButtonPressed(SupplyRequisitionAddEditPresenter.SAVE_BUTTON);
        // The yes answer is what starts this text entry for the exception note.
        PCTextEntryPresenter entry = (PCTextEntryPresenter) editView.lastStarted();
        new FakeView().open(entry);
        entry.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "Dressing changed twice a day");
        entry.onSave();
        // Children are finished innermost first: the note into the edit screen, the edit screen
        // into the add screen, and only then does the add screen save.
        edit.childFinished(entry);
        add.childFinished(edit);
        add.onSave();

        // The tag is built with SupplyHelper rather than written out, so the lookup uses the
        // helper's own tag format.
        Notes note = new NotesHelper(db, pcState).loadNoteByTag(5001, 9001, 40, SupplyHelper.generateSupplyRequisitionNoteTag(1, 7, 201));
        assertEquals("Dressing changed twice a day", note.getNoteText());
        // The list shows the new row only after the add screen is handed back to it; row 0 then
        // carries the saved quantity.
        list.childFinished(add);
        assertEquals("8", FakeView.rowText(list.getListItemData(SupplyRequisitionListPresenter.LIST_VIEW, 0), SupplyRequisitionListPresenter.ITEM_QUANTITY));
    }

    @Test
    public void aPackageAddedBeforeARefreshThatHidesItIsSaved()
    {
        SupplyRequisitionListPresenter list = new SupplyRequisitionListPresenter(pcState, false);
        FakeView listView = new FakeView().open(list);
        list.onOptionsItemSelected(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);
        SupplyRequisitionListAddPresenter add = (SupplyRequisitionListAddPresenter) listView.lastStarted();
        FakeView addView = new FakeView().open(add);
        add.onListItemClick(SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW, position(add, "Gauze pad"), null);
        SupplyRequisitionAddEditPresenter edit = (SupplyRequisitionAddEditPresenter) addView.lastStarted();
        new FakeView().open(edit);
        edit.onDropDownItemSelected(0, SupplyRequisitionAddEditPresenter.DELMETHOD_SPINNER, "Vendor ships to client", 1);
        edit.onTextEditChanged(SupplyRequisitionAddEditPresenter.QUANTITY_EDITTEXT, "2");
        // Two boxes stay under the par of five, so no answer is queued and the save asks nothing.
        edit.onButtonPressed(SupplyRequisitionAddEditPresenter.SAVE_BUTTON);
        add.childFinished(edit);

        // The search for tape leaves the gauze out, and its two boxes are not merged before the refresh.
        addView.texts.put(SupplyRequisitionListAddPresenter.SUPPLY_FILTER_SEARCH_EDITTEXT, "tape");
        // The refresh asks a question, and it is answered No before the button is pressed.
        addView.answers.add(ResourceString.ACTION_NO);
        add.onButtonPressed(SupplyRequisitionListAddPresenter.SUPPLY_FILTER_REFRESH_BUTTON);
        add.onSave();

        list.childFinished(add);
        // The gauze row still shows its two boxes even though the filtered add list no longer
        // showed it when the add screen saved.
        assertEquals("2", FakeView.rowText(list.getListItemData(SupplyRequisitionListPresenter.LIST_VIEW, 0), SupplyRequisitionListPresenter.ITEM_QUANTITY));
    }
}
