/*
 * Holds a question, its number and a visit date as plain values. Unlike the LWBase rows, it has no
 * change tracking.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.interfaces.HDate;

/*
 * Holds a question, its number and a visit date from intervention and goal queries.
 */
public class HHIntAndGoals
{
    /**
     * A primitive int, so it reads 0 until it is set, while the question and the date start as
     * null.
     */
    private int _questionNum;
    private String _question;
    private HDate _visitDate;
    
    public void setVisitDate(HDate visitDate)
    {
        _visitDate = visitDate;
    }
    public HDate getVisitDate()
    {
        return _visitDate;
    }
    public void setQuestion(String question)
    {
        _question = question;
    }
    public String getQuestion()
    {
        return _question;
    }
    public void setQuestionNum(int questionNum)
    {
        _questionNum = questionNum;
    }
    public int getQuestionNum()
    {
        return _questionNum;
    }
}
