package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.lw.wounds.IWoundQuestionAndAnswer;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import com.zenlano.pc.interfaces.lw.wounds.PatientWoundAssessmentDetailsJoinWoundQuestions;
import com.zenlano.pc.interfaces.lw.wounds.WoundHistories;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of one wound assessment: the current visit's (no history) or a past visit's (with
 * its wound history), dated by the visit.
 */
public class QuestionAndAnswerSet
{
    /** The question ID of the combined length x width x depth row of the wound reports. */
    public static final int MEASUREMENTS_QUESTION_ID = -764373147;

    final PatientICCWounds _currentLW;
    private final HDateTime _date;
    private final WoundHistories _woundHistories;
    private final List<IWoundQuestionAndAnswer> _questionAndAnswerList = new ArrayList<IWoundQuestionAndAnswer>();

    public QuestionAndAnswerSet(PatientICCWounds currentLW, HDateTime date, WoundHistories woundHistories)
    {
        _currentLW = currentLW;
        _date = date;
        _woundHistories = woundHistories;
    }

    /**
     * Adds the answers; the length, width and depth answers also give one combined measurement
     * answer, "L x W x D", with the missing ones left blank.
     */
    void addAll(List<IWoundQuestionAndAnswer> answers)
    {
        _questionAndAnswerList.addAll(answers);
        String length = null, width = null, depth = null;
        for (IWoundQuestionAndAnswer qa : answers)
        {
            String text = qa.getquestiontext();
            if ("LENGTH (CM)".equals(text)) length = qa.getanswer();
            else if ("WIDTH (CM)".equals(text)) width = qa.getanswer();
            else if ("DEPTH (CM)".equals(text)) depth = qa.getanswer();
        }
        if (length != null || width != null || depth != null)
        {
            String answer = blank(length) + " x " + blank(width) + " x " + blank(depth);
            _questionAndAnswerList.add(new PatientWoundAssessmentDetailsJoinWoundQuestions(MEASUREMENTS_QUESTION_ID,
                    "L x W x D (CM)", "L x W x D (CM)", answer));
        }
    }

    private static String blank(String s)
    {
        return s == null ? "" : s;
    }

    public HDateTime getDate() { return _date; }

    public WoundHistories getWoundHistories() { return _woundHistories; }

    public PatientICCWounds getWound() { return _currentLW; }

    /** A past visit's assessment (it has a wound history). */
    public boolean isHistorical() { return _woundHistories != null; }

    /** The assessment set (wound group) the answers belong to. */
    public Integer getGroupID()
    {
        if (_woundHistories != null)
            return _woundHistories.getGroupID();
        return (_currentLW != null) ? _currentLW.getGroupID() : null;
    }

    public List<IWoundQuestionAndAnswer> getQuestionAndAnswerList() { return _questionAndAnswerList; }

    public List<IWoundQuestionAndAnswer> getAllQuestionsAndAnswers() { return _questionAndAnswerList; }

    /** The answer to the question, or null when it has none. */
    public IWoundQuestionAndAnswer getQuestionAndAnswer(Integer questionID)
    {
        if (questionID == null)
            return null;
        for (IWoundQuestionAndAnswer qa : _questionAndAnswerList)
        {
            if (questionID.equals(qa.getQuestionID()))
                return qa;
        }
        return null;
    }
}
