/*
 * Holds one answer to a question: a positive AnswerID marks a chosen option, while text and date
 * hold free-form values.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.interfaces.HDate;

public class ActualAnswer
{
    private HDate         _date                  = null;
    private String        _text                  = null;

    public final int          AnswerID;

    public ActualAnswer(int answerID)
    {
        AnswerID = answerID;
    }

    public String getText()
    {
        return _text;
    }

    public HDate getDate()
    {
        return _date;
    }

    public boolean isChecked()
    {
        return AnswerID > 0;
    }

    
    /**
     * Blank or whitespace-only text is stored as null, so for example "  " leaves isAnswered false
     * unless AnswerID is positive or a date is set.
     */
    public void setAnswer(String text)
    {
        if(text == null || text.trim().length() == 0)
        {
            _text = null;
        }
        else
        {
            _text = text;            
        }
    }

    public void setAnswer(HDate date)
    {
        _date       = date;
    }

    
    public boolean isAnswered()
    {
        return ( AnswerID > 0    ||
                 _text != null ||
                 _date   != null
               );
    }

    public int getAnswerID()
    {
		return AnswerID;
	}

}
