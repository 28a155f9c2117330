/*
 * Three tests each run the program from a new process to the patient list and go on screen by
 * screen through Screens: next takes the activity opened from another, and idleUntil waits for the
 * condition it names before any check, since the lists fill after their screens open. The first
 * goes from the IDG meetings menu to a meeting's details and the client menu. The second starts
 * Gina's visit and saves a face-to-face comment from Demographics, then reads it from the
 * database. The third completes a visit's OASIS edits, answers the sync question, and checks both
 * the server table and the local table afterwards.
 */
package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;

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
 * From the program's start through the password login of the nurse with the IDG role: the patient list's IDG meetings
 * list the hospice patient's meeting, whose details open; the start of care visit of a Medicare home-health episode
 * documents its face-to-face encounter from Demographics; the OASIS alerts open the office's edits of a visit, which
 * are marked completed and go to the office with a sync, after which the list no longer asks for one.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IdgFaceToFaceAndOasisEditsFromTheStartTest
{
    @Before
    public void newProcess() throws Exception
    {
        // Each test starts from a new process, so it goes through the program's start and login.
        Screens.newProcess();
    }

    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
    }

    @Test
    public void theIdgMeetingsListTheHospicePatientsMeetingWhoseDetailsOpen() throws Exception
    {
        Activity patients = Screens.patientList();
        // The patient list's groups; the test goes on only once there is at least one.
        ExpandableListView visits = patients.findViewById(R.id.patient_list);
        Screens.idleUntil("the patient list", () -> visits.getExpandableListAdapter() != null
                && visits.getExpandableListAdapter().getGroupCount() > 0);
        // Clicks the option menu item by the presenter's id, as the user would from the menu.
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_IDG_MEETINGS);
        Activity meetings = Screens.next(patients);
        Spinner client = meetings.findViewById(R.id.idg_meeting_list_client);
        // the hospice patient, after the list's "<Choose>"
        Screens.idleUntil("the hospice patient to choose", () -> client.getAdapter() != null && client.getAdapter().getCount() == 2);
        // Position 1 is the hospice patient; choosing it loads that patient's meetings into the
        // list below.
        client.setSelection(1);
        ListView list = meetings.findViewById(R.id.idg_meeting_list_list);
        // Waits for exactly one meeting whose third text is its reason, not only for the adapter.
        Screens.idleUntil("the patient's meeting", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && "CARE PLAN REVIEW".equals(Screens.text(list.getAdapter().getView(0, null, list), R.id.list_row_six_text3)));
        // A click on the meeting's row opens its details screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Activity details = Screens.next(meetings);
        // The details fill in after the screen opens, so the test waits for the description before
        // reading the other texts.
        Screens.idleUntil("the meeting's details", () -> "Review the plan of care with the team".equals(
                Screens.text(details.getWindow().getDecorView(), R.id.idg_meeting_details_description)));
        assertEquals("CARE PLAN REVIEW", Screens.text(details.getWindow().getDecorView(), R.id.idg_meeting_details_reason));
        // Only the first name is checked, since the patient text holds more than the name.
        assertTrue(Screens.text(details.getWindow().getDecorView(), R.id.idg_meeting_details_patient).contains("Frank"));
        // the history opens the patient's client menu
        details.findViewById(R.id.idg_meeting_details_history).performClick();
        Activity menu = Screens.next(details);
        ExpandableListView groups = menu.findViewById(R.id.client_menu_list);
        // The test ends once the client menu shows groups; reaching it is what is checked.
        Screens.idleUntil("the client menu's groups", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() > 0);
    }

    @Test
    public void theStartOfCareVisitDocumentsTheFaceToFaceEncounter() throws Exception
    {
        Activity patients = Screens.patientList();
        // Starts the visit of the patient named Gina and returns the visit's checklist screen.
        Activity visit = Screens.startVisit(patients, "Gina");
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        // Screens.position gives -1 until a row with that text is in the list.
        Screens.idleUntil("the checklist", () -> Screens.position(checklist, R.id.list_row_six_text1,
                "Demographics") >= 0);
        Screens.tap(checklist, R.id.list_row_six_text1, "Demographics");
        Activity demographics = Screens.next(visit);
        ListView sections = demographics.findViewById(R.id.demographics_menu_list);
        Screens.idleUntil("the face-to-face section", () -> Screens.position(sections, R.id.list_row_three_text1,
                "Face-to-Face") >= 0);
        int i = Screens.position(sections, R.id.list_row_three_text1, "Face-to-Face");
        // Calls the list's long-click listener directly with the row's view, its position and an
        // id equal to it.
        sections.getOnItemLongClickListener().onItemLongClick(sections, sections.getAdapter().getView(i, null, sections), i, i);
        // The long click shows the section's actions as an AlertDialog.
        Screens.idleUntil("the section's actions", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's second item opens the encounter screen that Screens.next returns.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        Activity encounter = Screens.next(demographics);

        // the comment documents the encounter (required); saved, it is the episode's encounter
        Screens.type(encounter, R.id.face_to_face_comments, "Seen by Dr. Doctor for wound care");
        encounter.findViewById(R.id.face_to_face_save).performClick();
        // Finishing the encounter returns to Demographics.
        Screens.finish(encounter, demographics);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        // The saved comment is the row of episode 5005 and visit 9006.
        assertEquals("Seen by Dr. Doctor for wound care", db.execStringScalar(db.createQuery(
                "SELECT comments FROM PatientFaceToFaceHomeHealth WHERE epiid = 5005 AND csvid = 9006")));
    }

    @Test
    public void theOasisAlertsOpenTheEditsOfAVisitWhichAreMarkedCompleted() throws Exception
    {
        Activity patients = Screens.patientList();
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        // the alerts come before the days: Carla's start of care visit, with the office's edits
        int[] alert = Screens.firstRow(list, R.id.oasisalert_name, "Patient, Carla");
        // The group holding Carla's row carries the OASIS Alerts title.
        assertEquals("OASIS Alerts", Screens.text(list.getExpandableListAdapter().getGroupView(alert[0], false, null, list),
                R.id.parentrow_alerttitle));
        Screens.tapRow(list, alert);
        Activity edits = Screens.next(patients);
        ListView rows = edits.findViewById(R.id.oasis_edits_list);
        // The visit's edits load after the screen opens; there are two.
        Screens.idleUntil("the visit's edits", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        List<String> texts = new ArrayList<>();
        // Each row is joined as "text1 / text2", so a failing check shows every row in its
        // message.
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            texts.add(Screens.text(rows.getAdapter().getView(i, null, rows), R.id.list_row_six_text1) + " / "
                    + Screens.text(rows.getAdapter().getView(i, null, rows), R.id.list_row_six_text2));
        // The second edit has no comment, so its row ends with the separator.
        assertTrue(texts.toString(), texts.contains("M1800 Grooming conflicts with M1810 Dressing upper body / Reviewed with the patient")
                && texts.contains("M2020 Oral medications: answer missing / "));

        // completed, the edits are to go to the office: the list asks for a sync
        edits.findViewById(R.id.oasis_edits_complete).performClick();
        // Completing the edits closes their screen and returns to the patient list.
        Screens.finish(edits, patients);
        // Screens.answer presses the positive button and returns the question the dialog asked.
        assertEquals("Sync to send the changes?", Screens.answer(DialogInterface.BUTTON_POSITIVE));
        Activity sync = Screens.next(patients);
        Button close = sync.findViewById(R.id.session_action);
        // The session button reads Close once the sync has ended.
        Screens.idleUntil("the sync ended", () -> "Close".equals(close.getText().toString()));
        // The first row of the server's OasisEdits table shows the edits arrived marked completed.
        assertEquals("1", StandInApp.server().table("OasisEdits").rows.get(0).get("Completed"));

        // the office took them: they come back deleted, the alerts go and the list asks no more
        close.performClick();
        Screens.finish(sync, patients);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        // The local edits are gone and group 0 no longer carries an alert title.
        Screens.idleUntil("the edits gone", () -> db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM OasisEdits")) == 0
                && Screens.text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.parentrow_alerttitle) == null);
        // No sync question is showing after the list refreshed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
