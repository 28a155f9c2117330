/*
 * Holds one row that joins form answers with patient intervention/goal forms and care categories,
 * as an LWBase with change tracking. The columns use FA_, PIGF_ and CC_ prefixes to keep
 * same-named columns apart, such as ROWID, csvid and VisitStatus. The full constructor assigns
 * fields directly, so building a row does not change its LW state. Every setter marks the row
 * CHANGED, even when the new value equals the old one.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/*
 * Row of form answers joined with patient intervention/goal forms and care categories.
 */
public class FormAnswersJoinPatientInterGoalFormsJoinCareCategories extends LWBase
{
	public FormAnswersJoinPatientInterGoalFormsJoinCareCategories () 
	{
		// Leaves every column null, because all the fields are boxed types.
		super();
	}
	/**
	 * Takes 26 arguments in the same order as the column fields below. Many neighbouring
	 * parameters are Integer, so two swapped arguments still compile and end up in the wrong
	 * columns.
	 */
	@SuppressWarnings("boxing")
	public FormAnswersJoinPatientInterGoalFormsJoinCareCategories ( 
		Integer cFA_ROWID,
		String cAnswer,
		Integer cAnswerType,
		Integer cFA_csvid,
		Integer cFormID,
		Character cFType,
		Integer cInstanceID,
		Integer cLevel,
		Integer cParentFormID,
		Integer cQuestionID,
		Integer cscore,
		Integer cSeqNo,
		String cValidationType,
		Character cFA_VisitStatus,
		Integer cPIGF_ROWID,
		Integer cCCID,
		Integer cPIGF_csvid,
		Integer cGoalFormID,
		Integer cInterFormID,
		Integer cUseGoal,
		Character cPIGF_VisitStatus,
		Integer cCC_ROWID,
		Character cactive,
		Integer cCareID,
		String cDescription,
		Integer cSeq
	 ) {
		// Assigns the fields directly instead of calling the setters, which would call
		// setLWState(CHANGED) once per column.
		super();
		_FA_ROWID =  cFA_ROWID;
		_Answer =  cAnswer;
		_AnswerType =  cAnswerType;
		_FA_csvid =  cFA_csvid;
		_FormID =  cFormID;
		_FType =  cFType;
		_InstanceID =  cInstanceID;
		_Level =  cLevel;
		_ParentFormID =  cParentFormID;
		_QuestionID =  cQuestionID;
		_score =  cscore;
		_SeqNo =  cSeqNo;
		_ValidationType =  cValidationType;
		_FA_VisitStatus =  cFA_VisitStatus;
		_PIGF_ROWID =  cPIGF_ROWID;
		_CCID =  cCCID;
		_PIGF_csvid =  cPIGF_csvid;
		_GoalFormID =  cGoalFormID;
		_InterFormID =  cInterFormID;
		_UseGoal =  cUseGoal;
		_PIGF_VisitStatus =  cPIGF_VisitStatus;
		_CC_ROWID =  cCC_ROWID;
		_active =  cactive;
		_CareID =  cCareID;
		_Description =  cDescription;
		_Seq =  cSeq;
	}
	 // Columns
	 private Integer _FA_ROWID;
	 /**
	  * From this field through _FA_VisitStatus, the columns belong to the form-answer side of the
	  * join.
	  */
	 private String _Answer;
	 private Integer _AnswerType;
	 private Integer _FA_csvid;
	 private Integer _FormID;
	 private Character _FType;
	 private Integer _InstanceID;
	 private Integer _Level;
	 private Integer _ParentFormID;
	 private Integer _QuestionID;
	 private Integer _score;
	 private Integer _SeqNo;
	 private String _ValidationType;
	 private Character _FA_VisitStatus;
	 /**
	  * From this field through _PIGF_VisitStatus, the columns belong to the intervention/goal form
	  * side.
	  */
	 private Integer _PIGF_ROWID;
	 private Integer _CCID;
	 private Integer _PIGF_csvid;
	 private Integer _GoalFormID;
	 private Integer _InterFormID;
	 private Integer _UseGoal;
	 private Character _PIGF_VisitStatus;
	 /**
	  * The rest of the columns, from _CC_ROWID to _Seq, belong to the care-category side.
	  */
	 private Integer _CC_ROWID;
	 private Character _active;
	 private Integer _CareID;
	 private String _Description;
	 private Integer _Seq;
	
	 // Properties
	 public Integer getFA_ROWID() { return _FA_ROWID; }
	 /**
	  * Like every setter here, this marks the row CHANGED with no comparison to the old value, so
	  * even setting the same value again flags the row.
	  */
	 public void setFA_ROWID(Integer newvalue)
	 {
	  _FA_ROWID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public String getAnswer() { return _Answer; }
	 public void setAnswer(String newvalue)
	 {
	  _Answer = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getAnswerType() { return _AnswerType; }
	 public void setAnswerType(Integer newvalue)
	 {
	  _AnswerType = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getFA_csvid() { return _FA_csvid; }
	 public void setFA_csvid(Integer newvalue)
	 {
	  _FA_csvid = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getFormID() { return _FormID; }
	 public void setFormID(Integer newvalue)
	 {
	  _FormID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Character getFType() { return _FType; }
	 public void setFType(Character newvalue)
	 {
	  _FType = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getInstanceID() { return _InstanceID; }
	 public void setInstanceID(Integer newvalue)
	 {
	  _InstanceID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getLevel() { return _Level; }
	 public void setLevel(Integer newvalue)
	 {
	  _Level = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getParentFormID() { return _ParentFormID; }
	 public void setParentFormID(Integer newvalue)
	 {
	  _ParentFormID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getQuestionID() { return _QuestionID; }
	 public void setQuestionID(Integer newvalue)
	 {
	  _QuestionID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getscore() { return _score; }
	 public void setscore(Integer newvalue)
	 {
	  _score = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getSeqNo() { return _SeqNo; }
	 public void setSeqNo(Integer newvalue)
	 {
	  _SeqNo = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public String getValidationType() { return _ValidationType; }
	 public void setValidationType(String newvalue)
	 {
	  _ValidationType = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 
	 
	 public Character getFA_VisitStatus() { return _FA_VisitStatus; }
	 /**
	  * Each side of the join keeps its own visit status, FA_VisitStatus and PIGF_VisitStatus, and
	  * the two are set separately.
	  */
	 public void setFA_VisitStatus(Character newvalue)
	 {
	  _FA_VisitStatus = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getPIGF_ROWID() { return _PIGF_ROWID; }
	 public void setPIGF_ROWID(Integer newvalue)
	 {
	  _PIGF_ROWID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getCCID() { return _CCID; }
	 public void setCCID(Integer newvalue)
	 {
	  _CCID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getPIGF_csvid() { return _PIGF_csvid; }
	 public void setPIGF_csvid(Integer newvalue)
	 {
	  _PIGF_csvid = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getGoalFormID() { return _GoalFormID; }
	 public void setGoalFormID(Integer newvalue)
	 {
	  _GoalFormID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getInterFormID() { return _InterFormID; }
	 public void setInterFormID(Integer newvalue)
	 {
	  _InterFormID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getUseGoal() { return _UseGoal; }
	 public void setUseGoal(Integer newvalue)
	 {
	  _UseGoal = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 
	 
	 public Character getPIGF_VisitStatus() { return _PIGF_VisitStatus; }
	 public void setPIGF_VisitStatus(Character newvalue)
	 {
	  _PIGF_VisitStatus = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getCC_ROWID() { return _CC_ROWID; }
	 public void setCC_ROWID(Integer newvalue)
	 {
	  _CC_ROWID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Character getactive() { return _active; }
	 /**
	  * Takes a boxed Character, so null can be stored and still marks the row CHANGED.
	  */
	 public void setactive(Character newvalue)
	 {
	  _active = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public Integer getCareID() { return _CareID; }
	 public void setCareID(Integer newvalue)
	 {
	  _CareID = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 public String getDescription() { return _Description; }
	 public void setDescription(String newvalue)
	 {
	  _Description = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
	 /**
	  * The last column in the constructor's parameter order.
	  */
	 public Integer getSeq() { return _Seq; }
	 public void setSeq(Integer newvalue)
	 {
	  _Seq = newvalue;
	  setLWState(LWStates.CHANGED);
	 }
}
