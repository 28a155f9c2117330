package com.zenlano.android.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlano.android.pc.framework.ViewFactory;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.PCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc.ui.ScreenDensityView;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.ScreenDensityPresenter;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A presenter's screen as the program opens it: ViewFactory starts the view activity, the view
 * binds the layout's controls to the presenter's control ids, the presenter (on the business
 * thread) fills them, the user's input reaches it, and message-box answers come back to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseViewTest
{
    /** The application starts as a new process's would: the resource texts are looked up in it, not in a former test's. */
    @Before
    public void newProcess() throws Exception
    {
        StandInApp.forgetResources();
    }

    /** The end of the process: what it leaves in the JVM's statics and threads goes with it. */
    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
    }

    /** Opens the density screen for the presenter from a parent screen, as the program does. */
    private static ScreenDensityView open(ScreenDensityPresenter presenter)
    {
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        ViewFactory.startView(ViewTypes.ScreenDensity, presenter, parent);
        return (ScreenDensityView) Screens.next(parent);
    }

    @Test
    public void thePresenterFillsTheLayoutsControlsAndGetsTheUsersInput()
    {
        ScreenDensityView view = open(new ScreenDensityPresenter());
        TextView label = view.findViewById(R.id.screenDensityValue);

        // the presenter shows the device's density in its label control
        Screens.idleUntil("the density shown", () -> "1.0".equals(label.getText().toString()));

        // the seek bar moved: the presenter shows the density of its position
        ((SeekBar) view.findViewById(R.id.screenDensity)).setProgress(25);
        Screens.idleUntil("the new density shown", () -> "2.5".equals(label.getText().toString()));
    }

    @Test
    public void theMessageBoxAnswersGoBackToThePresenter() throws Exception
    {
        // the density is kept per account: a worker has logged in
        ((PCApplication) RuntimeEnvironment.getApplication()).getSettings().setAccount("101", "worker", 1);
        ScreenDensityView view = open(new ScreenDensityPresenter(1.5f));
        Screens.idleUntil("the density shown", () -> "1.5".equals(((TextView) view.findViewById(R.id.screenDensityValue)).getText().toString()));

        // leaving with a density chosen asks save, discard or stay: save; then restart now or
        // later: later, which is told to apply at the next start
        view.onBackPressed();
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(view.isFinishing());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);

        Screens.idleUntil("the screen closed", view::isFinishing);
        assertEquals("1.5", Settings.SCREEN_DENSITY.getValue());
        assertTrue(Settings.SCREEN_DENSITY_CHANGED.getValueAsBoolean());
    }

    @Test
    public void anOutputFileOfTheViewIsWrittenInTheAppsFiles() throws Exception
    {
        RuntimeEnvironment.getApplication();
        ScreenDensityView view = open(new ScreenDensityPresenter());
        try (FileOutputStream out = view.createReadableOutputStream("report.html"))
        {
            out.write("<p>visit</p>".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("<p>visit</p>", new String(Files.readAllBytes(new File(view.getFilesDir(), "report.html").toPath()), StandardCharsets.UTF_8));
    }
}
