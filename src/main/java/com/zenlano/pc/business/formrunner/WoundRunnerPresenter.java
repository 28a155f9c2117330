/*
 * Runs the assessment of one wound through the form runner. The public constructor finds the
 * wound's assessment set, the next constructor loads that set's branching rows and questions, and
 * the last passes the root question ids to the base as the forms to load. Each form ID is one
 * question ID, and each answer's next forms come from the branching rows whose branching answer is
 * that answer's ID. The helper loads the wound's saved rows for the visit into the answered map
 * before creating the root questions. All three save hooks rewrite those rows from the questions
 * now shown, and finishing saves the wound itself in a transaction.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.android.pc.db.query.PatientWoundAssessmentDetailsQuery;
import com.zenlano.android.pc.db.query.WoundAnswersQuery;
import com.zenlano.android.pc.db.query.WoundGroupBranchingQuery;
import com.zenlano.android.pc.db.query.WoundQuestionsQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.formrunner.delegates.ILoadFormRunnerQuestions;
import com.zenlano.pc.business.presenters.wounds.WoundHelper;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;
import com.zenlano.pc.interfaces.formrunner.IPossibleAnswer;
import com.zenlano.pc.interfaces.lw.IFormAnswers;
import com.zenlano.pc.interfaces.lw.PatientWoundAssessmentDetails;
import com.zenlano.pc.interfaces.lw.WoundAnswers;
import com.zenlano.pc.interfaces.lw.WoundGroupBranching;
import com.zenlano.pc.interfaces.lw.WoundGroups;
import com.zenlano.pc.interfaces.lw.WoundQuestions;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The assessment of one wound in the visit, run by the form runner: the questions of the wound's
 * assessment set, each question its own form (a chosen answer opens the questions that branch
 * from it), the answers kept in the wound's assessment rows of the visit. Finishing sets the
 * wound's WAT score (the sum of the chosen answers' WAT values) and its assessment.
 */
public class WoundRunnerPresenter extends FormRunnerPresenter
{
    /**
     * Updated and saved when the assessment finishes.
     */
    private final PatientICCWounds _wound;
    /**
     * Saved on the wound at finish, so the wound records which set it was assessed with.
     */
    private final int _groupID;
    private final List<WoundQuestions> _questions;
    /**
     * Branching rows of the set; root entries have no branching answer, and the other rows link an
     * answer to a following question.
     */
    private final List<WoundGroupBranching> _branches;

    /**
     * groupOf throws when the wound has no set and none is in effect, so no presenter is built.
     */
    public WoundRunnerPresenter(PCState pcstate, WoundHelper helper, PatientICCWounds wound, String woundDescription)
    {
        this(pcstate, wound, woundDescription, groupOf(helper, wound));
    }

    private WoundRunnerPresenter(PCState pcstate, PatientICCWounds wound, String woundDescription, int groupID)
    {
        // The loads happen inside constructor arguments because the root ids must reach super(),
        // and no statement may run before that call.
        this(pcstate, wound, woundDescription, groupID, new WoundGroupBranchingQuery(pcstate.getDatabase()).loadAllForGroup(groupID),
                new WoundQuestionsQuery(pcstate.getDatabase()).loadQuestions(groupID));
    }

    private WoundRunnerPresenter(PCState pcstate, PatientICCWounds wound, String woundDescription, int groupID,
                                 List<WoundGroupBranching> branches, List<WoundQuestions> questions)
    {
        // The wound's ID is passed as the form-runner key next to FormType.WOUNDS, matching what
        // WoundRunnerHelper passes.
        super(pcstate, woundDescription, rootQuestions(branches, questions), FormType.WOUNDS, wound.getWoundID());
        _wound = wound;
        _groupID = groupID;
        _branches = branches;
        _questions = questions;
        // The fields are set before setup() because WoundRunnerHelper and the question loader read
        // _wound, _questions and _branches.
        setup();
    }

    /** The wound's assessment set; a wound without one takes the set in effect now. */
    private static int groupOf(WoundHelper helper, PatientICCWounds wound)
    {
        // The wound's own set wins, even when a newer set is in effect.
        if (wound.getGroupID() != null)
            return wound.getGroupID();
        WoundGroups group = helper.getCurrentWoundGroup();
        if (group == null)
            throw new IllegalStateException("No wound assessment set is in effect");
        return group.getGroupID();
    }

    /** The questions no answer branches to, in their order; all the set's questions when it has no branching. */
    private static List<Integer> rootQuestions(List<WoundGroupBranching> branches, List<WoundQuestions> questions)
    {
        List<Integer> roots = new ArrayList<Integer>();
        for (WoundGroupBranching branch : branches)
        {
            // Rows without a branching answer mark a root question; rows without a question are
            // skipped.
            if (branch.getBranchingAnswer() == null && branch.getQuestionID() != null)
                roots.add(branch.getQuestionID());
        }
        // Without branching rows every question is a root, in load order. For example, questions 5
        // and 7 give [5, 7]; branching rows with no root entry give an empty list.
        if (branches.isEmpty())
        {
            for (WoundQuestions question : questions)
                roots.add(question.getquestionid());
        }
        return roots;
    }

    @Override
    protected FormRunnerHelper createHelper()
    {
        return new WoundRunnerHelper();
    }

    @Override
    protected ILoadFormRunnerQuestions createLoadFormRunnerQuestions()
    {
        // A question's form is the question itself.
        return (parentForm, formID) -> {
            List<IFormQuestion> result = new ArrayList<IFormQuestion>();
            for (WoundQuestions question : _questions)
            {
                if (question.getquestionid() != null && question.getquestionid() == formID)
                    result.add(question);
            }
            return result;
        };
    }

    @Override
    protected void onFinish()
    {
        // The base finish runs before the score is computed and the wound is saved.
        super.onFinish();
        int score = 0;
        boolean scored = false;
        for (DisplayedQuestion question : _helper._allDisplayedQuestions)
        {
            // Only questions flagged as WAT add to the score.
            if (!(question.getLW() instanceof WoundQuestions) || !((WoundQuestions) question.getLW()).isWAT())
                continue;
            for (DisplayedAnswer answer : question.getPossibleAnswers())
            {
                // Checked answers without a score add nothing. For example, checked WAT answers
                // scored 2 and 3 give 5.
                if (answer.isChecked() && answer.getLW().getScore() != null)
                {
                    score += answer.getLW().getScore();
                    scored = true;
                }
            }
        }
        // When no checked WAT answer has a score, the score is stored as null instead of 0.
        _wound.setwatscore(scored ? score : null);
        _wound.setGroupID(_groupID);
        _wound.setDateAssessed(_pcstate.Visit.getVisitDate());
        // An assessed wound carries no not-assessed reason.
        _wound.setNotAssessedReasonID(null);
        _db.beginTransaction();
        PatientICCWoundsQuery.saveLW(_db, _wound);
        _db.commitTransaction();
    }

    /** The form runner's helper with the wound's answers, questions and rows. */
    private class WoundRunnerHelper extends FormRunnerHelper
    {
        WoundRunnerHelper()
        {
            // A wound assessment belongs to no order, so the order ID is null.
            super(WoundRunnerPresenter.this, WoundRunnerPresenter.this._db, WoundRunnerPresenter.this._pcstate, FormType.WOUNDS,
                    _wound.getWoundID(), _plan, null, _formsToLoad);
        }

        @Override
        public void loadQuestions()
        {
            // The visit's saved rows for this wound go into the answered map before the questions
            // are created, so each question starts with its stored answer.
            List<IFormAnswers> saved = new ArrayList<IFormAnswers>();
            for (PatientWoundAssessmentDetails row : new PatientWoundAssessmentDetailsQuery(_db).loadByCsvidAndWound(_pcstate.Visit.getCsvID(), _wound.getWoundID()))
                saved.add(row);
            _answeredMap.loadSavedAnswers(saved);
            for (Integer questionID : _formsToLoad)
                createQuestionsForFormReturnNewQuestions(null, questionID, -1);
        }

        /** The wound answers of the question; each opens the questions that branch from it. */
        @Override
        protected List<? extends IPossibleAnswer> loadPossibleAnswers(int formID, int questionID)
        {
            // Each answer's next forms are the questions of the branching rows whose branching
            // answer equals its ID. For example, answer 12 with rows 12→30 and 12→31 gets [30,
            // 31].
            List<WoundAnswers> answers = new WoundAnswersQuery(_db).loadAnswersForQuestion(questionID);
            for (WoundAnswers answer : answers)
            {
                List<Integer> next = new ArrayList<Integer>();
                for (WoundGroupBranching branch : _branches)
                {
                    if (answer.getAnswerID() != null && answer.getAnswerID().equals(branch.getBranchingAnswer()) && branch.getQuestionID() != null)
                        next.add(branch.getQuestionID());
                }
                answer.setNextFormIDs(next);
            }
            return answers;
        }

        /**
         * All three save hooks do the same thing, because the wound's answers live in a single set
         * of rows with no separate upload and temporary copies.
         */
        @Override
        public void saveQuestionsInQueue()
        {
            writeAnswers();
        }

        @Override
        public void saveFromTempTableToUploadTable()
        {
            writeAnswers();
        }

        @Override
        public void saveFromUploadTableToTempTable()
        {
            writeAnswers();
        }

        /** The wound's rows of the visit become the answers of the questions shown now. */
        private void writeAnswers()
        {
            PatientWoundAssessmentDetailsQuery query = new PatientWoundAssessmentDetailsQuery(_db);
            // Deleting first means rows of questions that are no longer shown, or no longer
            // answered, are dropped.
            query.deleteByCsvid(_pcstate.Visit.getCsvID(), _wound.getWoundID());
            for (DisplayedQuestion question : _allDisplayedQuestions)
            {
                // Display-only rows and unanswered questions write no row.
                if (!canSaveQuestion(question) || !question.getQuestionData().isAnswered())
                    continue;
                PatientWoundAssessmentDetails row = new PatientWoundAssessmentDetails();
                createLW(question, row);
                // The wound ID is set after createLW fills the rest of the row.
                row.setwoundid(_wound.getWoundID());
                query.insert(row);
            }
        }
    }
}
