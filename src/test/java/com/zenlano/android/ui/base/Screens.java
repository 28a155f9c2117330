package com.zenlano.android.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.core.android.ManagedConfigurationsHelper;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc.ui.R;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.PatientListBasePresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the legacy screens in tests as a user and the system do: the presenters work on the
 * application's business thread, so each step runs the UI thread's queue until its effect shows.
 */
public final class Screens
{
    private static AlertDialog _lastBox;

    private Screens()
    {
    }

    /**
     * Ends the test's application as the end of its process would: its business thread stops, and
     * the statics that it set (the views' application, the resource texts) are forgotten.
     */
    public static void endProcess() throws Exception
    {
        System.clearProperty("robolectric.bindRealServices");
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBusinessThread().quit();
        BaseView.ThreadLock.setApplication(null);
        LibraryResourceString.setResourcesAPI(null);
        StandInApp.forgetResources();
    }

    /**
     * Runs the UI thread's queue until done holds, or fails after some seconds in which the program does nothing: its
     * long steps (the work of its business thread, a renew or a sync on its thread) are waited for to their end, up to
     * some minutes, as a loaded machine takes them.
     */
    public static void idleUntil(String what, BooleanSupplier done)
    {
        for (int i = 0, left = 3000; left > 0 && !done.getAsBoolean(); i++, left--)
        {
            if (i % 100 == 0 && i < 60_000 && busy())
                left = 3000;
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** True while the program works: a task of its business thread, or a renew or a sync on its thread. */
    private static boolean busy()
    {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).getBusinessThread().isProcessing() || StandInApp.sessionRuns();
    }

    /**
     * Types the text into the screen's field key by key, as the keyboard does: a text that the program sets
     * (setText) is reported to no presenter. After each key it waits until the screen has taken it: its presenter's
     * work ended and what that sets on the screen shown.
     */
    public static void type(Activity screen, int id, String text)
    {
        final EditText field = screen.findViewById(id);
        for (char key : text.toCharArray())
        {
            field.getText().insert(field.getText().length(), String.valueOf(key));
            idleUntil("the key taken", () -> !((BaseView) screen).isProcessing() && shadowOf(Looper.getMainLooper()).isIdle());
        }
    }

    /** Waits for the next message box, presses one of its buttons; returns its text. */
    public static String answer(int button)
    {
        idleUntil("a message box", () -> ShadowDialog.getLatestDialog() != _lastBox
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        _lastBox = (AlertDialog) ShadowDialog.getLatestDialog();
        final TextView message = _lastBox.findViewById(android.R.id.message);
        final String text = message == null ? "" : message.getText().toString();
        _lastBox.getButton(button).performClick();
        return text;
    }

    /** Opens the screen that the parent has started (waiting for it), as the system does. */
    public static Activity next(Activity parent)
    {
        final ShadowActivity shadow = shadowOf(parent);
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil("a screen started from " + parent.getClass().getSimpleName(),
                () -> started[0] != null || (started[0] = shadow.getNextStartedActivityForResult()) != null);
        final Intent intent = started[0].intent;
        assertNotNull(intent.getComponent());
        try
        {
            @SuppressWarnings("unchecked")
            final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Waits for the child screen to close and hands its result to the parent, as the system does. */
    public static void finish(Activity child, Activity parent)
    {
        idleUntil(child.getClass().getSimpleName() + " closed", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * The start of the test's application as a new process's: the resource texts are looked up in it, not in a former
     * test's, and services bind and run as on a device (the inactivity lock's, bound at the login). endProcess ends it.
     */
    public static void newProcess() throws Exception
    {
        StandInApp.forgetResources();
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /**
     * The program's start, on a device of the agency's managed configuration with the permissions that the app asks
     * for (and those given) granted: the launcher opens the login screen, which is returned.
     */
    public static Activity loginScreen(String... permissions) throws Exception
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
        shadowOf(app).grantPermissions(permissions);
        Field once = PCStartup.class.getDeclaredField("_needsToLaunchLoginScreen");
        once.setAccessible(true);
        once.set(null, true);
        Activity start = Robolectric.buildActivity(PCStartup.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, PCStartup.class.getName())).setup().get();
        return next(start);
    }

    /** Enters the user and the password on the login screen and presses Login. */
    public static void logIn(Activity login, String user, String password)
    {
        ((EditText) login.findViewById(R.id.login_Username)).setText(user);
        ((EditText) login.findViewById(R.id.login_Password)).setText(password);
        login.findViewById(R.id.login_Login).performClick();
    }

    /** After a good login: the renew, where the database must be filled from the server, then the screen that follows. */
    public static Activity landing(Activity login)
    {
        Activity next = next(login);
        TextView action = next.findViewById(R.id.session_action);
        if (action != null)
        {
            idleUntil("the renew ended", () -> "Close".equals(action.getText().toString()));
            action.performClick();
            finish(next, login);
            next = next(login);
        }
        idleUntil("the login screen closed", login::isFinishing);
        return next;
    }

    /** From the program's start, the nurse's password login (101) up to the patient list, once it lists its days. */
    public static Activity patientList(String... permissions) throws Exception
    {
        Activity login = loginScreen(permissions);
        EditText server = login.findViewById(R.id.login_Server);
        idleUntil("the server code shown", () -> "DEMO".equals(server.getText().toString()));
        logIn(login, "101", "Welcome#2026");
        Activity patients = landing(login);
        ExpandableListView days = patients.findViewById(R.id.patient_list);
        idleUntil("the patient list", () -> days.getExpandableListAdapter() != null
                && days.getExpandableListAdapter().getGroupCount() > 0);
        return patients;
    }

    /** The text of a row's view of id, null while the row does not show it. */
    public static String text(View row, int id)
    {
        TextView view = row == null ? null : row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The row of a list screen that shows name in the view of id; -1 while it is not there. */
    public static int position(ListView list, int id, String name)
    {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            if (name.equals(text(adapter.getView(i, null, list), id)))
                return i;
        return -1;
    }

    /** Taps the row of the list that shows name, as a user does. */
    public static void tap(ListView list, int id, String name)
    {
        idleUntil(name + " listed", () -> position(list, id, name) >= 0);
        int i = position(list, id, name);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /**
     * Taps the patient's visit of today on the patient list (the patient's first row: the alerts group lists no
     * visits, the days come in their order); returns the visit's screen of actions.
     */
    public static Activity visitOfToday(Activity patients, String name)
    {
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        tapRow(list, firstRow(list, R.id.icon11_name, name));
        return next(patients);
    }

    /**
     * Starts the patient's visit of today from the patient list, accepted first where it waits for that (a therapy
     * visit due for its reassessment asks for the type first, saved as it stands); returns the visit's checklist.
     */
    public static Activity startVisit(Activity patients, String name)
    {
        for (int round = 0; ; round++)
        {
            Activity action = visitOfToday(patients, name);
            View start = action.findViewById(R.id.patient_list_action_start);
            idleUntil("the visit's actions", () -> action.findViewById(R.id.patient_list_action_accept).isShown() || start.isShown());
            if (start.isShown())
            {
                start.performClick();
                Activity next = next(action);
                if (next.findViewById(R.id.therapy_reassessment_save) == null)
                    return next;
                next.findViewById(R.id.therapy_reassessment_save).performClick();
                finish(next, action);
                return next(action);
            }
            assertTrue(name + "'s visit accepted once", round == 0);
            action.findViewById(R.id.patient_list_action_accept).performClick();
            finish(action, patients);
        }
    }

    /**
     * Opens the patient list's client menu on the patient whose name the picker's group holds: the patient's first
     * visit, or the episode (its group) when it has no visit; returns the menu.
     */
    public static Activity clientMenu(Activity patients, String name)
    {
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_CLIENTMENU);
        Activity menu = next(patients);
        Activity clients = next(menu);
        ExpandableListView picker = clients.findViewById(R.id.expandable_list_screen_list);
        final int[] group = { -1 };
        idleUntil(name + " to pick", () -> {
            ExpandableListAdapter adapter = picker.getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++)
                if (String.valueOf(text(adapter.getGroupView(g, false, null, picker), R.id.menu_group_row_name)).contains(name))
                    group[0] = g;
            return group[0] >= 0;
        });
        picker.expandGroup(group[0]);
        if (picker.getExpandableListAdapter().getChildrenCount(group[0]) > 0)
            picker.performItemClick(picker.getExpandableListAdapter().getChildView(group[0], 0, false, null, picker),
                    picker.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group[0], 0)), 0);
        finish(clients, menu);
        return menu;
    }

    /**
     * The group and child position of the first row (groups in their order) whose view of the id shows a text
     * containing text, once listed: a visit is found by its patient's name, whatever groups come before its day.
     */
    public static int[] firstRow(ExpandableListView list, int id, String text)
    {
        final int[] found = { -1, -1 };
        idleUntil(text + " listed", () -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++)
                for (int c = 0; c < adapter.getChildrenCount(g); c++)
                {
                    TextView view = adapter.getChildView(g, c, false, null, list).findViewById(id);
                    if (view != null && view.getText().toString().contains(text))
                    {
                        found[0] = g;
                        found[1] = c;
                        return true;
                    }
                }
            return false;
        });
        return found;
    }

    /** Taps the row of the group and child position (firstRow), its group expanded first. */
    public static void tapRow(ExpandableListView list, int[] row)
    {
        list.expandGroup(row[0]);
        View view = list.getExpandableListAdapter().getChildView(row[0], row[1], false, null, list);
        list.performItemClick(view, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(row[0], row[1])), row[1]);
    }
}
