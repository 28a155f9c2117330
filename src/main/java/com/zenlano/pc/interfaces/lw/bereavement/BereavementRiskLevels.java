/*
 * Holds one bereavement risk level row: row id, active flag, description, level id and qualify
 * score. All fields are final and set only by the constructor, and there are no setters, so the
 * values never change after construction.
 */
package com.zenlano.pc.interfaces.lw.bereavement;

import com.zenlano.core.LWBase;

public final class BereavementRiskLevels extends LWBase
{
    private final Long mRowId;
    private final Character mBrlActive;
    private final String mBrlDescription;
    private final Integer mBrlId;
    /**
     * Boxed, so a null score passes through the constructor and getBrlQualifyScore; callers that
     * compare it numerically must handle null before unboxing.
     */
    private final Integer mBrlQualifyScore;
    
    public BereavementRiskLevels(Long rowId,
                                 Character brlActive,
                                 String brlDescription,
                                 Integer brlId,
                                 Integer brlQualifyScore)
    {
        this.mRowId = rowId;
        this.mBrlActive = brlActive;
        this.mBrlDescription = brlDescription;
        this.mBrlId = brlId;
        this.mBrlQualifyScore = brlQualifyScore;
    }
    
    public Long getRowId()
    {
        return this.mRowId;
    }
    
    public Character getBrlActive()
    {
        return this.mBrlActive;
    }
    
    public String getBrlDescription()
    {
        return this.mBrlDescription;
    }
    
    public Integer getBrlId()
    {
        return this.mBrlId;
    }
    
    public Integer getBrlQualifyScore()
    {
        return this.mBrlQualifyScore;
    }
}
