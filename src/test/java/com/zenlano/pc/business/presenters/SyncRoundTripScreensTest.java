package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, with the server's visits as the stand-in serves them around today: the
 * renew after the login lists them in their day groups, a visit accepted in the list goes to the
 * server with the sync, a second sync with nothing changed succeeds too, and a renew brings the
 * server's rows back into the same day groups.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SyncRoundTripScreensTest
{
    /** The day groups, after the group of the OASIS alerts. */
    private static final int TODAY = 1, TOMORROW = 2, OVERDUE = 8;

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

    /** The patient names of a day group's rows, null while the list is loading. */
    private static List<String> names(ExpandableListView list, int group)
    {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++)
        {
            TextView name = adapter.getChildView(group, i, false, null, list).findViewById(R.id.icon11_name);
            names.add(name == null ? null : name.getText().toString());
        }
        return names;
    }

    /** Waits until the list shows the server's visits: Carla and David today, Carla tomorrow, four overdue. */
    private static ExpandableListView serversVisits(Activity patients)
    {
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        Screens.idleUntil("the server's visits in their day groups", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 9
                && String.join(",", names(list, TODAY)).matches(".*Carla.*David.*|.*David.*Carla.*")
                && names(list, TOMORROW).size() == 1 && names(list, TOMORROW).get(0).contains("Carla")
                && names(list, OVERDUE).size() == 4);
        return list;
    }

    /** Says yes to the questions asked (a few at most) until the parent starts a screen; returns that screen. */
    private static Activity confirmed(Activity parent)
    {
        ShadowActivity shadow = shadowOf(parent);
        Dialog answered = null;
        for (int i = 0; i < 3 && shadow.peekNextStartedActivityForResult() == null; i++)
        {
            final Dialog last = answered;
            Screens.idleUntil("a question or a screen", () -> shadow.peekNextStartedActivityForResult() != null
                    || ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            if (shadow.peekNextStartedActivityForResult() == null)
            {
                answered = ShadowDialog.getLatestDialog();
                ((AlertDialog) answered).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        return Screens.next(parent);
    }

    /** The list's sync, confirmed; returns the status its screen ends with. */
    public static String sync(Activity patients)
    {
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_SYNC);
        Activity sync = confirmed(patients);
        Button action = sync.findViewById(R.id.session_action);
        Screens.idleUntil("the sync ended", () -> "Close".equals(action.getText().toString()));
        String status = ((TextView) sync.findViewById(R.id.session_status_text)).getText().toString();
        action.performClick();
        Screens.finish(sync, patients);
        return status;
    }

    @Test
    public void aVisitAcceptedAfterTheRenewIsSyncedTwiceAndANewRenewBringsItBack() throws Exception
    {
        StandInData server = StandInApp.server();
        // the login renews the new worker's database from the server
        Activity patients = Screens.patientList();
        serversVisits(patients);

        // David's visit of today is accepted on its screen
        Activity action = Screens.visitOfToday(patients, "David");
        Button accept = action.findViewById(R.id.patient_list_action_accept);
        Screens.idleUntil("the accept button", () -> accept.getVisibility() == View.VISIBLE);
        accept.performClick();
        Screens.finish(action, patients);

        // the sync sends it; a second sync with nothing changed succeeds as well
        assertTrue(sync(patients).startsWith("Sync successful"));
        String sent = null;
        for (Map<String, String> visit : server.table("Patients1").rows)
            if ("9002".equals(visit.get("csvid")))
                sent = visit.get("VisitStatus");
        assertEquals("A", sent);
        // a medication not changed on the device is not sent: the server's row stays as it was
        for (Map<String, String> medication : server.table("PatientMeds").rows)
            if ("7001".equals(medication.get("PatientMedID")))
                assertEquals(LocalDate.now().minusDays(46) + " 00:00:00", medication.get("StartDate"));
        assertTrue(sync(patients).startsWith("Sync successful"));

        // a renew from the maintenance menu brings the server's rows back into their day groups
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_MAINTENANCE);
        Activity maintenance = Screens.next(patients);
        ListView items = maintenance.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the maintenance menu", () -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Activity again = confirmed(maintenance);
        Button done = again.findViewById(R.id.session_action);
        Screens.idleUntil("the second renew ended", () -> "Close".equals(done.getText().toString()));
        done.performClick();
        Screens.finish(again, maintenance);
        // back to the list (the back key counts once the menu has taken the renew's result)
        Screens.idleUntil("the maintenance menu left", () -> {
            if (!maintenance.isFinishing())
                maintenance.onBackPressed();
            return maintenance.isFinishing();
        });
        Screens.finish(maintenance, patients);
        serversVisits(patients);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals("A", db.execStringScalar(db.createQuery("SELECT VisitStatus FROM Patients1 WHERE csvid = 9002")));
    }
}
