package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.android.pc2_ui.StandInPatient;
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

/** A plan-of-care update order's problem statements: answered into the order's result, not the answer tables. */
@RunWith(RobolectricTestRunner.class)
public class NDPOrderFormRunnerPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInPatient patient;

    @Before
    public void setUp()
    {
        FormRunnerSingleton.clear();
        patient = new StandInPatient(folder.getRoot());
        patient.exec("INSERT INTO Questions (QUESTIONID, Description) VALUES (41, 'Pain management'), (42, 'Skin integrity')");
        patient.exec("INSERT INTO FormQuestions (FormID, QuestionID, AnswerType, Seq) VALUES (400, 41, 'L', 1), (400, 42, 'L', 2)");
        patient.exec("INSERT INTO Answers (answerid, description) VALUES (1, 'Continue'), (2, 'Resolved')");
        patient.exec("INSERT INTO PossibleAnswers (FormID, QuestionID, AnswerID, AnswerSeq) VALUES (400, 41, 1, 1), (400, 41, 2, 2), (400, 42, 1, 1), (400, 42, 2, 2)");
    }

    @After
    public void tearDown()
    {
        patient.getDb().close();
    }

    private NDPOrderFormRunnerPresenter open(FormRunnerResult result)
    {
        NDPOrderFormRunnerPresenter runner = new NDPOrderFormRunnerPresenter(patient.getPcState(), "Pathways", new PatientPathways(),
                Arrays.asList(400), "ORD-1", result);
        new FakeView().open(runner);
        return runner;
    }

    @Test
    public void theAnswersGoIntoTheOrdersResultAndAResumedRunStartsAtTheOpenStatement()
    {
        NDPOrderFormRunnerPresenter runner = open(null);
        assertTrue(runner.canStartNDPOrderFormRunner());
        runner.onListItemClick(0, 1, null);
        runner.onBackRequested();

        FormRunnerResult partial = runner.getResult();
        assertFalse(FormRunnerResult.isComplete(partial));
        assertEquals(1, partial.getSaveToTempTable().size());
        assertTrue(new FormAnswersQuery(patient.getDb()).loadBy(9001, 'N', "ORD-1").isEmpty());
        assertTrue(new FormAnswersLocalQuery(patient.getDb()).loadBy(9001, 'N', "ORD-1").isEmpty());

        NDPOrderFormRunnerPresenter resumed = open(partial.clone());
        assertTrue(resumed.formLoadedIsIncomplete());
        assertEquals(1, resumed.getHelper().getCurrentQuestionPosition());
        resumed.onListItemClick(1, 0, null);
        resumed.onButtonPressed(FormRunnerPresenter.BTN_NEXT);

        FormRunnerResult done = resumed.getResult();
        assertTrue(FormRunnerResult.isComplete(done));
        assertEquals(2, done.getSaveToUploadTable().size());
        for (IFormAnswers answer : done.getSaveToUploadTable())
            assertEquals(answer.getQuestionID() == 41 ? "2" : "1", answer.getAnswer());
        assertFalse(NDPOrderFormRunnerPresenter.isFormCompleted(patient.getDb(), 9001, "ORD-1"));
    }
}
