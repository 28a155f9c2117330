/*
 * Starts one local sync server from seed data for the whole class. Each test then builds at least
 * one fresh FalconSessionStateV19 through openSession and drives one exchange against it.
 * authenticate stores the returned session key in the session's encryption factory, which the
 * later encrypted calls use. The server's data object is static and shared, so a change made by
 * one test, such as a stored PIN, an uploaded log or a new password, stays visible to later
 * sessions in the run.
 */
package com.zenlano.android.communications;

import android.util.Xml;

import com.zenlano.android.communications.messages.Messages;
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse;
import com.zenlano.android.communications.messages.result.AuthenticateResultBase;
import com.zenlano.android.core.schema.Schema;
import com.zenlano.core.Client;
import com.zenlano.interfaces.IFalconTableDataHandler;
import com.zenlano.interfaces.ITableInfo;
import com.zenlano.interfaces.constants.EncryptionKeyType;
import com.zenlano.pc.business.SchemaText;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Main;
import standin.StandInData;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The version 19 session against the stand-in sync server: the steps of a session, a refused
 * login, the session-encrypted and compressed payloads, the PIN and password exchanges.
 */
// The JDK's TLS reaches the stand-in; Robolectric's Conscrypt provider would take its place.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class FalconSessionV19Test
{
    /**
     * The host name each session is given; startStandIn derives the listening host from the
     * syncing URL built for this name, so the two stay in step.
     */
    private static final String SERVER = "sync1.zenlano.com";
    /**
     * Used both when opening sessions and when authenticating; unknownDeviceKeyIsRefused passes a
     * different key to check the refusal.
     */
    private static final String DEVICE_KEY = "DEMO-DEVICE-KEY-0001";
    /**
     * Static so the tests can inspect what the server recorded, such as uploaded logs; it is
     * shared by every test in the class.
     */
    private static StandInData data;
    private static StandInServer server;

    /**
     * Each openSession call takes a new folder from this rule for file packets, so tests do not
     * see each other's packet files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startStandIn() throws Exception
    {
        data = StandInData.load(Paths.get("stubs/standin/seed-data.txt"));
        // The host is taken from the URL FalconDataModel builds for version 19 and the Client
        // type, so the server listens on exactly the host the sessions will contact.
        String host = new URL(new FalconDataModel(1).buildSyncingURL(SERVER, Client.Client.toString(), 19)).getHost();
        server = Main.start(data, 0, host);
        // The sessions opened below depend on this call to reach the started server instead of the
        // named host.
        server.useFromThisJvm();
    }

    /**
     * Reads the app's schema text through Android's pull parser with ASCII declared as its
     * encoding; ParseThread is given the resulting Schema.
     */
    private static Schema readSchema() throws Exception
    {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        return new Schema(parser);
    }

    /**
     * The setters come first, then pingFalconServer, getAgencyInformation and
     * redirectFalconServer, in that order; the redirect lambda returns null for every server code.
     */
    private FalconSessionStateV19 openSession(FalconCommunicationType type) throws Exception
    {
        FalconSessionStateV19 state = new FalconSessionStateV19();
        state.setUserAgent("test");
        state.set_agentId(101);
        state.set_serverCode("DEMO");
        state.set_falconServer(SERVER);
        state.setFilePacketDirectory(folder.newFolder().getPath());
        state.setCommunicationType(type);
        state.set_environmentName("test");
        state.set_allowedToRun(true);
        state.setDeviceApiKey(DEVICE_KEY);
        state.pingFalconServer();
        state.getAgencyInformation();
        state.redirectFalconServer(serverCode -> null);
        return state;
    }

    /**
     * Signs in with the shared device key, then moves the session key from the result's key map
     * into the encryption factory; a refused login throws FalconEndUserException before the key
     * step.
     */
    private static void authenticate(IFalconSessionState state, String user, String password) throws FalconEndUserException
    {
        AuthenticateResultBase result = state.authenticate(DEVICE_KEY, user, password.getBytes(StandardCharsets.UTF_8));
        state.getEncryptionFactory().setSessionKey(result._keys.get(EncryptionKeyType.SessionKey));
    }

    @Test
    public void sessionDownloadsTheServersRows() throws Exception
    {
        FalconSessionStateV19 state = openSession(FalconCommunicationType.Sync);
        // getServerTime runs before authentication and must report success.
        assertTrue(state.getServerTime()._success);
        authenticate(state, "nurse.one", "Welcome#2026");

        state.downloadSession();
        Schema schema = readSchema();
        List<String[]> rows = new ArrayList<>();
        ParseThread parser = new ParseThread(state, null, schema, collectInto(rows), false);
        // Order matters here: the parser thread is initialized and started before downloadTable
        // feeds it, and setStopOnEmptyQueue comes after the download so the thread ends once its
        // queue drains. waitForFinish then waits for it before the session is closed.
        parser.init();
        parser.start();
        assertTrue(state.downloadTable(parser, "Patients1", 1, false)._success);
        parser.setStopOnEmptyQueue();
        parser.waitForFinish();
        state.downloadSessionComplete();
        state.communicationMetrics();

        // An error raised on the parser thread is kept by ParseThread rather than thrown here, so
        // it is rethrown to fail the test with its own cause.
        if (parser.getException() != null)
            throw parser.getException();
        // collectInto clears the list at each beginTable, so these nine rows are those of the last
        // table parsed; column 0 of the first row is the first value checked.
        assertEquals(9, rows.size());
        assertEquals("9001", rows.get(0)[0]);
        // the stand-in's visit of today, at its start time
        assertEquals(java.time.LocalDate.now() + " 09:00:00", rows.get(0)[6]);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        FalconSessionStateV19 state = openSession(FalconCommunicationType.Sync);
        try {
            // The call itself must throw; reaching fail means the login succeeded. The message is
            // compared exactly, so any rewording of the server's text breaks this test.
            state.authenticate(DEVICE_KEY, "nurse.one", "guess".getBytes(StandardCharsets.UTF_8));
            fail("A wrong password was accepted.");
        } catch (FalconEndUserException e) {
            assertEquals("Invalid username or password.", e.getMessage());
        }
    }

    @Test
    public void unknownDeviceKeyIsRefused() throws Exception
    {
        FalconSessionStateV19 state = openSession(FalconCommunicationType.Sync);
        try {
            // Only the device key differs from the successful logins in the other tests, so only
            // the device check can cause this refusal.
            state.authenticate("OTHER-DEVICE", "nurse.one", "Welcome#2026".getBytes(StandardCharsets.UTF_8));
            fail("An unknown device was accepted.");
        } catch (FalconEndUserException e) {
            assertEquals("This device is not registered.", e.getMessage());
        }
    }

    @Test
    public void encryptedPayloadReadsBackOnlyWithTheSessionKey() throws Exception
    {
        FalconSessionStateV19 state = openSession(FalconCommunicationType.Sync);
        authenticate(state, "nurse.one", "Welcome#2026");
        // The text repeats an 18-byte pattern 200 times (3,600 bytes), so packing must shrink it;
        // the assertion below checks that the packed payload is smaller than the plain bytes.
        byte[] plain = "line one\nline two\n".repeat(200).getBytes(StandardCharsets.UTF_8);

        FilePacketBase packet = FilePacketFactory.CreateFactory(state, FilePacketV19.class)
                .create(Messages.UploadLogFile, (byte) 3, plain, "log.pck");
        assertTrue(packet._outgoingPayload.length < plain.length);

        // The packet is read back through the encryption instance for DownloadDataResponse under
        // the same session key, and it must give the original bytes exactly.
        FalconPayloadStream stream = new FalconPayloadStream(packet._outgoingPayload,
                state.getEncryptionFactory().getInstance(Messages.DownloadDataResponse), true);
        assertArrayEquals(plain, stream.readAll());

        byte[] otherKey = new byte[32];
        Arrays.fill(otherKey, (byte) 7);
        // Swapping in a different 32-byte session key on the same factory means the same payload
        // must now fail to read, with either an IOException or a RuntimeException.
        state.getEncryptionFactory().setSessionKey(otherKey);
        try {
            new FalconPayloadStream(packet._outgoingPayload,
                    state.getEncryptionFactory().getInstance(Messages.DownloadDataResponse), true).readAll();
            fail("The payload was read with another key.");
        } catch (IOException | RuntimeException expected) {
            // the digest does not match
        }
    }

    @Test
    public void logUploadReachesTheServer() throws Exception
    {
        // Opened as a LogFile session; only the last entry of the server's uploadedLogs list is
        // compared, since the data is shared and other tests may add entries.
        FalconSessionStateV19 state = openSession(FalconCommunicationType.LogFile);
        authenticate(state, "nurse.one", "Welcome#2026");
        assertTrue(state.uploadLogFile("first line\nsecond line")._success);
        assertEquals("first line\nsecond line", data.uploadedLogs.get(data.uploadedLogs.size() - 1));
    }

    @Test
    public void pinIsStoredAndReadBack() throws Exception
    {
        // The PIN is put and read back through two separate sessions with no authenticate call, so
        // the value must survive in the server's shared data between them.
        FalconSessionStateV19 put = openSession(FalconCommunicationType.PUT_PIN);
        assertTrue(put.putUserPin("4711")._success);
        FalconSessionStateV19 get = openSession(FalconCommunicationType.GET_PIN);
        DownloadPinResponse pin = get.getUserPin();
        assertEquals("4711", pin.getPin());
    }

    @Test
    public void changedPasswordIsTheOneThatAuthenticates() throws Exception
    {
        FalconSessionStateV19 state = openSession(FalconCommunicationType.ChangePassword);
        authenticate(state, "nurse.two", "Second#2026");
        // After changePassword, a new Sync session must authenticate with the new password and get
        // a session id, and a third session using the old password must be refused.
        state.changePassword("nurse.two", "Changed#2027");

        FalconSessionStateV19 next = openSession(FalconCommunicationType.Sync);
        authenticate(next, "nurse.two", "Changed#2027");
        assertNotNull(next.get_sessionId());
        try {
            // openSession is called inline, so the refused attempt runs on a session that never
            // authenticated.
            openSession(FalconCommunicationType.Sync).authenticate(DEVICE_KEY, "nurse.two", "Second#2026".getBytes(StandardCharsets.UTF_8));
            fail("The old password still works.");
        } catch (FalconEndUserException expected) {
            // refused
        }
    }

    private static IFalconTableDataHandler collectInto(List<String[]> rows)
    {
        // beginTable empties the list, handleRow keeps each values array as given, and endTable
        // does nothing, so the list ends up holding only the most recent table's rows.
        return new IFalconTableDataHandler() {
            @Override public void beginTable(ITableInfo table, String[] columnNames) { rows.clear(); }
            @Override public void handleRow(ITableInfo table, String[] columnNames, String[] values) { rows.add(values); }
            @Override public void endTable(ITableInfo table, int rowCount) { }
        };
    }
}
