/*
 * Builds the care category's questions once in the constructor from the parent, but creates their
 * row presenters only when the category is first opened. Every answer goes through the parent's
 * shared _helper. answerChanged then rebuilds the question's branches, queues the answer with the
 * parent and refreshes every category's mark. Question rows nest: a row rebuilds its branch rows
 * each time it is redrawn, and a non-goal, non-text branch question gets another QuestionRow. The
 * parent keeps at most one category open, because opening one collapses the others first.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.lw.ClientSummary;
import com.zenlano.pc.interfaces.lw.IntGoalLW;

import java.util.ArrayList;
import java.util.List;

/**
 * A care category row of the interventions and goals screen (ViewTypes.FormRunnerIGsCareCategory):
 * its name and completion mark, and a container that opens on a tap and shows a row for each of
 * the category's intervention (or goal) questions. A question row answers with its positive or
 * negative button; the answer opens its branches: the goals of a performed intervention, the
 * exception codes of one not performed, and the details text.
 */
public class IGCareCategoryPresenter extends PCBasePresenter
{
    /** Control ids of the category row (ControlFactory). */
    public static final int CATEGORY_NAME = 110;
    /**
     * A tap on either the name or this icon toggles the category's container (see
     * onButtonPressed).
     */
    public static final int CATEGORY_ICON = 111;
    public static final int CATEGORY_CONTAINER = 120;
    /**
     * Used both for the category's top-level question rows and for question rows nested inside a
     * branch container.
     */
    public static final int QUESTION_LAYOUT = 201;

    /** Control ids of a question row. */
    public static final int QUESTION_TEXT = 210;
    public static final int QUESTION_LAST_VISIT = 211;
    /**
     * Hidden when no earlier provision is found or the patient is hospice, so the date row leaves
     * no gap.
     */
    public static final int QUESTION_LAST_VISIT_LAYOUT = 222;
    /**
     * The positive button shows positive(), the negative button shows negative(); either is hidden
     * when it has no answer.
     */
    public static final int QUESTION_POSITIVE = 212;
    public static final int QUESTION_NEGATIVE = 213;
    /**
     * Goal questions go to the goals container; exception codes, details and any other branch
     * questions go here.
     */
    public static final int QUESTION_BRANCH_CONTAINER = 220;
    public static final int QUESTION_GOALS_CONTAINER = 221;
    /**
     * One row of this layout is added for each possible answer of an exception-code question.
     */
    public static final int EXCEPTION_CODE_LAYOUT = 301;
    public static final int EXCEPTION_CODE_TEXT = 310;
    public static final int DETAILS_LAYOUT = 401;
    /**
     * Kept hidden while the details text is empty, until DETAILS_ADD reveals it.
     */
    public static final int DETAILS_LAYOUT_TEXT = 402;
    public static final int DETAILS_TEXT = 410;
    public static final int DETAILS_ADD = 411;
    public static final int DETAILS_LABEL = 412;

    /** The answer of an intervention that opens its goals (see InterventionsAndGoalsPresenter.loadForms). */
    static final int POSITIVE_ANSWER_ID = 2;

    /**
     * Owns the form-runner helper, the load and save calls and the other categories that this
     * presenter reports back to.
     */
    private final InterventionsAndGoalsPresenter _parent;
    private final IntGoalLW _careCategory;
    private final boolean _isRequired;
    private final boolean _isHospice;
    /**
     * Loaded once in the constructor and never reloaded; an empty list makes isEmpty() true.
     */
    private final List<DisplayedQuestion> _questions;
    /**
     * Stays empty until the container is first opened; later opens reuse these rows instead of
     * adding them again.
     */
    final List<QuestionRow> _rows = new ArrayList<QuestionRow>();
    private boolean _open = false;

    public IGCareCategoryPresenter(InterventionsAndGoalsPresenter parent, IntGoalLW careCategory, boolean isRequired, boolean isHospice)
    {
        super(parent.getPCState());
        _parent = parent;
        _careCategory = careCategory;
        _isRequired = isRequired;
        _isHospice = isHospice;
        // Loads the question list for this care ID once; the loop below depends on it already
        // being complete.
        _questions = parent.loadForms(careCategory.getCareID());
        // The goals are chained to the interventions after these were built, so the branches
        // that their stored answers open are built again.
        for (DisplayedQuestion q : _questions)
            parent.createChildrenFormBranchesRecursively(q);
    }

    /**
     * True when the care ID loaded no questions.
     */
    public boolean isEmpty()
    {
        return _questions.isEmpty();
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        _view.setText(CATEGORY_NAME, _careCategory.getDescription());
        // The container starts hidden; its rows are built lazily on the first tap.
        _view.setVisible(CATEGORY_CONTAINER, IBaseView.VisibilityType.GONE);
        updateUICompletionCheckBox();
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        // Other ids are not consumed, so the caller can route them elsewhere.
        if (id != CATEGORY_NAME && id != CATEGORY_ICON)
            return false;
        if (_open)
            closeContainer();
        else
            openContainer();
        return true;
    }

    private void openContainer()
    {
        // Other categories are collapsed first so only this one is open.
        _parent.collapseOtherContainers(this);
        // Rows are built only on the first open; closing only hides them, so they keep their
        // state.
        if (_rows.isEmpty())
        {
            for (DisplayedQuestion q : _questions)
            {
                QuestionRow row = new QuestionRow(q);
                _rows.add(row);
                // The QuestionRow passed here is the row's presenter; its onCreated fills the
                // text, date and answer buttons.
                _view.addTableRow(CATEGORY_CONTAINER, QUESTION_LAYOUT, false, null, ViewTypes.FormRunnerIGsQuestion, row);
            }
        }
        _view.setVisible(CATEGORY_CONTAINER, IBaseView.VisibilityType.VISIBLE);
        _open = true;
    }

    public boolean isContainerOpen()
    {
        return _open;
    }

    public void closeContainer()
    {
        // The keyboard is hidden because the container may hold a details field that is being
        // edited.
        _parent.hideKeyboard();
        _view.setVisible(CATEGORY_CONTAINER, IBaseView.VisibilityType.GONE);
        _open = false;
    }

    /**
     * COMPLETE when every question of the category and its open branches holds the answers it
     * needs, NONE when none holds an answer, else PARTIAL.
     */
    public IGCompletionStatus getCategoryCompletionStatus()
    {
        int complete = 0;
        boolean anyAnswered = false;
        for (DisplayedQuestion q : _questions)
        {
            // A question counts toward COMPLETE only if the helper finds it and its branches
            // answered, given whether it is required.
            if (_parent._helper.isAnswered(q, _parent.isQuestionRequired(q), true))
                complete++;
            // Begun is judged on the question's own answer only. For example, an intervention that
            // is answered but still lacks a required details text makes the category PARTIAL, not
            // NONE.
            anyAnswered = anyAnswered || q.getQuestionData().isAnswered();
        }
        // The empty check stops a category with no questions from being COMPLETE (0 == 0); it ends
        // up NONE. For example, 3 questions with 2 complete and any answer given gives PARTIAL.
        if (!_questions.isEmpty() && complete == _questions.size())
            return IGCompletionStatus.COMPLETE;
        return anyAnswered ? IGCompletionStatus.PARTIAL : IGCompletionStatus.NONE;
    }

    /**
     * The category's mark: a check when complete, a dash when begun, an asterisk when the pathway
     * requires it and nothing is answered yet.
     */
    public void updateUICompletionCheckBox()
    {
        // Marks can be refreshed for a category whose view does not exist yet; onCreated draws the
        // mark later.
        if (_view == null)
            return;
        IGCompletionStatus status = getCategoryCompletionStatus();
        // NONE gives an asterisk only for a required category and empty text otherwise.
        _view.setText(CATEGORY_ICON, status == IGCompletionStatus.COMPLETE ? "\u2713"
                : status == IGCompletionStatus.PARTIAL ? "\u2013" : _isRequired ? "*" : "");
    }

    /** An answer changed: its branches follow it and the marks and the queued answers are updated. */
    void answerChanged(DisplayedQuestion q)
    {
        // Branches are rebuilt first, so the completion marks computed below already include the
        // new branch questions.
        _parent.createChildrenFormBranchesRecursively(q);
        _parent.saveQuestionAfterNextIsDisplayed(q);
        _parent.updateCompletionForAllCareCategories();
    }

    /**
     * A question row: the question, the date it was last provided (home health), its answer buttons
     * and the rows of its open branches.
     */
    class QuestionRow extends PCBasePresenter
    {
        final DisplayedQuestion _question;
        /**
         * Rebuilt from scratch on every showAnswers; it holds the presenters of the rows now in
         * the branch containers.
         */
        final List<PCBasePresenter> _branchRows = new ArrayList<PCBasePresenter>();

        QuestionRow(DisplayedQuestion question)
        {
            super(_parent.getPCState());
            _question = question;
        }

        @Override
        protected void onCreated(IBaseView view)
        {
            _view.setText(QUESTION_TEXT, _question.getQuestionTextModified());
            // Hospice patients skip the lookup of when the intervention was last provided.
            ClientSummary last = _isHospice ? null
                    : _parent.getClientSummaryInterventionsProvided(_question.getQuestionID(), _question.getQuestionTextUnmodified());
            if (last != null)
                _view.setText(QUESTION_LAST_VISIT, HDateTime.DateFormat_MDYYYY.format(last.getvisitdate()));
            else
                _view.setVisible(QUESTION_LAST_VISIT_LAYOUT, IBaseView.VisibilityType.GONE);
            showAnswers();
        }

        /**
         * Prefers the answer with id 2, and falls back to the first possible answer when no answer
         * has that id.
         */
        DisplayedAnswer positive()
        {
            DisplayedAnswer answer = _question.findAnswer(POSITIVE_ANSWER_ID);
            return answer != null ? answer : _question.getFirstAnswer();
        }

        /**
         * The first possible answer that is not positive(), compared by identity. With a single
         * possible answer it returns null and the negative button is hidden.
         */
        DisplayedAnswer negative()
        {
            for (DisplayedAnswer answer : _question.getPossibleAnswers())
                if (answer != positive())
                    return answer;
            return null;
        }

        /**
         * A null answer hides its button instead of leaving the old text on it.
         */
        private void showAnswer(int id, DisplayedAnswer answer)
        {
            if (answer == null)
            {
                _view.setVisible(id, IBaseView.VisibilityType.GONE);
                return;
            }
            _view.setText(id, answer.getAnswerTextToDisplay());
            _view.setTextColor(id, answer.getColor());
        }

        private void showAnswers()
        {
            showAnswer(QUESTION_POSITIVE, positive());
            showAnswer(QUESTION_NEGATIVE, negative());

            // The old branch rows are removed first; otherwise each redraw would add the branch
            // rows again.
            _view.removeTableRows(QUESTION_BRANCH_CONTAINER);
            _view.removeTableRows(QUESTION_GOALS_CONTAINER);
            _branchRows.clear();
            for (DisplayedQuestion child : _question.getChildren())
            {
                // An exception-code child is shown as one tappable row per code. For example, 3
                // codes give rows for positions 0, 1 and 2.
                if (child.getType() == FormRunnerQuestionType.EXCEPTION_CODES)
                {
                    for (int i = 0; i < child.getPossibleAnswers().size(); i++)
                        addBranchRow(QUESTION_BRANCH_CONTAINER, EXCEPTION_CODE_LAYOUT, ViewTypes.FormRunnerIGsExceptionCodes, new ExceptionCodeRow(this, child, i));
                }
                else if (child.getType() == FormRunnerQuestionType.TEXT)
                    addBranchRow(QUESTION_BRANCH_CONTAINER, DETAILS_LAYOUT, ViewTypes.FormRunnerIGsDetails, new DetailsRow(child));
                else
                    addBranchRow(_parent.getFType(child) == FormType.GOALS ? QUESTION_GOALS_CONTAINER : QUESTION_BRANCH_CONTAINER,
                            QUESTION_LAYOUT, ViewTypes.FormRunnerIGsQuestion, new QuestionRow(child));
            }
        }

        private void addBranchRow(int container, int layout, ViewTypes type, PCBasePresenter row)
        {
            _branchRows.add(row);
            _view.addTableRow(container, layout, type == ViewTypes.FormRunnerIGsExceptionCodes, null, type, row);
        }

        @Override
        public boolean onButtonPressed(int id)
        {
            // Ids other than the two answer buttons are not consumed.
            DisplayedAnswer answer = id == QUESTION_POSITIVE ? positive() : id == QUESTION_NEGATIVE ? negative() : null;
            if (answer == null)
                return false;
            // Pressing the answer that is already checked does nothing: there is no reselect, no
            // save and no branch rebuild.
            if (!answer.isChecked())
            {
                // selectAnswer takes a position, so the chosen answer is turned into its index in
                // the possible answers.
                _parent._helper.selectAnswer(_question, _question.getPossibleAnswers().indexOf(answer));
                answerChanged(_question);
                // Redraws the button colours and replaces the branch rows to match the new answer.
                showAnswers();
            }
            return true;
        }
    }

    /** An exception code of a question not performed: a tap chooses it. */
    class ExceptionCodeRow extends PCBasePresenter
    {
        /**
         * The question row that shows this code; it redraws after a code is chosen.
         */
        private final QuestionRow _owner;
        private final DisplayedQuestion _question;
        /**
         * Index of this code in the exception-code question's possible answers.
         */
        private final int _position;

        ExceptionCodeRow(QuestionRow owner, DisplayedQuestion question, int position)
        {
            super(_parent.getPCState());
            _owner = owner;
            _question = question;
            _position = position;
        }

        @Override
        protected void onCreated(IBaseView view)
        {
            DisplayedAnswer answer = _question.getPossibleAnswers().get(_position);
            _view.setText(EXCEPTION_CODE_TEXT, answer.getAnswerTextToDisplay());
            _view.setTextColor(EXCEPTION_CODE_TEXT, answer.getColor());
        }

        @Override
        public boolean onTableRowPressed(int tableId, int rowId, Object tag)
        {
            // Unlike the question buttons, a tap reselects the code even when it is already
            // chosen.
            _parent._helper.selectAnswer(_question, _position);
            answerChanged(_question);
            // The owner rebuilds all of its branch rows, this one included, so the colours show
            // the new choice.
            _owner.showAnswers();
            return true;
        }
    }

    /** The details text of an intervention; required when the intervention says so. */
    class DetailsRow extends PCBasePresenter
    {
        private final DisplayedQuestion _question;

        DetailsRow(DisplayedQuestion question)
        {
            super(_parent.getPCState());
            _question = question;
        }

        @Override
        protected void onCreated(IBaseView view)
        {
            // A trailing asterisk marks a details text that the parent reports as required.
            _view.setText(DETAILS_LABEL, _question.getQuestionTextModified() + (_parent.isQuestionRequired(_question) ? " *" : ""));
            String text = _question.getAnsweredText();
            _view.setText(DETAILS_TEXT, text);
            _view.setVisible(DETAILS_LAYOUT_TEXT, text.isEmpty() ? IBaseView.VisibilityType.GONE : IBaseView.VisibilityType.VISIBLE);
        }

        @Override
        public boolean onButtonPressed(int id)
        {
            if (id != DETAILS_ADD)
                return false;
            // The field is only revealed here; nothing is saved until its text changes.
            _view.setVisible(DETAILS_LAYOUT_TEXT, IBaseView.VisibilityType.VISIBLE);
            return true;
        }

        @Override
        public boolean onTextEditChanged(int viewId, String text)
        {
            if (viewId != DETAILS_TEXT)
                return false;
            // Each edit is stored, queued and counted in the marks; unlike answerChanged, no
            // branches are rebuilt.
            _parent._helper.setAnswerText(_question, text);
            _parent.saveQuestionAfterNextIsDisplayed(_question);
            _parent.updateCompletionForAllCareCategories();
            return true;
        }
    }
}
