/*
 * Drives the contacts editor on real Robolectric screens. Each test starts the editor from a plain
 * parent activity, takes the screen that was opened, and waits with Screens.idleUntil for loading
 * to finish before acting or checking. setUp loads episode 7 and visit 100 into the state.
 * remindersOnTheBranch must run before the editor opens, because it turns reminders on for the
 * episode's branch and refreshes the state. Results are read from the widgets, from a confirm
 * dialog's text and from the Contacts table.
 */
package com.zenlano.pc.business.presenters.demographics;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenlano.android.pc.db.query.ContactsQuery;
import com.zenlano.android.pc.framework.ViewFactory;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts editor on its screen, as a user fills it in a visit: a phone number of too few digits is refused with
 * its message, and nothing is saved; on a branch with visit reminders, the primary caregiver may opt in to texts unless
 * the number opted out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DemographicsEditorScreensTest
{
    /**
     * A new folder for each test keeps the database files apart.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity parent;
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // Resources left cached by an earlier test are dropped, so this test reads the host
        // application's own.
        StandInApp.forgetResources();
        // The parent activity is created and set up so ViewFactory has an activity to start the
        // editor from.
        parent = Robolectric.buildActivity(Activity.class).setup().get();
        db = FakeView.openDatabase(folder.getRoot());
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Ann')");
        // Visit 100 is the one refreshPatientEpisodeAndVisit loads along with its episode.
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus) VALUES (100, 7, 'A')");
        state = new PCState(db);
        state.refreshPatientEpisodeAndVisit(100);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void aPhoneOfTooFewDigitsIsRefusedWithItsMessage()
    {
        FakeView.exec(db, "INSERT INTO ClientContactTypes (TypeID, Description, active) VALUES (1, 'Daughter', 'Y')");
        // The editor starts with an empty list of existing contacts.
        ViewFactory.startView(ViewTypes.ContactsEditor, new ContactsEditorPresenter(state, new ArrayList<>(), null), parent);
        // Screens.next returns the activity that was started from the parent.
        Activity screen = Screens.next(parent);
        Spinner type = screen.findViewById(R.id.contacts_editor_type);
        // The contact types load after the screen opens, and position 1 can be chosen only once
        // the adapter holds more than one entry.
        Screens.idleUntil("the contact types", () -> type.getAdapter() != null && type.getAdapter().getCount() > 1);
        // Choosing the inserted type is what the test waits on before the name field shows.
        type.setSelection(1);
        Screens.idleUntil("the contact's fields", screen.findViewById(R.id.contacts_editor_firstname)::isShown);
        Screens.type(screen, R.id.contacts_editor_firstname, "Dana");
        Screens.type(screen, R.id.contacts_editor_lastname, "Doe");
        // "555-01" has only five digits, fewer than the ten or eleven the message asks for.
        Screens.type(screen, R.id.contacts_editor_home_phone, "555-01");
        screen.findViewById(R.id.contacts_editor_save).performClick();

        // After Save, the error shows under the home phone field and no contact is stored for
        // episode 7.
        TextView error = screen.findViewById(R.id.contacts_editor_home_phone_error);
        Screens.idleUntil("the phone refused", error::isShown);
        assertEquals("The phone number must have 10 or 11 digits.", error.getText().toString());
        assertEquals(0, new ContactsQuery(db).loadByContactsEpiid(7).size());
    }

    @Test
    public void theOnlyPrimaryCaregiverMayOptInToTexts()
    {
        // Reminders must be on for the branch before the editor opens, or the opt-in box would not
        // be offered at all.
        remindersOnTheBranch();
        FakeView.exec(db, "INSERT INTO ClientContactTypes (TypeID, Description, active) VALUES (1, 'Daughter', 'Y')");
        ViewFactory.startView(ViewTypes.ContactsEditor, new ContactsEditorPresenter(state, new ArrayList<>(), null), parent);
        Activity screen = Screens.next(parent);
        Spinner type = screen.findViewById(R.id.contacts_editor_type);
        Screens.idleUntil("the contact types", () -> type.getAdapter() != null && type.getAdapter().getCount() > 1);
        type.setSelection(1);
        CheckBox optIn = screen.findViewById(R.id.contacts_editor_opt_in_sms_notifications);
        Screens.idleUntil("the contact's fields", optIn::isShown);
        // A new contact that is not yet the primary caregiver sees the opt-in box shown but
        // disabled.
        assertFalse(optIn.isEnabled());

        // Ticking primary caregiver is expected to enable the box, so the test waits until it
        // does.
        screen.findViewById(R.id.contacts_editor_primary_caregiver).performClick();
        Screens.idleUntil("the opt-in offered", optIn::isEnabled);
    }

    @Test
    public void aNumberThatOptedOutStaysOutWhenItsContactReplacesThePrimaryCaregiver()
    {
        remindersOnTheBranch();
        // The first contact is the current primary caregiver. The second has a mobile number with
        // a hard opt-out whose originating number is that same mobile.
        FakeView.exec(db, "INSERT INTO Contacts (epiid, FirstName, LastName, ProcessID, PrimaryCaregiver, transtype) VALUES (7, 'Bo', 'Doe', 1, 'Y', 'S')");
        FakeView.exec(db, "INSERT INTO Contacts (epiid, FirstName, LastName, ProcessID, PrimaryCaregiver, MobilePhone, ReminderHardOptOut,"
                + " OptOutOriginatingNumber, transtype) VALUES (7, 'Cy', 'Doe', 2, 'N', '2145550123', 'Y', '2145550123', 'S')");
        ContactsQuery contacts = new ContactsQuery(db);
        // The editor opens on the second contact, found by ProcessID 2, together with every
        // contact of episode 7.
        ViewFactory.startView(ViewTypes.ContactsEditor,
                new ContactsEditorPresenter(state, contacts.getContactByProcessID(2), contacts.loadByContactsEpiid(7), 1, null), parent);
        Activity screen = Screens.next(parent);
        CheckBox optIn = screen.findViewById(R.id.contacts_editor_opt_in_sms_notifications);
        TextView tip = screen.findViewById(R.id.contacts_editor_opt_in_tip);
        // Once the screen has read the contact, the tip ends with the opted-out number.
        Screens.idleUntil("the opt-out shown", () -> tip.getText().toString().endsWith(" 2145550123"));
        assertFalse(optIn.isEnabled());

        // Making this contact primary caregiver replaces the first one, so a dialog asks for
        // confirmation. Screens.answer presses its positive button and returns its text.
        screen.findViewById(R.id.contacts_editor_primary_caregiver).performClick();
        assertTrue(Screens.answer(DialogInterface.BUTTON_POSITIVE).startsWith("Bo Doe has been designated as Primary Caregiver."));
        // The test waits for processing to end and the main looper to idle, so that the answer's
        // effects reach the screen before it checks.
        Screens.idleUntil("the answer taken", () -> !((BaseView) screen).isProcessing() && shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(((CheckBox) screen.findViewById(R.id.contacts_editor_primary_caregiver)).isChecked());
        // Even as primary caregiver, the box stays disabled because the number has opted out.
        assertFalse(optIn.isEnabled());
    }

    private void remindersOnTheBranch()
    {
        FakeView.exec(db, "INSERT INTO Branches (CODE, IsPatientVisitRemindersEnabled) VALUES ('B01', 'Y')");
        FakeView.exec(db, "UPDATE Demographics SET branchcode = 'B01'");
        // The state is refreshed so it rereads the episode with its new branch and that branch's
        // reminder flag.
        state.refreshPatientEpisodeAndVisit(100);
    }
}
