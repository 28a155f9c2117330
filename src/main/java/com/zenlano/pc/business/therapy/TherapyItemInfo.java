package com.zenlano.pc.business.therapy;

import com.zenlano.pc.interfaces.lw.TherapyCurrentAssessmentItemsJoinAnswers;

/**
 * A therapy assessment item of the episode with its answer of the visit, if it has one.
 */
public class TherapyItemInfo
{
    private final TherapyCurrentAssessmentItemsJoinAnswers _item;

    public TherapyItemInfo(TherapyCurrentAssessmentItemsJoinAnswers item)
    {
        _item = item;
    }

    /** The remark of the visit's answer, else the item's current remark. */
    public String getCurrentComments()
    {
        return _item.getPTAIA_ROWID() != null ? _item.getPTAIA_comments() : _item.getTCAI_comments();
    }
}
