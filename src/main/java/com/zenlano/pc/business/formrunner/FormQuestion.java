package com.zenlano.pc.business.formrunner;

/**
 * A question of a form, named by its form and question IDs.
 */
public class FormQuestion
{
    private final int _formID;
    private final int _questionID;

    public FormQuestion(int formID, int questionID)
    {
        _formID = formID;
        _questionID = questionID;
    }

    public int getFormID()
    {
        return _formID;
    }

    public int getQuestionID()
    {
        return _questionID;
    }
}
