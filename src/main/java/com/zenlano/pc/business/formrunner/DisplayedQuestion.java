/*
 * Joins one form question with its stored answer record, the answer rows it offers and its place
 * in a tree of branched questions. The constructor picks the effective type, builds the rows that
 * type needs and adds itself to its parent's child list, so the tree grows as questions are
 * created. The type checks decide which rows exist and whether an answer is needed. Every read of
 * an answer goes through the shared AnsweredQuestion, so the question and its rows see the same
 * data. The position stays -1 until the code that orders the questions sets it.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.formrunner.ActualAnswer;
import com.zenlano.pc.interfaces.formrunner.AnsweredQuestion;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;
import com.zenlano.pc.interfaces.formrunner.IPossibleAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * A question as the form runner shows it: the form question, its answer rows, its stored answers
 * (AnsweredQuestion) and the questions that its chosen answers branched to.
 */
public class DisplayedQuestion
{
    /**
     * Supplies the IDs, description, types and goals; the null IDs it returns are read as 0.
     */
    private final IFormQuestion _lw;
    /**
     * Holds the answers; DisplayedAnswer rows read their checked state from this same record
     * through getQuestionData.
     */
    private final AnsweredQuestion _data;
    /**
     * Null for a top-level question; getLevel counts the steps up this chain.
     */
    private final DisplayedQuestion _parent;
    private final FormRunnerQuestionType _type;
    private final List<DisplayedAnswer> _possibleAnswers = new ArrayList<DisplayedAnswer>();
    /**
     * Filled only by the constructors of child questions and emptied only through removeChild.
     */
    private final List<DisplayedQuestion> _children = new ArrayList<DisplayedQuestion>();
    /**
     * -1 means no position has been set yet.
     */
    private int _position = -1;

    public DisplayedQuestion(final IFormQuestion lw, final AnsweredQuestion data, final DisplayedQuestion parent,
                             final List<? extends IPossibleAnswer> possibleAnswers)
    {
        _lw = lw;
        _data = data;
        _parent = parent;
        // The mobile answer type, where a question has one, overrides the desktop type.
        _type = lw.getMobileAnswerType() != null ? lw.getMobileAnswerType() : lw.getAnswerType();

        // List questions get one row per possible answer, in the given order; a null list leaves
        // the question with no rows.
        if (isListQuestion())
        {
            if (possibleAnswers != null)
                for (final IPossibleAnswer answer : possibleAnswers)
                    _possibleAnswers.add(new DisplayedAnswer(this, answer));
        }
        else if (holdsAnswer())
        {
            // text, number and date questions have one entry row
            _possibleAnswers.add(new DisplayedAnswer(this, null));
        }

        // The constructor links the child in, so creating a question under a parent is enough to
        // place it in the tree.
        if (parent != null)
            parent._children.add(this);
    }

    public FormRunnerQuestionType getType()
    {
        return _type;
    }

    public IFormQuestion getLW()
    {
        return _lw;
    }

    public AnsweredQuestion getQuestionData()
    {
        return _data;
    }

    public DisplayedQuestion getParent()
    {
        return _parent;
    }

    public List<DisplayedQuestion> getChildren()
    {
        return _children;
    }

    /**
     * Package-private, so only code in this package can take a question out of the tree.
     */
    void removeChild(final DisplayedQuestion child)
    {
        _children.remove(child);
    }

    public int getFormID()
    {
        // A null form ID reads as 0.
        return _lw.getFormID() == null ? 0 : _lw.getFormID();
    }

    public int getQuestionID()
    {
        return _lw.getQuestionID() == null ? 0 : _lw.getQuestionID();
    }

    public int getLevel()
    {
        // Computed by walking the parents on each call: a top-level question is 0, its child 1, a
        // grandchild 2.
        return _parent == null ? 0 : _parent.getLevel() + 1;
    }

    public int getQuestionPosition()
    {
        return _position;
    }

    void setQuestionPosition(final int position)
    {
        _position = position;
    }

    public List<DisplayedAnswer> getPossibleAnswers()
    {
        return _possibleAnswers;
    }

    public DisplayedAnswer getFirstAnswer()
    {
        // Null when the question has no rows, as for display-only and divider questions.
        return _possibleAnswers.isEmpty() ? null : _possibleAnswers.get(0);
    }

    /**
     * Returns the first row whose ID matches; the entry row of a text, number or date question
     * matches TEXT_ANSWER_ID.
     */
    public DisplayedAnswer findAnswer(final int answerID)
    {
        for (final DisplayedAnswer answer : _possibleAnswers)
            if (answer.getAnswerID() == answerID)
                return answer;
        return null;
    }

    public boolean isListQuestion()
    {
        // Only these four types get rows built from possible answers in the constructor.
        switch (_type)
        {
            case SINGLE_LIST:
            case MULTIPLE_LIST:
            case YES_NO_LIST:
            case EXCEPTION_CODES:
                return true;
            default:
                return false;
        }
    }

    public boolean isTextQuestion()
    {
        return _type == FormRunnerQuestionType.TEXT || _type == FormRunnerQuestionType.TEMPLATE_TEXT;
    }

    public boolean isNumberQuestion()
    {
        return _type == FormRunnerQuestionType.NUMERIC || _type == FormRunnerQuestionType.INTEGER;
    }

    public boolean isDateQuestion()
    {
        return _type == FormRunnerQuestionType.DATE || _type == FormRunnerQuestionType.DATE_FUTURE;
    }

    public boolean isICDQuestion()
    {
        return _type == FormRunnerQuestionType.ICD_DIAGNOSIS_CODE || _type == FormRunnerQuestionType.ICD_PROCEDURE_CODE;
    }

    /**
     * Display-only rows and dividers show text but take no answer.
     */
    public boolean holdsAnswer()
    {
        // Every type except these two takes an answer and gets rows in the constructor.
        return _type != FormRunnerQuestionType.DISPLAY_ONLY && _type != FormRunnerQuestionType.DIVIDER;
    }

    /**
     * A question that needs no answer counts as answered; one that does needs a stored answer.
     */
    public boolean isAnswered(final boolean required)
    {
        // With required false this is true; a required DIVIDER is true; a required TEXT question
        // depends only on _data.isAnswered().
        return !required || !holdsAnswer() || _data.isAnswered();
    }

    public String getAnsweredText()
    {
        final ActualAnswer answer = _data.findAnswer(AnsweredQuestion.TEXT_ANSWER_ID);
        // A missing answer or missing text reads as an empty string, never null.
        return answer == null || answer.getText() == null ? "" : answer.getText();
    }

    public HDateTime getAnsweredDate()
    {
        final ActualAnswer answer = _data.findAnswer(AnsweredQuestion.DATE_ANSWER_ID);
        // Unlike the text getter, this returns null when no date is stored.
        return answer == null ? null : answer.getDate();
    }

    public String getQuestionTextUnmodified()
    {
        return _lw.getDescription();
    }

    /**
     * The text shown above the answers: the question's description.
     */
    public String getQuestionTextModified()
    {
        // Same as getQuestionTextUnmodified, except that a null description becomes an empty
        // string.
        return _lw.getDescription() == null ? "" : _lw.getDescription();
    }

    public boolean hasGoals()
    {
        // False for both a null list and an empty list.
        return _lw.getGoals() != null && !_lw.getGoals().isEmpty();
    }

    public List<IFormQuestion> getGoals()
    {
        return _lw.getGoals();
    }

    public boolean isInTableUpload()
    {
        return _data.isInUploadTable();
    }

    public int getRowID()
    {
        return _data.getRowID();
    }

    public void setRowID(final int rowID, final boolean isInUploadTable)
    {
        _data.setRowID(rowID, isInUploadTable);
    }

    @Override
    public String toString()
    {
        // Shows the IDs, the effective type and the position, which is -1 before the first
        // renumbering.
        return "FID: " + getFormID() + ", QID: " + getQuestionID() + ", Type: " + _type + ", Pos: " + _position;
    }

    /**
     * The table under the question; none of the forms here carries one.
     */
    public QuestionFooter getQuestionFooter()
    {
        // Always returns null.
        return null;
    }
}
