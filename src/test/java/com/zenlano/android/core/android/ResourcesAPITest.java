/*
 * Checks ResourcesAPI over the Robolectric application, with a plain Application in place of the
 * app's own class. Resource keys resolve to their texts, and a key with no text comes back
 * unchanged. Colours are looked up by name, with 0 for an unknown one, and email addresses are
 * validated. JUnit makes a new instance for each test, so each test gets its own ResourcesAPI.
 */
package com.zenlano.android.core.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesAPITest
{
    private final ResourcesAPI _resources = new ResourcesAPI(RuntimeEnvironment.getApplication());

    @Test
    public void resourceStringKeysResolveToTheirTexts()
    {
        assertEquals("Dismiss", _resources.getResourceString("ACTION_DISMISS"));
        assertEquals("Changing the password…", _resources.getResourceString("Password_Change_Underway"));
        // Non-display strings, such as an intent action name, are read the same way as texts.
        assertEquals("com.zenlano.android.pc.ui.action.TIMEOUT", _resources.getResourceString("INTENT_ACTION_TIMEOUT"));
    }

    @Test
    public void textsThatWereKeyNamesReadAsPlainEnglish()
    {
        assertEquals("The last renew did not finish. Renew again.", _resources.getResourceString("LASTRENEWREFRESHEFAILED"));
        assertEquals("The server could not sync this visit.", _resources.getResourceString("patientlist_server_sync_issue"));
        assertEquals("There are no interventions.", _resources.getResourceString("InterventionsEmptyListMsg"));
        assertEquals("Enter a quantity.", _resources.getResourceString("PRNAllotment_NoQuantity"));
        // texts that the code joins to others keep their outer spaces
        assertEquals(" Continue without it, or go back to enter it?", _resources.getResourceString("VitalSignDSMGoBack"));
        assertEquals("Vital sign not collected: ", _resources.getResourceString("VitalSignDSMNonCriticalNote"));
    }

    @Test
    public void aKeyWithoutTextFallsBackToTheKey()
    {
        // The missing key is returned as it is, so the caller gets text rather than null.
        assertEquals("NoSuchKey_Anywhere", _resources.getResourceString("NoSuchKey_Anywhere"));
    }

    @Test
    public void coloursByNameAndUnknownColoursAsTransparent()
    {
        // The expected value is an ARGB int with an alpha of FF, which Java reads as a negative
        // int literal.
        assertEquals(0xFFB3D9FF, _resources.getResourceColor("ListItemHighlighted"));
        // 0 is an ARGB value with zero alpha, which is fully transparent.
        assertEquals(0, _resources.getResourceColor("NoSuchColour"));
    }

    @Test
    public void emailAddressRule()
    {
        assertTrue(_resources.isEmailAddressValid("nurse@example.org"));
        assertFalse(_resources.isEmailAddressValid("nurse@"));
        // null answers false rather than throwing.
        assertFalse(_resources.isEmailAddressValid(null));
    }
}
