/*
 * Tests the list of an episode's other notes. Setup writes four NotesOther rows for one note type.
 * Two are active rows of the current episode with different timestamps, one is an inactive and
 * newest row of that episode, and one belongs to another episode. Opening the list through a view
 * must show only the two active rows of episode 7, the newer one first. Each row shows the note's
 * text and the description of its type.
 */
package com.zenlano.pc.business.presenters.notes;

import static org.junit.Assert.assertEquals;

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

/** The episode's other notes as the client menu opens them: active ones, newest first. */
@RunWith(RobolectricTestRunner.class)
public class NotesOtherListPresenterTest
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
        // Its description is what the list shows as each row's type.
        FakeView.exec(db, "INSERT INTO NoteTypes (NoteType, Description, active) VALUES (4, 'MED RELEASE', 'Y')");
        FakeView.exec(db, "INSERT INTO NotesOther (epiid, NoteType, NoteText, active, Timestamp) VALUES (7, 4, 'Older note', 'Y', @t)", "@t", new HDateTime(2020, 1, 5));
        FakeView.exec(db, "INSERT INTO NotesOther (epiid, NoteType, NoteText, active, Timestamp) VALUES (7, 4, 'Newer note', 'Y', @t)", "@t", new HDateTime(2020, 2, 5));
        // The newest row of all, but it is inactive. If inactive rows were listed it would come
        // first.
        FakeView.exec(db, "INSERT INTO NotesOther (epiid, NoteType, NoteText, active, Timestamp) VALUES (7, 4, 'Removed note', 'N', @t)", "@t", new HDateTime(2020, 3, 5));
        // Active and just as new, but for episode 8, so it must not appear.
        FakeView.exec(db, "INSERT INTO NotesOther (epiid, NoteType, NoteText, active, Timestamp) VALUES (8, 4, 'Other episode', 'Y', @t)", "@t", new HDateTime(2020, 3, 5));
        state = new PCState(db);
        // The list is filtered to this episode.
        state.refreshCurrentPatientEpisode(7);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void theEpisodesActiveNotesAreListedNewestFirst()
    {
        NotesOtherListPresenter list = new NotesOtherListPresenter(state);
        new FakeView().open(list);
        // Two rows: the inactive row and the other episode's row are both left out.
        assertEquals(2, list.getListItemCount(NotesOtherListPresenter.LIST_VIEW));
        // Position 0 is the February note, ahead of the January one, so the order is by timestamp,
        // newest first.
        assertEquals("Newer note", FakeView.rowText(list.getListItemData(NotesOtherListPresenter.LIST_VIEW, 0), NotesOtherListPresenter.ITEM_TEXT));
        assertEquals("MED RELEASE", FakeView.rowText(list.getListItemData(NotesOtherListPresenter.LIST_VIEW, 1), NotesOtherListPresenter.ITEM_TYPE));
    }
}
