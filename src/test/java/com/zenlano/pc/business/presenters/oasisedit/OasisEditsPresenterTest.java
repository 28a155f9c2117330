/*
 * Tests the screen that shows an episode's OASIS edits and marks them completed. Setup inserts one
 * uncompleted edit for each of two episodes and one response, which is for the first episode's
 * edit. The presenter gets the first episode's rows from OasisEditsJoinOasisEditResponsesQuery and
 * lists each edit with its response. Pressing Complete ends it with the Save result and closes the
 * view. Reading every distinct edit afterwards shows that only the first episode's edit became
 * completed.
 */
package com.zenlano.pc.business.presenters.oasisedit;

import com.zenlano.android.pc.db.query.OasisEditsJoinOasisEditResponsesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.interfaces.lw.OasisEditsJoinOasisEditResponses;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An episode's OASIS edits shown with their responses, then marked completed. */
@RunWith(RobolectricTestRunner.class)
public class OasisEditsPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        // One statement, run twice with different parameters, so the two edits differ only in
        // epiid and csvid.
        String edit = "INSERT INTO OasisEdits (epiid, csvid, PatientFName, PatientLName, ServiceCode, VisitDate, Completed) VALUES (@epiid, @csvid, 'Carla', 'Patient', 'SN11', '2026-12-10 00:00:00', 0)";
        FakeView.exec(db, edit, "@epiid", 1, "@csvid", 10);
        FakeView.exec(db, edit, "@epiid", 2, "@csvid", 20);
        // The response is joined to the edit through csvid 10, which is episode 1's edit.
        FakeView.exec(db, "INSERT INTO OasisEditResponses (csvid, editid, EditText, Response) VALUES (10, 1, 'M1800 grooming', 'Corrected')");
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void completingTheEditsSavesOnlyThatEpisode()
    {
        OasisEditsJoinOasisEditResponsesQuery query = new OasisEditsJoinOasisEditResponsesQuery(db);
        // Only episode 1's rows are given to the presenter.
        OasisEditsPresenter presenter = new OasisEditsPresenter(new PCState(db), query.loadByEpiid(1), "Carla Patient");
        FakeView view = new FakeView().open(presenter);

        assertEquals(1, presenter.getListItemCount(OasisEditsPresenter.EDITS_LIST_VIEW));
        Object row = presenter.getListItemData(OasisEditsPresenter.EDITS_LIST_VIEW, 0);
        assertEquals("M1800 grooming", FakeView.rowText(row, OasisEditsPresenter.EDIT_TEXT));
        assertEquals("Corrected", FakeView.rowText(row, OasisEditsPresenter.EDIT_RESPONSE));

        // The press returns true and sets the Save result before the view is closed.
        assertTrue(presenter.onButtonPressed(OasisEditsPresenter.COMPLETE_BUTTON));
        assertEquals(BasePresenter.ResultCodes.Save.Code, presenter.getResultCode());
        assertTrue(view.closed);
        // Every distinct edit is checked. Episode 1's must now be completed (1), and episode 2's
        // must still be 0.
        List<OasisEditsJoinOasisEditResponses> all = query.getAllDistinctOasisEdits();
        for (OasisEditsJoinOasisEditResponses edit : all)
            assertEquals(edit.getEpiid() == 1 ? 1 : 0, edit.getCompleted().intValue());
    }
}
