/*
 * Tests the editor for a note written outside a visit. The editor takes the state, a
 * caller-supplied list, a NotesHelper on the same database, and a flag. One test drives it as its
 * view would. A save without a type or text is refused and the editor stays open. After a type and
 * padded text are given, Save closes the view, adds the note to the caller's list, and writes one
 * NotesOther row for the episode, which is then read back through NotesOtherQuery.
 */
package com.zenlano.pc.business.presenters.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.NotesOtherQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.NotesHelper;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.interfaces.lw.NotesOther;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A note written outside a visit from the supplies screen, on the notes editor's screen. */
@RunWith(RobolectricTestRunner.class)
public class NotesOtherEditorPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Ann')");
        FakeView.exec(db, "INSERT INTO NoteTypes (NoteType, Description, active) VALUES (4, 'COORDINATION', 'Y')");
        state = new PCState(db);
        // The editor saves under the current episode, 7, which is why the read-back below loads by
        // epiid 7.
        state.refreshCurrentPatientEpisode(7);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void noteWrittenOutsideTheVisitIsTheEpisodesOtherNoteForTheSync()
    {
        List<NotesOther> notes = new ArrayList<>();
        // The note is added to this list on save, and the size check after Save depends on that.
        NotesOtherEditorPresenter editor = new NotesOtherEditorPresenter(state, notes, new NotesHelper(db, state), true);
        FakeView view = new FakeView().open(editor);

        // With neither a type nor text, onSave leaves the view open and shows exactly one message.
        editor.onSave();
        assertFalse(view.closed);
        assertEquals(1, view.messages.size());

        editor.onDropDownItemSelected(0, NotesEditorPresenter.NOTE_TYPE, "COORDINATION", 0);
        // Leading and trailing spaces are given here and are missing from the stored text.
        editor.onTextEditChanged(NotesEditorPresenter.NOTE_TEXT, " Supplies to be left with the neighbour ");
        editor.onButtonPressed(NotesEditorPresenter.SAVE_BUTTON);

        assertTrue(view.closed);
        assertEquals(1, notes.size());
        // Reads the row back through the query class, not from the list, so the values come from
        // the database.
        NotesOther saved = new NotesOtherQuery(db).loadByEpiid(7).get(0);
        assertEquals("Supplies to be left with the neighbour", saved.getNoteText());
        // The description comes from the NoteTypes row for the chosen type.
        assertEquals("COORDINATION", saved.getDescription());
        // The saved note's med-release flag is 'Y'.
        assertEquals(Character.valueOf('Y'), saved.getmedReleaseReceived());
        // written as an Add, which the sync sends
        IQueryResult row = db.execQuery(db.createQuery("SELECT transtype FROM NotesOther"));
        assertTrue(row.moveNext());
        assertEquals(Character.valueOf('A'), row.getCharAt("transtype"));
        row.close();
    }
}
