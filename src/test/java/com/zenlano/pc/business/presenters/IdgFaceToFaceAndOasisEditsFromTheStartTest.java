package com.zenlano.pc.business.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.android.core.android.ManagedConfigurationsHelper;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start through the password login of the nurse with the IDG role: the patient list's IDG meetings
 * list the hospice patient's meeting, whose details open; the start of care visit of a Medicare home-health episode
 * documents its face-to-face encounter from Demographics; the OASIS alerts open the office's edits of a visit, which
 * are marked completed.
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
        StandInApp.forgetResources();
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void endProcess() throws Exception
    {
        System.clearProperty("robolectric.bindRealServices");
        Screens.endProcess();
    }

    private static String text(View row, int id)
    {
        TextView view = row == null ? null : row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The program's start and the login of the first worker, up to the patient list. */
    private static Activity login() throws Exception
    {
        StandInApp.server();
        PCApplication app = (PCApplication) RuntimeEnvironment.getApplication();
        Bundle config = new Bundle();
        config.putString("device_api_key", "DEMO-DEVICE-KEY-0001");
        config.putString("server_code", "DEMO");
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(config);
        new ManagedConfigurationsHelper().loadManagedConfigurations(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS);
        Field once = PCStartup.class.getDeclaredField("_needsToLaunchLoginScreen");
        once.setAccessible(true);
        once.set(null, true);
        Activity start = Robolectric.buildActivity(PCStartup.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, PCStartup.class.getName())).setup().get();
        Activity login = Screens.next(start);
        EditText server = login.findViewById(R.id.login_Server);
        Screens.idleUntil("the server code shown", () -> "DEMO".equals(server.getText().toString()));
        ((EditText) login.findViewById(R.id.login_Username)).setText("101");
        ((EditText) login.findViewById(R.id.login_Password)).setText("Welcome#2026");
        login.findViewById(R.id.login_Login).performClick();
        Activity renew = Screens.next(login);
        TextView action = renew.findViewById(R.id.session_action);
        Screens.idleUntil("the renew ended", () -> "Close".equals(action.getText().toString()));
        action.performClick();
        Screens.finish(renew, login);
        return Screens.next(login);
    }

    @Test
    public void theIdgMeetingsListTheHospicePatientsMeetingWhoseDetailsOpen() throws Exception
    {
        Activity patients = login();
        ExpandableListView visits = patients.findViewById(R.id.patient_list);
        Screens.idleUntil("the patient list", () -> visits.getExpandableListAdapter() != null
                && visits.getExpandableListAdapter().getGroupCount() > 0);
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_IDG_MEETINGS);
        Activity meetings = Screens.next(patients);
        Spinner client = meetings.findViewById(R.id.idg_meeting_list_client);
        // the hospice patient, after the list's "<Choose>"
        Screens.idleUntil("the hospice patient to choose", () -> client.getAdapter() != null && client.getAdapter().getCount() == 2);
        client.setSelection(1);
        ListView list = meetings.findViewById(R.id.idg_meeting_list_list);
        Screens.idleUntil("the patient's meeting", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && "CARE PLAN REVIEW".equals(text(list.getAdapter().getView(0, null, list), R.id.list_row_six_text3)));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Activity details = Screens.next(meetings);
        Screens.idleUntil("the meeting's details", () -> "Review the plan of care with the team".equals(
                text(details.getWindow().getDecorView(), R.id.idg_meeting_details_description)));
        assertEquals("CARE PLAN REVIEW", text(details.getWindow().getDecorView(), R.id.idg_meeting_details_reason));
        assertTrue(text(details.getWindow().getDecorView(), R.id.idg_meeting_details_patient).contains("Frank"));
        // the history opens the patient's client menu
        details.findViewById(R.id.idg_meeting_details_history).performClick();
        Activity menu = Screens.next(details);
        ExpandableListView groups = menu.findViewById(R.id.client_menu_list);
        Screens.idleUntil("the client menu's groups", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() > 0);
    }

    @Test
    public void theStartOfCareVisitDocumentsTheFaceToFaceEncounter() throws Exception
    {
        Activity patients = login();
        Activity visit = startVisit(patients, "Gina");
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the checklist", () -> VisitChecklistScreensTest.position(checklist, R.id.list_row_six_text1,
                "Demographics") >= 0);
        VisitChecklistScreensTest.tap(checklist, R.id.list_row_six_text1, "Demographics");
        Activity demographics = Screens.next(visit);
        ListView sections = demographics.findViewById(R.id.demographics_menu_list);
        Screens.idleUntil("the face-to-face section", () -> VisitChecklistScreensTest.position(sections, R.id.list_row_three_text1,
                "Face-to-Face") >= 0);
        int i = VisitChecklistScreensTest.position(sections, R.id.list_row_three_text1, "Face-to-Face");
        sections.getOnItemLongClickListener().onItemLongClick(sections, sections.getAdapter().getView(i, null, sections), i, i);
        Screens.idleUntil("the section's actions", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        Activity encounter = Screens.next(demographics);

        // the comment documents the encounter (required); saved, it is the episode's encounter
        Screens.type(encounter, R.id.face_to_face_comments, "Seen by Dr. Doctor for wound care");
        encounter.findViewById(R.id.face_to_face_save).performClick();
        Screens.finish(encounter, demographics);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals("Seen by Dr. Doctor for wound care", db.execStringScalar(db.createQuery(
                "SELECT comments FROM PatientFaceToFaceHomeHealth WHERE epiid = 5005 AND csvid = 9006")));
    }

    @Test
    public void theOasisAlertsOpenTheEditsOfAVisitWhichAreMarkedCompleted() throws Exception
    {
        Activity patients = login();
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        // the alerts come before the days: Carla's start of care visit, with the office's edits
        int[] alert = Screens.firstRow(list, R.id.oasisalert_name, "Patient, Carla");
        assertEquals("OASIS Alerts", text(list.getExpandableListAdapter().getGroupView(alert[0], false, null, list),
                R.id.parentrow_alerttitle));
        Screens.tapRow(list, alert);
        Activity edits = Screens.next(patients);
        ListView rows = edits.findViewById(R.id.oasis_edits_list);
        Screens.idleUntil("the visit's edits", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            texts.add(text(rows.getAdapter().getView(i, null, rows), R.id.list_row_six_text1) + " / "
                    + text(rows.getAdapter().getView(i, null, rows), R.id.list_row_six_text2));
        assertTrue(texts.toString(), texts.contains("M1800 Grooming conflicts with M1810 Dressing upper body / Reviewed with the patient")
                && texts.contains("M2020 Oral medications: answer missing / "));

        // completed, the edits are to go to the office: the list asks for a sync
        edits.findViewById(R.id.oasis_edits_complete).performClick();
        Screens.finish(edits, patients);
        assertEquals("Sync to send the changes?", Screens.answer(DialogInterface.BUTTON_NEGATIVE));
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals(Integer.valueOf(1), db.execIntScalar(db.createQuery("SELECT Completed FROM OasisEdits WHERE csvid = 9000")));
    }

    /** Opens the patient's visit from the list, whatever its day: accepted first if it waits for that, then started. */
    private static Activity startVisit(Activity patients, String name)
    {
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        for (int round = 0; ; round++)
        {
            final int[] found = { -1, -1 };
            Screens.idleUntil(name + "'s visit listed", () -> {
                ExpandableListAdapter adapter = list.getExpandableListAdapter();
                for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++)
                    for (int c = 0; c < adapter.getChildrenCount(g); c++)
                        if (String.valueOf(text(adapter.getChildView(g, c, false, null, list), R.id.icon11_name)).contains(name))
                        {
                            found[0] = g;
                            found[1] = c;
                            return true;
                        }
                return false;
            });
            list.expandGroup(found[0]);
            list.performItemClick(list.getExpandableListAdapter().getChildView(found[0], found[1], false, null, list),
                    list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(found[0], found[1])), found[1]);
            Activity action = Screens.next(patients);
            View start = action.findViewById(R.id.patient_list_action_start);
            Screens.idleUntil("the visit's actions", () -> action.findViewById(R.id.patient_list_action_accept).isShown() || start.isShown());
            if (start.isShown())
            {
                start.performClick();
                return Screens.next(action);
            }
            assertTrue(round == 0);
            action.findViewById(R.id.patient_list_action_accept).performClick();
            Screens.finish(action, patients);
        }
    }
}
