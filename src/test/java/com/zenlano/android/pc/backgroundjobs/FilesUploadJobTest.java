package com.zenlano.android.pc.backgroundjobs;

import android.content.Context;
import android.util.Xml;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.zenlano.android.communications.FalconDataModel;
import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.core.Client;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.core.UserCredentials;
import com.zenlano.interfaces.FileUploadType;
import com.zenlano.interfaces.constants.BackgroundJobStatus;
import com.zenlano.interfaces.constants.BackgroundJobType;
import com.zenlano.interfaces.constants.EncryptionKeyType;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.FilesUpload;
import com.zenlano.pc.business.SchemaText;
import com.zenlano.pc.interfaces.IPCApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import lib.core.crypto.EncryptedFileHandler;
import standin.Main;
import standin.StandInData;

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
    private static final byte[] USER_KEY = new byte[32];
    private static StandInData data;
    private static final Map<String, Object> ANSWERS = new HashMap<>();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IPCApplication app;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        data = StandInData.load(Paths.get("stubs/standin/seed-data.txt"));
        String syncHost = new URL(new FalconDataModel(1).buildSyncingURL("sync1.sync-host.example",
                Client.Client.toString(), 19)).getHost();
        Main.start(data, 0, syncHost, "idp.zenlano.local").useFromThisJvm();
    }

    private static Object answer(Method method, Object[] args)
    {
        if (method.getName().equals("getValue") && args != null && args.length > 0)
            return "server".equals(args[0]) ? "DEMO" : null;
        if (ANSWERS.containsKey(method.getName()))
            return ANSWERS.get(method.getName());
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type.isInterface()) return fake(type);
        return null;
    }

    private static <T> T fake(Class<T> type)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answer(method, args)));
    }

    @Before
    public void logIn() throws Exception
    {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        Schema schema = new Schema(parser);
        MobileKeysCollection keys = new MobileKeysCollection();
        keys.put(EncryptionKeyType.UserDatabaseKey, USER_KEY);
        ANSWERS.put("getSchema", schema);
        ANSWERS.put("getUserCredentialCache", new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", keys, true, false));
        ANSWERS.put("getBasePath", folder.newFolder().getPath());
        ANSWERS.put("getGlobalContext", RuntimeEnvironment.getApplication());
        ANSWERS.put("getDefaultFalconHosts", new String[] { "sync1" });
        ANSWERS.put("hasDeviceApiKey", true);
        ANSWERS.put("getDeviceApiKey", "DEMO-DEVICE-KEY-0001");
        ANSWERS.put("getIDPServiceHostURL", "https://idp.zenlano.local/connect/token");
        ANSWERS.put("getTokenEnvironment", "-local");
        ANSWERS.put("getEnvironmentName", "LOCAL");
        ANSWERS.put("getProgramVersion", "1.0");
        ANSWERS.put("getModel", "test-device");
        ANSWERS.put("getOSRelease", "15");
        ANSWERS.put("getNetworkOperatorName", "none");
        app = fake(IPCApplication.class);
        ANSWERS.put("RunningApplication", app);
        BusinessApplication.setApplication(app);
        Database db = new Database(new File(folder.getRoot(), "local.db").getPath(), "", schema, app);
        db.open();
        ANSWERS.put("getDatabase", db);
    }

    private String storeImage(String name, String content) throws Exception
    {
        String path = new File(folder.getRoot(), name).getPath();
        new EncryptedFileHandler(USER_KEY, RuntimeEnvironment.getApplication()).save(content.getBytes(StandardCharsets.UTF_8), path);
        return path;
    }

    @Test
    public void aScheduledUploadSendsTheImagesOnceANetworkIsThere() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String first = storeImage("wound-101-a.jpg", "first wound image");
        String second = storeImage("wound-101-b.jpg", "second wound image");
        BackgroundJobAPI jobs = new BackgroundJobAPI(context);
        int job = BackgroundJobType.FilesUpload.JobID;

        jobs.scheduleBackgroundFilesUpload(new String[] { first, second }, FileUploadType.WoundImage);
        assertTrue(jobs.isBackgroundFilesUploadScheduledOrInProgress());
        WorkInfo work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(BackgroundJobAPI.workName(job)).get().get(0);
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());

        assertEquals(BackgroundJobStatus.Finished, jobs.getJobStatus(job, 101));
        assertArrayEquals("first wound image".getBytes(StandardCharsets.UTF_8), data.uploadedFiles.get("wound-101-a.jpg"));
        assertArrayEquals("second wound image".getBytes(StandardCharsets.UTF_8), data.uploadedFiles.get("wound-101-b.jpg"));
    }

    @Test
    public void aJobOfAnotherUserUploadsNothing() throws Exception
    {
        String image = storeImage("wound-202.jpg", "another user's image");

        boolean done = new FilesUpload(app, FileUploadType.WoundImage, new String[] { image }, 202).execute();

        assertFalse(done);
        assertFalse(data.uploadedFiles.containsKey("wound-202.jpg"));
    }
}
