/*
 * Read-only holder for one joined row that pairs a stored answer (its question, form and answer
 * text) with a description, a service code, an assessment id and a second form id. The constructor
 * is the only place any field is assigned and the class has no setters, so values stay fixed after
 * construction; nulls pass through unchanged.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class FormAnswersJoinFormQuestionsJoinAssessCategories extends LWBase
{
    private Integer _ROWID;
    private Integer _csvid;
    private Integer _QuestionID;
    private String _Answer;
    private Integer _FormID;
    private String _Description;
    private String _ServiceCode;
    private Integer _AssessID;
    private Integer _AC_FormID;

    /**
     * Parameters are positional and mostly Integer, so swapping FormID with AC_FormID or AssessID
     * still compiles. The order of the assignments inside has no effect.
     */
    public FormAnswersJoinFormQuestionsJoinAssessCategories(Integer ROWID, Integer csvid, Integer QuestionID, String Answer, Integer FormID, String Description, String ServiceCode, Integer AssessID, Integer AC_FormID)
    {
        _AssessID = AssessID;
        _AC_FormID = AC_FormID;
        _ROWID = ROWID;
        _csvid = csvid;
        _QuestionID = QuestionID;
        _Answer = Answer;
        _FormID = FormID;
        _Description = Description;
        _ServiceCode = ServiceCode;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getcsvid() { return _csvid; }
    public Integer getQuestionID() { return _QuestionID; }
    public String getAnswer() { return _Answer; }
    public Integer getFormID() { return _FormID; }
    public String getDescription() { return _Description; }
    public String getServiceCode() { return _ServiceCode; }
    /** The assessment of the answer's category, which the form runner resumes. */
    public Integer getAssessID() { return _AssessID; }
    public Integer getAC_FormID() { return _AC_FormID; }
}
