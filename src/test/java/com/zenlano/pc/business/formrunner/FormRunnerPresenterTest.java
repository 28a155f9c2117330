/*
 * Drives FormRunnerPresenter through a fake view on the visit InterventionsAndGoalsPresenterTest
 * builds, checking navigation, branching to a follow-up form, the overview, saving and resuming. A
 * finished form's answers land in the table FormAnswersQuery reads, while answers left on Back
 * stay in the table FormAnswersLocalQuery reads. Both tables are queried with the same arguments.
 * The question and answer helpers add small forms for question types the seed lacks.
 * FormRunnerSingleton is cleared before each new runner a test builds, including a resumed one.
 */
package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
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
 * A form run for the stand-in's visit, on the seed's form 500 that the program renews from the stand-in server: it
 * asks whether the pain was assessed ("Done" opens form 52, which asks for the details as text).
 */
@RunWith(RobolectricTestRunner.class)
public class FormRunnerPresenterTest
{
    /**
     * Question ids of the seed: the pain question and the details question its Done answer opens.
     */
    private static final int PAIN = 51, DETAILS = 53;
    /**
     * Row positions of the pain question's two answers; the tests find Done saved as "2" and Not
     * done as "1".
     */
    private static final int DONE = 0, NOT_DONE = 1;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // Clears runner state left by an earlier test before the visit is built.
        FormRunnerSingleton.clear();
        // Builds a visit with a care plan on a new database in the temporary folder; its database
        // is closed after each test.
        state = InterventionsAndGoalsPresenterTest.visitWithCarePlan(folder.getRoot());
        db = state.getDatabase();
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    // The seed has no numeric, multiple-choice, display-only or date question, and other tests read its form
    // tables: the rules of those question types keep their own minimal forms (100, 300).
    private void question(int form, int id, String text, String type, int seq)
    {
        // The question is added as active and linked to the form at the given sequence, with the
        // answer type stored as the caller passes it.
        FakeView.exec(db, "INSERT INTO Questions (QUESTIONID, Description, active) VALUES (@id, @text, 'Y')", "@id", id, "@text", text);
        FakeView.exec(db, "INSERT INTO FormQuestions (FormID, QuestionID, AnswerType, Seq, active) VALUES (@form, @id, @type, @seq, 'Y')",
                "@form", form, "@id", id, "@type", type, "@seq", seq);
    }

    /**
     * The sequence sets the answer's place in the question's list, which tests address by index;
     * nextForm goes into NextFormIDs as given, and every caller here passes null.
     */
    private void answer(int form, int question, int id, String text, Integer nextForm, int seq)
    {
        FakeView.exec(db, "INSERT INTO Answers (answerid, description, active) VALUES (@id, @text, 'Y')", "@id", id, "@text", text);
        FakeView.exec(db, "INSERT INTO PossibleAnswers (FormID, QuestionID, AnswerID, NextFormIDs, AnswerSeq, active) VALUES (@f, @q, @id, @next, @seq, 'Y')",
                "@f", form, "@q", question, "@id", id, "@next", nextForm, "@seq", seq);
    }

    private FormRunnerPresenter open(FakeView view)
    {
        // The factory's result is cast, so a factory that gives another presenter type fails here
        // rather than later.
        FormRunnerPresenter runner = (FormRunnerPresenter) FormRunnerFactory.getInstance(state, "Pain", Arrays.asList(500), FormType.PHYSICAL_ASSESSMENT, 0);
        view.open(runner);
        return runner;
    }

    /**
     * Lists the displayed questions in order; a branch's questions appear only once the answer
     * that opens them is picked.
     */
    private static List<Integer> shown(FormRunnerPresenter runner)
    {
        List<Integer> ids = new ArrayList<>();
        for (DisplayedQuestion question : runner.getHelper()._allDisplayedQuestions)
            ids.add(question.getQuestionID());
        return ids;
    }

    /**
     * Maps each question id to its saved answer text; if a question has several rows, the last one
     * read wins.
     */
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
        // Only the pain question shows until an answer opens the details form.
        assertEquals(Arrays.asList(PAIN), shown(runner));

        // Clicking row DONE of list 0 picks that answer for the question at position 0.
        runner.onListItemClick(0, DONE, null);
        assertEquals("done opens the details after the question", Arrays.asList(PAIN, DETAILS), shown(runner));
        // The first Next moves to the details question, whose text is set by its position 1; Next
        // on the last question finishes and closes the view with Save.
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "Knee");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);

        assertTrue(view.closed);
        assertEquals(BasePresenter.ResultCodes.Save.Code, runner.getResultCode());
        Map<Integer, String> answers = saved(new FormAnswersQuery(db).loadBy(9001, 'A', null));
        assertEquals("2", answers.get(PAIN));
        assertEquals("Knee", answers.get(DETAILS));
        // A finished form leaves nothing behind in the local table.
        assertTrue(new FormAnswersLocalQuery(db).loadBy(9001, 'A', null).isEmpty());
    }

    @Test
    public void theOverviewListsTheQuestionsAndGoesBackToTheOnePicked()
    {
        FakeView view = new FakeView();
        FormRunnerPresenter runner = open(view);
        runner.onListItemClick(0, DONE, null);
        // The overview starts as a child screen; picking its second row closes it, and
        // childFinished, called by hand as the view would, moves the runner to that question.
        runner.onButtonPressed(FormRunnerPresenter.BTN_OVERVIEW);

        FormRunnerOverviewPresenter overview = (FormRunnerOverviewPresenter) view.lastStarted();
        FakeView overviewView = new FakeView().open(overview);
        assertEquals(2, overview.getListItemCount(FormRunnerOverviewPresenter.LIST_VIEW));
        overview.onListItemClick(FormRunnerOverviewPresenter.LIST_VIEW, 1, null);
        assertTrue(overviewView.closed);
        runner.childFinished(overview);
        assertEquals(DETAILS, runner.getHelper().getCurrentQuestion().getQuestionID());
    }

    @Test
    public void nextStaysOnAQuestionThatIsUnansweredOrOutOfItsLimits()
    {
        FormRunnerPresenter runner = open(new FakeView());
        // Next does not leave an unanswered question.
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(0, runner.getHelper().getCurrentQuestionPosition());

        question(100, 3, "Pain level", "N", 1);
        question(100, 2, "Comment", "T", 2);
        // With limits 0 to 10 on the first question, 11 and the text "ten" are refused, while 10
        // lets Next move to the Comment question at position 1.
        FakeView.exec(db, "UPDATE FormQuestions SET LowerLimit = 0, UpperLimit = 10 WHERE QuestionID = 3");
        // Cleared again so the runner for form 100 is built fresh.
        FormRunnerSingleton.clear();
        runner = (FormRunnerPresenter) FormRunnerFactory.getInstance(state, "Level", Arrays.asList(100), FormType.PHYSICAL_ASSESSMENT, 0);
        new FakeView().open(runner);
        runner.onTextEditChanged(0, "11");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals("11 is above the upper limit", 0, runner.getHelper().getCurrentQuestionPosition());
        runner.onTextEditChanged(0, "ten");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(0, runner.getHelper().getCurrentQuestionPosition());
        runner.onTextEditChanged(0, "10");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(1, runner.getHelper().getCurrentQuestionPosition());
    }

    @Test
    public void changingTheAnswerClosesItsBranchAndTheBranchsAnswerIsNotSaved()
    {
        FormRunnerPresenter runner = open(new FakeView());
        // Done opens the details, which get text; going back and switching to Not done drops the
        // details question, and its text is not saved.
        runner.onListItemClick(0, DONE, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "Knee");
        runner.onButtonPressed(FormRunnerPresenter.BTN_PREVIOUS);
        runner.onListItemClick(0, NOT_DONE, null);

        assertEquals(Arrays.asList(PAIN), shown(runner));
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);

        Map<Integer, String> answers = saved(new FormAnswersQuery(db).loadBy(9001, 'A', null));
        assertEquals("1", answers.get(PAIN));
        assertFalse(answers.containsKey(DETAILS));
        assertTrue(new FormAnswersLocalQuery(db).loadBy(9001, 'A', null).isEmpty());
    }

    @Test
    public void backKeepsTheAnswersSoFarAndTheFormResumesWithThem()
    {
        FormRunnerPresenter runner = open(new FakeView());
        runner.onListItemClick(0, DONE, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "Knee");
        // Back cancels: nothing goes to the upload table, but the answers so far stay in the local
        // table.
        runner.onBackRequested();

        assertEquals(BasePresenter.ResultCodes.Cancel.Code, runner.getResultCode());
        assertTrue(new FormAnswersQuery(db).loadBy(9001, 'A', null).isEmpty());
        assertEquals("2", saved(new FormAnswersLocalQuery(db).loadBy(9001, 'A', null)).get(PAIN));

        FormRunnerSingleton.clear();
        // A new runner on the same form reloads the local answers, so the branch is open, Done is
        // checked and the text is back; there is no third question, so getQuestion(2) is null.
        FormRunnerPresenter resumed = open(new FakeView());
        assertEquals(Arrays.asList(PAIN, DETAILS), shown(resumed));
        assertTrue(resumed.getHelper().getQuestion(0).getPossibleAnswers().get(DONE).isChecked());
        assertEquals("Knee", resumed.getHelper().getQuestion(1).getAnsweredText());
        assertNull(resumed.getHelper().getQuestion(2));
    }

    @Test
    public void aFinishThatFailsPartwayLeavesNoPartOfTheFormInTheUploadTable()
    {
        FormRunnerPresenter runner = open(new FakeView());
        runner.onListItemClick(0, DONE, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onTextEditChanged(1, "Knee");
        runner.onBackRequested();
        // the database takes the form's first upload row and refuses the second
        FakeView.exec(db, "CREATE TRIGGER refuse BEFORE INSERT ON FormAnswers WHEN EXISTS (SELECT 1 FROM FormAnswers WHERE csvid = NEW.csvid)"
                + " BEGIN SELECT RAISE(ABORT, 'database or disk is full'); END");

        // The trigger is created after Back, so the local save is untouched and the finish below
        // makes the first writes to FormAnswers.
        FormRunnerSingleton.clear();
        FakeView view = new FakeView();
        FormRunnerPresenter resumed = open(view);
        // The first Next leaves the resumed pain question; the second finishes on the details
        // question, and the trigger's abort comes out as a RuntimeException.
        resumed.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertThrows(RuntimeException.class, () -> resumed.onButtonPressed(FormRunnerPresenter.BTN_NEXT));

        // Even though the first upload row was accepted, the upload table is empty afterwards,
        // while the view stays open and the local answers are kept.
        assertFalse(view.closed);
        assertTrue(new FormAnswersQuery(db).loadBy(9001, 'A', null).isEmpty());
        Map<Integer, String> kept = saved(new FormAnswersLocalQuery(db).loadBy(9001, 'A', null));
        assertEquals("2", kept.get(PAIN));
        assertEquals("Knee", kept.get(DETAILS));
    }

    @Test
    public void aQuestionShowsTheAnswerRowsOfItsType()
    {
        // Form 300 has a multiple-choice list question with two answers, a display-only row, and a
        // text question whose mobile answer type is set.
        question(300, 4, "Which joints hurt?", "L", 1);
        FakeView.exec(db, "UPDATE FormQuestions SET Multiselect = 1 WHERE QuestionID = 4");
        answer(300, 4, 21, "Knee", null, 1);
        answer(300, 4, 22, "Hip", null, 2);
        question(300, 5, "Ask about the night", "DISPLAY_ONLY", 2);
        question(300, 6, "Onset", "T", 3);
        FakeView.exec(db, "UPDATE FormQuestions SET MobileAnswerType = 'D' WHERE QuestionID = 6");
        FormRunnerPresenter runner = (FormRunnerPresenter) FormRunnerFactory.getInstance(state, "Joints", Arrays.asList(300), FormType.PHYSICAL_ASSESSMENT, 0);
        new FakeView().open(runner);

        DisplayedQuestion joints = runner.getHelper().getQuestion(0);
        assertEquals(2, joints.getPossibleAnswers().size());
        assertEquals("Hip", joints.getPossibleAnswers().get(1).getAnswerTextToDisplay());
        // Taps on a multiselect question toggle each choice on and off separately.
        runner.onListItemClick(0, 0, null);
        runner.onListItemClick(0, 1, null);
        assertTrue("a multiple choice keeps both", joints.getPossibleAnswers().get(0).isChecked() && joints.getPossibleAnswers().get(1).isChecked());
        runner.onListItemClick(0, 0, null);
        assertFalse("a second tap takes a choice back", joints.getPossibleAnswers().get(0).isChecked());

        DisplayedQuestion note = runner.getHelper().getQuestion(1);
        // A display-only question has no answer rows and counts as answered whether or not the
        // runner marks it required.
        assertTrue(note.getPossibleAnswers().isEmpty());
        assertTrue("a display-only row needs no answer", note.isAnswered(runner.isQuestionRequired(note)));
        DisplayedQuestion onset = runner.getHelper().getQuestion(2);
        assertTrue("the mobile type (a date) wins", onset.isDateQuestion());
        // The date question carries a single answer row.
        assertEquals(1, onset.getPossibleAnswers().size());

        // This tap takes Hip back, so nothing is checked and Next stays. Checking Knee lets Next
        // pass, and the display-only row passes too, reaching position 2.
        runner.onListItemClick(0, 1, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(0, runner.getHelper().getCurrentQuestionPosition());
        runner.onListItemClick(0, 0, null);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertEquals(2, runner.getHelper().getCurrentQuestionPosition());
    }
}
