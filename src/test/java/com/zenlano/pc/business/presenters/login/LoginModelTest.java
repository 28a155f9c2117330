/*
 * Tests LoginModel's password login over StandInApp, which each test installs in a fresh temporary
 * folder. A first login is checked with the sync server and sets up the account, the credential
 * cache and the current PCState with its database. A later login checks the account on the device.
 * The lockout test puts its limits into StandInApp.SETTINGS, and from then on they apply to the
 * following logins.
 */
package com.zenlano.pc.business.presenters.login;

import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.login.LoginModel.LoginResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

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
    /**
     * The server code, worker ID and password that the sync server accepts; the refusal test
     * changes one of them at a time.
     */
    private static final String SERVER = "DEMO";
    private static final String WORKER = "101";
    private static final String PASSWORD = "Welcome#2026";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LoginModel model;

    @Before
    public void setUp() throws Exception
    {
        StandInApp.install(folder.getRoot());
        // Each model gets its own fake IApplicationAPI; the first test builds a second model to
        // show that the account persists without the first one.
        model = new LoginModel(StandInApp.fake(IApplicationAPI.class));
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
        // A first login on the device leaves the database to be renewed from the server.
        assertTrue(model.isRenewNeeded());
        assertTrue(AccountManagement.hasUsersSetup());
        assertEquals(101, AccountManagement.getAccountIDForUsername(SERVER, WORKER));

        // The account is on the device now: its keys are checked without the server.
        assertEquals(LoginResult.SUCCESS, new LoginModel(StandInApp.fake(IApplicationAPI.class)).login(SERVER, WORKER, PASSWORD));
    }

    @Test
    public void serverRefusesAnUnknownWorkerOrWrongPassword()
    {
        assertEquals(LoginResult.SERVER_REFUSED, model.login(SERVER, WORKER, "Wrong#2026"));
        assertEquals(LoginResult.SERVER_REFUSED, model.login(SERVER, "999", PASSWORD));
        assertNotNull(model.getMessage());
        // A refused login stores no credentials and sets up no account on the device.
        assertNull(BusinessApplication.getApplication().getUserCredentialCache());
        assertFalse(AccountManagement.hasUsersSetup());
    }

    @Test
    public void wrongPasswordIsRefusedAndLocksTheLoginOutAfterTheAllowedTries()
    {
        // The account must exist on the device first, because the lockout counts wrong passwords
        // that are checked there.
        assertEquals(LoginResult.SUCCESS, model.login(SERVER, WORKER, PASSWORD));
        StandInApp.SETTINGS.put(ISettings.CPA_LOCKOUT, "Y");
        // Three failures are allowed: the first two wrong passwords are refused, and the third
        // locks the login out.
        StandInApp.SETTINGS.put(ISettings.CPA_FAILED_ALLOWED, "3");
        StandInApp.SETTINGS.put(ISettings.CPA_LOCKOUT_DURATION, "15");

        assertEquals(LoginResult.WRONG_PASSWORD, model.login(SERVER, WORKER, "Wrong#1"));
        assertEquals(LoginResult.WRONG_PASSWORD, model.login(SERVER, WORKER, "Wrong#2"));
        assertEquals(LoginResult.LOCKED_OUT, model.login(SERVER, WORKER, "Wrong#3"));
        // Locked out: even the right password is refused until the lockout has run its time.
        assertEquals(LoginResult.LOCKED_OUT, model.login(SERVER, WORKER, PASSWORD));

        // Moves the lockout's start 16 minutes back, past the 15 set as its duration, so the next
        // right password gets in.
        StandInApp.SETTINGS.put(ISettings.CPA_LOCKOUT_EPOCH_TIME, String.valueOf(System.currentTimeMillis() - 16 * 60_000L));
        assertEquals(LoginResult.SUCCESS, model.login(SERVER, WORKER, PASSWORD));
        // A successful login resets the count of failed attempts to zero.
        assertEquals("0", StandInApp.SETTINGS.get(ISettings.CPA_CURRENT_INVALID_ATTEMPTS));
    }
}
