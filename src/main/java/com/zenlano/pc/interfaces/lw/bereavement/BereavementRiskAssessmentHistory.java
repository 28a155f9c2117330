/*
 * Holds one bereavement risk assessment history row: patient, assessment, question, answer, weight
 * and related ids, plus the assessor, discipline, date and an active flag. Every setter assigns
 * its field and then calls the inherited updateLWState. The two string setters first pass the
 * value to checkLength with a column limit. The constructors assign fields directly without
 * calling updateLWState, so a freshly built object carries whatever state LWBase starts with.
 */
package com.zenlano.pc.interfaces.lw.bereavement;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class BereavementRiskAssessmentHistory extends LWBase
{
    private Long mRowId;
    private Integer mPatientId;
    private Integer mBcId;
    private String mBcrAssessedBy;
    private String mBcrAssessmentDiscipline;
    private HDateTime mBcrAssessmentDate;
    private Integer mBcrAssessmentId;
    private Character mBcrdAnswer;
    private Integer mBcrdQuestionId;
    private Integer mBcrdWeight;
    private Integer mCecId;
    private Integer mOriginalCecId;
    private Character mBcrActive;
    
    /**
     * Leaves every field null; callers fill the row through the setters, each of which calls
     * updateLWState.
     */
    public BereavementRiskAssessmentHistory() {}
    
    /**
     * Takes values in the same order as the fields are declared, and braqRowId becomes the row id
     * that getRowId returns.
     */
    public BereavementRiskAssessmentHistory(Long braqRowId,
                                            Integer patientId,
                                            Integer bcId,
                                            String bcrAssessedBy,
                                            String bcrAssessmentDiscipline,
                                            HDateTime bcrAssessmentdate,
                                            Integer bcrAssessmentId,
                                            Character bcrdAnswer,
                                            Integer bcrdQuestionId,
                                            Integer bcrdWeight,
                                            Integer cecId,
                                            Integer originalCecId,
                                            Character bcrActive)
    {
        this.mRowId = braqRowId;
        this.mPatientId = patientId;
        this.mBcId = bcId;
        this.mBcrAssessedBy = bcrAssessedBy;
        this.mBcrAssessmentDiscipline = bcrAssessmentDiscipline;
        this.mBcrAssessmentDate = bcrAssessmentdate;
        this.mBcrAssessmentId = bcrAssessmentId;
        this.mBcrdAnswer = bcrdAnswer;
        this.mBcrdQuestionId = bcrdQuestionId;
        this.mBcrdWeight = bcrdWeight;
        this.mCecId = cecId;
        this.mOriginalCecId = originalCecId;
        this.mBcrActive = bcrActive;
    }

    public Long getRowId()
    {
        return this.mRowId;
    }
    
    public void setRowId(Long value)
    {
        this.mRowId = value;
        updateLWState();
    }
    
    public Integer getPatientId()
    {
        return this.mPatientId;
    }
    
    public void setPatientId(Integer value)
    {
        this.mPatientId = value;
        updateLWState();
    }
    
    public Integer getBcId()
    {
        return this.mBcId;
    }
    
    public void setBcId(Integer value)
    {
        this.mBcId = value;
        updateLWState();
    }
    
    public String getBcrAssessedBy()
    {
        return this.mBcrAssessedBy;
    }
    
    public void setBcrAssessedBy(String value)
    {
        // Runs before the assignment and updateLWState, so an exception from checkLength leaves
        // the old value and state untouched; the limit here is 100.
        checkLength("bcrAssessedBy", 100, value);
        this.mBcrAssessedBy = value;
        updateLWState();
    }
    
    public String getBcrAssessmentDiscipline()
    {
        return this.mBcrAssessmentDiscipline;
    }
    
    public void setBcrAssessmentDiscipline(String value)
    {
        // Same ordering as for the assessor, with a limit of 4.
        checkLength("bcrAssessmentDiscipline", 4, value);
        this.mBcrAssessmentDiscipline = value;
        updateLWState();
    }
    
    public HDateTime getBcrAssessmentdate()
    {
        return this.mBcrAssessmentDate;
    }
    
    public void setBcrAssessmentdate(HDateTime value)
    {
        // No check or copy is made on the date; null is accepted like any other value.
        this.mBcrAssessmentDate = value;
        updateLWState();
    }
    
    public Integer getBcrAssessmentId()
    {
        return this.mBcrAssessmentId;
    }
    
    public void setBcrAssessmentId(Integer value)
    {
        this.mBcrAssessmentId = value;
        updateLWState();
    }
    
    public Character getBcrdAnswer()
    {
        return this.mBcrdAnswer;
    }
    
    public void setBcrdAnswer(Character value)
    {
        // The answer, like the active flag, takes any Character, including null; no range is
        // checked here.
        this.mBcrdAnswer = value;
        updateLWState();
    }
    
    public Integer getBcrdQuestionId()
    {
        return this.mBcrdQuestionId;
    }
    
    public void setBcrdQuestionId(Integer value)
    {
        this.mBcrdQuestionId = value;
        updateLWState();
    }
    
    public Integer getBcrdWeight()
    {
        return this.mBcrdWeight;
    }
    
    public void setBcrdWeight(Integer value)
    {
        // The weight is stored as given with no range check, so zero, negative values and null are
        // all accepted.
        this.mBcrdWeight = value;
        updateLWState();
    }
    
    public Integer getCecId()
    {
        return this.mCecId;
    }
    
    public void setCecId(Integer value)
    {
        this.mCecId = value;
        updateLWState();
    }
    
    public Integer getOriginalCecId()
    {
        return this.mOriginalCecId;
    }
    
    /**
     * Kept separate from mCecId and changed only through its own setter, so setting one never
     * alters the other.
     */
    public void setOriginalCecId(Integer value)
    {
        this.mOriginalCecId = value;
        updateLWState();
    }
    
    public Character getBcrActive()
    {
        return this.mBcrActive;
    }
    
    public void setBcrActive(Character value)
    {
        this.mBcrActive = value;
        updateLWState();
    }
}
