/*
 * Runs PCFalconSession syncs and renews against the sync server that StandInApp.server() starts,
 * and checks both sides afterwards. openDatabase installs a new application and puts the worker's
 * credentials and the server setting into StandInApp's answer maps before the database opens. Each
 * session is started and then waited on with waitForSessionToComplete, and its outcome is read
 * from a Caller that records failure and success. Uploads are checked in the server's table rows,
 * and downloads with queries on the local database.
 */
package com.zenlano.pc.business;

import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.core.UserCredentials;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.constants.EncryptionKeyType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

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
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Ignores the progress and message callbacks and keeps only the failure passed to
     * onSessionAborted and the success flag.
     */
    private static class Caller implements IFalconSessionCaller
    {
        /**
         * Volatile, so the test thread sees values written by whichever thread calls back during
         * the session.
         */
        volatile boolean successful;
        volatile Throwable failure;

        @Override public void onUpdateProgress(int percentComplete) { }
        @Override public void performAdditionalTaskAfterUploadCompleted() { }
        @Override public void setCurrentTask(CurrentAction currentTask) { }
        @Override public void onSessionAborted(Throwable exception) { failure = exception; }
        @Override public void onSessionWarning(Throwable exception) { }
        @Override public void onSessionSuccessful() { successful = true; }
        /**
         * Returns the application that StandInApp.install registered with BusinessApplication.
         */
        @Override public IApplication getApplication() { return BusinessApplication.getApplication(); }
        @Override public void showMessageBox(String message, IBaseView.IconType iconType, IBaseView.FalconResponseType responseType) { }
    }

    /** A new application's database with the worker's credentials, as the login leaves them (StandInApp's application). */
    private Database openDatabase() throws Exception
    {
        Database db = StandInApp.install(folder.getRoot());
        MobileKeysCollection keys = new MobileKeysCollection();
        keys.put(EncryptionKeyType.UserDatabaseKey, new byte[32]);
        // The answer proxy returns this object for getUserCredentialCache until
        // setUserCredentialCache replaces it; its user number matches the 101 passed to each
        // session.
        StandInApp.ANSWERS.put("getUserCredentialCache", new UserCredentials(null, "DEMO", "nurse.one", 101, "Welcome#2026", keys, true, false));
        StandInApp.SETTINGS.put("server", "DEMO");
        db.open();
        return db;
    }

    @Test
    public void syncUploadsLocalRowsAndDownloadsTheServersRows() throws Exception
    {
        Database db = openDatabase();
        // A local visit row with status D, which the sync must carry up to the server.
        IQuery insert = db.createQuery("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, transtype) VALUES (@csvid, @epiid, @status, @svc, 'A')");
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
        // Server rows hold every value as a string, so csvid is compared with "9003".
        for (Map<String, String> row : StandInApp.server().table("Patients1").rows)
            uploaded |= "9003".equals(row.get("csvid")) && "D".equals(row.get("VisitStatus"));
        assertTrue(uploaded);
        // The count covers the rows downloaded from the server together with the local one.
        assertEquals(Integer.valueOf(10), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM Patients1")));
        // Visit 9002 exists only on the server, so its service code shows that the download
        // reached the database.
        assertEquals("PT11", db.execStringScalar(db.createQuery("SELECT svccode FROM Patients1 WHERE csvid = 9002")));
    }

    /** Runs a sync or renew of a new session to its end, successful. */
    private static void run(Database db, boolean renew) throws Exception
    {
        Caller caller = new Caller();
        PCFalconSession session = new PCFalconSession(101, db, caller, "DEMO");
        if (renew)
            session.startRenew();
        else
            session.startSync();
        session.waitForSessionToComplete();
        assertNull(caller.failure);
        assertTrue(caller.successful);
    }

    @Test
    public void syncSendsTheChangedRowsOnceAndKeepsTheRowsOfVisitsNotSent() throws Exception
    {
        Database db = openDatabase();
        // The renew first fills the database from the server, which gives visit 9001 and its
        // episode local rows.
        run(db, true);
        // a contact added on the device; an item of today's visit (its status unchanged) done
        db.execNonQueryRaw("INSERT INTO Contacts (epiid, LastName, FirstName, TypeID, transtype) VALUES (5001, 'Patient', 'Rita', 1, 'A')");
        // Visit 9001's status is left unchanged, so the sync keeps this item local instead of
        // sending it, as the two checks below show.
        new CompletedItemsQuery(db).markTaskCompleted(9001, "Vital Signs", true);
        run(db, false);

        StandInData server = StandInApp.server();
        // Exactly one row after the sync shows the new contact went up a single time.
        assertEquals(1, server.table("Contacts").rows.stream().filter(row -> "Rita".equals(row.get("FirstName"))).count());
        // After the upload the local row's transtype becomes S, so later syncs do not send it
        // again.
        assertEquals("S", db.execStringScalar(db.createQuery("SELECT transtype FROM Contacts WHERE FirstName = 'Rita'")));
        assertTrue(server.table("CompletedItems").rows.stream().noneMatch(row -> "9001".equals(row.get("csvid"))));
        assertEquals(Integer.valueOf(1), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM CompletedItems WHERE csvid = 9001")));

        // deleted on the device, it goes on both sides
        db.execNonQueryRaw("UPDATE Contacts SET transtype = 'D' WHERE FirstName = 'Rita'");
        run(db, false);
        assertTrue(server.table("Contacts").rows.stream().noneMatch(row -> "Rita".equals(row.get("FirstName"))));
        assertEquals(Integer.valueOf(0), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM Contacts WHERE FirstName = 'Rita'")));
    }

    @Test
    public void renewFillsANewDatabaseFromTheServer() throws Exception
    {
        Database db = openDatabase();
        // A row that exists only on the device; the renew replaces the local data, so this row
        // must be gone afterwards.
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
        assertEquals(4, new Patients1Query(db).loadByVisitDate(new HDateTime()).size());
    }
}
