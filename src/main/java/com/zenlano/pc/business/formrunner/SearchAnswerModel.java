package com.zenlano.pc.business.formrunner;

import com.zenlano.pc.interfaces.formrunner.ActualAnswer;

/**
 * The answer of a search question (the physician picker): the text shown and whether it is an
 * item chosen from the search (it has the item's ID) rather than text still being typed.
 */
public class SearchAnswerModel
{
    private final ActualAnswer _answer;

    public SearchAnswerModel(ActualAnswer answer)
    {
        _answer = answer;
    }

    public String getText()
    {
        return _answer == null ? null : _answer.getText();
    }

    public boolean isSelectedItem()
    {
        return _answer != null && _answer.getSearchID() > 0;
    }
}
