package com.zenlano.pc.business.presenters.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenlano.android.core.android.ManagedConfigurationsHelper;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.PatientListBasePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, the password login on its own screens: a wrong password is refused in a message box,
 * the right one fills the database from the server (renew) and opens the patient list with the
 * server's patients; the list's menu opens a patient's client menu.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PasswordLoginScreensTest
{
    /** The application starts as a new process's would: the resource texts are looked up in it, not in a former test's. */
    @Before
    public void newProcess() throws Exception
    {
        StandInApp.forgetResources();
        // services bind and run as on a device (the inactivity lock's, bound at the login)
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /** The end of the process: what it leaves in the JVM's statics and threads goes with it. */
    @After
    public void endProcess() throws Exception
    {
        System.clearProperty("robolectric.bindRealServices");
        Screens.endProcess();
    }

    /** The text of a row's view, null while the list is loading. */
    private static String text(View row, int id)
    {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The texts that a list's child rows show in the view of id. */
    private static List<String> rows(ExpandableListView list, int group, int id)
    {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++)
            texts.add(text(adapter.getChildView(group, i, false, null, list), id));
        return texts;
    }

    @Test
    public void fromTheStartALoginReachesThePatientListAndAPatientsClientMenu() throws Exception
    {
        StandInApp.server();
        PCApplication app = (PCApplication) RuntimeEnvironment.getApplication();
        // the device's managed configuration, as its management console sets it
        Bundle config = new Bundle();
        config.putString("device_api_key", "DEMO-DEVICE-KEY-0001");
        config.putString("server_code", "DEMO");
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(config);
        new ManagedConfigurationsHelper().loadManagedConfigurations(app);

        // the program's start, in a new process, opens the login screen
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
        assertFalse(server.isEnabled());

        ((EditText) login.findViewById(R.id.login_Username)).setText("101");
        ((EditText) login.findViewById(R.id.login_Password)).setText("Wrong#2026");
        login.findViewById(R.id.login_Login).performClick();
        assertTrue(Screens.answer(DialogInterface.BUTTON_POSITIVE).length() > 0);
        assertEquals("", ((EditText) login.findViewById(R.id.login_Password)).getText().toString());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.login_Password)).setText("Welcome#2026");
        login.findViewById(R.id.login_Login).performClick();
        // a new worker's database is filled from the server; the session ends with its Close button
        Activity renew = Screens.next(login);
        Button action = renew.findViewById(R.id.session_action);
        Screens.idleUntil("the renew ended", () -> "Close".equals(action.getText().toString()));
        action.performClick();
        Screens.finish(renew, login);

        Activity patients = Screens.next(login);
        Screens.idleUntil("the login screen closed", login::isFinishing);
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        // the OASIS alerts, seven days from today, then the overdue visits; today the server's two patients
        Screens.idleUntil("today's visits listed", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 9 && list.getExpandableListAdapter().getChildrenCount(1) == 2
                && String.join(",", rows(list, 1, R.id.icon11_name)).matches(".*Carla.*David.*|.*David.*Carla.*"));

        // the client menu asks for the patient first, then lists what it shows of the patient
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_CLIENTMENU);
        Activity menu = Screens.next(patients);
        Activity clients = Screens.next(menu);
        ExpandableListView picker = clients.findViewById(R.id.expandable_list_screen_list);
        Screens.idleUntil("the patients to pick", () -> picker.getExpandableListAdapter() != null
                && picker.getExpandableListAdapter().getGroupCount() > 0 && !rows(picker, 0, R.id.menu_child_row_name).contains(null));
        picker.expandGroup(0);
        View first = picker.getExpandableListAdapter().getChildView(0, 0, false, null, picker);
        picker.performItemClick(first, 1, 0);
        Screens.finish(clients, menu);

        ExpandableListView items = menu.findViewById(R.id.client_menu_list);
        Screens.idleUntil("the patient's menu", () -> items.getExpandableListAdapter() != null
                && items.getExpandableListAdapter().getGroupCount() == 2
                && "History".equals(text(items.getExpandableListAdapter().getGroupView(0, true, null, items), R.id.menu_group_row_name)));
        assertTrue(rows(items, 0, R.id.menu_child_row_name).contains("Allergies"));
    }
}
