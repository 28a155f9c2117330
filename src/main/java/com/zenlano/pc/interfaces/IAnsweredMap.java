package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.HDate;

import java.util.List;

/**
 * 
 * Dictionary of the questions that the patient answered.
 *
 */
public interface IAnsweredMap
{
    /**
     * Results are appended into the two lists the caller supplies, not returned.
     */
    void getAllAnsweredAnswerIDs(int question_id, List<Integer> returnAnswerIds, List<Integer> returnOriginalValues);
    List<HDate> getAllAnsweredDates(int questionID);

}
