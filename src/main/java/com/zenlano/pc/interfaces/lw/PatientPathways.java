/*
 * Holds one pathway row that ties a pathway ID to a process, an episode, a CevID, a ScID and a
 * form, along with discipline, csvid, visit status and transaction type. The class is final and
 * keeps each value in its own field. Every setter stores the new value and then calls the
 * inherited updateLWState, while neither constructor does. The no-argument constructor leaves all
 * eleven fields null.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PatientPathways extends LWBase {
	
	private Integer _ROWID;
	private Integer _csvid;
	private Integer _PathwayID;
	private Character _VisitStatus;
	private Integer _ProcessID;
	private Integer _EpiID;
	private Integer _CevID;
	private String _Discipline;
	private Integer _ScID;
	private Integer _FormID;
	private Character _Transtype;

    public PatientPathways() {}
	
	/**
	 * Parameters are positional and eight of the eleven are Integer, so a swapped pair such as
	 * epiID and cevID compiles and lands in the wrong field.
	 */
	public PatientPathways(Integer rowID, Integer csvid, Integer pathwayID, Character visitStatus, Integer processID, Integer epiID, Integer cevID, String discipline, Integer scID, Integer formID, Character transtype)
	{
		_ROWID = rowID;
		_csvid = csvid;
		_PathwayID = pathwayID;
		_VisitStatus = visitStatus;
		_ProcessID = processID;
		_EpiID = epiID;
		_CevID = cevID;
		_Discipline = discipline;
		_ScID = scID;
		_FormID = formID;
		_Transtype = transtype;
	}
	
	public Integer getROWID() {
		return _ROWID;
	}
	public void setROWID(Integer newValue) {
		_ROWID = newValue;
		updateLWState();
	}
	
	public Integer getcsvid() {
		return _csvid;
	}
	public void setcsvid(Integer newValue) {
		_csvid = newValue;
		updateLWState();
	}
	
	public Integer getPathwayID() {
		return _PathwayID;
	}
	public void setPathwayID(Integer newValue) {
		_PathwayID = newValue;
		updateLWState();
	}
	
	public Character getVisitStatus() {
		return _VisitStatus;
	}
	public void setVisitStatus(Character newValue) {
		_VisitStatus = newValue;
		updateLWState();
	}
	
	public Integer getProcessID() {
		return _ProcessID;
	}
	public void setProcessID(Integer newValue) {
		_ProcessID = newValue;
		updateLWState();
	}
	
	public Integer getEpiID() {
		return _EpiID;
	}
	public void setEpiID(Integer newValue) {
		_EpiID = newValue;
		updateLWState();
	}
	
	public Integer getCevID() {
		return _CevID;
	}
	public void setCevID(Integer newValue) {
		_CevID = newValue;
		updateLWState();
	}
	
	public String getDiscipline() {
		return _Discipline;
	}
	/**
	 * Discipline is the only String field, and unlike the string setters in
	 * PatientMedsJoinMedFinRespJoinRoutes this one calls no checkLength.
	 */
	public void setDiscipline(String newValue) {
		_Discipline = newValue;
		updateLWState();
	}
	
	public Integer getScID() {
		return _ScID;
	}
	public void setScID(Integer newValue) {
		_ScID = newValue;
		updateLWState();
	}
	
	public Integer getFormID() {
		return _FormID;
	}
	public void setFormID(Integer newValue) {
		_FormID = newValue;
		updateLWState();
	}
	
	public Character getTranstype() {
		return _Transtype;
	}
	public void setTranstype(Character newValue) {
		_Transtype = newValue;
		updateLWState();
	}
}
