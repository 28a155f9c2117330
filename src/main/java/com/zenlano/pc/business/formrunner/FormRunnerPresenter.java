package com.zenlano.pc.business.formrunner;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.formrunner.delegates.ILoadFormRunnerQuestions;
import com.zenlano.pc.business.formrunner.delegates.LoadQuestionsForm;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.icdcodes.ICDTypes;
import com.zenlano.pc.interfaces.IListAnswerAdapter;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormType;

import java.util.List;

/**
 * Runs the questions of one or more forms one at a time (ViewTypes.FormRunner): the view shows
 * the current question, the answers given go into the helper, Next checks the question and moves
 * on, and the last Next saves the form to the upload table. Going back leaves the answers given
 * so far in the temporary table, so the form can be resumed.
 */
public class FormRunnerPresenter extends PCBasePresenter implements IFormRunnerPresenter
{
    /** Button ids of the question view. */
    public static final int BTN_NEXT = 31;
    public static final int BTN_PREVIOUS = 32;
    public static final int BTN_DATE = 40;
    /** The question view's overview button: the questions with their answers so far. */
    public static final int BTN_OVERVIEW = 33;

    protected FormRunnerHelper _helper;
    protected IListAnswerAdapter _questionView;

    protected final String _plan;
    protected final List<Integer> _formsToLoad;
    protected final FormType _formType;
    protected final int _instanceID;

    private ViewTypes _reportView;

    public FormRunnerPresenter(final PCState pcstate, final String plan, final List<Integer> formsToLoad, final FormType fType,
                               final int instanceID)
    {
        super(pcstate);
        _plan = plan;
        _formsToLoad = formsToLoad;
        _formType = fType;
        _instanceID = instanceID;
    }

    /**
     * Builds the helper and the questions. Subclasses call it once their own state is set, since
     * it asks them for their question loader.
     */
    protected void setup()
    {
        _helper = createHelper();
        _helper.setQuestionLoader(createLoadFormRunnerQuestions());
        _helper.loadQuestions();
        _helper.calculateIfAllQuestionsInUploadTable();

        if (_helper.getQuestionListSize() == 0)
        {
            _initialized = false;
            setCantStartReason("The form \"" + _plan + "\" has no questions.");
        }
    }

    protected FormRunnerHelper createHelper()
    {
        return new FormRunnerHelper(this, _db, _pcstate, _formType, _instanceID, _plan, null, _formsToLoad);
    }

    protected ILoadFormRunnerQuestions createLoadFormRunnerQuestions()
    {
        return new LoadQuestionsForm(_db, _helper);
    }

    public FormRunnerHelper getHelper()
    {
        return _helper;
    }

    /**
     * Starts the run at a question of a form instead of the first question; unknown questions
     * leave the start as it is.
     */
    public void jumpToQuestion(final int formID, final int questionID)
    {
        final int position = _helper.findQuestionPosition(formID, questionID);
        if (position >= 0)
            _helper.setCurrentQuestionPosition(position);
    }

    @Override
    public void onCreated(final IBaseView baseView)
    {
        _questionView = baseView instanceof IListAnswerAdapter ? (IListAnswerAdapter)baseView : null;
        _view.setTitle(_plan);
        showQuestion(_helper.getCurrentQuestionPosition(), 0);
    }

    /**
     * Shows the question at the position: direction 1 from the previous one, -1 from the next
     * one, 0 as a jump.
     */
    protected void showQuestion(final int position, final int direction)
    {
        _helper.setCurrentQuestionPosition(position);
        final DisplayedQuestion question = _helper.getCurrentQuestion();
        final boolean isLast = _helper.isLastQuestion(position);
        if (_questionView != null)
        {
            if (direction > 0)
                _questionView.next(position, question, isLast);
            else if (direction < 0)
                _questionView.previous(position, question, isLast);
            else
                _questionView.jumpToQuestion(position, question, isLast);
        }
        displayingNewQuestionPost(question);
    }

    /**
     * Runs after a question has been handed to the view.
     */
    protected void displayingNewQuestionPost(final DisplayedQuestion question)
    {
        question.getQuestionData().setVisited(true);
    }

    /**
     * The view has finished showing the current question.
     */
    public void onQuestionDisplayed()
    {
        Logger.verbose(logTag(), "Displayed " + _helper.getCurrentQuestion());
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Answers from the view
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * A tap on an answer row: listID is the question's position, position the row's.
     */
    @Override
    public void onListItemClick(final int listID, final int position, final Object listItem)
    {
        final DisplayedQuestion question = _helper.getQuestion(listID);
        if (question == null || !question.isListQuestion() || position < 0 || position >= question.getPossibleAnswers().size())
            return;

        _helper.selectAnswer(question, position);
        refreshAnswerRows(question);
    }

    protected void refreshAnswerRows(final DisplayedQuestion question)
    {
        if (_questionView == null)
            return;
        final List<DisplayedAnswer> answers = question.getPossibleAnswers();
        for (int i = 0; i < answers.size(); i++)
        {
            _questionView.setAnswerRow(question.getQuestionPosition(), i, answers.get(i).isChecked());
            _questionView.setAnswerRow(question.getQuestionPosition(), i, answers.get(i).getColor());
        }
    }

    /**
     * Text typed into a question's field: viewId is the question's position.
     */
    @Override
    public boolean onTextEditChanged(final int viewId, final String text)
    {
        final DisplayedQuestion question = _helper.getQuestion(viewId);
        if (question == null || question.isListQuestion() || question.isDateQuestion())
            return false;
        _helper.setAnswerText(question, text);
        return true;
    }

    @Override
    public void onIMEAction(final int view, final String text)
    {
        onTextEditChanged(view, text);
        onButtonPressed(BTN_NEXT);
    }

    /**
     * An auxiliary screen (a vital sign) answered the question: its reading is the answer text
     * and its id is kept with it.
     */
    public void onAuxAnswerChanged(final int questionPosition, final String displayText, final String answerValue)
    {
        final DisplayedQuestion question = _helper.getQuestion(questionPosition);
        if (question == null)
            return;
        _helper.setAnswerText(question, displayText);
        question.getQuestionData().findOrCreateAnswer(0).setAuxiliaryID(answerValue);
    }

    @Override
    public boolean onButtonPressed(final int id)
    {
        switch (id)
        {
            case BTN_NEXT:
                onNext();
                return true;
            case BTN_PREVIOUS:
                onPrevious();
                return true;
            case BTN_DATE:
                onPickDate();
                return true;
            case BTN_OVERVIEW:
                _view.startView(ViewTypes.FormRunnerOverview, new FormRunnerOverviewPresenter(_pcstate, _helper));
                return true;
            default:
                return super.onButtonPressed(id);
        }
    }

    /**
     * A question picked in the overview becomes the current one.
     */
    @Override
    public void childFinished(final IBasePresenter child)
    {
        super.childFinished(child);
        if (child instanceof FormRunnerOverviewPresenter && child.getResultCode() == ResultCodes.Save.Code
                && ((FormRunnerOverviewPresenter)child).getSelectedPosition() >= 0)
            showQuestion(((FormRunnerOverviewPresenter)child).getSelectedPosition(), 0);
    }

    private void onPickDate()
    {
        final DisplayedQuestion question = _helper.getCurrentQuestion();
        if (question == null || !question.isDateQuestion())
            return;
        final HDateTime initial = question.getAnsweredDate() != null ? question.getAnsweredDate() : new HDateTime();
        final HDateTime minDate = question.getType() == FormRunnerQuestionType.DATE_FUTURE ? new HDateTime() : null;
        final HDateTime date = _view.pickDate(initial, minDate, null, true);
        _helper.setAnswerDate(question, date);
        if (_questionView != null)
            _questionView.refresh(question.getQuestionPosition(), question, _helper.isLastQuestion(question.getQuestionPosition()));
    }

    protected void onNext()
    {
        if (!validate())
            return;

        final int position = _helper.getCurrentQuestionPosition();
        _helper.saveQuestionAfterNextIsDisplayed(_helper.getCurrentQuestion());
        if (_helper.isLastQuestion(position))
            onFinish();
        else
            showQuestion(position + 1, 1);
    }

    protected void onPrevious()
    {
        final int position = _helper.getCurrentQuestionPosition();
        if (position <= 0)
            return;
        viewMovePrevious(_helper.getCurrentQuestion());
        showQuestion(position - 1, -1);
    }

    /**
     * The current question must hold an answer when it is required, and a number must lie within
     * the question's limits.
     */
    protected boolean validate()
    {
        final DisplayedQuestion question = _helper.getCurrentQuestion();
        if (question == null)
            return false;

        if (!question.isAnswered(isQuestionRequired(question)))
        {
            _view.showNotification("Please answer the question.");
            return false;
        }

        if (question.isNumberQuestion() && question.getQuestionData().isAnswered())
        {
            final Double value = parseNumber(question.getAnsweredText());
            if (value == null || (question.getType() == FormRunnerQuestionType.INTEGER && value != Math.floor(value)))
            {
                _view.showNotification("Please enter a valid number.");
                return false;
            }
            final Double lower = question.getLW().getLowerLimit();
            final Double upper = question.getLW().getUpperLimit();
            if ((lower != null && value < lower) || (upper != null && value > upper))
            {
                _view.showNotification("Please enter a number from " + (lower == null ? "" : formatLimit(lower)) + " to "
                        + (upper == null ? "" : formatLimit(upper)) + ".");
                return false;
            }
        }
        return true;
    }

    private static Double parseNumber(final String text)
    {
        try
        {
            return Double.valueOf(text.trim());
        }
        catch (final NumberFormatException ex)
        {
            return null;
        }
    }

    private static String formatLimit(final double limit)
    {
        return limit == Math.floor(limit) ? String.valueOf((long)limit) : String.valueOf(limit);
    }

    /**
     * Saves the finished form to the upload table and closes with Save.
     */
    protected void onFinish()
    {
        _db.beginTransaction();
        try
        {
            _helper.saveFromTempTableToUploadTable();
            _db.commitTransaction();
        }
        catch (RuntimeException e)
        {
            _db.rollbackTransaction();
            throw e;
        }
        setResultCode(ResultCodes.Save);
        closeView();
    }

    /**
     * Back keeps the answers given so far in the temporary table and closes with Cancel.
     */
    @Override
    public void onBackRequested()
    {
        _db.beginTransaction();
        try
        {
            _helper.saveQuestionsInQueue();
        }
        finally
        {
            _db.commitTransaction();
        }
        setResultCode(ResultCodes.Cancel);
        closeView();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // IFormRunnerPresenter
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Every question that takes an answer needs one.
     */
    @Override
    public boolean isQuestionRequired(final DisplayedQuestion question)
    {
        return question.holdsAnswer();
    }

    @Override
    public FormType getFType(final DisplayedQuestion question)
    {
        return question.getLW().getFormType() != null ? question.getLW().getFormType() : _formType;
    }

    @Override
    public void conflictMoveToPrevious(final DisplayedQuestion currentQuestion)
    {
        onPrevious();
    }

    @Override
    public void viewMovePrevious(final DisplayedQuestion currentQuestion)
    {
        _helper.saveQuestionAfterNextIsDisplayed(currentQuestion);
    }

    @Override
    public void questionUnbranched(final DisplayedQuestion question)
    {
        Logger.info(logTag(), "Unbranched " + question);
    }

    @Override
    public boolean supportsConflictMoveToPrevious()
    {
        return true;
    }

    @Override
    public boolean supportsIgnoringCriticalConflicts()
    {
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // For the question view
    ////////////////////////////////////////////////////////////////////////////////

    public String getBranchCode()
    {
        return _pcstate.Episode.getBranchCode();
    }

    public static ICDTypes getICDType(final DisplayedQuestion question)
    {
        return question.getType() == FormRunnerQuestionType.ICD_PROCEDURE_CODE ? ICDTypes.PROCEDURE : ICDTypes.DIAGNOSTIC;
    }

    /**
     * The report that the link of a question's footer opens.
     */
    public void setReportView(final ViewTypes reportView)
    {
        _reportView = reportView;
    }
}
