package com.zenlano.pc.business.presenters.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zenlano.android.core.android.ManagedConfigurationsHelper;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.PCStartup;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.pc.business.ResourceString;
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

import java.lang.reflect.Field;

import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, the password policy and the change of the password: a worker whose password breaks the
 * policy is sent to the change, where a new password that breaks it is refused and a valid one goes to the server;
 * the next login takes the new one.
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
        StandInApp.forgetResources();
        System.setProperty("robolectric.bindRealServices", "true");
        _server = StandInApp.server();
        _app = (PCApplication) RuntimeEnvironment.getApplication();
        Bundle config = new Bundle();
        config.putString("device_api_key", "DEMO-DEVICE-KEY-0001");
        config.putString("server_code", "DEMO");
        shadowOf((RestrictionsManager) _app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(config);
        new ManagedConfigurationsHelper().loadManagedConfigurations(_app);
        shadowOf(_app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void endProcess() throws Exception
    {
        System.clearProperty("robolectric.bindRealServices");
        Screens.endProcess();
    }

    /** The program's start: the launcher opens the login screen. */
    private Activity start() throws Exception
    {
        Field once = PCStartup.class.getDeclaredField("_needsToLaunchLoginScreen");
        once.setAccessible(true);
        once.set(null, true);
        Activity start = Robolectric.buildActivity(PCStartup.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(_app, PCStartup.class.getName())).setup().get();
        return Screens.next(start);
    }

    private static void login(Activity login, String user, String password)
    {
        ((EditText) login.findViewById(R.id.login_Username)).setText(user);
        ((EditText) login.findViewById(R.id.login_Password)).setText(password);
        login.findViewById(R.id.login_Login).performClick();
    }

    private static void change(Activity screen, String current, String newPassword)
    {
        ((EditText) screen.findViewById(R.id.change_password_current)).setText(current);
        ((EditText) screen.findViewById(R.id.change_password_new)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.change_password_confirm)).setText(newPassword);
        screen.findViewById(R.id.change_password_save).performClick();
    }

    /** The renew of a new worker's database runs to its Close button. */
    private static void renew(Activity login)
    {
        Activity renew = Screens.next(login);
        Button action = renew.findViewById(R.id.session_action);
        Screens.idleUntil("the renew ended", () -> "Close".equals(action.getText().toString()));
        action.performClick();
        Screens.finish(renew, login);
    }

    @Test
    public void aPasswordThatBreaksThePolicyIsChangedAtTheLoginAndTheNextLoginTakesTheNewOne() throws Exception
    {
        Activity login = start();
        login(login, "103", "Temp#26");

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
        renew(login);
        Screens.next(login);
        Screens.idleUntil("the login screen closed", login::isFinishing);

        // the next login: the old password is refused, the new one opens the patient list (a database as small as
        // the stand-in's is renewed at each login)
        Activity again = start();
        login(again, "103", "Temp#26");
        assertEquals(ResourceString.PASSWORD_INCORRECT.toString(), Screens.answer(DialogInterface.BUTTON_POSITIVE));
        login(again, "103", "Changed#2026");
        renew(again);
        Screens.next(again);
        Screens.idleUntil("the login screen closed", again::isFinishing);
    }
}
