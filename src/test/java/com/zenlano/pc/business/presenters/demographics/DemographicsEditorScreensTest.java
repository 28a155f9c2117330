package com.zenlano.pc.business.presenters.demographics;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenlano.android.pc.db.query.ContactsQuery;
import com.zenlano.android.pc.db.query.NotesQuery;
import com.zenlano.android.pc.db.query.RelatedFacilitiesQuery;
import com.zenlano.android.pc.framework.ViewFactory;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.notes.NotesEditorPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.Contacts;
import com.zenlano.pc.interfaces.lw.Notes;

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
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The demographics editors on their own screens, as a user fills them in a visit: a spinner's pick reaches the
 * presenter as the position of the row picked, a typed phone number is saved, and a related facility is edited from
 * the facilities list, whose query joins the facility types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DemographicsEditorScreensTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity parent;
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        StandInApp.forgetResources();
        parent = Robolectric.buildActivity(Activity.class).setup().get();
        db = FakeView.openDatabase(folder.getRoot());
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Ann')");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus) VALUES (100, 7, 'A')");
        state = new PCState(db);
        state.refreshPatientEpisodeAndVisit(100);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /** Types the text into the field key by key, as the keyboard does (a text the program sets is no typing). */
    private static void type(Activity screen, int id, String text)
    {
        EditText field = screen.findViewById(id);
        for (char key : text.toCharArray())
        {
            field.getText().insert(field.getText().length(), String.valueOf(key));
            long until = System.currentTimeMillis() + 50;
            Screens.idleUntil("the key taken", () -> System.currentTimeMillis() > until);
        }
    }

    @Test
    public void aContactsTypedHomePhoneIsSaved()
    {
        FakeView.exec(db, "INSERT INTO ClientContactTypes (TypeID, Description, active) VALUES (1, 'Daughter', 'Y')");
        ViewFactory.startView(ViewTypes.ContactsEditor, new ContactsEditorPresenter(state, new ArrayList<>(), null), parent);
        Activity screen = Screens.next(parent);
        Spinner type = screen.findViewById(R.id.contacts_editor_type);
        Screens.idleUntil("the contact types", () -> type.getAdapter() != null && type.getAdapter().getCount() > 1);
        type.setSelection(1);
        EditText first = screen.findViewById(R.id.contacts_editor_firstname);
        Screens.idleUntil("the contact's fields", first::isShown);
        type(screen, R.id.contacts_editor_firstname, "Dana");
        type(screen, R.id.contacts_editor_lastname, "Doe");
        type(screen, R.id.contacts_editor_home_phone, "(217) 555-0111");
        screen.findViewById(R.id.contacts_editor_save).performClick();
        Screens.idleUntil("the contact saved", screen::isFinishing);

        List<Contacts> saved = new ContactsQuery(db).loadByContactsEpiid(7);
        assertEquals(1, saved.size());
        assertEquals("2175550111", saved.get(0).getHomePhone());
        assertEquals(Integer.valueOf(1), saved.get(0).getTypeID());
    }

    @Test
    public void theSecondNoteTypePickedIsTheNotesType()
    {
        FakeView.exec(db, "INSERT INTO NoteTypes (NoteType, Description, active) VALUES (1, 'Communication', 'Y')");
        FakeView.exec(db, "INSERT INTO NoteTypes (NoteType, Description, active) VALUES (2, 'Coordination', 'Y')");
        ViewFactory.startView(ViewTypes.NotesEditor, new NotesEditorPresenter(state), parent);
        Activity screen = Screens.next(parent);
        Spinner type = screen.findViewById(R.id.note_editor_type);
        Screens.idleUntil("the note types", () -> type.getAdapter() != null && type.getAdapter().getCount() == 3);
        // the types in the order of their names; the second is Coordination
        assertEquals("Coordination", type.getAdapter().getItem(2).toString());
        type.setSelection(2);
        type(screen, R.id.note_editor_text, "Called the daughter");
        screen.findViewById(R.id.note_editor_save).performClick();
        Screens.idleUntil("the note saved", screen::isFinishing);

        List<Notes> saved = new NotesQuery(db).loadNotesByEpiid(7);
        assertEquals(1, saved.size());
        assertEquals(Integer.valueOf(2), saved.get(0).getN_NoteType());
    }

    @Test
    public void aRelatedFacilityIsEditedFromTheFacilitiesList()
    {
        FakeView.exec(db, "INSERT INTO ReferringFacilityTypes (id, description, active) VALUES (1, 'Hospital', 'Y')");
        FakeView.exec(db, "INSERT INTO Facilities (id, name, street, city, state, zip, rftid, active) VALUES (11, 'General', '1 Main', 'Dallas', 'TX', '75001', 1, 'Y')");
        FakeView.exec(db, "INSERT INTO RelatedFacilities (id, epiid, faid, street, city, state, zip, contactname, transtype) VALUES (40, 7, 11, '1 Main', 'Dallas', 'TX', '75001', 'Nurse Ray', 'S')");
        FacilitiesListPresenter list = new FacilitiesListPresenter(state);
        FakeView listView = new FakeView().open(list);
        assertEquals(1, list.getListItemCount(DemographicsBaseListPresenter.LIST_VIEW));

        listView.answers.add(1); // Edit
        list.onListItemClick(DemographicsBaseListPresenter.LIST_VIEW, 0, null);
        FacilitiesEditorPresenter editor = (FacilitiesEditorPresenter) listView.lastStarted();
        FakeView editorView = new FakeView().open(editor);
        assertEquals("Nurse Ray", editorView.texts.get(FacilitiesEditorPresenter.CONTACT));
        editor.onTextEditChanged(FacilitiesEditorPresenter.CONTACT, "Nurse Kim");
        editor.onButtonPressed(FacilitiesEditorPresenter.SAVE_BUTTON);

        assertEquals("Nurse Kim", new RelatedFacilitiesQuery(db).loadByID(40).getcontactname());
    }
}
