/*
 * Holds ten nullable values, each readable through a getter and replaceable through a setter that
 * also sets the inherited LW state. The ten-argument constructor fills every field in declaration
 * order, and the no-argument constructor leaves them all null. Two setdate overloads let callers
 * supply either an HDate, which is stored as given, or a java.util.Date, which is converted to an
 * HDate.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;

import java.util.Date;

/**
 * Every plain setter flags the object as changed, and none checks or converts its value.
 * Construction leaves the state as it was.
 */
public class PatientMedsAdministered extends LWBase
{
    private Integer _ROWID; 
    private String _AltRoute; 
    private String _ClientResponse; 
    private Integer _csvid; 
    /**
     * This is the only field with two setters. Both overloads take a reference type, so a bare
     * null literal passed to setdate does not compile. Callers must cast it: as HDate it stores
     * null, and as Date it is ignored.
     */
    private HDate _date; 
    private String _dose; 
    private String _EndTime; 
    private Integer _medid; 
    private Character _SelfAdministered; 
    private String _StartTime;
	
	public PatientMedsAdministered()
	{

	}
	
	/**
	 * Parameters are assigned by position, so swapping two arguments of the same type, such as
	 * cEndTime and cStartTime, compiles without complaint.
	 */
	public PatientMedsAdministered(Integer cROWID, String cAltRoute, String cClientResponse, Integer ccsvid, HDate cdate, String cdose, String cEndTime, Integer cmedid, Character cSelfAdministered, String cStartTime)
	{
		_ROWID = cROWID;
		_AltRoute = cAltRoute;
		_ClientResponse = cClientResponse;
		_csvid = ccsvid;
		_date = cdate;
		_dose = cdose;
		_EndTime = cEndTime;
		_medid = cmedid;
		_SelfAdministered = cSelfAdministered;
		_StartTime = cStartTime;
	}

	public Integer getROWID()
	{ 
		return _ROWID; 
	}
	
	public void setROWID(Integer newvalue)
	{
		_ROWID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getAltRoute()
	{ 
		return _AltRoute; 
	}
	
	public void setAltRoute(String newvalue)
	{
		_AltRoute = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getClientResponse()
	{ 
		return _ClientResponse; 
	}
	
	public void setClientResponse(String newvalue)
	{
		_ClientResponse = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getcsvid()
	{ 
		return _csvid; 
	}
	
	public void setcsvid(Integer newvalue)
	{
		_csvid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public HDate getdate()
	{ 
		return _date; 
	}
	
	/**
	 * Set value directly from an HDate object
	 */
	public void setdate(HDate newvalue)
	{
		_date = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	
	/**
	 * Set #HDate from regular #Date object; null is ignored
	 */
	public void setdate(Date newvalue)
	{
		if (newvalue != null)
		{
			// The conversion goes through epoch milliseconds, so a Date whose getTime() is 1000
			// becomes new HDate(1000L). Only that number is read, so the caller's Date object is
			// not kept.
			_date = new HDate (newvalue.getTime());
			this.setLWState(LWBase.LWStates.CHANGED);
		}
	}
	public String getdose()
	{ 
		return _dose; 
	}
	
	public void setdose(String newvalue)
	{
		_dose = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getEndTime()
	{ 
		return _EndTime; 
	}
	
	public void setEndTime(String newvalue)
	{
		_EndTime = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getmedid()
	{ 
		return _medid; 
	}
	
	public void setmedid(Integer newvalue)
	{
		_medid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getSelfAdministered()
	{ 
		return _SelfAdministered; 
	}
	
	public void setSelfAdministered(Character newvalue)
	{
		_SelfAdministered = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getStartTime()
	{ 
		return _StartTime; 
	}
	
	public void setStartTime(String newvalue)
	{
		_StartTime = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}

}
