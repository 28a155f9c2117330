package com.zenlano.pc.business.presenters.login;

import android.util.Xml;

import com.zenlano.android.communications.FalconDataModel;
import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.core.Client;
import com.zenlano.core.KeyStorageMulti;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SchemaText;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.login.LoginModel.LoginResult;
import com.zenlano.pc.interfaces.IPCApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import standin.Main;
import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The password login: a worker new to the device is checked by the stand-in sync server, then the
 * right password opens the worker's database, a wrong one is refused, and too many wrong ones lock
 * the login out.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest
{
    private static final String SERVER = "DEMO";
    private static final String WORKER = "101";
    private static final String PASSWORD = "Welcome#2026";

    private static final Map<String, Object> ANSWERS = new HashMap<>();
    private static final Map<String, String> SETTINGS = new HashMap<>();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LoginModel model;

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        StandInData data = StandInData.load(Paths.get("stubs/standin/seed-data.txt"));
        String syncHost = new URL(new FalconDataModel(1).buildSyncingURL("sync1.sync-host.example",
                Client.Client.toString(), 19)).getHost();
        Main.start(data, 0, syncHost).useFromThisJvm();
    }

    /** The application and its system as the login reads them: the values below, defaults for the rest. */
    private static Object answer(Method method, Object[] args)
    {
        final String name = method.getName();
        if (name.equals("setUserCredentialCache")) {
            ANSWERS.put("getUserCredentialCache", args[0]);
            return null;
        }
        if (name.equals("setValue") && args.length >= 3) {
            SETTINGS.put((String) args[0], (String) args[1]);
            return null;
        }
        if (name.startsWith("getValue") && args != null && args.length == 2 && args[0] instanceof String) {
            final String value = SETTINGS.get((String) args[0]);
            if (name.equals("getValueAsInt")) return value == null ? 0 : Integer.parseInt(value);
            if (name.equals("getValueAsLong")) return value == null ? 0L : Long.parseLong(value);
            if (name.equals("getValueAsBoolean")) return Utilities.toBoolean(value);
            if (name.equals("getValue")) return value;
        }
        if (ANSWERS.containsKey(name))
            return ANSWERS.get(name);
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type.isInterface()) return fake(type);
        return null;
    }

    private static <T> T fake(Class<T> type)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answer(method, args)));
    }

    @Before
    public void setUp() throws Exception
    {
        ANSWERS.clear();
        SETTINGS.clear();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        Schema schema = new Schema(parser);
        KeyStorageMulti.setFilePath(new File(folder.getRoot(), "keys").getPath());
        ANSWERS.put("getSchema", schema);
        ANSWERS.put("getBasePath", folder.newFolder().getPath());
        ANSWERS.put("getDefaultFalconHosts", new String[] { "sync1" });
        ANSWERS.put("hasDeviceApiKey", true);
        ANSWERS.put("getDeviceApiKey", "DEMO-DEVICE-KEY-0001");
        ANSWERS.put("getEnvironmentName", "LOCAL");
        ANSWERS.put("getProgramVersion", "1.0");
        ANSWERS.put("getModel", "test-device");
        ANSWERS.put("getOSRelease", "15");
        ANSWERS.put("getNetworkOperatorName", "none");
        ISettings settings = fake(ISettings.class);
        ANSWERS.put("getSettings", settings);
        IPCApplication app = fake(IPCApplication.class);
        ANSWERS.put("RunningApplication", app);
        BusinessApplication.setApplication(app);
        Database db = new Database(new File(folder.getRoot(), "worker.db").getPath(), "", schema, app);
        ANSWERS.put("getDatabase", db);
        PCState.setCurrentPCState(null);
        model = new LoginModel(fake(IApplicationAPI.class));
    }

    @Test
    public void rightPasswordOpensTheWorkersDatabase()
    {
        assertEquals(LoginResult.SUCCESS, model.login(SERVER, WORKER, PASSWORD));

        IUserCredentials credentials = BusinessApplication.getApplication().getUserCredentialCache();
        assertEquals(101, credentials.getAgentID());
        assertEquals(PASSWORD, credentials.getLoginPassword());
        assertEquals(101, PCState.getCurrentPCState().Agent.getAgentID());
        assertTrue(PCState.getCurrentPCState().getDatabase().isValid());
        assertTrue(model.isRenewNeeded());
        assertTrue(AccountManagement.hasUsersSetup());
        assertEquals(101, AccountManagement.getAccountIDForUsername(SERVER, WORKER));

        // The account is on the device now: its keys are checked without the server.
        assertEquals(LoginResult.SUCCESS, new LoginModel(fake(IApplicationAPI.class)).login(SERVER, WORKER, PASSWORD));
    }

    @Test
    public void serverRefusesAnUnknownWorkerOrWrongPassword()
    {
        assertEquals(LoginResult.SERVER_REFUSED, model.login(SERVER, WORKER, "Wrong#2026"));
        assertEquals(LoginResult.SERVER_REFUSED, model.login(SERVER, "999", PASSWORD));
        assertNotNull(model.getMessage());
        assertNull(BusinessApplication.getApplication().getUserCredentialCache());
        assertFalse(AccountManagement.hasUsersSetup());
    }

    @Test
    public void wrongPasswordIsRefusedAndLocksTheLoginOutAfterTheAllowedTries()
    {
        assertEquals(LoginResult.SUCCESS, model.login(SERVER, WORKER, PASSWORD));
        SETTINGS.put(ISettings.CPA_LOCKOUT, "Y");
        SETTINGS.put(ISettings.CPA_FAILED_ALLOWED, "3");
        SETTINGS.put(ISettings.CPA_LOCKOUT_DURATION, "15");

        assertEquals(LoginResult.WRONG_PASSWORD, model.login(SERVER, WORKER, "Wrong#1"));
        assertEquals(LoginResult.WRONG_PASSWORD, model.login(SERVER, WORKER, "Wrong#2"));
        assertEquals(LoginResult.LOCKED_OUT, model.login(SERVER, WORKER, "Wrong#3"));
        // Locked out: even the right password is refused until the lockout has run its time.
        assertEquals(LoginResult.LOCKED_OUT, model.login(SERVER, WORKER, PASSWORD));

        SETTINGS.put(ISettings.CPA_LOCKOUT_EPOCH_TIME, String.valueOf(System.currentTimeMillis() - 16 * 60_000L));
        assertEquals(LoginResult.SUCCESS, model.login(SERVER, WORKER, PASSWORD));
        assertEquals("0", SETTINGS.get(ISettings.CPA_CURRENT_INVALID_ATTEMPTS));
    }
}
