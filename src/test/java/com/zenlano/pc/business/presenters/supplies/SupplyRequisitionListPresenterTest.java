package com.zenlano.pc.business.presenters.supplies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc2_ui.StandInPatient;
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
 * The patient's supply requisitions on the client menu's screen (without the requisition
 * screens of the new design): adding a package from the filtered list and seeing it listed.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyRequisitionListPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInPatient patient;
    private IDatabase db;
    private PCState pcState;

    @Before
    public void setUp() throws Exception
    {
        BusinessApplication.setApplication(StandInApp.fake(IPCApplication.class));
        patient = new StandInPatient(folder.getRoot());
        db = patient.getDb();
        pcState = patient.getPcState();
        PCState.setCurrentPCState(pcState);
        patient.exec("INSERT INTO SupplyTypes (SupplyTypeID, Description, active) VALUES (1, 'Wound care', 'Y')");
        patient.exec("INSERT INTO SupplyVendors (svid, name, active) VALUES (7, 'Acme Medical', 'Y')");
        patient.exec("INSERT INTO Supplies (SupplyID, SupplyTypeID, Description, formulary, vendorid, active) VALUES (101, 1, 'Gauze pad', 'Y', 7, 'Y')");
        patient.exec("INSERT INTO SupplyPackages (spid, supplyid, description, unitsperpackage, parlevel, AllowVendorToClient, AllowBranchToClient, active)"
                + " VALUES (201, 101, 'Box of 10', 10, 5, 'Y', 'N', 'Y')");
        patient.exec("INSERT INTO SupplyPackageDetailRates (spdrid, spid, cost, active) VALUES (301, 201, 2.5, 'Y')");
        patient.exec("INSERT INTO SupplyDeliveryMethods (sdmid, description, shortname, active, AllowBranchToClient, AllowVendorToClient)"
                + " VALUES (1, 'Vendor ships to client', 'VS', 'Y', 'N', 'Y')");
        patient.exec("INSERT INTO PatientSupplies (csvid, epiid, NewSupply, SupplyID, SupplyTypeID, transtype) VALUES (9001, 5001, 'Y', 0, 1, 'S')");
    }

    @After
    public void tearDown()
    {
        PCState.setCurrentPCState(null);
        BusinessApplication.setApplication(null);
        db.close();
    }

    @Test
    public void packageAddedFromTheFilteredListIsSavedAndListed()
    {
        SupplyRequisitionListPresenter list = new SupplyRequisitionListPresenter(pcState, false);
        FakeView listView = new FakeView().open(list);
        assertEquals(0, list.getListItemCount(SupplyRequisitionListPresenter.LIST_VIEW));

        list.onOptionsItemSelected(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);
        assertEquals(ViewTypes.SupplyRequisitionAdd, listView.started.get(0)[0]);
        SupplyRequisitionListAddPresenter add = (SupplyRequisitionListAddPresenter) listView.lastStarted();
        FakeView addView = new FakeView().open(add);
        assertEquals(1, add.getListItemCount(SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW));

        add.onListItemClick(SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW, 0, null);
        SupplyRequisitionAddEditPresenter edit = (SupplyRequisitionAddEditPresenter) addView.lastStarted();
        FakeView editView = new FakeView().open(edit);
        edit.onDropDownItemSelected(0, SupplyRequisitionAddEditPresenter.DELMETHOD_SPINNER, "Vendor ships to client", 1);
        edit.onTextEditChanged(SupplyRequisitionAddEditPresenter.QUANTITY_EDITTEXT, "3");
        assertEquals("30", editView.texts.get(SupplyRequisitionAddEditPresenter.TOTALUNITS_TEXTVIEW));
        assertEquals("7.5", editView.texts.get(SupplyRequisitionAddEditPresenter.TOTALCOST_TEXTVIEW));
        edit.onButtonPressed(SupplyRequisitionAddEditPresenter.SAVE_BUTTON);
        assertTrue(editView.closed);
        add.childFinished(edit);

        add.onSave();
        assertTrue(addView.closed);
        assertEquals(BasePresenter.ResultCodes.Save.Code, add.getResultCode());
        list.childFinished(add);

        assertEquals(1, list.getListItemCount(SupplyRequisitionListPresenter.LIST_VIEW));
        Object row = list.getListItemData(SupplyRequisitionListPresenter.LIST_VIEW, 0);
        assertEquals("Acme Medical - Vendor ships to client", FakeView.rowText(row, SupplyRequisitionListPresenter.ITEM_VENDOR));
        assertEquals("Gauze pad Box of 10", FakeView.rowText(row, SupplyRequisitionListPresenter.ITEM_PACKAGE));
        assertEquals("3", FakeView.rowText(row, SupplyRequisitionListPresenter.ITEM_QUANTITY));
    }

    @Test
    public void addingNeedsSuppliesOrderedForTheEpisode()
    {
        patient.exec("DELETE FROM PatientSupplies");
        SupplyRequisitionListPresenter list = new SupplyRequisitionListPresenter(pcState, false);
        FakeView listView = new FakeView().open(list);

        list.onOptionsItemSelected(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);

        assertTrue(listView.started.isEmpty());
    }

    @Test
    public void quantityOverParIsSavedWithItsExceptionNote()
    {
        patient.exec("INSERT INTO NoteTypes (NoteType, Description, active) VALUES (40, 'SUPPLY REQUISITION PAR LEVEL EXCEPTION', 'Y')");
        SupplyRequisitionListPresenter list = new SupplyRequisitionListPresenter(pcState, false);
        FakeView listView = new FakeView().open(list);
        list.onOptionsItemSelected(SupplyRequisitionListPresenter.OPT_MENU_ITEM_ADD);
        SupplyRequisitionListAddPresenter add = (SupplyRequisitionListAddPresenter) listView.lastStarted();
        FakeView addView = new FakeView().open(add);
        add.onListItemClick(SupplyRequisitionListAddPresenter.REQUISITIONADD_LISTVIEW, 0, null);
        SupplyRequisitionAddEditPresenter edit = (SupplyRequisitionAddEditPresenter) addView.lastStarted();
        FakeView editView = new FakeView().open(edit);
        edit.onDropDownItemSelected(0, SupplyRequisitionAddEditPresenter.DELMETHOD_SPINNER, "Vendor ships to client", 1);
        edit.onTextEditChanged(SupplyRequisitionAddEditPresenter.QUANTITY_EDITTEXT, "8");

        // Eight boxes are over the par level of five: going on asks for the details.
        editView.answers.add(ResourceString.ACTION_YES);
        edit.onButtonPressed(SupplyRequisitionAddEditPresenter.SAVE_BUTTON);
        PCTextEntryPresenter entry = (PCTextEntryPresenter) editView.lastStarted();
        new FakeView().open(entry);
        entry.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "Dressing changed twice a day");
        entry.onSave();
        edit.childFinished(entry);
        add.childFinished(edit);
        add.onSave();

        Notes note = new NotesHelper(db, pcState).loadNoteByTag(5001, 9001, 40, SupplyHelper.generateSupplyRequisitionNoteTag(1, 7, 201));
        assertEquals("Dressing changed twice a day", note.getNoteText());
        list.childFinished(add);
        assertEquals("8", FakeView.rowText(list.getListItemData(SupplyRequisitionListPresenter.LIST_VIEW, 0), SupplyRequisitionListPresenter.ITEM_QUANTITY));
    }
}
