package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.android.pc2_ui.StandInPatient;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A form run for the stand-in's visit: form 100 asks whether there is pain (yes opens form 200,
 * which asks its level from 0 to 10) and for a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class FormRunnerPresenterTest
{
    private static final int PAIN = 1, COMMENT = 2, LEVEL = 3;
    private static final int YES = 0, NO = 1;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInPatient patient;
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp()
    {
        FormRunnerSingleton.clear();
        patient = new StandInPatient(folder.getRoot());
        db = patient.getDb();
        state = patient.getPcState();
        question(100, PAIN, "Does the patient have pain?", "L", 1);
        question(100, COMMENT, "Comment", "T", 2);
        question(200, LEVEL, "Pain level", "N", 1);
        patient.exec("UPDATE FormQuestions SET LowerLimit = 0, UpperLimit = 10 WHERE QuestionID = 3");
        answer(100, PAIN, 11, "Yes", 200, 1);
        answer(100, PAIN, 12, "No", null, 2);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    private void question(int form, int id, String text, String type, int seq)
    {
        patient.exec("INSERT INTO Questions (QUESTIONID, Description, active) VALUES (@id, @text, 'Y')", "@id", id, "@text", text);
        patient.exec("INSERT INTO FormQuestions (FormID, QuestionID, AnswerType, Seq, active) VALUES (@form, @id, @type, @seq, 'Y')",
                "@form", form, "@id", id, "@type", type, "@seq", seq);
    }

    private void answer(int form, int question, int id, String text, Integer nextForm, int seq)
    {
        patient.exec("INSERT INTO Answers (answerid, description, active) VALUES (@id, @text, 'Y')", "@id", id, "@text", text);
        patient.exec("INSERT INTO PossibleAnswers (FormID, QuestionID, AnswerID, NextFormIDs, AnswerSeq, active) VALUES (@f, @q, @id, @next, @seq, 'Y')",
                "@f", form, "@q", question, "@id", id, "@next", nextForm, "@seq", seq);
    }

    private FormRunnerPresenter open(FakeView view)
    {
        FormRunnerPresenter runner = (FormRunnerPresenter) FormRunnerFactory.getInstance(state, "Pain", Arrays.asList(100), FormType.PHYSICAL_ASSESSMENT, 0);
        view.open(runner);
        return runner;
    }

    private static List<Integer> shown(FormRunnerPresenter runner)
    {
        List<Integer> ids = new ArrayList<>();
        for (DisplayedQuestion question : runner.getHelper()._allDisplayedQuestions)
            ids.add(question.getQuestionID());
        return ids;
    }

    private Map<Integer, String> saved(List<IFormAnswers> rows)
    {
        Map<Integer, String> answers = new HashMap<>();
        for (IFormAnswers row : rows)
            answers.put(row.getQuestionID(), row.getAnswer());
        return answers;
    }

    @Test
    public void theFormsQuestionsAreAnsweredAndSavedForTheVisit()
    {
        FakeView view = new FakeView();
        FormRunnerPresenter runner = open(view);
        assertEquals(Arrays.asList(PAIN, COMMENT), shown(runner));

        runner.onListItemClick(0, YES, null);
        assertEquals("yes opens the pain level after the question", Arrays.asList(PAIN, LEVEL, COMMENT), shown(runner));
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "7");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(2, "Knee");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);

        assertTrue(view.closed);
        assertEquals(BasePresenter.ResultCodes.Save.Code, runner.getResultCode());
        Map<Integer, String> answers = saved(new FormAnswersQuery(db).loadBy(9001, 'A', null));
        assertEquals("11", answers.get(PAIN));
        assertEquals("7", answers.get(LEVEL));
        assertEquals("Knee", answers.get(COMMENT));
        assertTrue(new FormAnswersLocalQuery(db).loadBy(9001, 'A', null).isEmpty());
    }

    @Test
    public void theOverviewListsTheQuestionsAndGoesBackToTheOnePicked()
    {
        FakeView view = new FakeView();
        FormRunnerPresenter runner = open(view);
        runner.onListItemClick(0, YES, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_OVERVIEW);

        FormRunnerOverviewPresenter overview = (FormRunnerOverviewPresenter) view.lastStarted();
        FakeView overviewView = new FakeView().open(overview);
        assertEquals(3, overview.getListItemCount(FormRunnerOverviewPresenter.LIST_VIEW));
        overview.onListItemClick(FormRunnerOverviewPresenter.LIST_VIEW, 2, null);
        assertTrue(overviewView.closed);
        runner.childFinished(overview);
        assertEquals(COMMENT, runner.getHelper().getCurrentQuestion().getQuestionID());
    }

    @Test
    public void nextStaysOnAQuestionThatIsUnansweredOrOutOfItsLimits()
    {
        FormRunnerPresenter runner = open(new FakeView());
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(0, runner.getHelper().getCurrentQuestionPosition());

        runner.onListItemClick(0, YES, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "11");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals("11 is above the upper limit", 1, runner.getHelper().getCurrentQuestionPosition());
        runner.onTextEditChanged(1, "ten");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(1, runner.getHelper().getCurrentQuestionPosition());
        runner.onTextEditChanged(1, "10");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(2, runner.getHelper().getCurrentQuestionPosition());
    }

    @Test
    public void changingTheAnswerClosesItsBranchAndTheBranchsAnswerIsNotSaved()
    {
        FormRunnerPresenter runner = open(new FakeView());
        runner.onListItemClick(0, YES, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "4");
        runner.onButtonPressed(FormRunnerPresenter.BTN_PREVIOUS);
        runner.onListItemClick(0, NO, null);

        assertEquals(Arrays.asList(PAIN, COMMENT), shown(runner));
        assertEquals(LEVEL, runner.getHelper().getQuestion(2).getQuestionID());
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "None");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);

        Map<Integer, String> answers = saved(new FormAnswersQuery(db).loadBy(9001, 'A', null));
        assertEquals("12", answers.get(PAIN));
        assertFalse(answers.containsKey(LEVEL));
        assertTrue(new FormAnswersLocalQuery(db).loadBy(9001, 'A', null).isEmpty());
    }

    @Test
    public void backKeepsTheAnswersSoFarAndTheFormResumesWithThem()
    {
        FormRunnerPresenter runner = open(new FakeView());
        runner.onListItemClick(0, YES, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "3");
        runner.onBackRequested();

        assertEquals(BasePresenter.ResultCodes.Cancel.Code, runner.getResultCode());
        assertTrue(new FormAnswersQuery(db).loadBy(9001, 'A', null).isEmpty());
        assertEquals("11", saved(new FormAnswersLocalQuery(db).loadBy(9001, 'A', null)).get(PAIN));

        FormRunnerSingleton.clear();
        FormRunnerPresenter resumed = open(new FakeView());
        assertEquals(Arrays.asList(PAIN, LEVEL, COMMENT), shown(resumed));
        assertTrue(resumed.getHelper().getQuestion(0).getPossibleAnswers().get(YES).isChecked());
        assertEquals("3", resumed.getHelper().getQuestion(1).getAnsweredText());
        assertNull(resumed.getHelper().getQuestion(3));
    }

    @Test
    public void aQuestionShowsTheAnswerRowsOfItsType()
    {
        question(300, 4, "Which joints hurt?", "L", 1);
        patient.exec("UPDATE FormQuestions SET Multiselect = 1 WHERE QuestionID = 4");
        answer(300, 4, 21, "Knee", null, 1);
        answer(300, 4, 22, "Hip", null, 2);
        question(300, 5, "Ask about the night", "DISPLAY_ONLY", 2);
        question(300, 6, "Onset", "T", 3);
        patient.exec("UPDATE FormQuestions SET MobileAnswerType = 'D' WHERE QuestionID = 6");
        FormRunnerPresenter runner = (FormRunnerPresenter) FormRunnerFactory.getInstance(state, "Joints", Arrays.asList(300), FormType.PHYSICAL_ASSESSMENT, 0);
        new FakeView().open(runner);

        DisplayedQuestion joints = runner.getHelper().getQuestion(0);
        assertEquals(2, joints.getPossibleAnswers().size());
        assertEquals("Hip", joints.getPossibleAnswers().get(1).getAnswerTextToDisplay());
        runner.onListItemClick(0, 0, null);
        runner.onListItemClick(0, 1, null);
        assertTrue("a multiple choice keeps both", joints.getPossibleAnswers().get(0).isChecked() && joints.getPossibleAnswers().get(1).isChecked());
        runner.onListItemClick(0, 0, null);
        assertFalse("a second tap takes a choice back", joints.getPossibleAnswers().get(0).isChecked());

        DisplayedQuestion note = runner.getHelper().getQuestion(1);
        assertTrue(note.getPossibleAnswers().isEmpty());
        assertTrue("a display-only row needs no answer", note.isAnswered(runner.isQuestionRequired(note)));
        DisplayedQuestion onset = runner.getHelper().getQuestion(2);
        assertTrue("the mobile type (a date) wins", onset.isDateQuestion());
        assertEquals(1, onset.getPossibleAnswers().size());

        runner.onListItemClick(0, 1, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(0, runner.getHelper().getCurrentQuestionPosition());
        runner.onListItemClick(0, 0, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(2, runner.getHelper().getCurrentQuestionPosition());
    }
}
