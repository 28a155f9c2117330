/*
 * Runs a plan-of-care update order's problem statements through NDPOrderFormRunnerPresenter, on
 * the visit 9001 that InterventionsAndGoalsPresenterTest builds. A first run answers one statement
 * and backs out, leaving a partial result. A second run starts from a copy of that result and
 * finishes. All answers stay in the returned FormRunnerResult: neither answer table holds anything
 * under type 'N' for order "ORD-1", and the order does not read as completed in the database.
 */
package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import com.zenlano.pc.interfaces.lw.PatientPathways;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A plan-of-care update order's problem statements: answered into the order's result, not the answer tables. The
 * statements are the seed's goal 61 (form 600: Met, Not met) and skin check 52 (form 510: Done, Not done).
 */
@RunWith(RobolectricTestRunner.class)
public class NDPOrderFormRunnerPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PCState state;
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        FormRunnerSingleton.clear();
        state = InterventionsAndGoalsPresenterTest.visitWithCarePlan(folder.getRoot());
        db = state.getDatabase();
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    private NDPOrderFormRunnerPresenter open(FormRunnerResult result)
    {
        // Forms 600 and 510 are asked in this order for order "ORD-1"; a null result starts a
        // fresh run, a given one resumes it.
        NDPOrderFormRunnerPresenter runner = new NDPOrderFormRunnerPresenter(state, "Pathways", new PatientPathways(),
                Arrays.asList(600, 510), "ORD-1", result);
        new FakeView().open(runner);
        return runner;
    }

    @Test
    public void theAnswersGoIntoTheOrdersResultAndAResumedRunStartsAtTheOpenStatement()
    {
        NDPOrderFormRunnerPresenter runner = open(null);
        assertTrue(runner.canStartNDPOrderFormRunner());
        runner.onListItemClick(0, 1, null);
        // Backing out after one answer leaves that answer held for the temporary table and nothing
        // written to either answer table.
        runner.onBackRequested();

        FormRunnerResult partial = runner.getResult();
        assertFalse(FormRunnerResult.isComplete(partial));
        assertEquals(1, partial.getSaveToTempTable().size());
        assertTrue(new FormAnswersQuery(db).loadBy(9001, 'N', "ORD-1").isEmpty());
        assertTrue(new FormAnswersLocalQuery(db).loadBy(9001, 'N', "ORD-1").isEmpty());

        // A clone, so the resumed run works on its own copy and the partial result stays as it
        // was.
        NDPOrderFormRunnerPresenter resumed = open(partial.clone());
        assertTrue(resumed.formLoadedIsIncomplete());
        // Position 1 is the second statement, the one the first run left unanswered.
        assertEquals(1, resumed.getHelper().getCurrentQuestionPosition());
        resumed.onListItemClick(1, 0, null);
        resumed.onButtonPressed(FormRunnerPresenter.BTN_NEXT);

        FormRunnerResult done = resumed.getResult();
        assertTrue(FormRunnerResult.isComplete(done));
        assertEquals(2, done.getSaveToUploadTable().size());
        for (IFormAnswers answer : done.getSaveToUploadTable())
            assertEquals(answer.getQuestionID() == 61 ? "4" : "2", answer.getAnswer());
        // Not completed, because even a finished run only fills the result.
        assertFalse(NDPOrderFormRunnerPresenter.isFormCompleted(db, 9001, "ORD-1"));
    }
}
