/*
 * Each test opens a fresh schema database in a temporary folder and closes it afterwards. Setup
 * seeds one note type. NotesQuery is then checked loading a visit's notes together with their
 * type's description and deleting a note by its tag, and CompletedItemsQuery is checked marking
 * and unmarking a task per visit.
 */
package com.zenlano.android.pc.db.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.Notes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Notes with their note types, and the visit's completed items. */
@RunWith(RobolectricTestRunner.class)
public class NotesQueryTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        db = SchemaDatabase.open(folder.getRoot());
        // Note type 4 matches the type set in note(), so the loaded notes can carry this row's
        // description.
        SchemaDatabase.exec(db, "INSERT INTO NoteTypes (NoteType, Description, active) VALUES (4, 'SUPPLY REQUISITION PAR LEVEL EXCEPTION', 'Y')");
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /**
     * Builds a note for episode 1, visit 9, agent 3 and type 4, forced to NEW; only the tag and
     * text differ between notes.
     */
    private Notes note(String tag)
    {
        Notes n = new Notes();
        n.setN_epiid(1);
        n.setcsvid(9);
        n.setN_AgentID(3);
        n.setN_NoteType(4);
        n.settag(tag);
        n.setNoteText("text " + tag);
        n.settranstype('A');
        n.setTimestamp(new HDateTime());
        n.setLWStateForced(LWBase.LWStates.NEW);
        return n;
    }

    @Test
    public void notesOfTheVisitLoadWithTheirTypeAndGoByTag()
    {
        // The type number is looked up by its description, so the test goes through NoteTypesQuery
        // instead of relying on the literal 4.
        int noteType = new NoteTypesQuery(db).loadByNoteTypeDescription("SUPPLY REQUISITION PAR LEVEL EXCEPTION").getNoteType();
        NotesQuery.saveLW(db, note("a"));
        NotesQuery.saveLW(db, note("b"));

        NotesQuery query = new NotesQuery(db);
        List<Notes> notes = query.loadNotesByNoteTypeIdAndVisit(noteType, 9);
        assertEquals(2, notes.size());
        assertEquals("SUPPLY REQUISITION PAR LEVEL EXCEPTION", notes.get(0).getDescription());

        // The arguments repeat note()'s episode, visit, type and agent, with tag "a". Only note
        // "a" is removed, which leaves "b".
        query.deleteByNoteTag(1, 9, noteType, 3, "a");
        notes = query.loadNotesByNoteTypeIdAndVisit(noteType, 9);
        assertEquals(1, notes.size());
        assertEquals("b", notes.get(0).gettag());
    }

    @Test
    public void aCompletedItemCanBeMarkedAndUnmarked()
    {
        CompletedItemsQuery query = new CompletedItemsQuery(db);
        assertFalse(query.isTaskCompleted(9, "Supplies"));
        query.markTaskCompleted(9, "Supplies", true);
        assertTrue(query.isTaskCompleted(9, "Supplies"));
        // Visit 10 stays unmarked, so a mark belongs to one visit and one task name.
        assertFalse(query.isTaskCompleted(10, "Supplies"));
        query.markTaskCompleted(9, "Supplies", false);
        assertFalse(query.isTaskCompleted(9, "Supplies"));
    }
}
