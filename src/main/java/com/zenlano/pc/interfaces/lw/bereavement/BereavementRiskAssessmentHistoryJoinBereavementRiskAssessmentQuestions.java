/*
 * Holds one row that combines a bereavement risk assessment history entry with its question. It
 * carries the history columns alongside the question's active flag, id, text and weight. Two row
 * ids are kept apart: mBrahRowId, from the first constructor argument, and mRowId, from braqRowId,
 * read through getBrahRowId and getBraqRowId. Unlike the history class, its setters only assign
 * and call neither checkLength nor updateLWState, and most fields have no setter at all.
 */
package com.zenlano.pc.interfaces.lw.bereavement;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions extends LWBase
{
    private Long mBrahRowId;
    private Integer mBcId;
    private Character mBcrActive;
    private String mBcrAssessedBy;
    private HDateTime mBcrAssessmentDate;
    private String mBcrAssessmentDiscipline;
    private Integer mBcrAssessmentId;
    private Character mBcrdAnswer;
    private Integer mBcrdQuestionId;
    private Integer mBcrdWeight;
    private Integer mPatientId;
    private Integer mCecId;
    private Integer mOriginalCecId;
    private Long mRowId; //braq rowid
    private Character mBrqActive;
    private Integer mBrqId;
    private String mBrqQuestion;
    private Integer mBrqWeight;
    
    /**
     * Arguments follow the field declaration order. Both row ids are Long, so passing them in the
     * wrong order still compiles and silently swaps brahRowId and braqRowId.
     */
    public BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions(Long brahRowId,
                                                                                  Integer bcId,
                                                                                  Character bcrActive,
                                                                                  String bcrAssessedBy,
                                                                                  HDateTime bcrAssessmentDate,
                                                                                  String bcrAssessmentDiscipline,
                                                                                  Integer bcrAssessmentId,
                                                                                  Character bcrdAnswer,
                                                                                  Integer bcrdQuestionId,
                                                                                  Integer bcrdWeight,
                                                                                  Integer patientId,
                                                                                  Integer cecId,
                                                                                  Integer originalCecId,
                                                                                  Long braqRowId,
                                                                                  Character brqActive,
                                                                                  Integer brqId,
                                                                                  String brqQuestion,
                                                                                  Integer brqWeight)
    {
        
        this.mBrahRowId = brahRowId;
        this.mBcId = bcId;
        this.mBcrActive = bcrActive;
        this.mBcrAssessedBy = bcrAssessedBy;
        this.mBcrAssessmentDate = bcrAssessmentDate;
        this.mBcrAssessmentDiscipline = bcrAssessmentDiscipline;
        this.mBcrAssessmentId = bcrAssessmentId;
        this.mBcrdAnswer = bcrdAnswer;
        this.mBcrdQuestionId = bcrdQuestionId;
        this.mBcrdWeight = bcrdWeight;
        this.mPatientId = patientId;
        this.mCecId = cecId;
        this.mOriginalCecId = originalCecId;
        // The braqRowId argument goes into mRowId, not into a field named after it, and comes back
        // out through getBraqRowId.
        this.mRowId = braqRowId;
        this.mBrqActive = brqActive;
        this.mBrqId = brqId;
        this.mBrqQuestion = brqQuestion;
        this.mBrqWeight = brqWeight;
    }
    

    /**
     * Leaves every field null. Only six fields can be filled afterwards (question text, assessor,
     * assessment date, discipline, answer and weight), so on an object built this way the ids,
     * flags and patient stay null.
     */
    public BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions()
    {
    }

    public Long getBraqRowId()
    {
        return mRowId;
    }

    public Character getBrqActive()
    {
        return mBrqActive;
    }

    public Integer getBrqId()
    {
        return mBrqId;
    }

    public String getBrqQuestion()
    {
        return mBrqQuestion;
    }
    
    /**
     * Assigns only, with no length check and no updateLWState call, so nothing in this class
     * records the change.
     */
    public void setBrqQuestion(String brqQuestion)
    {
        mBrqQuestion = brqQuestion;
    }
    
    public Integer getBrqWeight()
    {
        return mBrqWeight;
    }

    public Long getBrahRowId()
    {
        return mBrahRowId;
    }

    public Integer getBcId()
    {
        return mBcId;
    }

    public Character getBcrActive()
    {
        return mBcrActive;
    }

    public String getBcrAssessedBy()
    {
        return mBcrAssessedBy;
    }

    /**
     * Writes mBcrAssessedBy, the field that getBcrAssessedBy reads; no method named
     * setBcrAssessedBy exists in this class.
     */
    public void setBcrAccessedBy(String bcrAssessedBy)
    {
        mBcrAssessedBy = bcrAssessedBy;
    }
    
    public HDateTime getBcrAssessmentDate()
    {
        return mBcrAssessmentDate;
    }

    public void setBcrAssessmentDate(HDateTime bcrAssessmentDate)
    {
        // No copy or check is made; the stored reference is what getBcrAssessmentDate returns.
        mBcrAssessmentDate = bcrAssessmentDate;
    }
    
    public String getBcrAssessmentDiscipline()
    {
        return mBcrAssessmentDiscipline;
    }

    public void setBcrAssessmentDiscipline(String bcrAssessmentDiscipline)
    {
        mBcrAssessmentDiscipline = bcrAssessmentDiscipline;
    }

    public Integer getBcrAssessmentId()
    {
        return mBcrAssessmentId;
    }

    public Character getBcrdAnswer()
    {
        return mBcrdAnswer;
    }
    
    public void setBcrdAnswer(Character bcrdAnswer)
    {
        // Any Character, including null, is accepted; setBcrdWeight below likewise stores any
        // Integer unchecked.
        mBcrdAnswer = bcrdAnswer;
    }
    
    public Integer getBcrdQuestionId()
    {
        return mBcrdQuestionId;
    }

    public Integer getBcrdWeight()
    {
        return mBcrdWeight;
    }

    public void setBcrdWeight(Integer bcrdWeight)
    {
        mBcrdWeight = bcrdWeight;
    }
    
    public Integer getPatientId()
    {
        return mPatientId;
    }

    /**
     * cecId and originalCecId come only from the constructor; no setter changes either one.
     */
    public Integer getCecId()
    {
        return mCecId;
    }

    public Integer getOriginalCecId()
    {
        return mOriginalCecId;
    }
    
}
