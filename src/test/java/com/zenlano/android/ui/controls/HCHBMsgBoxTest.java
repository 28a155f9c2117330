/*
 * Checks that a message box asked for from a background thread hands the pressed button's index
 * back to that thread. ask starts a thread that posts a runnable through BaseView.ThreadLock and
 * waits, while the test's own thread runs the main looper until the box shows, presses a button
 * and joins the worker. The box travels through the lock's payload: it is set on the UI side and
 * taken back on the waiting side. The last test skips the thread and reads the result straight
 * from a box shown on the test's thread.
 */
package com.zenlano.android.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.HSynchronousDialogRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HCHBMsgBoxTest
{
    /**
     * The business thread asks with a message box and waits; the user's button comes back to it.
     */
    private static int ask(final AppCompatActivity activity, String[] buttons, int buttonToPress, boolean pausedFirst) throws Exception
    {
        final HCHBMsgBox box = new HCHBMsgBox(activity, "Visit", "Save the visit?", buttons, 0);
        // -99 means no answer yet, so the check after the box shows proves that the worker has not
        // gone past its wait before any button is pressed.
        final AtomicInteger answer = new AtomicInteger(-99);
        final Thread business = new Thread(() -> {
            // The test expects this call to return only after a button is pressed, because the
            // answer must still be -99 while the box is showing.
            BaseView.ThreadLock.postToUIAndWait(new HSynchronousDialogRunnable()
            {
                @Override
                public void runThis()
                {
                    // The box is set as the payload before it shows, so getAndRemovePayload on the
                    // worker thread gets this same box back and can read its result.
                    BaseView.ThreadLock.setPayload(box);
                    // the screen paused before the box showed: the pause's dismiss finds nothing showing
                    if (pausedFirst)
                        box.dismiss();
                    box.show(activity);
                }
            });
            answer.set(((HCHBMsgBox) BaseView.ThreadLock.getAndRemovePayload()).getResult());
        });
        business.start();

        AlertDialog dialog = null;
        // The worker starts racing with this loop, so one idle may run before the runnable is
        // posted; the loop allows up to 200 rounds of 10 ms, about two seconds, for the box to
        // appear.
        for (int i = 0; i < 200 && dialog == null; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (dialog == null)
                Thread.sleep(10);
        }
        assertNotNull(dialog);
        assertEquals(-99, answer.get());

        dialog.getButton(buttonToPress).performClick();
        // Idling runs the main-thread messages that the click leaves queued, which lets the
        // worker's wait end.
        shadowOf(Looper.getMainLooper()).idle();
        // The join is bounded at five seconds, so a worker that never wakes fails the isAlive
        // check instead of hanging the test.
        business.join(5000);
        assertFalse(business.isAlive());
        return answer.get();
    }

    private static AppCompatActivity screen()
    {
        final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that the activity is created with it, not with the
        // plain Application's default.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void theUsersChoiceGoesBackToTheWaitingBusinessThread() throws Exception
    {
        final AppCompatActivity activity = screen();

        // With two labels, the negative button returns 1, the index of the second label.
        assertEquals(1, ask(activity, new String[]{"Save", "Discard"}, DialogInterface.BUTTON_NEGATIVE, false));
    }

    @Test
    public void aPauseBeforeTheBoxShowedDoesNotSwallowTheAnswer() throws Exception
    {
        // The dismiss in ask runs before show here, and the positive button still comes back as 0.
        assertEquals(0, ask(screen(), new String[]{"Save", "Discard"}, DialogInterface.BUTTON_POSITIVE, true));
    }

    @Test
    public void buttonsMapToTheirLabelIndex()
    {
        // three labels: positive 0, neutral 1, negative 2
        final AppCompatActivity activity = screen();
        final HCHBMsgBox box = new HCHBMsgBox(activity, "Visit", "Leave?", new String[]{"Save", "Stay", "Discard"}, 0);
        box.show(activity);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, box.getResult());
    }
}
