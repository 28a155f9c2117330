package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.StandInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start to the patient list's Maintenance menu: Back returns to the list; three of the
 * menu's actions and what each does, the program ending when the menu is left after the sync server's reset.
 * The helpers walk the menu for the other tests of the maintenance and background jobs (each class a process
 * of its own).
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
        Screens.newProcess();
    }

    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
    }

    /** Opens the patient list's Maintenance menu; returns it with its rows listed. */
    static Activity maintenance(Activity patients)
    {
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_MAINTENANCE);
        Activity menu = Screens.next(patients);
        ListView list = menu.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the maintenance rows", () -> list.getAdapter() != null
                && list.getAdapter().getCount() == MaintenanceMenuPresenter.MenuItem.values().length);
        return menu;
    }

    /** Picks the menu's item; returns the question it asks, answered with its first button. */
    static String pick(Activity menu, MaintenanceMenuPresenter.MenuItem item)
    {
        ListView list = menu.findViewById(R.id.list_screen_plain_list);
        ListAdapter adapter = list.getAdapter();
        int position = item.ordinal();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        return Screens.answer(DialogInterface.BUTTON_POSITIVE);
    }

    static String firstName(IDatabase db)
    {
        return db.execStringScalar(db.createQuery("SELECT firstname FROM Demographics WHERE epiid = 5001"));
    }

    @Test
    public void threeMaintenanceActionsEachDoTheirWork() throws Exception
    {
        // Back with nothing done returns to the patient list, whose menu opens again
        Activity patients = Screens.patientList();
        ClientMenuScreensTest.back(maintenance(patients), patients);
        Activity menu = maintenance(patients);
        assertFalse(patients.isFinishing());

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
        // as the reset's question says, the program ends when the menu is left
        ClientMenuScreensTest.back(menu, patients);
        Screens.idleUntil("the program ended", patients::isFinishing);
    }

}
