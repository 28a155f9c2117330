/*
 * Keeps the ordered list of questions that a form run shows, adds to it and prunes it as chosen
 * list answers branch to further forms, and writes the answers to two tables. loadQuestions first
 * fills the shared AnsweredMap from both answer tables and then builds each form. createQuestion
 * reuses the map's record when one matches, so stored answers already show as checked and
 * openBranches creates the forms they lead to at once. The answer setters mark the record changed
 * and queue the question; saveQuestionsInQueue writes the queue, and the saveFrom methods move
 * rows between the tables. The question loader and the answer saver fall back to database-backed
 * delegates when none has been set.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.query.AnswersQuery;
import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.formrunner.delegates.ILoadFormRunnerQuestions;
import com.zenlano.pc.business.formrunner.delegates.ISaveFormRunnerAnswers;
import com.zenlano.pc.business.formrunner.delegates.LoadQuestionsForm;
import com.zenlano.pc.business.formrunner.delegates.SaveAnswersForm;
import com.zenlano.pc.constants.icdcodes.ICDTypes;
import com.zenlano.pc.interfaces.formrunner.ActualAnswer;
import com.zenlano.pc.interfaces.formrunner.AnsweredQuestion;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;
import com.zenlano.pc.interfaces.formrunner.IPossibleAnswer;
import com.zenlano.pc.interfaces.lw.FormAnswers;
import com.zenlano.pc.interfaces.lw.FormAnswersLocal;
import com.zenlano.pc.interfaces.lw.FormQuestionsJoinQuestions;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the questions of a form run and keeps their answers. The displayed questions stand in
 * their order, each followed by the questions its chosen answers branched to; questions whose
 * branch was closed while they held an answer follow the displayed ones (getQuestion counts them
 * after the displayed questions) until the answers are saved as unbranched.
 * Answers are kept in the temporary table (FormAnswersLocal) while a form is unfinished and move
 * to the upload table (FormAnswers) when it is complete.
 */
public class FormRunnerHelper
{
    /**
     * Supplies each question's form type, whether it is required and whether it may be saved, and
     * is told when a question is unbranched.
     */
    protected final IFormRunnerPresenter _presenter;
    protected final IDatabase _db;
    protected final PCState _pcstate;
    private final FormType _formType;
    private final int _instanceID;
    private final String _finishLabel;
    private final String _orderID;
    private final List<Integer> _formsToLoad;
    /**
     * Taken from FormRunnerSingleton for this PCState, so the records here are the ones stored in
     * that map.
     */
    protected final AnsweredMap _answeredMap;

    /** The questions shown, in their order. */
    public final List<DisplayedQuestion> _allDisplayedQuestions = new ArrayList<DisplayedQuestion>();
    /** Answered questions whose branch was closed. */
    private final List<DisplayedQuestion> _unbranchedQuestions = new ArrayList<DisplayedQuestion>();
    /** Questions whose answers changed since the last save. */
    private final List<DisplayedQuestion> _saveQueue = new ArrayList<DisplayedQuestion>();

    /**
     * Stays null until it is set or until loadQuestions creates the default.
     */
    private ILoadFormRunnerQuestions _questionLoader;
    private ISaveFormRunnerAnswers _answerSaver;
    /**
     * Not checked against the list; getCurrentQuestion returns null when it lies outside.
     */
    private int _currentPosition = 0;
    /**
     * Set by calculateIfAllQuestionsInUploadTable and by the two save paths that move rows between
     * the tables.
     */
    private boolean _allQuestionsInUploadTable = false;

    public FormRunnerHelper(final IFormRunnerPresenter presenter, final IDatabase db, final PCState pcstate, final FormType fType,
                            final int instanceID, final String finishLabel, final String orderID)
    {
        // Passes null for the forms to load, which becomes an empty list, so loadQuestions builds
        // no questions.
        this(presenter, db, pcstate, fType, instanceID, finishLabel, orderID, null);
    }

    public FormRunnerHelper(final IFormRunnerPresenter presenter, final IDatabase db, final PCState pcstate, final FormType fType,
                            final int instanceID, final String finishLabel, final String orderID, final List<Integer> formsToLoad)
    {
        _presenter = presenter;
        _db = db;
        _pcstate = pcstate;
        _formType = fType;
        _instanceID = instanceID;
        _finishLabel = finishLabel;
        _orderID = orderID;
        // A null list is replaced by an empty one so loadQuestions can loop over it without a null
        // check.
        _formsToLoad = formsToLoad == null ? new ArrayList<Integer>() : formsToLoad;
        _answeredMap = FormRunnerSingleton.getAllAnsweredMap(pcstate);
    }

    public void setQuestionLoader(final ILoadFormRunnerQuestions loader)
    {
        _questionLoader = loader;
    }

    public void setAnswerSaver(final ISaveFormRunnerAnswers saver)
    {
        _answerSaver = saver;
    }

    public FormType getFormType()
    {
        return _formType;
    }

    public String getFinishLabel()
    {
        return _finishLabel;
    }

    public int getInstanceID()
    {
        return _instanceID;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Building the questions
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Loads the visit's stored answers of this form type, then the questions of each form to load
     * with the branches that their answers open.
     */
    public void loadQuestions()
    {
        // The default loader is built only when none was set before this call.
        if (_questionLoader == null)
            _questionLoader = new LoadQuestionsForm(_db, this);

        final int csvID = _pcstate.Visit.getCsvID();
        final char fType = _formType.getFType();
        // The upload and temporary rows of this visit, form type and order go into the map before
        // any question is built, so createQuestion finds their records.
        _answeredMap.loadSavedAnswers(new FormAnswersQuery(_db).loadBy(csvID, fType, _orderID));
        _answeredMap.loadSavedAnswers(new FormAnswersLocalQuery(_db).loadBy(csvID, fType, _orderID));

        // Each form is appended at the top level, because -1 means append.
        for (final Integer formID : _formsToLoad)
            createQuestionsForFormReturnNewQuestions(null, formID, -1);
    }

    /**
     * Creates the questions of a form, under parent (a branch) or at the top level, and the
     * branches their stored answers open. They are inserted at insertPosition, or appended when
     * it is negative. Returns the questions of the form itself.
     */
    public List<DisplayedQuestion> createQuestionsForFormReturnNewQuestions(final DisplayedQuestion parent, final int formID, final int insertPosition)
    {
        final List<DisplayedQuestion> created = new ArrayList<DisplayedQuestion>();
        // A negative or too large insertPosition appends: with 5 questions shown, insertPosition 7
        // or -1 both give 5.
        int position = insertPosition < 0 || insertPosition > _allDisplayedQuestions.size() ? _allDisplayedQuestions.size() : insertPosition;

        for (final IFormQuestion lw : _questionLoader.loadQuestions(parent, formID))
        {
            // Only loaded FormQuestionsJoinQuestions are passed through the filter; other question
            // kinds are always created.
            if (lw instanceof FormQuestionsJoinQuestions && !canCreateQuestion(parent, (FormQuestionsJoinQuestions)lw))
                continue;
            final DisplayedQuestion question = createQuestion(parent, lw);
            // The position moves one step, so the next question of this form follows this one
            // unless branches are placed between them.
            _allDisplayedQuestions.add(position++, question);
            created.add(question);
            // openBranches returns the position after this question's new branches. For example, a
            // form with Q1 and Q2 inserted at 0, where Q1's stored answer opens a three-question
            // form: Q1 goes to 0, the branch to 1 to 3, and Q2 to 4.
            position = openBranches(question, position);
        }
        // Runs after every form, the nested forms created through openBranches included, so
        // positions always match list indexes.
        renumber();
        return created;
    }

    /**
     * Whether a loaded form question is shown; all are by default.
     */
    protected boolean canCreateQuestion(final DisplayedQuestion parentForm, final FormQuestionsJoinQuestions question)
    {
        return true;
    }

    private DisplayedQuestion createQuestion(final DisplayedQuestion parent, final IFormQuestion lw)
    {
        // A top-level question with no form type of its own takes this run's form type.
        if (parent == null && lw.getFormType() == null)
            lw.setFormType(_formType);

        final int questionID = Utilities.isNullReturnZero(lw.getQuestionID());
        final int formID = Utilities.isNullReturnZero(lw.getFormID());
        final int parentFormID = parent == null ? 0 : parent.getFormID();
        final int parentQuestionID = parent == null ? 0 : parent.getQuestionID();
        final int level = parent == null ? 0 : parent.getLevel() + 1;
        // The form type comes from the question itself, then from the parent through the
        // presenter, and for a top-level question from the run.
        final char fType = (lw.getFormType() != null ? lw.getFormType() : parent != null ? _presenter.getFType(parent) : _formType).getFType();

        // The key includes the parent IDs, the level and the instance, so the same question under
        // another parent gets its own record.
        AnsweredQuestion data = _answeredMap.find(fType, questionID, formID, parentFormID, parentQuestionID, level, _instanceID);
        if (data == null)
        {
            // A new empty record is added to the map, so later lookups with the same key find it.
            data = new AnsweredQuestion(questionID, formID, parentFormID, parentQuestionID, level, _instanceID, fType);
            _answeredMap.add(data);
        }
        else
        {
            // a question that comes back into its branch is shown again with its answers
            for (int i = _unbranchedQuestions.size() - 1; i >= 0; i--)
                if (_unbranchedQuestions.get(i).getQuestionData() == data)
                    _unbranchedQuestions.remove(i);
            // A returning question goes back to ACTIVE, so its answers are saved as current again.
            if (data.isUnbranched())
                data.setDeletedOrUnbranchedState(AnsweredQuestion.AnswerState.ACTIVE);
        }

        List<? extends IPossibleAnswer> answers = null;
        // Uses the same mobile-over-desktop choice of type as the DisplayedQuestion constructor,
        // so possible answers are loaded only for questions that will build rows from them.
        if (AnsweredMap.isListType(lw.getMobileAnswerType() != null ? lw.getMobileAnswerType() : lw.getAnswerType()))
            answers = loadPossibleAnswers(formID, questionID);

        return new DisplayedQuestion(lw, data, parent, answers);
    }

    /** The answers a list question offers. */
    protected List<? extends IPossibleAnswer> loadPossibleAnswers(final int formID, final int questionID)
    {
        return new AnswersQuery(_db).loadPossibleAnswers(formID, questionID);
    }

    /**
     * Creates the questions of the forms that the question's chosen answers open, after the
     * question and its descendants, and returns the position after them.
     */
    private int openBranches(final DisplayedQuestion question, int position)
    {
        // Only checked rows open forms; their checked state comes from the stored record.
        for (final DisplayedAnswer answer : question.getPossibleAnswers())
        {
            if (!answer.isChecked())
                continue;
            for (final Integer nextFormID : answer.getNextFormIDs())
            {
                // A form already present among the question's children is skipped, so calling this
                // again never duplicates a branch.
                if (hasChildForm(question, nextFormID))
                    continue;
                // The position is found again from the list before each form, because an earlier
                // nested creation has moved the end of the branch.
                position = endOfBranch(question);
                // This call runs openBranches on each new question, so branches open recursively
                // down the tree.
                final List<DisplayedQuestion> created = createQuestionsForFormReturnNewQuestions(question, nextFormID, position);
                // When the loader returned no questions, the position stays where it was.
                position = created.isEmpty() ? position : endOfBranch(question);
            }
        }
        return position;
    }

    private static boolean hasChildForm(final DisplayedQuestion question, final int formID)
    {
        for (final DisplayedQuestion child : question.getChildren())
            if (child.getFormID() == formID)
                return true;
        return false;
    }

    /**
     * The position after the question and all questions branched from it.
     */
    private int endOfBranch(final DisplayedQuestion question)
    {
        // DisplayedQuestion does not override equals, so indexOf finds this exact object; a
        // question missing from the list gives the list size, which means append.
        int index = _allDisplayedQuestions.indexOf(question);
        if (index < 0)
            return _allDisplayedQuestions.size();
        index++;
        // Depends on every descendant sitting straight after its ancestor, in one unbroken run,
        // which the insertion positions in openBranches keep.
        while (index < _allDisplayedQuestions.size() && isDescendant(_allDisplayedQuestions.get(index), question))
            index++;
        return index;
    }

    private static boolean isDescendant(final DisplayedQuestion candidate, final DisplayedQuestion ancestor)
    {
        // Walks up the parent chain from the candidate; the candidate itself does not count.
        for (DisplayedQuestion p = candidate.getParent(); p != null; p = p.getParent())
            if (p == ancestor)
                return true;
        return false;
    }

    /**
     * Brings the branches of the question in line with its answers: chosen answers open their
     * forms, and the questions of forms that no chosen answer opens any more are closed (their
     * answers kept as unbranched until saved).
     */
    public void createBranches(final DisplayedQuestion question)
    {
        // Gathers the form IDs opened by all checked rows; the same ID can appear twice without
        // harm, since it is only tested with contains.
        final List<Integer> openForms = new ArrayList<Integer>();
        for (final DisplayedAnswer answer : question.getPossibleAnswers())
            if (answer.isChecked())
                openForms.addAll(answer.getNextFormIDs());

        // A copy is walked because closeBranch removes each child from this same list.
        for (final DisplayedQuestion child : new ArrayList<DisplayedQuestion>(question.getChildren()))
            if (!openForms.contains(child.getFormID()))
                closeBranch(child);

        // Closing runs first, so the end of the branch is found after the removals; forms that are
        // still open are skipped through hasChildForm.
        openBranches(question, endOfBranch(question));
        renumber();
    }

    private void closeBranch(final DisplayedQuestion question)
    {
        // Children are closed first, so every descendant leaves the list before its parent does.
        for (final DisplayedQuestion child : new ArrayList<DisplayedQuestion>(question.getChildren()))
            closeBranch(child);

        _allDisplayedQuestions.remove(question);
        // A closed question is never written by saveQuestionsInQueue.
        _saveQueue.remove(question);
        if (question.getParent() != null)
            question.getParent().removeChild(question);

        final AnsweredQuestion data = question.getQuestionData();
        // Only records that hold an answer or an existing row are kept as unbranched; the others
        // leave the display, but their records stay in the map.
        if (data.isAnswered() || data.getRowID() != AnsweredQuestion.NO_ROW_ID)
        {
            // The record's own rule decides whether the UNBRANCH state may replace its current
            // state.
            if (data.shouldUpdateDeletionState(AnsweredQuestion.AnswerState.UNBRANCH))
                data.setDeletedOrUnbranchedState(AnsweredQuestion.AnswerState.UNBRANCH);
            data.setTouchedBy(_presenter);
            // Unbranched questions are placed after the displayed ones when renumber runs.
            _unbranchedQuestions.add(question);
        }
        // The presenter is told about every closed question, answered or not.
        _presenter.questionUnbranched(question);
    }

    private void renumber()
    {
        // With 5 displayed and 2 unbranched questions, the displayed ones get 0 to 4 and the
        // unbranched ones 5 and 6, matching getQuestion.
        for (int i = 0; i < _allDisplayedQuestions.size(); i++)
            _allDisplayedQuestions.get(i).setQuestionPosition(i);
        for (int i = 0; i < _unbranchedQuestions.size(); i++)
            _unbranchedQuestions.get(i).setQuestionPosition(_allDisplayedQuestions.size() + i);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Questions by position
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Displayed questions come first (0 to getSizeOfDisplayedQuestions() - 1), then the
     * unbranched ones; null outside both.
     */
    public DisplayedQuestion getQuestion(final int index)
    {
        // Negative indexes give null before either list is read.
        if (index < 0)
            return null;
        if (index < _allDisplayedQuestions.size())
            return _allDisplayedQuestions.get(index);
        // With 5 displayed questions, index 6 reads the second unbranched question.
        final int unbranched = index - _allDisplayedQuestions.size();
        return unbranched < _unbranchedQuestions.size() ? _unbranchedQuestions.get(unbranched) : null;
    }

    public int getQuestionListSize()
    {
        return _allDisplayedQuestions.size();
    }

    public int getSizeOfDisplayedQuestions()
    {
        return _allDisplayedQuestions.size();
    }

    public int getSizeOfAllQuestions()
    {
        return _allDisplayedQuestions.size() + _unbranchedQuestions.size();
    }

    public DisplayedQuestion getCurrentQuestion()
    {
        return getQuestion(_currentPosition);
    }

    public int getCurrentQuestionPosition()
    {
        return _currentPosition;
    }

    public void setCurrentQuestionPosition(final int position)
    {
        _currentPosition = position;
    }

    public boolean isLastQuestion(final int position)
    {
        // On an empty list the bound is -1, so any position from -1 upward counts as last.
        return position >= _allDisplayedQuestions.size() - 1;
    }

    /**
     * The position of the displayed question of that form and question ID, or -1.
     */
    public int findQuestionPosition(final int formID, final int questionID)
    {
        // Only displayed questions are searched; the stored position equals the list index because
        // every change to the list is followed by renumber.
        for (final DisplayedQuestion question : _allDisplayedQuestions)
            if (question.getFormID() == formID && question.getQuestionID() == questionID)
                return question.getQuestionPosition();
        return -1;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Answering
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Chooses an answer row of a list question: a multiple-choice question toggles it, the others
     * hold only it. The branches follow the new answers.
     */
    public void selectAnswer(final DisplayedQuestion question, final int answerPosition)
    {
        // answerPosition must be a valid row index; List.get throws for any other value.
        final DisplayedAnswer answer = question.getPossibleAnswers().get(answerPosition);
        final AnsweredQuestion data = question.getQuestionData();
        // A multiple-choice question flips the row using its checked state read before the change.
        if (question.getType() == com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType.MULTIPLE_LIST)
            data.setAnswer(answer.getAnswerID(), !answer.isChecked());
        else
        {
            // Other list questions drop every stored answer before the new one is set, so only one
            // stays chosen.
            data.clearAnswers();
            data.setAnswer(answer.getAnswerID(), true);
        }
        // The record is updated before createBranches, which reads the new checked states.
        answerChanged(question);
        createBranches(question);
    }

    public void setAnswerText(final DisplayedQuestion question, final String text)
    {
        // Text answers open no branches, so the branches are not rebuilt here.
        question.getQuestionData().setAnswer(text);
        answerChanged(question);
    }

    public void setAnswerDate(final DisplayedQuestion question, final HDateTime date)
    {
        final AnsweredQuestion data = question.getQuestionData();
        // A null date clears the date answer instead of storing a date.
        if (date == null)
            data.setAnswer(AnsweredQuestion.DATE_ANSWER_ID, false);
        else
            data.setAnswer(date);
        answerChanged(question);
    }

    protected void answerChanged(final DisplayedQuestion question)
    {
        final AnsweredQuestion data = question.getQuestionData();
        data.setDirty(true);
        data.setTouchedBy(_presenter);
        // Any change makes the record ACTIVE again, even one that was unbranched or deleted.
        data.setDeletedOrUnbranchedState(AnsweredQuestion.AnswerState.ACTIVE);
        // The queue holds each question only once; contains matches by identity.
        if (!_saveQueue.contains(question))
            _saveQueue.add(question);
    }

    /**
     * The question is saved once the next one is shown.
     */
    public void saveQuestionAfterNextIsDisplayed(final DisplayedQuestion question)
    {
        // Unlike answerChanged, this queues the question without marking its record changed.
        if (!_saveQueue.contains(question))
            _saveQueue.add(question);
    }

    public boolean isAnswered(final DisplayedQuestion question, final boolean required, final boolean checkChildren)
    {
        // Each child is checked with its own required flag from the presenter, down the whole
        // tree.
        if (!question.isAnswered(required))
            return false;
        if (checkChildren)
            for (final DisplayedQuestion child : question.getChildren())
                if (!isAnswered(child, _presenter.isQuestionRequired(child), true))
                    return false;
        return true;
    }

    /**
     * True when every displayed question that needs an answer has one.
     */
    public boolean isFormComplete()
    {
        // Only displayed questions count; unbranched answers play no part in completeness.
        for (final DisplayedQuestion question : _allDisplayedQuestions)
            if (!question.isAnswered(_presenter.isQuestionRequired(question)))
                return false;
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Saving
    ////////////////////////////////////////////////////////////////////////////////

    public void calculateIfAllQuestionsInUploadTable()
    {
        // Questions without a saved row are skipped. With rows 12 (upload), none and 15
        // (temporary), any is true and all is false, so the flag becomes false; with no rows at
        // all it is also false.
        boolean any = false;
        boolean all = true;
        for (int i = 0; i < getSizeOfAllQuestions(); i++)
        {
            final AnsweredQuestion data = getQuestion(i).getQuestionData();
            if (data.getRowID() == AnsweredQuestion.NO_ROW_ID)
                continue;
            any = true;
            all = all && data.isInUploadTable();
        }
        _allQuestionsInUploadTable = any && all;
    }

    public boolean areAllQuestionsInUploadTable()
    {
        return _allQuestionsInUploadTable;
    }

    /**
     * Saves the changed answers where their rows stand: in the upload table when they came from
     * it, else in the temporary table.
     */
    public void saveQuestionsInQueue()
    {
        // The queue is copied and emptied before any row is written.
        final List<DisplayedQuestion> queue = new ArrayList<DisplayedQuestion>(_saveQueue);
        _saveQueue.clear();
        for (final DisplayedQuestion question : queue)
        {
            // A question flagged for the upload table but without a row ID above 0 is written to
            // the temporary table instead.
            if (question.isInTableUpload() && question.getRowID() > 0)
            {
                // When the presenter refuses, nothing is written, but the record is still marked
                // unchanged below.
                if (_presenter.canSaveQuestion(question))
                {
                    final FormAnswers lw = new FormAnswers();
                    createLW(question, lw);
                    saveLW(lw);
                    // The row ID that the saver sets is copied back to the record, so the next
                    // save updates the same row.
                    question.setRowID(lw.getROWID(), true);
                }
            }
            else
                saveQuestionToTempTable(question);
            question.getQuestionData().setDirty(false);
        }
    }

    /**
     * Returns false and leaves the row ID as it was when the presenter refuses the save.
     */
    protected boolean saveQuestionToTempTable(final DisplayedQuestion question)
    {
        if (!_presenter.canSaveQuestion(question))
            return false;
        final FormAnswersLocal lw = new FormAnswersLocal();
        createLW(question, lw);
        saveLW(lw);
        question.setRowID(lw.getROWID(), false);
        return true;
    }

    /**
     * Moves the questions to the upload table: a temporary row is removed and an upload row
     * written (or updated).
     */
    protected void saveQuestionsToUploadTable(final List<DisplayedQuestion> displayedQuestions)
    {
        for (final DisplayedQuestion question : displayedQuestions)
        {
            // The temporary row is deleted first, and the row ID is reset with the upload flag
            // set, so createLW then writes a new upload row.
            if (!question.isInTableUpload() && question.getRowID() > 0)
            {
                BaseQuery.deleteRow(_db, question.getRowID(), "FormAnswersLocal");
                question.setRowID(AnsweredQuestion.NO_ROW_ID, true);
            }
            // Only answered questions get an upload row; an unanswered one loses its temporary row
            // and gets no new row.
            if (_presenter.canSaveQuestion(question) && question.getQuestionData().isAnswered())
            {
                question.getQuestionData().setDeletedOrUnbranchedState(AnsweredQuestion.AnswerState.ACTIVE);
                final FormAnswers lw = new FormAnswers();
                createLW(question, lw);
                saveLW(lw);
                question.setRowID(lw.getROWID(), true);
            }
        }
    }

    /**
     * The unbranched answers lose their rows in both tables.
     */
    private void removeUnbranchedRows()
    {
        for (final DisplayedQuestion question : _unbranchedQuestions)
        {
            // The row is deleted from the table that the record's upload flag names.
            if (question.getRowID() > 0)
                BaseQuery.deleteRow(_db, question.getRowID(), question.isInTableUpload() ? "FormAnswers" : "FormAnswersLocal");
            question.setRowID(AnsweredQuestion.NO_ROW_ID, false);
            // The answers are cleared, so the record left in the map no longer counts as answered.
            question.getQuestionData().clearAnswers();
        }
        _unbranchedQuestions.clear();
        // The unbranched list is empty now, so renumbering leaves only the displayed positions.
        renumber();
    }

    public void saveFromTempTableToUploadTable()
    {
        // The queue is written first, the unbranched rows are dropped next, and only then are the
        // displayed questions moved, so every pending change reaches the upload table.
        saveQuestionsInQueue();
        removeUnbranchedRows();
        saveQuestionsToUploadTable(_allDisplayedQuestions);
        _allQuestionsInUploadTable = true;
    }

    public void saveFromUploadTableToUploadTable()
    {
        // The same steps as a move from the temporary table.
        saveFromTempTableToUploadTable();
    }

    /**
     * An upload-table form that is no longer complete goes back to the temporary table.
     */
    public void saveFromUploadTableToTempTable()
    {
        // The queue and the unbranched rows are handled before the upload rows are moved back.
        saveQuestionsInQueue();
        removeUnbranchedRows();
        for (final DisplayedQuestion question : _allDisplayedQuestions)
        {
            if (question.isInTableUpload() && question.getRowID() > 0)
            {
                BaseQuery.deleteRow(_db, question.getRowID(), "FormAnswers");
                question.setRowID(AnsweredQuestion.NO_ROW_ID, false);
            }
            // Only answered questions get a new temporary row; those that are still in the
            // temporary table keep their row ID and are not written again.
            if (question.getQuestionData().isAnswered() && question.getRowID() == AnsweredQuestion.NO_ROW_ID)
                saveQuestionToTempTable(question);
        }
        _allQuestionsInUploadTable = false;
    }

    /**
     * The touched answers in the upload table whose branch was closed.
     */
    protected List<AnsweredQuestion> getDeleteUnBranchedQuestionsInUploadTable(final List<AnsweredQuestion> questions)
    {
        // Keeps only records that are in the upload table, have a row ID above 0 and are
        // unbranched.
        final List<AnsweredQuestion> result = new ArrayList<AnsweredQuestion>();
        for (final AnsweredQuestion aq : questions)
            if (aq.isInUploadTable() && aq.getRowID() > 0 && aq.isUnbranched())
                result.add(aq);
        return result;
    }

    /**
     * The upload-table rows of all the touched answers.
     */
    protected List<Integer> getDeleteAllPreviousQuestionsInUploadTable(final List<AnsweredQuestion> questions)
    {
        // Collects row IDs of upload-table records with IDs above 0, whatever their state.
        final List<Integer> rowIDs = new ArrayList<Integer>();
        for (final AnsweredQuestion aq : questions)
            if (aq.isInUploadTable() && aq.getRowID() > 0)
                rowIDs.add(aq.getRowID());
        return rowIDs;
    }

    /**
     * Fills an answer row from the question: list answers as their answer IDs joined by commas,
     * dates in the database format, other answers as their text.
     */
    protected void createLW(final DisplayedQuestion question, final IFormAnswers lw)
    {
        final AnsweredQuestion data = question.getQuestionData();
        // A record with a row ID marks this row as a change to that row; without one, a new row is
        // written.
        if (data.getRowID() > 0)
        {
            lw.setROWID(data.getRowID());
            lw.setLWStateForced(LWBase.LWStates.CHANGED);
        }
        lw.setcsvid(_pcstate.Visit.getCsvID());
        lw.setepiid(_pcstate.Episode.getEpiID());
        lw.setPatientID(_pcstate.Patient.getPatientID());
        lw.setVisitStatus(_pcstate.Visit.getVisitStatus() == null ? null : _pcstate.Visit.getVisitStatus().Code);
        lw.setQuestionID(question.getQuestionID());
        lw.setFormID(question.getFormID());
        lw.setParentFormID(data.getParentFormID());
        lw.setParentQuestionID(data.getParentQuestionID());
        lw.setLevel(data.getLevel());
        lw.setInstanceID(data.getInstanceID());
        // The stored sequence number wins; otherwise the current display position is used.
        lw.setSeqNo(data.getSequenceNumber() == null ? question.getQuestionPosition() : data.getSequenceNumber());
        lw.setFType(_presenter.getFType(question).getFType());
        lw.setQuestionType(question.getType());
        lw.setOrderId(_orderID);
        // The insert date is stamped on the first save and reused on every later save.
        if (data.getOriginalInsertDate() == null)
            data.setOriginalInsertDate(new HDateTime());
        lw.setOriginalInsertdDate(data.getOriginalInsertDate());
        // The deleted column takes the code of the record's answer state.
        lw.setDeleted(data.getAnswerState().getCode());
        lw.setAnswer(answerText(question));
        lw.setscore(score(question));
    }

    private static String answerText(final DisplayedQuestion question)
    {
        if (question.isListQuestion())
        {
            final List<String> ids = new ArrayList<String>();
            // Each answered ID is taken in the order the record returns them.
            for (final ActualAnswer answer : question.getQuestionData().getAnswered())
                ids.add(String.valueOf(answer.getAnswerID()));
            return Utilities.join(ids);
        }
        if (question.isDateQuestion())
        {
            final HDateTime date = question.getAnsweredDate();
            // A missing date gives a null answer.
            return date == null ? null : date.toString();
        }
        final ActualAnswer text = question.getQuestionData().findAnswer(AnsweredQuestion.TEXT_ANSWER_ID);
        return text == null ? null : text.getText();
    }

    private static Integer score(final DisplayedQuestion question)
    {
        // Stays null when no checked row has a score; checked rows scored 2 and 3 plus one
        // unscored row give 5.
        Integer total = null;
        for (final DisplayedAnswer answer : question.getPossibleAnswers())
        {
            // The entry row of a text, number or date question is never checked, so getLW(), which
            // is null for that row, is not read.
            if (answer.isChecked() && answer.getLW().getScore() != null)
                total = (total == null ? 0 : total) + answer.getLW().getScore();
        }
        return total;
    }

    private void saveLW(final IFormAnswers lw)
    {
        // The default saver is built only when none was set, at the first write.
        if (_answerSaver == null)
            _answerSaver = new SaveAnswersForm(_db, this);
        _answerSaver.saveAnswer(lw);
    }

    /**
     * An ICD answer's code as a history row shows it: the code and description of the diagnosis
     * with that ID; procedure codes, which have no table of their own, and unknown IDs show as
     * given.
     */
    public ICDAnswer getDiagnosisFromDiagID(final String diagID, final ICDTypes type)
    {
        // The ID is trimmed before it is parsed and before it is returned.
        final String id = diagID.trim();
        // Only a diagnostic ID that parses as an integer is looked up; all other IDs skip the
        // query.
        if (type == ICDTypes.DIAGNOSTIC && Utilities.parseInt(id) != null)
        {
            // The ID is passed as a parameter, not joined into the SQL text.
            final IQuery query = _db.createQuery("SELECT ICDCode, Description FROM Diagnoses WHERE DiagID = @diagid");
            query.addParameter("@diagid", Utilities.parseInt(id));
            final IQueryResult result = _db.execQuery(query);
            try
            {
                // Only the first matching row is used; the code and description are joined with a
                // space.
                if (result.moveNext())
                    return new ICDAnswer(result.getStringAt("ICDCode") + " " + result.getStringAt("Description"));
            }
            finally
            {
                // The result is closed in the finally block, so it is closed even when the method
                // returns from inside the try.
                result.close();
            }
        }
        // Used for procedure codes, for IDs that do not parse as integers and for IDs without a
        // matching row.
        return new ICDAnswer(id);
    }

    /** The text of an ICD answer. */
    public static final class ICDAnswer
    {
        private final String _displayString;

        ICDAnswer(final String displayString)
        {
            _displayString = displayString;
        }

        public String getDisplayString()
        {
            return _displayString;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Results kept instead of written (order forms override these)
    ////////////////////////////////////////////////////////////////////////////////

    public void clearResult()
    {
    }

    /**
     * Always returns null.
     */
    public FormRunnerResult getResult()
    {
        return null;
    }

    public boolean hasValidResult()
    {
        // Always returns true.
        return true;
    }
}
