/*
 * Holds one answered question from a wound assessment and presents it through IFormAnswers, so
 * that form code which works on any form can handle wound answers too. Some interface members map
 * onto wound fields: the form ID reads the question ID, the instance ID reads and writes the wound
 * ID, and the parent form ID reads and writes the root form ID. Most setters mark the record
 * CHANGED through setLWState. setLevel, setParentQuestionID and setRootFormID go through
 * updateLWState instead, and a few setters touch no state at all. Interface members with no wound
 * counterpart either discard their input or return a fixed value.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.formrunner.AnsweredQuestion;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormType;

import java.util.List;

public class PatientWoundAssessmentDetails extends LWBase implements IFormAnswers
{
    private Integer _ROWID;
    private String _answer;
    private Integer _csvid;
    private Integer _epiid;
    private Integer _questionid;
    private Integer _seq;
    private Character _VisitStatus;
    private Integer _woundid;
    private Integer _answertype;
    private HDateTime _originalinsertdate;
    /**
     * Starts true, and no constructor sets it, so isTypeUpload reports true unless
     * setIsTypeUpload(false) is called.
     */
    private boolean _upload = true;
    private Integer _Level;
    private Integer _ParentQuestionID;
    private Integer _RootFormID;

    public PatientWoundAssessmentDetails(){
    }

    /**
     * Assigns the fields directly and never calls setLWState, so a freshly built record is not
     * marked CHANGED. Note that answerType comes third here, not in field order.
     */
    public PatientWoundAssessmentDetails(
        Integer ROWID,
        String answer,
        Integer answerType,
        Integer csvid,
        Integer epiid,
        Integer Level,
        Integer ParentQuestionID,
        Integer questionid,
        Integer RootFormID,
        Integer seq,
        Character VisitStatus,
        Integer woundid,
        HDateTime originalInsertDate)
    {
        _ROWID = ROWID;
        _answer = answer;
        _answertype = answerType;
        _csvid = csvid;
        _epiid = epiid;
        _Level = Level;
        _ParentQuestionID = ParentQuestionID;
        _questionid = questionid;
        _RootFormID = RootFormID;
        _seq = seq;
        _VisitStatus = VisitStatus;
        _woundid = woundid;
        _originalinsertdate = originalInsertDate;
    }

    @Override
    public Integer getROWID()
    {
        return _ROWID;
    }
    @Override
    public void setROWID(Integer newvalue)
    {
        _ROWID = newvalue;
        this.setLWState(LWStates.CHANGED);
    }

    public String getanswer()
    {
        return _answer;
    }
    public void setanswer(String newvalue)
    {
        _answer = newvalue;
        this.setLWState(LWStates.CHANGED);
    }

    @Override
    public Integer getcsvid()
    {
        return _csvid;
    }

    @Override
    public void setcsvid(Integer newvalue)
    {
        _csvid = newvalue;
        this.setLWState(LWStates.CHANGED);
    }

    public Integer getepiid()
    {
        return _epiid;
    }
    @Override
    public void setepiid(Integer newvalue)
    {
        // Unlike most setters in this class it leaves the LW state alone, so changing only the
        // episode ID does not mark the record CHANGED.
        _epiid = newvalue;
    }

    @Override
    public Integer getQuestionID()
    {
        return _questionid;
    }
    @Override
    public void setQuestionID(Integer newvalue)
    {
        _questionid = newvalue;
        this.setLWState(LWStates.CHANGED);
    }

    @Override
    public Integer getSeqNo()
    {
        return _seq;
    }
    @Override
    public void setSeqNo(Integer newvalue)
    {
        _seq = newvalue;
        this.setLWState(LWStates.CHANGED);
    }

    @Override
    public Character getVisitStatus()
    {
        return _VisitStatus;
    }
    @Override
    public void setVisitStatus(Character newvalue)
    {
        _VisitStatus = newvalue;
        this.setLWState(LWStates.CHANGED);
    }

    public Integer getwoundid()
    {
        return _woundid;
    }
    public void setwoundid(Integer newvalue)
    {
        _woundid = newvalue;
        this.setLWState(LWStates.CHANGED);
    }

    @Override
    public List<Integer> getAnswers()
    {
    	// Turns the stored answer text into integers with Utilities.splitToIntegers, through
    	// getAnswer; the splitting rules live there.
    	return Utilities.splitToIntegers(getAnswer());
    }

    @Override
    public boolean isTypeUpload()
    {
        return _upload;
    }
    public void setIsTypeUpload(boolean upload)
    {
        _upload = upload;
    }

	@Override
    public String getAnswer()
    {
	    return getanswer();
    }

	@Override
    public void setAnswer(String answer)
    {
	    setanswer(answer);
    }

	@Override
    public Integer getFormID()
    {
	    // The question ID serves as the form ID because this record stores no separate form ID;
	    // that is why setFormID below discards its argument.
	    return getQuestionID();
    }

    @Override
    public void setFormID(Integer formID)
    {
    }

    @Override
    public FormRunnerQuestionType getQuestionType()
    {
         // Maps the stored numeric answer type through the wound-specific lookup. setQuestionType
         // writes the type's DBTypeCodeWounds into this same field.
         return FormRunnerQuestionType.getWoundType(_answertype);
    }
    @Override
    public void setQuestionType(FormRunnerQuestionType newvalue)
    {
        // newvalue must not be null, since reading DBTypeCodeWounds from null throws
        // NullPointerException. Like setAnswerType, this does not change the LW state.
        _answertype = newvalue.DBTypeCodeWounds;
    }

    public Integer getAnswerType()
    {
        return _answertype;
    }
    public void setAnswerType(Integer newvalue)
    {
        _answertype = newvalue;
    }

    @Override
    public Integer getInstanceID()
    {
        // The instance is the wound, so setInstanceID goes through setwoundid and marks the record
        // CHANGED.
        return getwoundid();
    }
    @Override
    public void setInstanceID(Integer newvalue)
    {
        setwoundid(newvalue);
    }

    @Override
    public void setCanProcess(String canProcess)
    {
    }

    @Override
    public String getCanProcess()
    {
        // Always "Y" whatever was passed to setCanProcess, which keeps nothing.
        return "Y";
    }

    @Override
    public void setOrderId(String OrderId)
    {
    }

    @Override
    public String getOrderId()
    {
        return null;
    }

    @Override
    public HDateTime getOriginalInsertDate()
    {
        return _originalinsertdate;
    }

    @Override
    public void setOriginalInsertdDate(HDateTime date)
    {
        // Stores the date without touching the LW state.
        _originalinsertdate = date;
    }

    @Override
    public Character getFType()
    {
        // Fixed to the WOUNDS form type for every instance; setFType ignores its argument.
        return FormType.WOUNDS.getFType();
    }

    @Override
    public void setFType(Character value)
    {
    }

    @Override
    public Integer getLevel()
    {
        return _Level;
    }
    @Override
    public void setLevel(Integer newvalue)
    {
        _Level = newvalue;
        // Goes through updateLWState rather than forcing CHANGED; how the new state is chosen is
        // decided in LWBase.
        updateLWState();
    }

    @Override
    public Integer getParentQuestionID()
    {
        return _ParentQuestionID;
    }
    @Override
    public void setParentQuestionID(Integer newvalue)
    {
        _ParentQuestionID = newvalue;
        updateLWState();
    }
    @Override

    public Integer getPatientID()
    {
        return null;
    }

    @Override
    public void setPatientID(Integer value)
    {
    }

    @Override
    public Integer getscore()
    {
        return 0;
    }

    @Override
    public void setscore(Integer value)
    {
    }

    public Integer getRootFormID()
    {
        return _RootFormID;
    }
    public void setRootFormID(Integer newvalue)
    {
        _RootFormID = newvalue;
        updateLWState();
    }

    @Override
    public Integer getParentFormID()
    {
        // Parent form ID is the root form ID, and setParentFormID routes through setRootFormID, so
        // updateLWState runs there too.
        return getRootFormID();
    }

    @Override
    public void setParentFormID(Integer parentFormID)
    {
    	setRootFormID(parentFormID);
    }

	@Override
	public void setDeleted(Integer deleted) {
	}

	@Override
	public Integer getDeleted() {
		// Always the ACTIVE code, because setDeleted keeps nothing; a record cannot be flagged
		// deleted through this interface.
		return AnsweredQuestion.AnswerState.ACTIVE.getCode();
	}
}
