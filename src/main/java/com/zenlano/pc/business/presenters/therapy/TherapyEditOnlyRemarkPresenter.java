/*
 * Sets up a text entry for a therapy item's remark, limited to the schema length of the comments
 * column of PatientTherapyAssessmentItemAnswers. It is prefilled with the item's current comments
 * (null becomes empty), with the instructions shown as the hint while it is empty.
 */
package com.zenlano.pc.business.presenters.therapy;

import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.business.therapy.TherapyItemInfo;

public class TherapyEditOnlyRemarkPresenter extends PCTextEntryPresenter
{               
    public TherapyEditOnlyRemarkPresenter(PCState pcstate, TherapyItemInfo item, String title, String instructions)
    {
        super(pcstate, title, BusinessApplication.getSchemaTableColumn("PatientTherapyAssessmentItemAnswers", "comments").getLength(), 
                            item.getCurrentComments() == null ? "" : item.getCurrentComments());
        setHintWhenEmpty(instructions);        
    }
}
