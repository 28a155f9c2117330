/*
 * Checks the phone-number layout both live on an EditText and through the static format. Taken
 * together, the assertions show that up to three digits stay bare. The first three digits then go
 * in parentheses, a dash follows the sixth digit, and digits past ten follow a space.
 */
package com.zenlano.android.ui.controls.listeners;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HPhoneNumberFormattingTextWatcherTest
{
    @Test
    public void aTypedNumberIsLaidOutAsAPhoneNumber()
    {
        final EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new HPhoneNumberFormattingTextWatcher());

        // setText fires the watcher, which rewrites the field's content in place.
        edit.setText("5551234567");
        assertEquals("(555) 123-4567", edit.getText().toString());

        edit.setText("555-12");
        // The typed dash is dropped and the digits are laid out again, giving "(555) 12".
        assertEquals("(555) 12", edit.getText().toString());

        // a backspace on the dash takes the digit before it
        edit.setText("5551234567");
        // In "(555) 123-4567", index 9 is the dash. Deleting it removes the 3 before it, and the
        // rest moves left.
        edit.getText().delete(9, 10);
        assertEquals("(555) 124-567", edit.getText().toString());
    }

    @Test
    public void layoutRules()
    {
        assertEquals("555", HPhoneNumberFormattingTextWatcher.format("555"));
        assertEquals("(555) 1", HPhoneNumberFormattingTextWatcher.format("5551"));
        assertEquals("(555) 123-4", HPhoneNumberFormattingTextWatcher.format("5551234"));
        assertEquals("(555) 123-4567 89", HPhoneNumberFormattingTextWatcher.format("555123456789"));
    }
}
