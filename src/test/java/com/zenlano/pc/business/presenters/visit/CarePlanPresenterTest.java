/*
 * Builds episode 7 with two care plan tasks plus a task for episode 8, opens the care plan with
 * FakeView, changes the second task's details through a text entry child and reads the change back
 * through a new presenter. setUp inserts the rows before building the state and loading episode 7;
 * tearDown closes the database.
 */
package com.zenlano.pc.business.presenters.visit;

import static org.junit.Assert.assertEquals;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The aide care plan opened from the client menu: the episode's tasks, and a task's details changed. */
@RunWith(RobolectricTestRunner.class)
public class CarePlanPresenterTest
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
        FakeView.exec(db, "INSERT INTO CarePlan (epiid, details, frequency) VALUES (7, 'Bathe in tub', 'Daily')");
        FakeView.exec(db, "INSERT INTO CarePlan (epiid, details, frequency) VALUES (7, 'Shampoo', 'Weekly')");
        // This row must not appear, so the count of two proves the plan lists only the current
        // episode's tasks.
        FakeView.exec(db, "INSERT INTO CarePlan (epiid, details, frequency) VALUES (8, 'Other episode', 'Daily')");
        state = new PCState(db);
        state.refreshCurrentPatientEpisode(7);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void theEpisodesTasksAreListedAndAChangedTaskIsSaved()
    {
        CarePlanPresenter plan = new CarePlanPresenter(state);
        FakeView view = new FakeView().open(plan);
        assertEquals(2, plan.getListItemCount(CarePlanPresenter.LIST_VIEW));
        // The check expects the tub bath first, then the shampoo in row 1.
        assertEquals("Daily", FakeView.rowText(plan.getListItemData(CarePlanPresenter.LIST_VIEW, 0), CarePlanPresenter.ITEM_FREQUENCY));

        // Row 1 is the shampoo task; clicking it starts a text entry for its details.
        plan.onListItemClick(CarePlanPresenter.LIST_VIEW, 1, null);
        PCTextEntryPresenter entry = (PCTextEntryPresenter) view.lastStarted();
        new FakeView().open(entry);
        entry.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "Shampoo and dry");
        entry.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);
        // The entry is handed back to the plan, which saves the new details.
        plan.childFinished(entry);

        // A new presenter reloads the tasks, so this checks what was stored rather than the first
        // presenter's list.
        CarePlanPresenter again = new CarePlanPresenter(state);
        new FakeView().open(again);
        assertEquals("Shampoo and dry", FakeView.rowText(again.getListItemData(CarePlanPresenter.LIST_VIEW, 1), CarePlanPresenter.ITEM_DETAILS));
    }
}
