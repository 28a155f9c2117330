package com.zenlano.pc.business.formrunner;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.formrunner.ActualAnswer;
import com.zenlano.pc.interfaces.formrunner.AnsweredQuestion;
import com.zenlano.pc.interfaces.formrunner.IPossibleAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer row of a displayed question: a choice of a list question, or the entry field (no
 * possible answer) of a text, number or date question. A chosen answer can open further forms.
 */
public class DisplayedAnswer
{
    /** A chosen row: dark green with white text; an open row: dark grey with light grey text. */
    public static final int COLOR_CHECKED = 0xFF2E7D32;
    public static final int COLOR_UNCHECKED = 0xFF303030;
    public static final int TEXT_COLOR_CHECKED = 0xFFFFFFFF;
    public static final int TEXT_COLOR_UNCHECKED = 0xFFD0D0D0;

    private final DisplayedQuestion _question;
    private final IPossibleAnswer _lw;
    private final List<Integer> _nextFormIDs = new ArrayList<Integer>();

    public DisplayedAnswer(final DisplayedQuestion question, final IPossibleAnswer lw)
    {
        _question = question;
        _lw = lw;
        if (lw != null && lw.getNextFormIDs() != null)
        {
            for (final Integer formID : lw.getNextFormIDs())
            {
                if (formID != null)
                    addNextFormIDs(formID);
            }
        }
    }

    public int getAnswerID()
    {
        return _lw == null || _lw.getAnswerID() == null ? AnsweredQuestion.TEXT_ANSWER_ID : _lw.getAnswerID();
    }

    public IPossibleAnswer getLW()
    {
        return _lw;
    }

    public String getAnswerTextToDisplay()
    {
        return _lw == null ? "" : _lw.getDescription();
    }

    /**
     * The stored answer behind this row, or null while the row is not answered.
     */
    public ActualAnswer getAnsweredData()
    {
        final ActualAnswer answer = _question.getQuestionData().findAnswer(getAnswerID());
        return answer != null && answer.isAnswered() ? answer : null;
    }

    public boolean isChecked()
    {
        return _lw != null && _question.getQuestionData().isAnswered(getAnswerID());
    }

    public String getAnsweredText()
    {
        final ActualAnswer answer = _question.getQuestionData().findAnswer(AnsweredQuestion.TEXT_ANSWER_ID);
        return answer == null || answer.getText() == null ? "" : answer.getText();
    }

    public String getAnsweredDateAsString()
    {
        final ActualAnswer answer = _question.getQuestionData().findAnswer(AnsweredQuestion.DATE_ANSWER_ID);
        return answer == null || answer.getDate() == null ? "" : HDateTime.DateFormat_MDYYYY.format(answer.getDate());
    }

    public int getColor()
    {
        return isChecked() ? COLOR_CHECKED : COLOR_UNCHECKED;
    }

    public int getForegroundColor()
    {
        return isChecked() ? TEXT_COLOR_CHECKED : TEXT_COLOR_UNCHECKED;
    }

    /**
     * Adds a form that choosing this answer opens; zero, negative and repeated IDs are ignored.
     */
    public void addNextFormIDs(final int formID)
    {
        if (formID > 0 && !_nextFormIDs.contains(formID))
            _nextFormIDs.add(formID);
    }

    public List<Integer> getNextFormIDs()
    {
        return _nextFormIDs;
    }

    /**
     * The answer of a search question's row, or null for other questions.
     */
    public SearchAnswerModel getSearchAnswer()
    {
        if (_question.getType() != com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType.PHYSICIAN_PICKER)
            return null;
        return new SearchAnswerModel(_question.getQuestionData().findAnswer(AnsweredQuestion.TEXT_ANSWER_ID));
    }
}
