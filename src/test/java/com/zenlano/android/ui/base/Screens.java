package com.zenlano.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.pc.business.StandInApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the legacy screens in tests as a user and the system do: the presenters work on the
 * application's business thread, so each step runs the UI thread's queue until its effect shows.
 */
public final class Screens
{
    private static AlertDialog _lastBox;

    private Screens()
    {
    }

    /**
     * Ends the test's application as the end of its process would: its business thread stops, and
     * the statics that it set (the views' application, the resource texts) are forgotten.
     */
    public static void endProcess() throws Exception
    {
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBusinessThread().quit();
        BaseView.ThreadLock.setApplication(null);
        LibraryResourceString.setResourcesAPI(null);
        StandInApp.forgetResources();
    }

    /** Runs the UI thread's queue until done holds (or fails after some seconds). */
    public static void idleUntil(String what, BooleanSupplier done)
    {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Types the text into the screen's field key by key, as the keyboard does: a text that the program sets
     * (setText) is reported to no presenter.
     */
    public static void type(Activity screen, int id, String text)
    {
        final EditText field = screen.findViewById(id);
        for (char key : text.toCharArray())
        {
            field.getText().insert(field.getText().length(), String.valueOf(key));
            final long until = System.currentTimeMillis() + 50;
            idleUntil("the key taken", () -> System.currentTimeMillis() > until);
        }
    }

    /** Waits for the next message box, presses one of its buttons; returns its text. */
    public static String answer(int button)
    {
        idleUntil("a message box", () -> ShadowDialog.getLatestDialog() != _lastBox
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        _lastBox = (AlertDialog) ShadowDialog.getLatestDialog();
        final TextView message = _lastBox.findViewById(android.R.id.message);
        final String text = message == null ? "" : message.getText().toString();
        _lastBox.getButton(button).performClick();
        return text;
    }

    /** Opens the screen that the parent has started (waiting for it), as the system does. */
    public static Activity next(Activity parent)
    {
        final ShadowActivity shadow = shadowOf(parent);
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        idleUntil("a screen started from " + parent.getClass().getSimpleName(),
                () -> started[0] != null || (started[0] = shadow.getNextStartedActivityForResult()) != null);
        final Intent intent = started[0].intent;
        assertNotNull(intent.getComponent());
        try
        {
            @SuppressWarnings("unchecked")
            final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Waits for the child screen to close and hands its result to the parent, as the system does. */
    public static void finish(Activity child, Activity parent)
    {
        idleUntil(child.getClass().getSimpleName() + " closed", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * The group and child position of the first row (groups in their order) whose view of the id shows a text
     * containing text, once listed: a visit is found by its patient's name, whatever groups come before its day.
     */
    public static int[] firstRow(ExpandableListView list, int id, String text)
    {
        final int[] found = { -1, -1 };
        idleUntil(text + " listed", () -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++)
                for (int c = 0; c < adapter.getChildrenCount(g); c++)
                {
                    TextView view = adapter.getChildView(g, c, false, null, list).findViewById(id);
                    if (view != null && view.getText().toString().contains(text))
                    {
                        found[0] = g;
                        found[1] = c;
                        return true;
                    }
                }
            return false;
        });
        return found;
    }

    /** Taps the row of the group and child position (firstRow), its group expanded first. */
    public static void tapRow(ExpandableListView list, int[] row)
    {
        list.expandGroup(row[0]);
        View view = list.getExpandableListAdapter().getChildView(row[0], row[1], false, null, list);
        list.performItemClick(view, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(row[0], row[1])), row[1]);
    }
}
