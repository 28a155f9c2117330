/*
 * Holds one answer to a form question: a chosen option identified by a positive AnswerID, or free
 * text or a date held beside the ID. An answer counts as given if any of the three is set, and
 * blank text is stored as null so it does not count.
 */
package com.zenlano.pc.interfaces.formrunner;

import com.zenlano.interfaces.HDateTime;

public class ActualAnswer
{
    public final int AnswerID;
    
    private int _searchID;
    private HDateTime _date = null;
    private String _text = null;
    private String mAuxiliaryID;
    private final FormRunnerQuestionType mAnswerType;

    public ActualAnswer(int answerID)
    {
        AnswerID = answerID;
        // With this constructor the answer type stays null, so callers of getAnswerType must allow
        // for that.
        mAnswerType = null;
    }

    public ActualAnswer(int answerID, FormRunnerQuestionType answerType)
    {
        AnswerID = answerID;
        mAnswerType = answerType;
    }

    public void setSearchID(int iSearchID)
    {
        _searchID = iSearchID;
    }

    public int getSearchID()
    {
        return _searchID;
    }

    public void setAuxiliaryID(String auxiliaryID)
    {
        mAuxiliaryID = auxiliaryID;
    }
    
    public String getAuxiliaryID()
    {
        return mAuxiliaryID;
    }
    
    public String getText()
    {
        return _text;
    }

    public HDateTime getDate()
    {
        return _date;
    }

    public boolean isChecked()
    {
        // Only a positive ID marks a chosen option; text and date answers use ID 0, so they report
        // false here even when filled in.
        return AnswerID > 0;
    }
    
    public FormRunnerQuestionType getAnswerType()
    {
        return mAnswerType;
    }
    
    // blank text is stored as null
    public void setAnswer(String answer_text)
    {
        if ((answer_text == null) || (answer_text.trim().length() == 0))
            _text = null;
        else
        {
            _text = answer_text;
        }
    }

    public void setAnswer(HDateTime answerDate)
    {
        _date = answerDate;
    }

    public boolean isAnswered()
    {
        // Example: ID 0 with text "  " stays unanswered, because setAnswer stored null; ID 0 with
        // a date set is answered.
        return (AnswerID > 0) || (_text != null) || (_date != null);
    }

    public int getAnswerID()
    {
        return AnswerID;
    }
}
