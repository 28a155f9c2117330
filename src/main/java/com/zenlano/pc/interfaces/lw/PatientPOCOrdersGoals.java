/*
 * Holds one order and goal row: row key, process, patient and order IDs, tcid, type, order and
 * goal text, transaction type, csvid, visit status and a viewed flag. Setters store the new value
 * and, for every field but type and viewed, then call the inherited updateLWState; neither
 * constructor calls it. The constructor takes no type, so _type stays null until setType runs.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class PatientPOCOrdersGoals extends LWBase {

	private Integer    _rowid;
	private Integer    _processid;
	private Integer    _patientid;
	private String    _orderid;
	private Integer    _tcid;
	private Integer    _type;
	private String    _ordertext;
	private String    _goaltext;
	private Character _transtype;
	private Integer    _csvid;
	private Character _visitstatus;
	/**
	 * _viewed starts false from its initializer under both constructors and is assigned only from
	 * a primitive boolean, so the unboxing in getViewed never meets null.
	 */
	private Boolean   _viewed = false;

	public PatientPOCOrdersGoals() { }

	public PatientPOCOrdersGoals(Integer cROWID, Integer cProcessID, Integer cPatientID, String cOrderID, Integer ctcid, String cOrderText, String cGoalText, Character cTranstype, Integer ccsvid, Character cVisitStatus)
	{
		_rowid = cROWID;
		_processid = cProcessID;
		_patientid = cPatientID;
		_orderid = cOrderID;
		_tcid = ctcid;
		// Cleared explicitly because no constructor argument supplies a type.
		_type = null;
		_ordertext = cOrderText;
		_goaltext = cGoalText;
		_transtype = cTranstype;
		_csvid = ccsvid;
		_visitstatus = cVisitStatus;
	}

	public Integer getROWID() {
		return _rowid;
	}
	public void setROWID(Integer newValue) {
		 _rowid  = newValue;
		 updateLWState();
	}

	public Integer getProcessID() {
		return _processid;
	}
	public void setProcessID(Integer newValue) {
		 _processid  = newValue;
		 updateLWState();
	}

	public Integer getPatientID() {
		return _patientid;
	}
	public void setPatientID(Integer newValue) {
		 _patientid  = newValue;
		 updateLWState();
	}

	public String getOrderID() {
		return _orderid;
	}
	/**
	 * Order ID, order text and goal text are stored without any checkLength call, so no length
	 * limit applies here.
	 */
	public void setOrderID(String newValue) {
		 _orderid  = newValue;
		 updateLWState();
	}

	public Integer getTcid() {
		return _tcid;
	}
	public void setTcid(Integer newValue) {
		 _tcid  = newValue;
		 updateLWState();
	}

	public Integer getType() {
		return _type;
	}
	/**
	 * Stores the type without updateLWState, unlike the setters around it.
	 */
	public void setType(Integer newValue) {
		 _type  = newValue;
	}

	public String getOrderText() {
		return _ordertext;
	}
	public void setOrderText(String newValue) {
		 _ordertext  = newValue;
		 updateLWState();
	}

	public String getGoalText() {
		return _goaltext;
	}
	public void setGoalText(String newValue) {
		 _goaltext  = newValue;
		 updateLWState();
	}

	public Character getTransType() {
		return _transtype;
	}
	public void setTransType(Character newValue) {
		 _transtype  = newValue;
		 updateLWState();
	}

	public Integer getCsvid() {
		return _csvid;
	}
	public void setCsvid(Integer newValue) {
		 _csvid  = newValue;
		 updateLWState();
	}

	public Character getVisitStatus() {
		return _visitstatus;
	}
	public void setVisitStatus(Character newValue) {
		 _visitstatus  = newValue;
		 updateLWState();
	}

	public boolean getViewed() {
		return _viewed;
	}
	/**
	 * Also skips updateLWState; the primitive parameter keeps _viewed non-null.
	 */
	public void setViewed(boolean newValue) {
		 _viewed  = newValue;
	}
}
