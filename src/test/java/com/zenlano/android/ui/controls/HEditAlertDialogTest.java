/*
 * Checks the edit dialog's result after each of its two buttons. Each answer call builds a new
 * screen, shows the dialog, writes into the dialog's edit field, presses a button, runs the main
 * looper so the click finishes, and then reads getResult.
 */
package com.zenlano.android.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlano.android.pc.ui.R;
import com.zenlano.interfaces.HEditAlertDialogResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HEditAlertDialogTest
{
    private static AppCompatActivity screen()
    {
        final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied before setup so that the activity's creation uses it.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static HEditAlertDialogResult answer(String typed, int button)
    {
        final AppCompatActivity activity = screen();
        final HEditAlertDialog dialog = new HEditAlertDialog(activity, "Note", "Reason", "Why was the visit missed?", "", 20);
        dialog.show(activity);
        // The shown dialog is taken as the one Robolectric saw last, so nothing else may show
        // between show and this line.
        final AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        final EditText edit = shown.findViewById(R.id.heditdialog_edittext);
        // setText puts the whole text in at once. The test needs only the field's final content,
        // not keystrokes.
        edit.setText(typed);
        shown.getButton(button).performClick();
        // Runs the looper messages left by the click before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getResult();
    }

    @Test
    public void theTypedTextComesBackOnOk()
    {
        final HEditAlertDialogResult result = answer("patient not home", DialogInterface.BUTTON_POSITIVE);
        assertEquals(HEditAlertDialog.RESULT_OK, (int) result.getResultValue());
        // OK returns the text exactly as it was typed.
        assertEquals("patient not home", result.getResultText());
    }

    @Test
    public void cancelBringsNoText()
    {
        final HEditAlertDialogResult result = answer("patient not home", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(HEditAlertDialog.RESULT_CANCEL, (int) result.getResultValue());
        // Cancel leaves the result text null, even though text was typed.
        assertNull(result.getResultText());
    }
}
