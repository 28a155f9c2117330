/*
 * Builds a one-patient visit with a wound and its assessment form directly in SQL, then runs
 * WoundRunnerPresenter on that wound. Question 504 is always asked; question 505 appears only when
 * 504 gets answer id 2, which is Slough with a WAT value of 4. The test answers through the form
 * helper and saves with the next button. It then checks the score and the cleared reason on the
 * wound row, and the saved answers read back through WoundHelper. Last, it checks that a new
 * runner rebuilds the branch from the saved answers.
 */
package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.wounds.QuestionAndAnswerSet;
import com.zenlano.pc.business.presenters.wounds.WoundHelper;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A wound's assessment in a visit: the answer chosen opens the question that branches from it,
 * the answers are kept for the wound and visit, and finishing scores the wound.
 */
@RunWith(RobolectricTestRunner.class)
public class WoundRunnerPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // Reset so no form-runner data from another test is seen; tearDown clears it again after
        // closing the database.
        FormRunnerSingleton.clear();
        db = FakeView.openDatabase(folder.getRoot());
        exec("INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Jane')");
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, VisitDate, SvcCode) VALUES (100, 7, 'P', @d, 'RN01')", "@d", new HDateTime(2026, 2, 10));
        exec("INSERT INTO WoundGroups (GroupID, Description, EffectiveFrom) VALUES (3, 'Wound set', @d)", "@d", new HDateTime(2025, 0, 1));
        // Only 504 carries WAT 'Y', so only its answer counts toward the wound's score.
        exec("INSERT INTO WoundQuestions (questionid, questiontext, questionshorttext, answertype, WAT) VALUES (504, 'WOUND BED', 'BED', @t, 'Y')",
                "@t", FormRunnerQuestionType.SINGLE_LIST.DBTypeCodeWounds);
        exec("INSERT INTO WoundQuestions (questionid, questiontext, questionshorttext, answertype) VALUES (505, 'SLOUGH PERCENT', 'SLOUGH %', @t)",
                "@t", FormRunnerQuestionType.NUMERIC.DBTypeCodeWounds);
        exec("INSERT INTO WoundGroupQuestions (groupid, questionid, seq) VALUES (3, 504, 1)");
        exec("INSERT INTO WoundGroupQuestions (groupid, questionid, seq) VALUES (3, 505, 2)");
        // The first branching row has no answer, so 504 is always shown; the second shows 505 only
        // when answer id 2 is chosen.
        exec("INSERT INTO WoundGroupBranching (GroupID, QuestionID, seq) VALUES (3, 504, 1)");
        exec("INSERT INTO WoundGroupBranching (GroupID, QuestionID, BranchingAnswer, seq) VALUES (3, 505, 2, 2)");
        // The score is taken from these WAT values, so picking Slough should give 4.
        exec("INSERT INTO WoundAnswers (questionid, answerid, displayedanswer, watvalue, seq) VALUES (504, 1, 'Granulation', 2, 1)");
        exec("INSERT INTO WoundAnswers (questionid, answerid, displayedanswer, watvalue, seq) VALUES (504, 2, 'Slough', 4, 2)");
        // The wound starts with not-assessed reason 5, which the finished assessment is expected
        // to clear.
        exec("INSERT INTO PatientICCWounds (epiid, WoundID, WoundNumber, WoundActive, GroupID, NotAssessedReasonID) VALUES (7, 40, 1, 'Y', 3, 5)");
        state = new PCState(db);
        // Starts visit 100 in the state, so the runner has a visit to keep its answers under.
        FakeView.startVisit(state, 100);
    }

    @After
    public void tearDown()
    {
        db.close();
        FormRunnerSingleton.clear();
    }

    private void exec(String sql, Object... nameValues)
    {
        FakeView.exec(db, sql, nameValues);
    }

    @Test
    public void theChosenAnswerOpensItsBranchAndFinishingSavesTheAnswersAndScore()
    {
        WoundHelper helper = new WoundHelper(db, state);
        PatientICCWounds wound = helper.getWoundByID(40);
        WoundRunnerPresenter runner = new WoundRunnerPresenter(state, helper, wound, "#1 Sacrum");
        FakeView view = new FakeView();
        runner.onCreatedFromView(view.view, OrientationType.Portrait);
        FormRunnerHelper form = runner.getHelper();
        // Before any answer only 504 is listed, since 505 waits on its branching answer.
        assertEquals(1, form.getQuestionListSize());

        // Index 1 is the second answer in seq order, Slough with id 2, which matches the branching
        // answer and adds 505 as the second question.
        form.selectAnswer(form.getQuestion(0), 1);
        assertEquals(2, form.getQuestionListSize());
        assertEquals(505, form.getQuestion(1).getQuestionID());
        // The first next moves on to 505; the second, after the numeric answer, finishes and
        // closes the view.
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        form.setAnswerText(form.getQuestion(1), "40");
        runner.onButtonPressed(FormRunnerPresenter.BTN_NEXT);
        assertTrue(view.closed);

        try (IQueryResult qr = db.execSingleResultRaw("SELECT watscore, NotAssessedReasonID FROM PatientICCWounds WHERE WoundID = 40"))
        {
            // 4 is Slough's WAT value; the numeric answer to 505 adds nothing, as 505 has no WAT
            // flag.
            assertEquals(Integer.valueOf(4), qr.getIntAt("watscore"));
            // null, so finishing cleared the reason id 5 set in setUp.
            assertEquals(null, qr.getIntAt("NotAssessedReasonID"));
        }
        // Reloaded so the helper reads the saved answers rather than what it held before the run.
        helper.reload();
        QuestionAndAnswerSet set = helper.getSummary(40).getLatestQuestionAndAnswerSet();
        assertEquals("Slough", set.getQuestionAndAnswer(504).getanswer());
        assertEquals("40", set.getQuestionAndAnswer(505).getanswer());
        assertTrue(helper.isCompleteAssessmentQuestionsAndAnswers(helper.getWoundByID(40)));

        // Opened again, the runner shows the saved answers with their branch.
        FormRunnerSingleton.clear();
        // With the singleton cleared, the new runner still lists both questions, because the saved
        // Slough answer opens 505's branch again.
        WoundRunnerPresenter again = new WoundRunnerPresenter(state, helper, helper.getWoundByID(40), "#1 Sacrum");
        assertEquals(2, again.getHelper().getQuestionListSize());
    }
}
