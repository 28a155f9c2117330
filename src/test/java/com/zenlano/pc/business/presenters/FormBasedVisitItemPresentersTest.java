/*
 * Each test gets a new database in a temporary folder from StandInApp.renewed, with visit 9001
 * loaded into a PCState, and drives InterventionsPresenter and GoalsPresenter through FakeView
 * proxies. runCategory clicks a category, takes the FormRunnerPresenter it starts, answers every
 * question until the runner closes its view, and hands the runner back with childFinished. Whether
 * a visit item is done is read from the database with CompletedItemsQuery. Goals are tried both
 * before and after the interventions are complete, and a completed category is clicked again with
 * each of two answers.
 */
package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.business.BusinessRuleException;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.formrunner.FormRunnerPresenter;
import com.zenlano.pc.business.formrunner.FormRunnerSingleton;
import com.zenlano.pc.business.formrunner.GoalsFormRunnerPresenter;
import com.zenlano.pc.business.formrunner.InterventionsFormRunnerPresenter;
import com.zenlano.pc.interfaces.VisitItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The visit's interventions and goals by care category: the care plan of visit 9001, as the program renews it from
 * the stand-in server's seed, has the category Pain (intervention form 500, whose "Done" opens the details form 52,
 * goal form 600) and Skin (intervention form 510, no goal).
 */
@RunWith(RobolectricTestRunner.class)
public class FormBasedVisitItemPresentersTest
{
    /**
     * Gives each test its own directory for the renewed database, so no test sees another's
     * documentation.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Rebuilt in setUp and closed in tearDown, once per test.
     */
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // Cleared before the renew so that what an earlier test left in FormRunnerSingleton does
        // not carry into this one.
        FormRunnerSingleton.clear();
        state = StandInApp.renewed(folder.getRoot());
        // The presenters are built from this state, so the visit must be loaded before any of
        // them.
        state.refreshPatientEpisodeAndVisit(9001);
    }

    @After
    public void tearDown()
    {
        // Closes the database that setUp opened for this test.
        state.getDatabase().close();
    }

    private static String name(Object row)
    {
        // Null when the row sets no text on ITEM_NAME; if it sets it more than once, the last
        // value wins.
        return FakeView.rowText(row, FormBasedVisitItemBasePresenter.ITEM_NAME);
    }

    /** Runs the category's forms from the list, choosing the first answer of each question (typing a text one's). */
    private void runCategory(FormBasedVisitItemBasePresenter list, FakeView view, int position)
    {
        // The click starts the category's form runner; FakeView records it in started, so
        // lastStarted returns it.
        list.onListItemClick(FormBasedVisitItemBasePresenter.LIST_CATEGORIES, position, null);
        FormRunnerPresenter runner = (FormRunnerPresenter) view.lastStarted();
        // Opening the runner in a view of its own calls onCreatedFromView, which shows the first
        // question.
        FakeView runnerView = new FakeView().open(runner);
        // Runs until the runner calls close on its view, which it does after Next on the last
        // question.
        while (!runnerView.closed)
        {
            // Both the choice and the text are given for each question, so choice questions and
            // text questions alike have an answer before Next.
            runner.onListItemClick(runner.getHelper().getCurrentQuestionPosition(), 0, null);
            runner.onTextEditChanged(runner.getHelper().getCurrentQuestionPosition(), "Pain 3 of 10");
            runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        }
        // Tells the list that the runner finished, so it records the category's result.
        list.childFinished(runner);
    }

    @Test
    public void theInterventionsAndThenTheGoalsOfTheCarePlanAreListedAndDocumented() throws Exception
    {
        InterventionsPresenter interventions = new InterventionsPresenter(state);
        FakeView view = new FakeView().open(interventions);
        assertEquals(2, interventions.getListItemCount(FormBasedVisitItemBasePresenter.LIST_CATEGORIES));
        assertEquals("Pain", name(interventions.getListItemData(FormBasedVisitItemBasePresenter.LIST_CATEGORIES, 0)));
        assertEquals("Skin", name(interventions.getListItemData(FormBasedVisitItemBasePresenter.LIST_CATEGORIES, 1)));

        runCategory(interventions, view, 0);
        assertTrue(view.lastStarted() instanceof InterventionsFormRunnerPresenter);
        CompletedItemsQuery completed = new CompletedItemsQuery(state.getDatabase());
        // Interventions count as completed only once both categories are documented; here only
        // Pain is.
        assertFalse("one category is still open", completed.isTaskCompleted(9001, VisitItem.Interventions.Description));
        runCategory(interventions, view, 1);
        assertTrue(completed.isTaskCompleted(9001, VisitItem.Interventions.Description));

        // Built only now, because the constructor refuses while interventions are open (see
        // goalsWaitForTheInterventions).
        GoalsPresenter goals = new GoalsPresenter(state);
        FakeView goalsView = new FakeView().open(goals);
        assertEquals("Skin has goal form 0: none", 1, goals.getListItemCount(FormBasedVisitItemBasePresenter.LIST_CATEGORIES));
        assertEquals("Pain", name(goals.getListItemData(FormBasedVisitItemBasePresenter.LIST_CATEGORIES, 0)));
        runCategory(goals, goalsView, 0);
        assertTrue(goalsView.lastStarted() instanceof GoalsFormRunnerPresenter);
        assertTrue(completed.isTaskCompleted(9001, VisitItem.Goals.Description));
    }

    @Test
    public void goalsWaitForTheInterventions()
    {
        try
        {
            // With no interventions documented, the constructor throws BusinessRuleException; if
            // it returns, fail ends the test.
            new GoalsPresenter(state);
            fail("goals opened before the interventions were documented");
        }
        catch (BusinessRuleException expected)
        {
        }
    }

    @Test
    public void aCompletedCategoryIsRedoneOnlyWhenTheUserContinuesAndItsGoalsAreUndone() throws Exception
    {
        InterventionsPresenter interventions = new InterventionsPresenter(state);
        FakeView view = new FakeView().open(interventions);
        runCategory(interventions, view, 0);
        runCategory(interventions, view, 1);
        GoalsPresenter goals = new GoalsPresenter(state);
        runCategory(goals, new FakeView().open(goals), 0);

        // A new presenter reads the completions from the database, not from the earlier one.
        interventions = new InterventionsPresenter(state);
        view = new FakeView().open(interventions);
        // The started views so far, so that the clicks below can be compared with it.
        int started = view.started.size();
        // showMessageBox returns the first queued answer; Cancel leaves the completed category
        // alone and starts nothing.
        view.answers.add(com.zenlano.pc.business.ResourceString.ACTION_CANCEL);
        interventions.onListItemClick(FormBasedVisitItemBasePresenter.LIST_CATEGORIES, 0, null);
        assertEquals(started, view.started.size());

        // Continue reopens Pain's runner and undoes both completions: the interventions and the
        // goals that depend on them.
        view.answers.add(com.zenlano.pc.business.ResourceString.ACTION_CONTINUE);
        interventions.onListItemClick(FormBasedVisitItemBasePresenter.LIST_CATEGORIES, 0, null);
        assertEquals(started + 1, view.started.size());
        CompletedItemsQuery completed = new CompletedItemsQuery(state.getDatabase());
        assertFalse(completed.isTaskCompleted(9001, VisitItem.Goals.Description));
        assertFalse(completed.isTaskCompleted(9001, VisitItem.Interventions.Description));
    }
}
