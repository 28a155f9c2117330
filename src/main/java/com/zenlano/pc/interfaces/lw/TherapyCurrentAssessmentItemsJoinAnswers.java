package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;

import java.util.Date;

/*
 * This is a LightWeight table class.
 * 
 *  This contains the data fields for the table. This object
 *  can be used directly (or as a base class) with the 
 *  LWDatabase class (which requires a subclass of LWBase)
 * 
 */
public class TherapyCurrentAssessmentItemsJoinAnswers extends LWBase {
	
	/**
	 * All fields are boxed types, so each can hold null. Callers that unbox a getter's result into
	 * a primitive must check for null first or risk a NullPointerException. The TCAI_ and PTAIA_
	 * prefixes keep apart same-named columns (carryover, comments, epiid, goalid, statusid, taiid)
	 * that would otherwise collide.
	 */
	private Integer _TAI_ROWID;
	private Character _active;
	private Character _answertype;
	private String _description;
	private String _descriptionshort;
	private Character _higherisbetter;
	private Integer _id;
	/**
	 * Nothing here keeps minvalue at or below maxvalue, and either may be null while the other is
	 * set.
	 */
	private Double _maxvalue;
	private Double _minvalue;
	private Integer _seqno;
	private Integer _tcatid;
	private Integer _TCAI_ROWID;
	private Character _TCAI_carryover;
	private Integer _catid;
	private HDate _cevdate;
	private Integer _classid;
	private String _TCAI_comments;
	private Integer _TCAI_epiid;
	private Integer _TCAI_goalid;
	private Integer _TCAI_statusid;
	private Integer _TCAI_taiid;
	private Integer _PTAIA_ROWID;
	private Character _PTAIA_carryover;
	private String _PTAIA_comments;
	private Integer _csvid;
	private Integer _PTAIA_epiid;
	private Integer _PTAIA_goalid;
	private Character _goalspecified;
	private String _otherdescription;
	private Integer _PTAIA_statusid;
	private Character _statusspecified;
	private Integer _PTAIA_taiid;
	private Character _visitstatus;

        
    /* Default constructor */
    public TherapyCurrentAssessmentItemsJoinAnswers()
    {
    }

    /**
     * Arguments are positional and many share a type. Swapping, for example, cTCAI_goalid and
     * cPTAIA_goalid still compiles and stores each value in the other's field. Any argument may be
     * null.
     */
    public TherapyCurrentAssessmentItemsJoinAnswers (Integer cTAI_ROWID,
		Character cactive,
		Character canswertype,
		String cdescription,
		String cdescriptionshort,
		Character chigherisbetter,
		Integer cid,
		Double cmaxvalue,
		Double cminvalue,
		Integer cseqno,
		Integer ctcatid,
		Integer cTCAI_ROWID,
		Character cTCAI_carryover,
		Integer ccatid,
		HDate ccevdate,
		Integer cclassid,
		String cTCAI_comments,
		Integer cTCAI_epiid,
		Integer cTCAI_goalid,
		Integer cTCAI_statusid,
		Integer cTCAI_taiid,
		Integer cPTAIA_ROWID,
		Character cPTAIA_carryover,
		String cPTAIA_comments,
		Integer ccsvid,
		Integer cPTAIA_epiid,
		Integer cPTAIA_goalid,
		Character cgoalspecified,
		String cotherdescription,
		Integer cPTAIA_statusid,
		Character cstatusspecified,
		Integer cPTAIA_taiid,
		Character cvisitstatus)
	{
		// Fields are assigned directly rather than through the setters, so construction never
		// marks the row CHANGED and the object keeps whatever state LWBase gives it at creation.
		this._TAI_ROWID = cTAI_ROWID;
		this._active = cactive;
		this._answertype = canswertype;
		this._description = cdescription;
		this._descriptionshort = cdescriptionshort;
		this._higherisbetter = chigherisbetter;
		this._id = cid;
		this._maxvalue = cmaxvalue;
		this._minvalue = cminvalue;
		this._seqno = cseqno;
		this._tcatid = ctcatid;
		this._TCAI_ROWID = cTCAI_ROWID;
		this._TCAI_carryover = cTCAI_carryover;
		this._catid = ccatid;
		this._cevdate = ccevdate;
		this._classid = cclassid;
		this._TCAI_comments = cTCAI_comments;
		this._TCAI_epiid = cTCAI_epiid;
		this._TCAI_goalid = cTCAI_goalid;
		this._TCAI_statusid = cTCAI_statusid;
		this._TCAI_taiid = cTCAI_taiid;
		this._PTAIA_ROWID = cPTAIA_ROWID;
		this._PTAIA_carryover = cPTAIA_carryover;
		this._PTAIA_comments = cPTAIA_comments;
		this._csvid = ccsvid;
		this._PTAIA_epiid = cPTAIA_epiid;
		this._PTAIA_goalid = cPTAIA_goalid;
		this._goalspecified = cgoalspecified;
		this._otherdescription = cotherdescription;
		this._PTAIA_statusid = cPTAIA_statusid;
		this._statusspecified = cstatusspecified;
		this._PTAIA_taiid = cPTAIA_taiid;
		this._visitstatus = cvisitstatus;
    }

	/**
	 * TAI_ROWID, TCAI_ROWID, PTAIA_ROWID and id are four independent fields. Setting one never
	 * changes the others.
	 */
	public Integer getTAI_ROWID()
	{
		return _TAI_ROWID;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setTAI_ROWID(Integer newvalue)
	{
		_TAI_ROWID = newvalue;
		// Every setter marks the row CHANGED even when newvalue equals the current value or is
		// null, so any call, including a no-op one, flags the object for an update.
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getactive()
	{
		return _active;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setactive(Character newvalue)
	{
		_active = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getanswertype()
	{
		return _answertype;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setanswertype(Character newvalue)
	{
		_answertype = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getdescription()
	{
		return _description;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setdescription(String newvalue)
	{
		_description = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getdescriptionshort()
	{
		return _descriptionshort;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setdescriptionshort(String newvalue)
	{
		_descriptionshort = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character gethigherisbetter()
	{
		return _higherisbetter;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void sethigherisbetter(Character newvalue)
	{
		_higherisbetter = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getid()
	{
		return _id;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setid(Integer newvalue)
	{
		_id = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Double getmaxvalue()
	{
		return _maxvalue;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setmaxvalue(Double newvalue)
	{
		_maxvalue = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Double getminvalue()
	{
		return _minvalue;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setminvalue(Double newvalue)
	{
		_minvalue = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getseqno()
	{
		return _seqno;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setseqno(Integer newvalue)
	{
		_seqno = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer gettcatid()
	{
		return _tcatid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void settcatid(Integer newvalue)
	{
		_tcatid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getTCAI_ROWID()
	{
		return _TCAI_ROWID;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setTCAI_ROWID(Integer newvalue)
	{
		_TCAI_ROWID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getTCAI_carryover()
	{
		return _TCAI_carryover;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setTCAI_carryover(Character newvalue)
	{
		_TCAI_carryover = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getcatid()
	{
		return _catid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setcatid(Integer newvalue)
	{
		_catid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public HDate getcevdate()
	{
		// The stored reference is returned directly. If HDate is mutable, a caller changing it
		// alters this row without the state being set to CHANGED.
		return _cevdate;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setcevdate(HDate newvalue)
	{
		// The HDate is stored as given, without a copy, and null is accepted and clears the date.
		_cevdate = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
    /* Sets the value of the field from a Date (parameter); a null value
    	is ignored. The internal state of the object is left unchanged.
     */
	public void setcevdate(Date newvalue)
	{
		// A null Date leaves the current value in place, while the HDate overload stores null.
		// This overload never calls setLWState, so a date set only through it is not flagged for
		// update unless something else marks the row CHANGED.
		if(newvalue != null)
		{
			// Only the epoch milliseconds carry over: a Date whose getTime() returns 86400000
			// yields an HDate built from 86400000.
			_cevdate = new HDate(newvalue.getTime());
		}
	}
	public Integer getclassid()
	{
		return _classid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setclassid(Integer newvalue)
	{
		_classid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getTCAI_comments()
	{
		return _TCAI_comments;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setTCAI_comments(String newvalue)
	{
		_TCAI_comments = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getTCAI_epiid()
	{
		return _TCAI_epiid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setTCAI_epiid(Integer newvalue)
	{
		_TCAI_epiid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getTCAI_goalid()
	{
		return _TCAI_goalid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setTCAI_goalid(Integer newvalue)
	{
		_TCAI_goalid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getTCAI_statusid()
	{
		return _TCAI_statusid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setTCAI_statusid(Integer newvalue)
	{
		_TCAI_statusid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getTCAI_taiid()
	{
		return _TCAI_taiid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setTCAI_taiid(Integer newvalue)
	{
		_TCAI_taiid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPTAIA_ROWID()
	{
		return _PTAIA_ROWID;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setPTAIA_ROWID(Integer newvalue)
	{
		_PTAIA_ROWID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getPTAIA_carryover()
	{
		return _PTAIA_carryover;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setPTAIA_carryover(Character newvalue)
	{
		_PTAIA_carryover = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getPTAIA_comments()
	{
		return _PTAIA_comments;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setPTAIA_comments(String newvalue)
	{
		_PTAIA_comments = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getcsvid()
	{
		return _csvid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setcsvid(Integer newvalue)
	{
		_csvid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPTAIA_epiid()
	{
		return _PTAIA_epiid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setPTAIA_epiid(Integer newvalue)
	{
		_PTAIA_epiid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPTAIA_goalid()
	{
		return _PTAIA_goalid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setPTAIA_goalid(Integer newvalue)
	{
		_PTAIA_goalid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getgoalspecified()
	{
		return _goalspecified;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setgoalspecified(Character newvalue)
	{
		_goalspecified = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getotherdescription()
	{
		return _otherdescription;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setotherdescription(String newvalue)
	{
		_otherdescription = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPTAIA_statusid()
	{
		return _PTAIA_statusid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setPTAIA_statusid(Integer newvalue)
	{
		_PTAIA_statusid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getstatusspecified()
	{
		return _statusspecified;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setstatusspecified(Character newvalue)
	{
		_statusspecified = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPTAIA_taiid()
	{
		return _PTAIA_taiid;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setPTAIA_taiid(Integer newvalue)
	{
		_PTAIA_taiid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getvisitstatus()
	{
		return _visitstatus;
	}
    /* Sets the value of the field in the object (parameter)
    	and sets the internal state of the object so the database engine
    	knows it has to perform an update.
    */
	public void setvisitstatus(Character newvalue)
	{
		_visitstatus = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}


}
