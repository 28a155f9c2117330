/*
 * Keeps one joined row of question id, full and short question text, and answer in final fields,
 * and exposes them through IWoundQuestionAndAnswer.
 */
package com.zenlano.pc.interfaces.lw.wounds;

/**
 * One row of a wound's assessment answers joined with the question it answers.
 */
public final class PatientWoundAssessmentDetailsJoinWoundQuestions implements IWoundQuestionAndAnswer
{
    private final Integer _questionid;
    private final String _questiontext;
    private final String _questionshorttext;
    private final String _answer;

    public PatientWoundAssessmentDetailsJoinWoundQuestions(Integer questionid, String questiontext, String questionshorttext, String answer)
    {
        _questionid = questionid;
        _questiontext = questiontext;
        _questionshorttext = questionshorttext;
        _answer = answer;
    }

    /**
     * getQuestionID and getquestionid both return the same _questionid field, so callers using
     * either spelling see the same value, null included.
     */
    @Override public Integer getQuestionID() { return _questionid; }
    @Override public Integer getquestionid() { return _questionid; }
    @Override public String getquestiontext() { return _questiontext; }
    @Override public String getquestionshorttext() { return _questionshorttext; }
    @Override public String getanswer() { return _answer; }
}
