package com.zenlano.pc.business.presenters;

import android.os.Looper;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.pc.business.StandInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;

import lib.core.crypto.EncryptedFileHandler;
import standin.StandInData;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start: the voice signature recorded at a visit goes to the EVV service in the
 * periodic background work that the application sets up at its start, once the visit is complete.
 * No screen of the program records (nothing calls the media API's recorder): the test keeps the
 * recording where and as the program keeps it.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EvvAutoSyncFromTheStartTest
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
    public void aVoiceSignatureOfACompletedVisitGoesUpInThePeriodicWork() throws Exception
    {
        Screens.patientList();
        PCApplication app = (PCApplication) RuntimeEnvironment.getApplication();
        // the recording of the completed visit (its signature row came with the renew), encrypted with the worker's key
        File recording = new File(app.getSystem().Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.VOICE_RECORDING).dataDir,
                "9005_voice.enc");
        byte[] voice = { 0x23, 0x21, 0x41, 0x4D, 0x52, 0x0A, 1, 2, 3 };
        new EncryptedFileHandler(app.getUserCredentialCache().getUserDatabaseKey(), app).save(voice, recording.getPath());

        StandInData server = StandInApp.server();
        server.uploadedFiles.clear();
        // the work's first run is a minute after the start by the wall clock; the main thread's clock, on which the
        // work's delayed check waits, is moved on with it
        long end = System.currentTimeMillis() + 300_000;
        while (!server.uploadedFiles.containsKey("9005_voice.3gp") && System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertArrayEquals(voice, server.uploadedFiles.get("9005_voice.3gp"));
        Screens.idleUntil("the recording deleted", () -> !recording.exists());
    }
}
