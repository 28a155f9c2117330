package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.demographics.DemographicsBaseListPresenter;
import com.zenlano.pc.business.presenters.notes.NotesListPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start through the password login, the patient list's client menu: a patient's visit and an
 * episode without a visit each open the menu with its History and Features groups; two web reports open with the
 * patient's rows and close with Back; the Client Snapshot opens. Then a visit's Demographics: a coordination note of
 * the second note type (listed with its author), a contact with a home phone, and the related facility edited, each
 * read back from the database.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ClientMenuScreensTest
{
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

    /** The texts of a group's rows (or of the groups, for group -1) in the view of id. */
    private static List<String> rows(ExpandableListView list, int group, int id)
    {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        int count = group < 0 ? adapter.getGroupCount() : adapter.getChildrenCount(group);
        for (int i = 0; i < count; i++)
            texts.add(Screens.text(group < 0 ? adapter.getGroupView(i, false, null, list)
                    : adapter.getChildView(group, i, false, null, list), id));
        return texts;
    }

    private static String title(Activity screen)
    {
        CharSequence title = ((AppCompatActivity) screen).getSupportActionBar().getTitle();
        return title == null ? null : title.toString();
    }

    /** The page that the web view shows last, "" before the first. */
    private static String page(WebView web)
    {
        if (shadowOf(web).getLastLoadDataWithBaseURL() != null)
            return shadowOf(web).getLastLoadDataWithBaseURL().data;
        return shadowOf(web).getLastLoadData() == null ? "" : shadowOf(web).getLastLoadData().data;
    }

    /** Picks a client in the client menu's picker: the group's visit of the service code, or (null) the episode's group. */
    private static void pick(Activity menu, String group, String serviceCode)
    {
        Activity clients = Screens.next(menu);
        ExpandableListView picker = clients.findViewById(R.id.expandable_list_screen_list);
        Screens.idleUntil("the clients to pick", () -> picker.getExpandableListAdapter() != null
                && rows(picker, -1, R.id.menu_group_row_name).contains(group));
        int index = rows(picker, -1, R.id.menu_group_row_name).indexOf(group);
        picker.expandGroup(index);
        if (serviceCode != null)
        {
            int visit = 0;
            while (!rows(picker, index, R.id.menu_child_row_name).get(visit).contains(serviceCode))
                visit++;
            picker.performItemClick(picker.getExpandableListAdapter().getChildView(index, visit, false, null, picker),
                    index + 1 + visit, visit);
        }
        Screens.finish(clients, menu);
    }

    /** Waits for the client menu's groups and returns their names. */
    private static List<String> groups(ExpandableListView items, String title, Activity menu)
    {
        try
        {
            Screens.idleUntil("the menu", () -> items.getExpandableListAdapter() != null
                    && items.getExpandableListAdapter().getGroupCount() > 0 && title.equals(title(menu)));
        }
        catch (AssertionError e)
        {
            assertEquals(title, title(menu));
            throw e;
        }
        return rows(items, -1, R.id.menu_group_row_name);
    }

    /** Opens a History item's web report, waits for its page and returns its text; Back closes it. */
    private static String report(Activity menu, ExpandableListView items, String item, String expected)
    {
        int position = rows(items, 0, R.id.menu_child_row_name).indexOf(item);
        assertTrue(item, position >= 0);
        items.expandGroup(0);
        items.performItemClick(items.getExpandableListAdapter().getChildView(0, position, false, null, items),
                position + 1, 0);
        Activity report = Screens.next(menu);
        WebView web = report.findViewById(R.id.ctlWebView);
        String[] page = new String[1];
        Screens.idleUntil(item + " shown", () -> (page[0] = page(web)).contains(expected));
        back(report, menu);
        return page[0];
    }

    @Test
    public void theClientMenuOpensForAVisitAndForAnEpisodeWithoutOneAndItsReportsOpenAndClose() throws Exception
    {
        Activity patients = Screens.patientList();
        // a day's header is one row of its date, day and count, with the day's visits under it
        ExpandableListView days = patients.findViewById(R.id.patient_list);
        // (today's, after the group of the OASIS alerts)
        Screens.idleUntil("the days listed", () -> days.getExpandableListAdapter() != null
                && days.getExpandableListAdapter().getGroupCount() > 1 && Screens.text(days.getExpandableListAdapter()
                .getGroupView(1, false, null, days), R.id.parentrow2_number) != null);
        View day = days.getExpandableListAdapter().getGroupView(1, false, null, days);
        assertTrue(Screens.text(day, R.id.parentrow2_number).matches("\\(\\d+\\)"));
        assertEquals(null, day.findViewById(R.id.icon11_name));

        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_CLIENTMENU);
        Activity menu = Screens.next(patients);
        pick(menu, "Patient, Carla", "SN11");
        ExpandableListView items = menu.findViewById(R.id.client_menu_list);
        // a visit picked is no visit started: the Features group is there
        assertEquals(List.of("History", "Features"), groups(items, "Clients - SN11 - Patient, Carla", menu));
        assertTrue(rows(items, 0, R.id.menu_child_row_name).contains("Visit Information"));

        report(menu, items, "Allergies", "Penicillin");
        report(menu, items, "Medications", "Lisinopril");
        // the visit documented two days ago, as the office summed it up
        report(menu, items, "Visit History", "Ann Example");
        report(menu, items, "Client Summary", "Alert and oriented");

        // the snapshot opens on the episode's key data (diagnoses of the episode's ICD version)
        int snapshot = rows(items, 0, R.id.menu_child_row_name).indexOf("Client Snapshot");
        items.performItemClick(items.getExpandableListAdapter().getChildView(0, snapshot, false, null, items), snapshot + 1, 0);
        Activity snapshotScreen = Screens.next(menu);
        WebView web = snapshotScreen.findViewById(R.id.ctlWebView);
        Screens.idleUntil("the snapshot shown", () -> page(web).contains("Essential hypertension"));
        back(snapshotScreen, menu);

        // another client: the episode without a visit
        shadowOf(menu).clickMenuItem(1);
        pick(menu, "Quill, Edna (no visits)", null);
        assertEquals(List.of("History", "Features"), groups(items, "Clients - Quill, Edna", menu));
        assertFalse(rows(items, 0, R.id.menu_child_row_name).contains("Visit Information"));
        assertTrue(rows(items, 1, R.id.menu_child_row_name).contains("Notes"));
        back(menu, patients);

        // David's visit accepted and started: its Demographics
        Activity visit = Screens.startVisit(patients, "David");
        Screens.tap(visit.findViewById(R.id.list_screen_plain_list), R.id.list_row_six_text1, "Demographics");
        Activity demographics = Screens.next(visit);
        ListView sections = demographics.findViewById(R.id.demographics_menu_list);

        // a coordination note of the second note type
        Activity notes = edit(demographics, sections, "Coordination Notes");
        shadowOf(notes).clickMenuItem(NotesListPresenter.MENU_ADD);
        Activity note = Screens.next(notes);
        Spinner noteType = note.findViewById(R.id.note_editor_type);
        Screens.idleUntil("the note types", () -> noteType.getAdapter() != null && noteType.getAdapter().getCount() > 2);
        assertEquals("Coordination", noteType.getAdapter().getItem(2).toString());
        noteType.setSelection(2);
        Screens.type(note, R.id.note_editor_text, "Called the son");
        note.findViewById(R.id.note_editor_save).performClick();
        Screens.finish(note, notes);
        // listed with its author's name
        ListView noteRows = notes.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the note listed", () -> Screens.position(noteRows, R.id.list_row_six_text4, "Called the son") == 0);
        assertEquals("Ann Example", Screens.text(noteRows.getAdapter().getView(0, null, noteRows), R.id.list_row_six_text3));
        back(notes, demographics);

        // a contact with a home phone
        Activity contacts = edit(demographics, sections, "Contacts");
        shadowOf(contacts).clickMenuItem(DemographicsBaseListPresenter.MENU_ADD);
        Activity contact = Screens.next(contacts);
        Spinner contactType = contact.findViewById(R.id.contacts_editor_type);
        Screens.idleUntil("the contact types", () -> contactType.getAdapter() != null && contactType.getAdapter().getCount() > 1);
        contactType.setSelection(1);
        Screens.idleUntil("the contact's fields", contact.findViewById(R.id.contacts_editor_firstname)::isShown);
        Screens.type(contact, R.id.contacts_editor_firstname, "Dana");
        Screens.type(contact, R.id.contacts_editor_lastname, "Person");
        Screens.type(contact, R.id.contacts_editor_home_phone, "(217) 555-0111");
        contact.findViewById(R.id.contacts_editor_save).performClick();
        Screens.finish(contact, contacts);
        back(contacts, demographics);

        // the related facility's contact edited
        Activity facilities = edit(demographics, sections, "Facilities");
        Screens.tap(facilities.findViewById(R.id.list_screen_list), R.id.list_row_six_text1, "Springfield General");
        choose(1); // Edit
        Activity facility = Screens.next(facilities);
        EditText facilityContact = facility.findViewById(R.id.facility_editor_contact);
        Screens.idleUntil("the facility's contact", () -> "Nurse Ray".equals(facilityContact.getText().toString()));
        facilityContact.getText().replace(0, facilityContact.length(), "Nurse Kim");
        facility.findViewById(R.id.facility_editor_save).performClick();
        Screens.finish(facility, facilities);

        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals(Integer.valueOf(2), db.execIntScalar(db.createQuery("SELECT NoteType FROM Notes WHERE epiid = 5002")));
        assertEquals("2175550111", db.execStringScalar(db.createQuery("SELECT HomePhone FROM Contacts WHERE epiid = 5002 AND FirstName = 'Dana'")));
        assertEquals("Nurse Kim", db.execStringScalar(db.createQuery("SELECT contactname FROM RelatedFacilities WHERE id = 61")));
    }

    /** Back on a screen, once its work has ended (a screen at work takes no Back), closes it. */
    static void back(Activity screen, Activity parent)
    {
        Screens.idleUntil("the screen free", () -> !((BaseView) screen).isProcessing());
        screen.onBackPressed();
        Screens.finish(screen, parent);
    }

    /** Picks the choice of the menu box that is showing. */
    static void choose(int choice)
    {
        Screens.idleUntil("a menu box", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, choice);
    }

    /** Opens a Demographics section for editing: its long-press menu's Edit. */
    private static Activity edit(Activity demographics, ListView sections, String section)
    {
        Screens.idleUntil(section + " listed", () -> Screens.position(sections, R.id.list_row_three_text1, section) >= 0);
        int i = Screens.position(sections, R.id.list_row_three_text1, section);
        sections.getOnItemLongClickListener().onItemLongClick(sections, sections.getAdapter().getView(i, null, sections), i, i);
        choose(1);
        return Screens.next(demographics);
    }
}
