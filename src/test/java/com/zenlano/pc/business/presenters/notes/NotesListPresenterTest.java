/*
 * Tests the list of one episode's notes together with the note editor it opens. Setup seeds an
 * episode, one active and one inactive note type, and a note written by another agent, and it logs
 * in as a different agent. The list starts the editor through its menu or a row click, and
 * lastStarted on the list's view returns that editor. The editor saves to the database, and the
 * list's childFinished reloads it, so the tests check the rows after each editor finishes. Which
 * agent owns a note decides whether the editor's save changes it.
 */
package com.zenlano.pc.business.presenters.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The episode's coordination notes: listed, written and changed through the note editor. */
@RunWith(RobolectricTestRunner.class)
public class NotesListPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // A new database in the rule's temporary folder, so each test starts from the same rows.
        db = FakeView.openDatabase(folder.getRoot());
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Ann')");
        FakeView.exec(db, "INSERT INTO NoteTypes (NoteType, Description, active) VALUES (4, 'COORDINATION', 'Y')");
        // An inactive type that exists alongside the active one.
        FakeView.exec(db, "INSERT INTO NoteTypes (NoteType, Description, active) VALUES (5, 'OLD TYPE', 'N')");
        // An earlier note by agent 9 with transtype 'U'. Notes added in the tests are dated later,
        // so this one ends up below them.
        FakeView.exec(db, "INSERT INTO Notes (epiid, NoteType, AgentID, NoteText, transtype, Timestamp) VALUES (7, 4, 9, 'Called the doctor', 'U', @time)",
                "@time", new HDateTime(2020, 1, 5));
        state = new PCState(db);
        // The worker is agent 3, not 9, so the seeded note belongs to someone else.
        state.Agent.setAgentID(3);
        // Loads episode 7 as the current patient episode, which decides whose notes the list
        // shows.
        state.refreshCurrentPatientEpisode(7);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void aNoteWrittenInTheEditorIsSavedAndListed()
    {
        NotesListPresenter list = new NotesListPresenter(state);
        FakeView listView = new FakeView().open(list);
        assertEquals(1, list.getListItemCount(NotesListPresenter.LIST_VIEW));

        // The add menu starts a new editor, which lastStarted returns from the list's view.
        list.onOptionsItemSelected(NotesListPresenter.MENU_ADD);
        NotesEditorPresenter editor = (NotesEditorPresenter) listView.lastStarted();
        FakeView editorView = new FakeView().open(editor);
        // The text has a trailing space, which is gone from the listed row.
        editor.onTextEditChanged(NotesEditorPresenter.NOTE_TEXT, "Family meeting set ");
        editor.onButtonPressed(NotesEditorPresenter.SAVE_BUTTON);
        // Without a note type, Save leaves the editor open.
        assertFalse(editorView.closed);

        editor.onDropDownItemSelected(0, NotesEditorPresenter.NOTE_TYPE, "COORDINATION", 0);
        editor.onButtonPressed(NotesEditorPresenter.SAVE_BUTTON);
        assertTrue(editorView.closed);
        // The list reloads only when told that its child finished. Without this call the count
        // below would still be 1.
        list.childFinished(editor);

        assertEquals(2, list.getListItemCount(NotesListPresenter.LIST_VIEW));
        // The new note is at position 0, above the earlier seeded one.
        assertEquals("Family meeting set", FakeView.rowText(list.getListItemData(NotesListPresenter.LIST_VIEW, 0), NotesListPresenter.ITEM_TEXT));
        assertEquals("COORDINATION", FakeView.rowText(list.getListItemData(NotesListPresenter.LIST_VIEW, 0), NotesListPresenter.ITEM_TYPE));
    }

    @Test
    public void anotherWorkersNoteOpensReadOnlyAndTheOwnUnsentNoteCanBeChanged()
    {
        NotesListPresenter list = new NotesListPresenter(state);
        FakeView listView = new FakeView().open(list);
        // Row 0 is agent 9's note, the only row so far.
        list.onListItemClick(NotesListPresenter.LIST_VIEW, 0, null);
        NotesEditorPresenter other = (NotesEditorPresenter) listView.lastStarted();
        new FakeView().open(other);
        other.onTextEditChanged(NotesEditorPresenter.NOTE_TEXT, "changed");
        other.onButtonPressed(NotesEditorPresenter.SAVE_BUTTON);
        // The change and the save are ignored, and the note keeps its text.
        assertEquals("Called the doctor", other.getNote().getNoteText());

        // An editor built directly, not from the list, writes a note owned by agent 3.
        NotesEditorPresenter mine = new NotesEditorPresenter(state);
        new FakeView().open(mine);
        mine.onDropDownItemSelected(0, NotesEditorPresenter.NOTE_TYPE, "COORDINATION", 0);
        mine.onTextEditChanged(NotesEditorPresenter.NOTE_TEXT, "first");
        mine.onButtonPressed(NotesEditorPresenter.SAVE_BUTTON);
        // After the reload this newer note is row 0.
        list.childFinished(mine);

        list.onListItemClick(NotesListPresenter.LIST_VIEW, 0, null);
        NotesEditorPresenter again = (NotesEditorPresenter) listView.lastStarted();
        new FakeView().open(again);
        again.onTextEditChanged(NotesEditorPresenter.NOTE_TEXT, "second");
        // Saving this note replaces its text rather than adding a note: the count stays 2 and row
        // 0 now reads "second".
        again.onButtonPressed(NotesEditorPresenter.SAVE_BUTTON);
        list.childFinished(again);
        assertEquals(2, list.getListItemCount(NotesListPresenter.LIST_VIEW));
        assertEquals("second", FakeView.rowText(list.getListItemData(NotesListPresenter.LIST_VIEW, 0), NotesListPresenter.ITEM_TEXT));
    }
}
