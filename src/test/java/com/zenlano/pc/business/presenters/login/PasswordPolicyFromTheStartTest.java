package com.zenlano.pc.business.presenters.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jakewharton.processphoenix.ProcessPhoenix;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.android.ui.android.view.TimeoutLoginActivity;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.PatientListPresenter;
import com.zenlano.pc.business.StandInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, the password policy and the change of the password: a worker whose password breaks the
 * policy is sent to the change, where a new password that breaks it is refused and a valid one goes to the server;
 * the next login takes the new one. The patient list's Agent menu changes it too, and the lock after inactivity
 * opens with the new password alone. Where the server demands a new password, the renew offers the change, and the
 * next login fills the database with the new one; a sync offers the change too. A worker whose branch has switched to the identity provider restarts the app
 * once the renew has ended.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PasswordPolicyFromTheStartTest
{
    private StandInData _server;
    private PCApplication _app;

    @Before
    public void newProcess() throws Exception
    {
        Screens.newProcess();
        _server = StandInApp.server();
        _app = (PCApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
    }

    private static void change(Activity screen, String current, String newPassword)
    {
        ((EditText) screen.findViewById(R.id.change_password_current)).setText(current);
        ((EditText) screen.findViewById(R.id.change_password_new)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.change_password_confirm)).setText(newPassword);
        screen.findViewById(R.id.change_password_save).performClick();
    }

    @Test
    public void aPasswordThatBreaksThePolicyIsChangedAtTheLoginAndTheNextLoginTakesTheNewOne() throws Exception
    {
        Activity login = Screens.loginScreen();
        Screens.logIn(login, "", "Temp#26");
        assertEquals("Enter your user ID.", Screens.answer(DialogInterface.BUTTON_POSITIVE));
        Screens.logIn(login, "103", "Temp#26");

        Activity change = Screens.next(login);
        assertEquals("Your password must be changed before you go on.",
                ((android.widget.TextView) change.findViewById(R.id.change_password_message)).getText().toString());
        change(change, "Temp#26", "Short#1");
        assertTrue(Screens.answer(DialogInterface.BUTTON_POSITIVE).contains("password policy"));
        assertEquals("Temp#26", _server.findUser(103).password);

        change(change, "Temp#26", "Changed#2026");
        String changed = Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.finish(change, login);
        assertTrue(changed, changed.contains("changed"));
        assertEquals("Changed#2026", _server.findUser(103).password);
        Screens.landing(login);

        // the next login: the old password is refused, the new one opens the patient list
        Activity again = Screens.loginScreen();
        Screens.logIn(again, "103", "Temp#26");
        assertEquals(ResourceString.PASSWORD_INCORRECT.toString(), Screens.answer(DialogInterface.BUTTON_POSITIVE));
        Screens.logIn(again, "103", "Changed#2026");
        Screens.landing(again);
    }

    @Test
    public void theAgentMenuChangesThePasswordAndTheLockAfterInactivityTakesTheNewOne() throws Exception
    {
        Activity login = Screens.loginScreen();
        Screens.logIn(login, "102", "Second#2026");
        Activity patients = Screens.landing(login);

        // Agent > Change Password: a password that breaks the policy is refused, a valid one goes to the server
        shadowOf(patients).clickMenuItem(PatientListPresenter.OPT_MENU_ITEM_AGENT_CHANGE_PASSWORD);
        Activity change = Screens.next(patients);
        change(change, "Second#2026", "second#2026");
        assertTrue(Screens.answer(DialogInterface.BUTTON_POSITIVE).contains("password policy"));
        change(change, "Second#2026", "Renewed#2026");
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.finish(change, patients);
        assertEquals("Renewed#2026", _server.findUser(102).password);

        // left idle past the inactivity time, the application locks; the former password no longer opens it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Settings.TIMEOUT_INACTIVITY_DURATION.getValueAsInt() + 1));
        Intent locked = shadowOf(_app).getNextStartedActivity();
        assertEquals(TimeoutLoginActivity.class.getName(), locked.getComponent().getClassName());
        assertTrue(_app.isLocked());
        Activity lock = Robolectric.buildActivity(TimeoutLoginActivity.class, locked).setup().get();
        ((EditText) lock.findViewById(R.id.login_Password)).setText("Second#2026");
        lock.findViewById(R.id.login_Login).performClick();
        // (its message box is the activity's own dialog, which the host does not show: it builds dialogs by id alone)
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isFinishing());
        assertTrue(_app.isLocked());
        ((EditText) lock.findViewById(R.id.login_Password)).setText("Renewed#2026");
        lock.findViewById(R.id.login_Login).performClick();
        Screens.idleUntil("the lock screen closed", lock::isFinishing);
        assertFalse(_app.isLocked());
    }

    @Test
    public void aBranchSwitchedToTheIdentityProviderRestartsTheAppAfterTheRenewWithNoThreadDying() throws Exception
    {
        List<String> died = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler former = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> died.add(thread.getName() + ": " + error));
        try
        {
            Activity login = Screens.loginScreen();
            Screens.logIn(login, "105", "Fifth#2026");
            Screens.next(login);
            // the boxes of the renew's end (an app update's, then the switch's) are answered; then the app restarts
            boolean[] restarted = { false };
            Screens.idleUntil("the app restarted", () -> {
                if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
                    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                for (Intent next; (next = shadowOf(_app).getNextStartedActivity()) != null; )
                    restarted[0] |= ProcessPhoenix.class.getName().equals(next.getComponent().getClassName());
                return restarted[0];
            });
            for (Thread thread : Thread.getAllStackTraces().keySet())
                if (thread.getName().equals("Renew Thread"))
                    thread.join(600_000);
            assertEquals(Collections.emptyList(), died);
        }
        finally
        {
            Thread.setDefaultUncaughtExceptionHandler(former);
        }
    }

    @Test
    public void theServerDemandsAChangeAtTheRenewAndTheNextLoginTakesTheNewPassword() throws Exception
    {
        Activity login = Screens.loginScreen();
        Screens.logIn(login, "104", "Fourth#2026");
        Activity renew = Screens.next(login);
        // the renew's sign-in meets the server's demand: its box offers the change
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Activity change = Screens.next(renew);
        change(change, "Fourth#2026", "Fourth#20261");
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.finish(change, renew);
        assertEquals("Fourth#20261", _server.findUser(104).password);
        assertFalse(_server.findUser(104).mustChangePassword);

        // the renew ended without the database: the next login, with the new password, fills it
        Screens.finish(renew, login);
        assertTrue(Screens.answer(DialogInterface.BUTTON_POSITIVE).contains("Log in again"));
        Screens.logIn(login, "104", "Fourth#20261");
        Screens.landing(login);
    }

    @Test
    public void theServerDemandsAChangeAtASyncAndItsBoxOffersTheChange() throws Exception
    {
        Activity patients = Screens.patientList();
        // the server demands a new password after the login: the sync's sign-in meets it, and its box offers the change
        _server.findUser(101).mustChangePassword = true;
        shadowOf(patients).clickMenuItem(PatientListPresenter.OPT_MENU_ITEM_SYNC);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Activity sync = Screens.next(patients);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Activity change = Screens.next(sync);
        change(change, "Welcome#2026", "Welcome#20261");
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Welcome#20261", _server.findUser(101).password);
        assertFalse(_server.findUser(101).mustChangePassword);
    }
}
