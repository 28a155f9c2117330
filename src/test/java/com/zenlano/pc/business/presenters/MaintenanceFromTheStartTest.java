package com.zenlano.pc.business.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenlano.android.core.android.ManagedConfigurationsHelper;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start to the patient list's Maintenance menu and the exit box: three of the
 * menu's actions and what each does; the backup made at "Quit and backup" and its restore through
 * the menu after the next start.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MaintenanceFromTheStartTest
{
    @Before
    public void newProcess() throws Exception
    {
        StandInApp.forgetResources();
        // services bind and run as on a device (the inactivity lock's, bound at the login)
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void endProcess() throws Exception
    {
        System.clearProperty("robolectric.bindRealServices");
        Screens.endProcess();
    }

    /** Starts the program and logs in with the password (a new worker's database is renewed first); returns the patient list. */
    private static Activity start() throws Exception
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
        ((EditText) login.findViewById(R.id.login_Username)).setText("101");
        ((EditText) login.findViewById(R.id.login_Password)).setText("Welcome#2026");
        login.findViewById(R.id.login_Login).performClick();
        Activity next = Screens.next(login);
        Button action = next.findViewById(R.id.session_action);
        if (action != null)
        {
            Screens.idleUntil("the renew ended", () -> "Close".equals(action.getText().toString()));
            action.performClick();
            Screens.finish(next, login);
            next = Screens.next(login);
        }
        Screens.idleUntil("the login screen closed", login::isFinishing);
        ExpandableListView patients = next.findViewById(R.id.patient_list);
        Screens.idleUntil("the patients listed", () -> patients.getExpandableListAdapter() != null
                && patients.getExpandableListAdapter().getGroupCount() > 0);
        return next;
    }

    /** Opens the patient list's Maintenance menu; returns it with its rows listed. */
    private static Activity maintenance(Activity patients)
    {
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_MAINTENANCE);
        Activity menu = Screens.next(patients);
        ListView list = menu.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the maintenance rows", () -> list.getAdapter() != null
                && list.getAdapter().getCount() == MaintenanceMenuPresenter.MenuItem.values().length);
        return menu;
    }

    /** Picks the menu's item; returns the question it asks, answered with its first button. */
    private static String pick(Activity menu, MaintenanceMenuPresenter.MenuItem item)
    {
        ListView list = menu.findViewById(R.id.list_screen_plain_list);
        ListAdapter adapter = list.getAdapter();
        int position = item.ordinal();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        return Screens.answer(DialogInterface.BUTTON_POSITIVE);
    }

    private static String firstName(IDatabase db)
    {
        return db.execStringScalar(db.createQuery("SELECT firstname FROM Demographics WHERE epiid = 5001"));
    }

    @Test
    public void threeMaintenanceActionsEachDoTheirWork() throws Exception
    {
        Activity menu = maintenance(start());

        // compact: the database is vacuumed and the menu says so
        assertEquals("Compact the database? It may take a few minutes.", pick(menu, MaintenanceMenuPresenter.MenuItem.CompactDB));
        assertEquals("The database was compacted.", Screens.answer(DialogInterface.BUTTON_POSITIVE));

        // backup: the database goes to the backup service, which lists it
        StandInApp.server().backupFiles.clear();
        assertEquals("Back up the database to the server?", pick(menu, MaintenanceMenuPresenter.MenuItem.BackupDB));
        Screens.idleUntil("the backup made", () -> "The database was backed up.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInApp.server().backupFiles.size() > 0);

        // reset sync server: the server the app found is forgotten
        assertTrue(Settings.FALCON_SERVER.getValue() != null);
        pick(menu, MaintenanceMenuPresenter.MenuItem.ResetSyncServer);
        Screens.idleUntil("the sync server forgotten", () -> Settings.FALCON_SERVER.getValue() == null);
    }

    @Test
    public void aBackupMadeAtTheExitComesBackThroughTheMaintenanceMenu() throws Exception
    {
        Activity patients = start();
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        FakeView.exec(db, "UPDATE Demographics SET firstname = 'Carlotta' WHERE epiid = 5001");

        // Quit and backup: the program ends once the backup service holds the database
        patients.onBackPressed();
        assertEquals("Do you want to exit?", Screens.answer(DialogInterface.BUTTON_NEUTRAL));
        HostPCApplication app = (HostPCApplication) RuntimeEnvironment.getApplication();
        Screens.idleUntil("the program ended", () -> app.ended.getCount() == 0);
        // the home screen that the ended program went to is no screen of the next start
        while (shadowOf(patients).getNextStartedActivityForResult() != null)
            continue;

        // the next start; the name changes again, then the menu's online restore brings the backup back
        patients = start();
        db = PCState.getCurrentPCState().getDatabase();
        FakeView.exec(db, "UPDATE Demographics SET firstname = 'Carla' WHERE epiid = 5001");
        Activity menu = maintenance(patients);
        assertEquals("Replace the database with the last backup on the server?", pick(menu, MaintenanceMenuPresenter.MenuItem.OnlineRestore));
        Screens.idleUntil("the restore ended", () -> "The database was restored.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Carlotta", firstName(PCState.getCurrentPCState().getDatabase()));
    }
}
