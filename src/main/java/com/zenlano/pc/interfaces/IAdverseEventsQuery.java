/*
 * Read access to the current and original answer IDs for a question, the discharge and SOE dates,
 * and a question's current date answer.
 */
package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.HDate;

import java.util.List;

public interface IAdverseEventsQuery   
{
    static final  int OasisAnswerNA = -2;

    List<Integer> getCurrentAnswers(int questionId);
    List<Integer> getOriginalAnswers(int questionId);
    HDate         getDischargeDate();
    HDate         getSOEDate();
    HDate         getCurrentDateAnswer(int questionId);
}
