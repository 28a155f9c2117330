package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.WoundImageRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import lib.core.crypto.EncryptedFileHandler;
import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start: after a sync, the wound photos kept on the device go up to the server
 * in the background files upload.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WoundPhotoUploadFromTheStartTest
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
    public void aWoundPhotoGoesUpInTheBackgroundAfterTheSync() throws Exception
    {
        Activity patients = Screens.patientList();
        PCApplication app = (PCApplication) RuntimeEnvironment.getApplication();
        // a photo of the patient's wound, kept as the wound screen keeps the camera's picture
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        new WoundImageRepository(app.getSystem().Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.WOUNDIMAGES).dataDir,
                db, new EncryptedFileHandler(app.getUserCredentialCache().getUserDatabaseKey(), app))
                .saveWoundPhoto(new PatientICCWoundsQuery(db).loadByEpiid(5001).get(0), new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 });

        // the sync from the list's menu; when it ends, the photo is scheduled and goes up to the server
        StandInData server = StandInApp.server();
        server.uploadedFiles.clear();
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_SYNC);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Activity sync = Screens.next(patients);
        Button close = sync.findViewById(R.id.session_action);
        Screens.idleUntil("the sync ended", () -> "Close".equals(close.getText().toString()));
        Screens.idleUntil("the photo uploaded", () -> server.uploadedFiles.keySet().stream().anyMatch(name -> name.startsWith("5001_41_")));
        assertEquals(5, server.uploadedFiles.values().iterator().next().length);
    }
}
