package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.pc.business.PCState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start: the backup made at "Quit and backup" comes back through the
 * Maintenance menu's online restore after the next start.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BackupRestoreFromTheStartTest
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

    @Test
    public void aBackupMadeAtTheExitComesBackThroughTheMaintenanceMenu() throws Exception
    {
        Activity patients = Screens.patientList();
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        FakeView.exec(db, "UPDATE Demographics SET firstname = 'Carlotta' WHERE epiid = 5001");
        HostPCApplication app = (HostPCApplication) RuntimeEnvironment.getApplication();
        File voice = new File(app.getSystem().Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.VOICE_RECORDING).dataDir);
        String[] recordings = voice.list();

        // Quit and backup: the program ends once the backup service holds the database
        patients.onBackPressed();
        assertEquals("Do you want to exit?", Screens.answer(DialogInterface.BUTTON_NEUTRAL));
        Screens.idleUntil("the program ended", () -> app.ended.getCount() == 0);
        assertArrayEquals("the backup leaves the voice recordings as they were", recordings, voice.list());
        // the home screen that the ended program went to is no screen of the next start
        while (shadowOf(patients).getNextStartedActivityForResult() != null)
            continue;

        // the next start; the name changes again, then the menu's online restore brings the backup back
        patients = Screens.patientList();
        db = PCState.getCurrentPCState().getDatabase();
        FakeView.exec(db, "UPDATE Demographics SET firstname = 'Carla' WHERE epiid = 5001");
        Activity menu = MaintenanceFromTheStartTest.maintenance(patients);
        assertEquals("Replace the database with the last backup on the server?", MaintenanceFromTheStartTest.pick(menu, MaintenanceMenuPresenter.MenuItem.OnlineRestore));
        Screens.idleUntil("the restore ended", () -> "The database was restored.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Carlotta", MaintenanceFromTheStartTest.firstName(PCState.getCurrentPCState().getDatabase()));
    }

}
