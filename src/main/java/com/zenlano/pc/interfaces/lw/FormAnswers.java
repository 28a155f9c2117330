/*
 * Holds one stored form answer row and serves it to the form runner through IFormAnswers. Columns
 * come from the long constructor or from setters, each of which calls updateLWState after storing.
 * The interface methods adapt these columns: the Answer text is parsed into integer answers, and
 * the AnswerType code maps to and from a FormRunnerQuestionType. The interface's insert-date
 * setter forwards to the column setter, so the same state update runs.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import java.util.List;

public class FormAnswers extends LWBase implements IFormAnswers
{
    private Integer _ROWID;
    private Integer _csvid;
    private Integer _epiid;
    private Integer _QuestionID;
    private Integer _SeqNo;
    private Character _VisitStatus;
    /**
     * Raw answer text; getAnswers reads integer answers out of it.
     */
    private String _Answer;
    private Integer _FormID;
    private Integer _InstanceID;
    private String _CanProcess;
    private String _OrderId;
    private HDateTime _OriginalInsertDate;
    private Character _FType;
    /**
     * Level and ParentQuestionID are stored and returned as set; nothing here derives them from
     * other columns.
     */
    private Integer _Level;
    private Integer _ParentQuestionID;
    private Integer _PatientID;
    private Integer _score;
    private Integer _ParentFormID;
    /**
     * Deleted is an Integer here, not a Character flag, and is returned as stored.
     */
    private Integer _Deleted;
    /**
     * Saved code for the question type; getQuestionType and setQuestionType both go through it, so
     * it is the one stored form of the type.
     */
    private Integer _AnswerType;
    private String _ValidationType;

    /**
     * Leaves every column null for setters to fill.
     */
    public FormAnswers()
    {
    }

    public FormAnswers(Integer ROWID, Integer csvid, Integer epiid, Integer QuestionID, Integer SeqNo, Character VisitStatus, String Answer, Integer FormID, Integer InstanceID, String CanProcess, String OrderId, HDateTime OriginalInsertDate, Character FType, Integer Level, Integer ParentQuestionID, Integer PatientID, Integer score, Integer ParentFormID, Integer Deleted, Integer AnswerType, String ValidationType)
    {
        _ROWID = ROWID;
        _csvid = csvid;
        _epiid = epiid;
        _QuestionID = QuestionID;
        _SeqNo = SeqNo;
        _VisitStatus = VisitStatus;
        _Answer = Answer;
        _FormID = FormID;
        _InstanceID = InstanceID;
        _CanProcess = CanProcess;
        _OrderId = OrderId;
        _OriginalInsertDate = OriginalInsertDate;
        _FType = FType;
        _Level = Level;
        _ParentQuestionID = ParentQuestionID;
        _PatientID = PatientID;
        _score = score;
        _ParentFormID = ParentFormID;
        _Deleted = Deleted;
        _AnswerType = AnswerType;
        _ValidationType = ValidationType;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getQuestionID() { return _QuestionID; }
    public void setQuestionID(Integer value) { _QuestionID = value; updateLWState(); }
    public Integer getSeqNo() { return _SeqNo; }
    public void setSeqNo(Integer value) { _SeqNo = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
    public String getAnswer() { return _Answer; }
    public void setAnswer(String value) { _Answer = value; updateLWState(); }
    public Integer getFormID() { return _FormID; }
    public void setFormID(Integer value) { _FormID = value; updateLWState(); }
    public Integer getInstanceID() { return _InstanceID; }
    public void setInstanceID(Integer value) { _InstanceID = value; updateLWState(); }
    public String getCanProcess() { return _CanProcess; }
    public void setCanProcess(String value) { _CanProcess = value; updateLWState(); }
    public String getOrderId() { return _OrderId; }
    public void setOrderId(String value) { _OrderId = value; updateLWState(); }
    public HDateTime getOriginalInsertDate() { return _OriginalInsertDate; }
    public void setOriginalInsertDate(HDateTime value) { _OriginalInsertDate = value; updateLWState(); }
    public Character getFType() { return _FType; }
    public void setFType(Character value) { _FType = value; updateLWState(); }
    public Integer getLevel() { return _Level; }
    public void setLevel(Integer value) { _Level = value; updateLWState(); }
    public Integer getParentQuestionID() { return _ParentQuestionID; }
    public void setParentQuestionID(Integer value) { _ParentQuestionID = value; updateLWState(); }
    public Integer getPatientID() { return _PatientID; }
    public void setPatientID(Integer value) { _PatientID = value; updateLWState(); }
    public Integer getscore() { return _score; }
    public void setscore(Integer value) { _score = value; updateLWState(); }
    public Integer getParentFormID() { return _ParentFormID; }
    public void setParentFormID(Integer value) { _ParentFormID = value; updateLWState(); }
    public Integer getDeleted() { return _Deleted; }
    public void setDeleted(Integer value) { _Deleted = value; updateLWState(); }
    public Integer getAnswerType() { return _AnswerType; }
    public void setAnswerType(Integer value) { _AnswerType = value; updateLWState(); }
    public String getValidationType() { return _ValidationType; }
    public void setValidationType(String value) { _ValidationType = value; updateLWState(); }

    @Override
    public List<Integer> getAnswers()
    {
        // Reads through getAnswer, so the list follows any value set with setAnswer; the split
        // into integers is done by Utilities.splitToIntegers.
        return Utilities.splitToIntegers(getAnswer());
    }

    @Override
    public boolean isTypeUpload()
    {
        // Reports true for every row of this class, whatever its columns hold.
        return true;
    }

    @Override
    public FormRunnerQuestionType getQuestionType()
    {
        // A null code gives a null type without calling getType; otherwise the unboxed int code is
        // passed to FormRunnerQuestionType.getType.
        return _AnswerType == null ? null : FormRunnerQuestionType.getType(_AnswerType.intValue());
    }

    @Override
    public void setQuestionType(FormRunnerQuestionType value)
    {
        // Stores the type's SavedAnswerTypeCode through setAnswerType, so updateLWState runs and a
        // later getQuestionType maps the code back; null clears the code.
        setAnswerType(value == null ? null : value.SavedAnswerTypeCode);
    }

    @Override
    public void setOriginalInsertdDate(HDateTime date)
    {
        // Forwards to setOriginalInsertDate, so the interface call also runs updateLWState.
        setOriginalInsertDate(date);
    }
}
