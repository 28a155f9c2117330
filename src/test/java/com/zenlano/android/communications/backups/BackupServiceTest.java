/*
 * Runs the backup service against a local server that Main.start starts once for the class from
 * the seed data file. The application is built from reflection proxies whose methods answer fixed
 * values. One test gets a token through requestIdpToken, uploads a file inside a session opened
 * and closed with that token, and checks both the listing and the restored bytes. The other test
 * shows that a session is refused for a token the token service never issued. Both tests read the
 * static app, so startStandIn has to run before either of them.
 */
package com.zenlano.android.communications.backups;

import com.zenlano.android.communications.token.IdpTokenRequestKt;
import com.zenlano.core.HchbToken;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.IUserCredentials;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import standin.Main;
import standin.StandInData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * A network backup through the app's backup service against the stand-in: upload in a session,
 * the committed file listed and read back, a token the service did not issue refused.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class BackupServiceTest
{
    /**
     * Set once in startStandIn and read by both tests. It holds only proxies over maps that
     * nothing changes afterwards.
     */
    private static IApplication app;

    /**
     * Each test gets a new temporary folder, which holds the uploaded shard and the restored copy
     * and is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        Main.start(StandInData.load(Paths.get("stubs/standin/seed-data.txt")), 0, "gateway.zenlano.local", "idp.zenlano.local")
                .useFromThisJvm();
        // The nesting follows how the service reaches its settings: getSystem returns a system
        // proxy, and that proxy's method named Application returns the API proxy carrying the
        // gateway domain, token URL and token environment.
        Map<String, Object> appApi = new HashMap<>();
        appApi.put("getApimDomain", "gateway.zenlano.local");
        appApi.put("getIDPServiceHostURL", "https://idp.zenlano.local/connect/token");
        appApi.put("getTokenEnvironment", "-local");
        Map<String, Object> user = new HashMap<>();
        user.put("getUsername", "nurse.one");
        user.put("getAgentID", 101);
        user.put("getLoginPassword", "Welcome#2026");
        Map<String, Object> application = new HashMap<>();
        application.put("getSystem", answering(ISystemAPI.class, Map.of("Application", answering(IApplicationAPI.class, appApi))));
        application.put("getUserCredentialCache", answering(IUserCredentials.class, user));
        // The proxy ignores arguments, so getValue answers the same server code whatever setting
        // key is asked for.
        application.put("getSettings", answering(ISettings.class, Map.of("getValue", "DEMO")));
        app = answering(IApplication.class, application);
    }

    /** The application's parts as the service reads them: each method answers its value. */
    private static <T> T answering(Class<T> type, Map<String, Object> answers)
    {
        // Each map key is a method name, and the handler answers that entry's value whatever the
        // arguments. Any other method answers null, and a null answered for a primitive return
        // type makes the proxy call throw NullPointerException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answers.get(method.getName())));
    }

    @Test
    public void uploadedBackupIsListedAndRestored() throws Exception
    {
        OkHttpClient http = new OkHttpClient();
        HchbToken token = IdpTokenRequestKt.requestIdpToken(http, app);
        BackupServiceImpl service = new BackupServiceImpl(http, app);
        // 21 characters repeated 1000 times gives 21000 bytes, the length the listing must report.
        byte[] content = "staged database bytes".repeat(1000).getBytes();
        File shard = folder.newFile("backup-001");
        Files.write(shard.toPath(), content);

        // The upload sits between starting and ending the session, and the listing is read only
        // after endBackupSession.
        BackupService.Session session = service.startBackupSession(token);
        service.putBackupFile(token, shard);
        service.endBackupSession(token, session);

        BackupService.FileList files = service.getFileList(token);
        // Exactly one file is expected because only this test uploads to the server started for
        // the class.
        assertEquals(1, files.getFiles().size());
        // The listed name is the shard's own file name, so the upload takes its name from the
        // file.
        assertEquals("backup-001", files.getFiles().get(0).getName());
        assertEquals(content.length, files.getFiles().get(0).getLength());
        File restored = new File(folder.getRoot(), "restored");
        // Restoring writes the content into the given file, which is then compared byte for byte
        // with what was uploaded.
        service.getFileContent(token, "backup-001", restored);
        assertArrayEquals(content, Files.readAllBytes(restored.toPath()));
    }

    @Test
    public void tokenNotIssuedByTheServiceIsRefused() throws Exception
    {
        BackupServiceImpl service = new BackupServiceImpl(new OkHttpClient(), app);
        try {
            // The token is built locally with a token string the token service never issued, and
            // opening a session with it must throw UnauthorizedException.
            service.startBackupSession(new HchbToken("Bearer", 3600, "e30.e30.c2ln", null, null, null, null, null));
            // fail throws AssertionError, which the catch below does not take, so an accepted
            // token fails the test.
            fail("An unknown token opened a backup session.");
        } catch (BackupService.UnauthorizedException expected) {
            // refused
        }
    }
}
