/*
 * Runs each start path in HostPCApplication and observes the screens started, alarms, dialogs and
 * process kills through Robolectric shadows. setUp makes each test begin like a new process by
 * resetting PCStartup's static flags, emptying PresenterEngine and clearing recorded kills. launch
 * drives PCStartup to its finish and returns the intents it started. open builds the activity an
 * intent names. await pumps the main looper while work on other threads completes. Tests that end
 * the app wait on the application's ended latch, which counts down where a device's process would
 * end.
 */
package com.zenlano.android.pc.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.InitialScreenFragment;
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity;
import com.zenlano.android.ui.base.ErrorDialogActivity;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.pc.business.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: PCStartup as the launcher opens it, in the application as a device makes it
 * (HostPCApplication), to the password login or the identity provider's profile screen, or without
 * the permissions to an end; the failsafe restart and the restart of the app; the error of a former
 * run shown at the next start, that of a screen at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
public class PCStartupTest
{
    private HostPCApplication app;

    @Before
    public void setUp() throws Exception
    {
        // The cast holds because the class's @Config installs HostPCApplication.
        app = (HostPCApplication) RuntimeEnvironment.getApplication();
        // With all three permissions granted, PCStartup skips its permission requests. The
        // permission test denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS);
        // a new process: the start's flags and the open screens of a former test are gone
        setStatic(PCStartup.class, "_needsToLaunchLoginScreen", true);
        // These static fields would otherwise keep the values a former test left, since every test
        // runs in the same JVM.
        setStatic(PCStartup.class, "_failsafeEnabled", false);
        // Clearing PresenterEngine lets the permission test read an empty map as meaning that no
        // login presenter was started.
        PresenterEngine.getHashMap().clear();
        // Without this, wasKilled could report a kill recorded by a former test.
        ShadowProcess.clearKilledProcesses();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target is allowed because the field is static.
        field.set(null, value);
    }

    private static Intent launcher()
    {
        // The intent carries ACTION_MAIN and CATEGORY_LAUNCHER as the launcher's would, with an
        // explicit class so it resolves without a manifest query.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), PCStartup.class.getName());
    }

    /** Launches PCStartup as the launcher does; returns the screens that it starts, in order. */
    static List<Intent> launch()
    {
        // Every path PCStartup takes should end with it finishing, so a start that leaves it open
        // fails here.
        PCStartup startup = Robolectric.buildActivity(PCStartup.class, launcher()).setup().get();
        assertTrue(startup.isFinishing());
        List<Intent> started = new ArrayList<>();
        // Inserting each intent at the front reverses the order in which the shadow hands them
        // out, so the list ends in start order.
        for (Intent next; (next = shadowOf(startup).getNextStartedActivity()) != null; )
            started.add(0, next);
        return started;
    }

    /** Opens the screen that intent starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException
    {
        // The cast is unchecked, so the caller's T must match the class named in the intent or a
        // ClassCastException follows at the caller.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until done holds, for at most five seconds (work of other threads). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException
    {
        // There are at most 100 rounds of 50 ms, which is five seconds. Each round runs the tasks
        // other threads have posted to the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Re-checking after the loop makes a wait that never succeeds fail instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startsToThePasswordLogin() throws Exception
    {
        List<Intent> started = launch();
        // Exactly one screen is started, so no error screen or restart accompanies a clean start.
        assertEquals(1, started.size());
        Activity screen = open(started.get(0));
        assertEquals(PCBaseView.class, screen.getClass());
        assertNotNull(screen.findViewById(R.id.login_Username));
        assertNotNull(screen.findViewById(R.id.login_Login));
    }

    @Test
    public void withTheIdentityProviderOnStartsToTheInjectedProfileScreen() throws Exception
    {
        // The identity provider flag switches the start away from the password login.
        Settings.GLOBAL_ENABLED_IDP.setValue("Y");
        ProfileManagementActivity screen = open(launch().get(0));
        // the graph injects the screen's view model, which (no profile yet) asks for the initial screen
        assertNotNull(screen.getViewModel());
        // The initial fragment arrives asynchronously, after the view model's work, so the test
        // polls until it is attached.
        await(() -> screen.getSupportFragmentManager().findFragmentById(
                com.zenlano.android.pc2_ui.R.id.frameContainer) != null);
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(com.zenlano.android.pc2_ui.R.id.frameContainer);
        assertEquals(InitialScreenFragment.class, shown.getClass());
    }

    @Test
    public void aStartWithNoScreenOpenRestartsTheAppOnceThenGoesOn() throws Exception
    {
        // the login was launched in this process, but no screen is open
        setStatic(PCStartup.class, "_needsToLaunchLoginScreen", false);
        // With the login already launched and no screen open, PCStartup starts nothing and
        // schedules an alarm that relaunches PCStartup.
        assertTrue(launch().isEmpty());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Intent restart = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(PCStartup.class.getName(), restart.getComponent().getClassName());
        // The shutdown runs on other threads, so the test waits up to ten seconds for the point
        // where a device's process would end.
        assertTrue(app.ended.await(10, TimeUnit.SECONDS));

        // the next start in the same process does not restart again: it starts the login
        Activity screen = open(launch().get(0));
        assertEquals(PCBaseView.class, screen.getClass());
    }

    @Test
    public void aRestartOfTheAppIsRebornThroughTheLauncherActivity() throws Exception
    {
        // The restart runs asynchronously, so the test polls until an activity has been started.
        app.newRestartApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent rebirth = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), rebirth.getComponent().getClassName());
        // ProcessPhoenix is handed the intents to start after rebirth, and the first of them must
        // be PCStartup.
        List<Intent> next = rebirth.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(PCStartup.class.getName(), next.get(0).getComponent().getClassName());
    }

    @Test
    public void anUncaughtErrorIsRecordedAndShownOnceAtTheNextStart() throws Exception
    {
        RuntimeException error = new RuntimeException("failed");
        // Passing the main thread mimics a crash there, and the application's handler records the
        // error and shuts down.
        app.uncaughtException(Looper.getMainLooper().getThread(), error);
        assertTrue(app.ended.await(10, TimeUnit.SECONDS));
        String code = error.getStackTrace()[0].getLineNumber() + "." + error.getStackTrace()[1].getLineNumber();

        // The next start opens the login first and then a second screen that shows the recorded
        // error in a dialog.
        List<Intent> started = launch();
        assertEquals(PCBaseView.class.getName(), started.get(0).getComponent().getClassName());
        open(started.get(1));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("(code " + code + ")"));
        // APP_CRASHED is reset to "0" once the error is shown, so a later start does not show it
        // again.
        assertEquals("0", Settings.APP_CRASHED.getValue());
    }

    @Test
    public void anErrorOfAScreenIsShownAndDismissingItEndsTheApp() throws Exception
    {
        // The message is posted to the main looper, so idling is what actually starts
        // ErrorDialogActivity.
        app.showUnCaughtExceptionErrorMessage(new IllegalStateException("failed"));
        shadowOf(Looper.getMainLooper()).idle();
        ErrorDialogActivity screen = open(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("(code "));

        // Dismissing the dialog finishes the screen and kills the process. ShadowProcess records
        // the kill rather than ending the JVM.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withoutThePermissionsItAsksTwiceThenExplainsAndEnds()
    {
        String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS };
        // The denial overrides the grants made in setUp.
        shadowOf(app).denyPermissions(permissions);
        PCStartup startup = Robolectric.buildActivity(PCStartup.class, launcher()).setup().get();
        int[] denied = { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED };
        // The first request uses request code 1. A denial answered under code 1 leads to a second
        // request under code 2.
        assertEquals(1, shadowOf(startup).getLastRequestedPermission().requestCode);
        startup.onRequestPermissionsResult(1, permissions, denied);
        assertEquals(2, shadowOf(startup).getLastRequestedPermission().requestCode);
        startup.onRequestPermissionsResult(2, permissions, denied);

        // After the second denial, PCStartup explains itself in a dialog, and its negative button
        // ends the start.
        AlertDialog explained = (AlertDialog) ShadowDialog.getLatestDialog();
        explained.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startup.isFinishing());
        // no login screen was started
        assertTrue(PresenterEngine.getHashMap().isEmpty());
    }
}
