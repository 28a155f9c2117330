/*
 * Runs the wound-image upload both as a WorkManager job and directly through FilesUpload, against
 * StandInApp's sync server. logIn installs a database in a new folder and fills StandInApp's
 * static answers and settings with the logged-in worker, the worker's key and the server code.
 * Only after that does it read BusinessApplication.getApplication. storeImage writes each image
 * encrypted with that key, so finding the plain bytes on the server shows the files were read back
 * with the key. A FilesUpload created for another user id returns false and sends nothing.
 */
package com.zenlano.android.pc.backgroundjobs;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.zenlano.android.db.sqlite.Database;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.core.UserCredentials;
import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.constants.BackgroundJobStatus;
import com.zenlano.interfaces.constants.BackgroundJobType;
import com.zenlano.interfaces.constants.EncryptionKeyType;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.FilesUpload;
import com.zenlano.pc.interfaces.IPCApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.charset.StandardCharsets;

import lib.core.crypto.EncryptedFileHandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The background upload of wound images: a job scheduled for the logged-in user runs once a network
 * is there, and the files, stored encrypted with the user's key, reach the stand-in sync server
 * readable; a job of another user uploads nothing.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class FilesUploadJobTest
{
    /**
     * The same key is stored as the user's database key in logIn and used to encrypt the images,
     * so the upload can read them back.
     */
    private static final byte[] USER_KEY = new byte[32];
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IPCApplication app;

    /** The worker logged in, as the login leaves the application (StandInApp's): the worker's key, the server code. */
    @Before
    public void logIn() throws Exception
    {
        Database db = StandInApp.install(folder.newFolder());
        MobileKeysCollection keys = new MobileKeysCollection();
        keys.put(EncryptionKeyType.UserDatabaseKey, USER_KEY);
        // User id 101 is the user the scheduled job runs for and the one FilesUpload is compared
        // against. The static maps outlive each test, so every @Before writes them again.
        StandInApp.ANSWERS.put("getUserCredentialCache", new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", keys, true, false));
        StandInApp.ANSWERS.put("getGlobalContext", RuntimeEnvironment.getApplication());
        StandInApp.SETTINGS.put("server", "DEMO");
        db.open();
        app = BusinessApplication.getApplication();
    }

    private String storeImage(String name, String content) throws Exception
    {
        String path = new File(folder.getRoot(), name).getPath();
        // Encrypts the content with USER_KEY and returns the path that the upload is given.
        new EncryptedFileHandler(USER_KEY, RuntimeEnvironment.getApplication()).save(content.getBytes(StandardCharsets.UTF_8), path);
        return path;
    }

    @Test
    public void aScheduledUploadSendsTheImagesOnceANetworkIsThere() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // The synchronous executor runs work on the calling thread, so the job has finished by the
        // time setAllConstraintsMet returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String first = storeImage("wound-101-a.jpg", "first wound image");
        String second = storeImage("wound-101-b.jpg", "second wound image");
        BackgroundJobAPI jobs = new BackgroundJobAPI(context);
        int job = BackgroundJobType.FilesUpload.JobID;

        jobs.scheduleBackgroundFilesUpload(new String[] { first, second }, FileUploadType.WoundImage);
        // Until its constraints are met the work stays enqueued, which still counts as scheduled.
        assertTrue(jobs.isBackgroundFilesUploadScheduledOrInProgress());
        // Unique work is named from the job id through workName, and the first WorkInfo is the
        // scheduled upload.
        WorkInfo work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(BackgroundJobAPI.workName(job)).get().get(0);
        // Marking the constraints met, such as a network being there, is what lets the job run.
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());

        // The status is read per job and user id, here for the logged-in user 101.
        assertEquals(BackgroundJobStatus.Finished, jobs.getJobStatus(job, 101));
        // Files are keyed on the server by their file name, without the folder.
        assertArrayEquals("first wound image".getBytes(StandardCharsets.UTF_8), StandInApp.server().uploadedFiles.get("wound-101-a.jpg"));
        assertArrayEquals("second wound image".getBytes(StandardCharsets.UTF_8), StandInApp.server().uploadedFiles.get("wound-101-b.jpg"));
    }

    @Test
    public void aJobOfAnotherUserUploadsNothing() throws Exception
    {
        String image = storeImage("wound-202.jpg", "another user's image");

        // Built for user 202 while the logged-in user is 101, and execute reports failure.
        boolean done = new FilesUpload(app, FileUploadType.WoundImage, new String[] { image }, 202).execute();

        assertFalse(done);
        // Nothing reaches the server under the file's name.
        assertFalse(StandInApp.server().uploadedFiles.containsKey("wound-202.jpg"));
    }
}
