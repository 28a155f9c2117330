package com.zenlano.pc.business;

import android.util.Xml;

import com.zenlano.android.communications.FalconDataModel;
import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.core.Client;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.core.UserCredentials;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.constants.EncryptionKeyType;
import com.zenlano.pc.interfaces.IPCApplication;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Sync and renew run by the app's session class against the stand-in sync server: the local
 * changes go up, the server's rows come down into the database.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class PCFalconSessionTest
{
    private static final String DEVICE_KEY = "DEMO-DEVICE-KEY-0001";
    private static StandInData data;
    private static final Map<String, Object> ANSWERS = new HashMap<>();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        data = StandInData.load(Paths.get("stubs/standin/seed-data.txt"));
        String syncHost = new URL(new FalconDataModel(1).buildSyncingURL("sync1.sync-host.example",
                Client.Client.toString(), 19)).getHost();
        Main.start(data, 0, syncHost, "idp.zenlano.local").useFromThisJvm();
    }

    /** The application as the session reads it: the values below, defaults for the rest. */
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

    private static class Caller implements IFalconSessionCaller
    {
        volatile boolean successful;
        volatile Throwable failure;

        @Override public void onUpdateProgress(int percentComplete) { }
        @Override public void performAdditionalTaskAfterUploadCompleted() { }
        @Override public void setCurrentTask(CurrentAction currentTask) { }
        @Override public void onSessionAborted(Throwable exception) { failure = exception; }
        @Override public void onSessionWarning(Throwable exception) { }
        @Override public void onSessionSuccessful() { successful = true; }
        @Override public IApplication getApplication() { return BusinessApplication.getApplication(); }
        @Override public void showMessageBox(String message, IBaseView.IconType iconType, IBaseView.FalconResponseType responseType) { }
    }

    private Database openDatabase() throws Exception
    {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        Schema schema = new Schema(parser);
        MobileKeysCollection keys = new MobileKeysCollection();
        keys.put(EncryptionKeyType.UserDatabaseKey, new byte[32]);
        ANSWERS.put("getSchema", schema);
        ANSWERS.put("getUserCredentialCache", new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", keys, true, false));
        ANSWERS.put("getBasePath", folder.newFolder().getPath());
        ANSWERS.put("getDefaultFalconHosts", new String[] { "sync1" });
        ANSWERS.put("hasDeviceApiKey", true);
        ANSWERS.put("getDeviceApiKey", DEVICE_KEY);
        ANSWERS.put("getIDPServiceHostURL", "https://idp.zenlano.local/connect/token");
        ANSWERS.put("getTokenEnvironment", "-local");
        ANSWERS.put("getEnvironmentName", "LOCAL");
        ANSWERS.put("getProgramVersion", "1.0");
        ANSWERS.put("getModel", "test-device");
        ANSWERS.put("getOSRelease", "15");
        ANSWERS.put("getNetworkOperatorName", "none");
        IPCApplication app = fake(IPCApplication.class);
        ANSWERS.put("RunningApplication", app);
        BusinessApplication.setApplication(app);

        Database db = new Database(new File(folder.getRoot(), "local.db").getPath(), "", schema, app);
        db.open();
        return db;
    }

    @Test
    public void syncUploadsLocalRowsAndDownloadsTheServersRows() throws Exception
    {
        Database db = openDatabase();
        IQuery insert = db.createQuery("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode) VALUES (@csvid, @epiid, @status, @svc)");
        insert.addParameter("@csvid", 9003);
        insert.addParameter("@epiid", 5001);
        insert.addParameter("@status", "D");
        insert.addParameter("@svc", "SN11");
        db.execNonQuery(insert);

        Caller caller = new Caller();
        PCFalconSession session = new PCFalconSession(101, db, caller, "DEMO");
        session.startSync();
        session.waitForSessionToComplete();

        assertNull(caller.failure);
        assertTrue(caller.successful);
        boolean uploaded = false;
        for (Map<String, String> row : data.table("Patients1").rows)
            uploaded |= "9003".equals(row.get("csvid")) && "D".equals(row.get("VisitStatus"));
        assertTrue(uploaded);
        assertEquals(Integer.valueOf(6), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM Patients1")));
        assertEquals("PT11", db.execStringScalar(db.createQuery("SELECT svccode FROM Patients1 WHERE csvid = 9002")));
    }

    @Test
    public void renewFillsANewDatabaseFromTheServer() throws Exception
    {
        Database db = openDatabase();
        db.execNonQueryRaw("INSERT INTO Branches (CODE, NAME) VALUES ('B99', 'Local only')");

        Caller caller = new Caller();
        PCFalconSession session = new PCFalconSession(101, db, caller, "DEMO");
        session.startRenew();
        session.waitForSessionToComplete();

        assertNull(caller.failure);
        assertTrue(caller.successful);
        assertEquals(Integer.valueOf(0), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM Branches WHERE CODE = 'B99'")));
        assertEquals("Main Street Branch", db.execStringScalar(db.createQuery("SELECT NAME FROM Branches WHERE CODE = 'B01'")));
        assertEquals(Integer.valueOf(5), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM Demographics")));
        // the server's dates are kept in the form the app's own queries write: today's visits fall on today
        assertEquals("integer", db.execStringScalar(db.createQuery("SELECT typeof(VisitDate) FROM Patients1 WHERE csvid = 9001")));
        assertEquals("integer", db.execStringScalar(db.createQuery("SELECT typeof(StartDate) FROM PatientMeds WHERE PatientMedID = 7001")));
        assertEquals(2, new Patients1Query(db).loadByVisitDate(new HDateTime()).size());
    }
}
