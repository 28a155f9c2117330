/*
 * Drives the app's screens from a new process per test, makes changes on the device, then runs the
 * patient list's sync (borrowed from SyncRoundTripScreensTest.sync) and checks the server's tables
 * and the device database. Server rows are found with serverRow and edited while holding that
 * table's monitor, which stands for the office's change between two syncs. The helpers
 * nonVisitTime, section, delete and back each wait until their screen is ready or free before they
 * tap. So each action lands, and the next step sees its result.
 */
package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.demographics.DemographicsBaseListPresenter;
import com.zenlano.pc.business.presenters.notes.NotesListPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import standin.StandInData;

import static com.zenlano.pc.business.presenters.SyncRoundTripScreensTest.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, what a sync sends by the schema's rules: the changes made on the device
 * once (a visit accepted, non-visit time, a note and an address edited in a visit, a supply
 * requisition), so that the office's own change made on the server between two syncs comes down; a
 * facility deleted in a visit's Demographics goes from the server and stays gone, one added and deleted
 * before the sync is not sent.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SyncChangesFromTheStartTest
{
    /**
     * Each test starts with Screens.newProcess and ends with Screens.endProcess, so every test
     * begins its own process from the patient list.
     */
    @Before
    public void newProcess() throws Exception
    {
        Screens.newProcess();
    }

    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
    }

    /** The server's row of the table whose column holds the value. */
    private static Map<String, String> serverRow(String table, String column, String value) throws Exception
    {
        // A linear scan that returns the first row whose cell equals the value; value.equals never
        // matches a missing cell, so a row without the column is skipped.
        for (Map<String, String> row : StandInApp.server().table(table).rows)
            if (value.equals(row.get(column)))
                return row;
        // Failing here, instead of returning null, stops the test with a message naming the table,
        // column and value, rather than a later NullPointerException.
        throw new AssertionError(table + " has no " + column + " " + value);
    }

    /** An entry of today's non-visit time of the first activity, saved with the Add button. */
    private static void nonVisitTime(Activity screen, String start, String end, String description)
    {
        Spinner type = screen.findViewById(R.id.non_visit_time_type);
        // Position 1 is selected next, so the adapter must hold at least two items first.
        Screens.idleUntil("the activities", () -> type.getAdapter() != null && type.getAdapter().getCount() > 1);
        type.setSelection(1);
        Screens.type(screen, R.id.non_visit_time_start, start);
        Screens.type(screen, R.id.non_visit_time_end, end);
        Screens.type(screen, R.id.non_visit_time_description, description);
        // a busy screen drops the tap
        Screens.idleUntil("the screen free", () -> !((BaseView) screen).isProcessing());
        // Each call adds one entry, so two calls give the two rows that the first test later
        // counts on both sides.
        screen.findViewById(R.id.non_visit_time_add).performClick();
        EditText typed = screen.findViewById(R.id.non_visit_time_start);
        // The start field being emptied is taken as the sign that the entry was saved and the form
        // reset, so the next call types into empty fields.
        Screens.idleUntil("the entry added", () -> typed.length() == 0);
    }

    @Test
    public void aSecondSyncSendsNoneOfTheFirstsRowsAgainAndBringsTheOfficesMove() throws Exception
    {
        Activity patients = Screens.patientList();
        // David's visit of today accepted
        Activity action = Screens.visitOfToday(patients, "David");
        Button accept = action.findViewById(R.id.patient_list_action_accept);
        Screens.idleUntil("the accept button", () -> accept.getVisibility() == View.VISIBLE);
        accept.performClick();
        Screens.finish(action, patients);
        // two entries of non-visit time
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_AGENT_NVA);
        Activity time = Screens.next(patients);
        nonVisitTime(time, "7:00 AM", "7:30 AM", "Team meeting");
        nonVisitTime(time, "12:00 PM", "12:30 PM", "Charting class");
        ListView entries = time.findViewById(R.id.non_visit_time_list);
        Screens.idleUntil("the two entries", () -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2);
        // Returns to the patient list, whose menu starts the sync.
        back(time, patients);
        // the office moves Gina's calendar visit before the first sync, which sends no calendar row that nobody changed
        String rescheduled = LocalDate.now().plusDays(1) + " 08:00:00";
        StandInData.Table calendar = StandInApp.server().table("PATIENTCALENDAR");
        // Holding the table's monitor keeps this edit from interleaving with any other code that
        // synchronizes on the same table object.
        synchronized (calendar)
        {
            serverRow("PATIENTCALENDAR", "ScheduledCsvid", "9006").put("TimeStamp", rescheduled);
        }

        assertTrue(sync(patients).startsWith("Sync successful"));
        // The accepted status arrives as "A", and the calendar row keeps the office's time. This
        // shows that the first sync did not overwrite a row the device never changed.
        assertEquals("A", serverRow("Patients1", "csvid", "9002").get("VisitStatus"));
        assertEquals(rescheduled, serverRow("PATIENTCALENDAR", "ScheduledCsvid", "9006").get("TimeStamp"));
        // the office moves David's visit to 14:45
        String moved = LocalDate.now() + " 14:45:00";
        StandInData.Table visits = StandInApp.server().table("Patients1");
        // Same locking as the calendar edit, now on the visits table, between the two syncs.
        synchronized (visits)
        {
            serverRow("Patients1", "csvid", "9002").put("starttime", moved);
        }
        assertTrue(sync(patients).startsWith("Sync successful"));

        IDatabase db = PCState.getCurrentPCState().getDatabase();
        // The device's starttime, formatted with DateFormat_YMD_HMS, must equal the server's text.
        // This shows the second sync brought the move down while the status "A" stayed on the
        // server.
        assertEquals(moved, HDateTime.DateFormat_YMD_HMS.format(new Patients1Query(db).loadByCsvid(9002).getstarttime()));
        assertEquals(moved, serverRow("Patients1", "csvid", "9002").get("starttime"));
        assertEquals("A", serverRow("Patients1", "csvid", "9002").get("VisitStatus"));
        // Two non-visit rows on the server and on the device mean the second sync did not send the
        // first sync's rows again.
        assertEquals(2, StandInApp.server().table("NonVisitTime").rows.size());
        assertEquals(Integer.valueOf(2), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM NonVisitTime")));
    }

    @Test
    public void aNoteAndAnAddressEditedInAVisitAndARequisitionReachTheServer() throws Exception
    {
        Activity patients = Screens.patientList();
        Activity action = Screens.visitOfToday(patients, "Carla");
        View start = action.findViewById(R.id.patient_list_action_start);
        // The Start button is tapped only once it is visible.
        Screens.idleUntil("the visit can start", () -> start.getVisibility() == View.VISIBLE);
        start.performClick();
        Activity visit = Screens.next(action);
        // Opens the visit's Demographics by tapping the list row whose text is "Demographics".
        Screens.tap(visit.findViewById(R.id.list_screen_plain_list), R.id.list_row_six_text1, "Demographics");
        Activity demographics = Screens.next(visit);
        ListView sections = demographics.findViewById(R.id.demographics_menu_list);

        // the address: its section's Edit
        Activity editor = section(demographics, sections, "Address");
        EditText street = editor.findViewById(R.id.address_editor_street);
        // Waits for the saved street to load before replacing it, so the replace acts on the
        // loaded text.
        Screens.idleUntil("the street shown", () -> "12 Oak Lane".equals(street.getText().toString()));
        // Replacing the whole range turns "12 Oak Lane" into "14 Oak Lane", the value checked on
        // the server.
        street.getText().replace(0, street.length(), "14 Oak Lane");
        editor.findViewById(R.id.address_editor_save).performClick();
        Screens.finish(editor, demographics);

        // a coordination note
        Activity notes = section(demographics, sections, "Coordination Notes");
        shadowOf(notes).clickMenuItem(NotesListPresenter.MENU_ADD);
        Activity note = Screens.next(notes);
        Spinner noteType = note.findViewById(R.id.note_editor_type);
        Screens.idleUntil("the note types", () -> noteType.getAdapter() != null && noteType.getAdapter().getCount() > 2);
        // The adapter must hold more than two note types before position 2 is picked.
        noteType.setSelection(2);
        Screens.type(note, R.id.note_editor_text, "Called the daughter");
        note.findViewById(R.id.note_editor_save).performClick();
        Screens.finish(note, notes);
        back(notes, demographics);

        demographics.findViewById(R.id.demographics_menu_save).performClick();
        // The question shown after Demographics' Save is answered with its negative button.
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        Screens.finish(demographics, visit);
        back(visit, action);
        back(action, patients);

        // a requisition of gauze pads saved on the supply screen of the client menu (Back saves it)
        Activity menu = Screens.clientMenu(patients, "Patient, Carla");
        ExpandableListView items = menu.findViewById(R.id.client_menu_list);
        Screens.tapRow(items, Screens.firstRow(items, R.id.menu_child_row_name, "Supplies/DME"));
        Activity supplies = Screens.next(menu);
        // Add starts SupplyTypeActivity for a result. The test builds that screen from the
        // recorded intent, picks a package there through its view model, and hands the result code
        // and intent back with receiveResult.
        supplies.findViewById(com.zenlano.android.pc2_ui.R.id.btnAdd).performClick();
        ShadowActivity.IntentForResult typesStarted = shadowOf(supplies).getNextStartedActivityForResult();
        Activity typesScreen = Robolectric.buildActivity(SupplyTypeActivity.class, typesStarted.intent).setup().get();
        SupplyTypeViewModel types = new ViewModelProvider((ViewModelStoreOwner) typesScreen).get(SupplyTypeViewModel.class);
        // Waits until the view model's list holds at least one entry that is not a header; only
        // such entries carry a supply package.
        Screens.idleUntil("the supplies to pick", () -> types.getSupplyPackagesWithDetails().getValue() != null
                && types.getSupplyPackagesWithDetails().getValue().stream().anyMatch(p -> !p.isHeader()));
        // Picks package 201, the packageid checked in patientsupplyorderdetails after the sync.
        types.onSupplyClicked(types.getSupplyPackagesWithDetails().getValue().stream()
                .filter(p -> !p.isHeader() && p.getSupplyPackage().getSP_spid() == 201).findFirst().get(), false);
        typesScreen.onBackPressed();
        shadowOf(supplies).receiveResult(typesStarted.intent, shadowOf(typesScreen).getResultCode(), shadowOf(typesScreen).getResultIntent());
        RecyclerView rows = supplies.findViewById(com.zenlano.android.pc2_ui.R.id.supplyReqList);
        // Waits until the first row's view holder exists and has its delivery method field,
        // because the field is read from that holder next.
        Screens.idleUntil("the requisition row", () -> rows.findViewHolderForAdapterPosition(0) != null && rows.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(com.zenlano.android.pc2_ui.R.id.deliveryMethodAutoComplete) != null);
        AutoCompleteTextView methods = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zenlano.android.pc2_ui.R.id.deliveryMethodAutoComplete);
        Screens.idleUntil("the delivery methods", () -> methods.getAdapter() != null && methods.getAdapter().getCount() > 0);
        // Calls the field's item click listener directly with position 0, choosing the first
        // delivery method.
        methods.getOnItemClickListener().onItemClick(null, null, 0, 0);
        supplies.onBackPressed();
        Screens.finish(supplies, menu);
        back(menu, patients);

        assertTrue(sync(patients).startsWith("Sync successful"));
        // All three rows carry epiid 5001, so address, note and requisition all belong to the
        // patient edited in the visit.
        assertEquals("14 Oak Lane", serverRow("Demographics", "epiid", "5001").get("address"));
        assertEquals("5001", serverRow("Notes", "NoteText", "Called the daughter").get("epiid"));
        assertEquals("5001", serverRow("patientsupplyorderdetails", "packageid", "201").get("epiid"));
    }

    @Test
    public void aFacilityDeletedInDemographicsIsDeletedOnTheServerAndOneAddedAndDeletedIsNotSent() throws Exception
    {
        Activity patients = Screens.patientList();
        Activity visit = Screens.startVisit(patients, "David");
        Screens.tap(visit.findViewById(R.id.list_screen_plain_list), R.id.list_row_six_text1, "Demographics");
        Activity demographics = Screens.next(visit);
        Activity facilities = section(demographics, demographics.findViewById(R.id.demographics_menu_list), "Facilities");
        ListView rows = facilities.findViewById(R.id.list_screen_list);
        // a facility added, then deleted before a sync
        shadowOf(facilities).clickMenuItem(DemographicsBaseListPresenter.MENU_ADD);
        Activity added = Screens.next(facilities);
        Spinner facility = added.findViewById(R.id.facility_editor_facility);
        Screens.idleUntil("the facilities to pick", () -> facility.getAdapter() != null && facility.getAdapter().getCount() > 1);
        // Position 1 needs at least two entries; the street that fills in afterwards shows the
        // choice was applied.
        facility.setSelection(1);
        EditText street = added.findViewById(R.id.facility_editor_street);
        Screens.idleUntil("the facility's street", () -> "800 Lake Avenue".equals(street.getText().toString()));
        // Waits until the editor is free as well, since a busy screen drops the input.
        Screens.idleUntil("the editor free", () -> !((BaseView) added).isProcessing());
        EditText contact = added.findViewById(R.id.facility_editor_contact);
        // The contact is what delete later finds the new row by.
        contact.getText().replace(0, contact.length(), "Nurse Lee");
        added.findViewById(R.id.facility_editor_save).performClick();
        Screens.finish(added, facilities);
        delete(rows, "Nurse Lee");
        // the server's facility deleted
        delete(rows, "Nurse Ray");
        back(facilities, demographics);
        // the added one is gone, the server's one waits as deleted
        IDatabase device = PCState.getCurrentPCState().getDatabase();
        // group_concat joins the transtype of every row, so "D" alone means one row left, marked
        // D. The added-then-deleted facility was removed, not marked.
        assertEquals("D", device.execStringScalar(device.createQuery("SELECT group_concat(transtype) FROM RelatedFacilities")));

        assertTrue(sync(patients).startsWith("Sync successful"));
        // After the sync the server holds no facility rows.
        assertTrue(StandInApp.server().table("RelatedFacilities").rows.isEmpty());
        // neither the next sync nor the next login brings it back
        assertTrue(sync(patients).startsWith("Sync successful"));
        // Reopening the patient list must not bring the deleted facility back into the device
        // database.
        Screens.patientList();
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals(Integer.valueOf(0), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM RelatedFacilities")));
    }

    /** Deletes the facility of the contact from the list, as its row's Delete does. */
    private static void delete(ListView rows, String contact)
    {
        // Taps the row whose sixth text shows the contact, then picks
        // ClientMenuScreensTest.choose(2) from its menu and confirms with the positive button.
        Screens.tap(rows, R.id.list_row_six_text6, contact);
        ClientMenuScreensTest.choose(2);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        // Done once no row shows the contact, that is, position returns a negative value.
        Screens.idleUntil(contact + " deleted", () -> Screens.position(rows, R.id.list_row_six_text6, contact) < 0);
    }

    /** Back on a screen, once it is free, closes it. */
    public static void back(Activity screen, Activity parent)
    {
        // Back pressed while the screen is processing would be lost, so it waits first.
        Screens.idleUntil("the screen free", () -> !((BaseView) screen).isProcessing());
        screen.onBackPressed();
        Screens.finish(screen, parent);
    }

    /** Opens the section of the Demographics menu with its actions' Edit; returns its screen. */
    private static Activity section(Activity demographics, ListView sections, String name)
    {
        // Waits for the section's row, then calls the long-click listener directly with a view
        // built from the adapter, passing the position as the id.
        Screens.idleUntil("the section " + name, () -> Screens.position(sections, R.id.list_row_three_text1, name) >= 0);
        int position = Screens.position(sections, R.id.list_row_three_text1, name);
        sections.getOnItemLongClickListener().onItemLongClick(sections, sections.getAdapter().getView(position, null, sections), position, position);
        // The long click shows an AlertDialog of the section's actions; item 1 of its list is
        // chosen.
        Screens.idleUntil("the section's actions", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        // The screen that the chosen action starts from Demographics is returned.
        return Screens.next(demographics);
    }
}
