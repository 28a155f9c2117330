package com.zenlano.pc.interfaces.lw.wounds;

/**
 * A wound assessment question with the answer given to it.
 */
public interface IWoundQuestionAndAnswer
{
    Integer getQuestionID();

    Integer getquestionid();

    String getquestiontext();

    String getquestionshorttext();

    String getanswer();
}
