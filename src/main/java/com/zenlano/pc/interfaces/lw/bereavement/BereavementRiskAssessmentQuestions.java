/*
 * Holds one bereavement risk assessment question row: row id, active flag, question id, text and
 * weight. Every field is final and set once by the constructor. There are no setters, so the
 * object never changes after construction and never calls updateLWState.
 */
package com.zenlano.pc.interfaces.lw.bereavement;

import com.zenlano.core.LWBase;

public final class BereavementRiskAssessmentQuestions extends LWBase
{
    private final Long mROWID;
    private final Character mBrqActive;
    private final Integer mBrqId;
    private final String mBrqQuestion;
    /**
     * Stored as given; because it is a boxed Integer, null is allowed and passes straight through
     * getBrqWeight.
     */
    private final Integer mBrqWeight;
    
    public BereavementRiskAssessmentQuestions(Long rowId,
                                              Character brqActive,
                                              Integer brqId,
                                              String brqQuestion,
                                              Integer brqWeight)
    {
        this.mROWID = rowId;
        this.mBrqActive = brqActive;
        this.mBrqId = brqId;
        this.mBrqQuestion = brqQuestion;
        this.mBrqWeight = brqWeight;
    }
    
    public Long getROWID()
    {
        return this.mROWID;
    }
    
    public Character getBrqActive()
    {
        return this.mBrqActive;
    }
    
    public Integer getBrqId()
    {
        return this.mBrqId;
    }
    
    public String getBrqQuestion()
    {
        return this.mBrqQuestion;
    }
    
    public Integer getBrqWeight()
    {
        return this.mBrqWeight;
    }
    
}
