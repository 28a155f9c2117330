/*
 * Carries fifty-four nullable values in one object, with a getter and setter for each and no
 * behavior beyond storing them. Field names fall into PM_, R_, M_ and PMU_ groups with unprefixed
 * names mixed in. Several names recur across groups, such as ROWID, csvid, MedID and orderid, so
 * only the prefix tells those fields apart. Each setter that takes the field's own type stores the
 * value and sets the inherited LW state to CHANGED. Five further overloads accept a java.util.Date
 * for the HDate fields and convert it through its millisecond value.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;

import java.util.Date;

/**
 * VO for PatientMedsJoin
 */
public class PatientMedsJoin extends LWBase
{
    /**
     * The fields from here through _VoidDate mix PM_-prefixed names with unprefixed ones. The
     * all-values constructor takes one parameter per field, in this same declaration order.
     */
    private Integer _PM_ROWID; 
    private String _altroute; 
    private Integer _PM_csvid; 
    /**
     * The five HDate fields (_DCDate, _EndDate, _OrderDate, _StartDate, _VoidDate) are the only
     * ones with a second setter overload that takes a java.util.Date.
     */
    private HDate _DCDate; 
    private String _Dose; 
    private HDate _EndDate; 
    private Integer _PM_epiid; 
    /**
     * Character flags like this one are boxed, so null is a possible value alongside any
     * character. No setter restricts which characters are stored.
     */
    private Character _financialisprovider; 
    private String _Frequency; 
    private Character _HighRisk; 
    private Character _MAR; 
    private String _medamount; 
    private Integer _PM_MedID; 
    private Integer _PM_medidsource; 
    private Character _PM_medidstatus; 
    private String _medname; 
    private Character _needsapproval; 
    private Character _NewChange; 
    private Character _orderapproved; 
    private HDate _OrderDate; 
    private String _PM_orderid; 
    private Character _PRN; 
    private Integer _PM_ProcessID; 
    private String _reason; 
    private Integer _PM_RouteID; 
    private String _SpecialInstructions; 
    private HDate _StartDate; 
    private Character _PM_transtype; 
    private String _UnlistedMeds; 
    private Character _PM_VisitStatus; 
    private HDate _VoidDate; 
    /**
     * Start of the R_ group. _R_RouteID and _PM_RouteID are separate fields, and nothing in this
     * class keeps them equal. _sortorder sits with this group in both declaration and constructor
     * order.
     */
    private Integer _R_ROWID; 
    private Character _R_active; 
    private String _R_Description; 
    private Integer _R_RouteID; 
    private Integer _sortorder; 
    /**
     * Start of the M_ group, which also includes the unprefixed _CategoryID. _M_MedID is a third
     * MedID field beside _PM_MedID and _PMU_MedID, and each is set independently.
     */
    private Integer _M_ROWID; 
    private Character _M_active; 
    private Integer _CategoryID; 
    private String _M_Description; 
    private Integer _M_MedID; 
    /**
     * The PMU_ group repeats most PM_ names (ROWID, csvid, epiid, MedID, medidsource, medidstatus,
     * orderid, ProcessID, transtype, VisitStatus), with the unprefixed _action, _purpose and
     * _sideeffect mixed in. No code here copies values between the PM_ and PMU_ copies.
     */
    private Integer _PMU_ROWID; 
    private Character _action; 
    private Integer _PMU_csvid; 
    private Integer _PMU_epiid; 
    private Integer _PMU_MedID; 
    private Integer _PMU_medidsource; 
    private Character _PMU_medidstatus; 
    private String _PMU_orderid; 
    private Integer _PMU_ProcessID; 
    private Character _purpose; 
    private Character _sideeffect; 
    private Character _PMU_transtype; 
    private Character _PMU_VisitStatus;

	/// <summary>
	/// Default
	/// </summary>
	public PatientMedsJoin()
	{

	}
	
	/// <summary>
	/// All props Constructor
	/// </summary>
	public PatientMedsJoin(Integer cPM_ROWID, String caltroute, Integer cPM_csvid, HDate cDCDate, String cDose, HDate cEndDate, Integer cPM_epiid, Character cfinancialisprovider, String cFrequency, Character cHighRisk, Character cMAR, String cmedamount, Integer cPM_MedID, Integer cPM_medidsource, Character cPM_medidstatus, String cmedname, Character cneedsapproval, Character cNewChange, Character corderapproved, HDate cOrderDate, String cPM_orderid, Character cPRN, Integer cPM_ProcessID, String creason, Integer cPM_RouteID, String cSpecialInstructions, HDate cStartDate, Character cPM_transtype, String cUnlistedMeds, Character cPM_VisitStatus, HDate cVoidDate, Integer cR_ROWID, Character cR_active, String cR_Description, Integer cR_RouteID, Integer csortorder, Integer cM_ROWID, Character cM_active, Integer cCategoryID, String cM_Description, Integer cM_MedID, Integer cPMU_ROWID, Character caction, Integer cPMU_csvid, Integer cPMU_epiid, Integer cPMU_MedID, Integer cPMU_medidsource, Character cPMU_medidstatus, String cPMU_orderid, Integer cPMU_ProcessID, Character cpurpose, Character csideeffect, Character cPMU_transtype, Character cPMU_VisitStatus)
	{
		// Uses plain assignments with no setter calls, so a freshly built object keeps whatever LW
		// state the LWBase constructor gave it, unlike one filled through setters afterwards. With
		// fifty-four positional parameters, many of the same type, a swapped pair compiles without
		// error; for example, cPMU_csvid passed where cPM_csvid belongs.
		_PM_ROWID = cPM_ROWID;
		_altroute = caltroute;
		_PM_csvid = cPM_csvid;
		_DCDate = cDCDate;
		_Dose = cDose;
		_EndDate = cEndDate;
		_PM_epiid = cPM_epiid;
		_financialisprovider = cfinancialisprovider;
		_Frequency = cFrequency;
		_HighRisk = cHighRisk;
		_MAR = cMAR;
		_medamount = cmedamount;
		_PM_MedID = cPM_MedID;
		_PM_medidsource = cPM_medidsource;
		_PM_medidstatus = cPM_medidstatus;
		_medname = cmedname;
		_needsapproval = cneedsapproval;
		_NewChange = cNewChange;
		_orderapproved = corderapproved;
		_OrderDate = cOrderDate;
		_PM_orderid = cPM_orderid;
		_PRN = cPRN;
		_PM_ProcessID = cPM_ProcessID;
		_reason = creason;
		_PM_RouteID = cPM_RouteID;
		_SpecialInstructions = cSpecialInstructions;
		_StartDate = cStartDate;
		_PM_transtype = cPM_transtype;
		_UnlistedMeds = cUnlistedMeds;
		_PM_VisitStatus = cPM_VisitStatus;
		_VoidDate = cVoidDate;
		_R_ROWID = cR_ROWID;
		_R_active = cR_active;
		_R_Description = cR_Description;
		_R_RouteID = cR_RouteID;
		_sortorder = csortorder;
		_M_ROWID = cM_ROWID;
		_M_active = cM_active;
		_CategoryID = cCategoryID;
		_M_Description = cM_Description;
		_M_MedID = cM_MedID;
		_PMU_ROWID = cPMU_ROWID;
		_action = caction;
		_PMU_csvid = cPMU_csvid;
		_PMU_epiid = cPMU_epiid;
		_PMU_MedID = cPMU_MedID;
		_PMU_medidsource = cPMU_medidsource;
		_PMU_medidstatus = cPMU_medidstatus;
		_PMU_orderid = cPMU_orderid;
		_PMU_ProcessID = cPMU_ProcessID;
		_purpose = cpurpose;
		_sideeffect = csideeffect;
		_PMU_transtype = cPMU_transtype;
		_PMU_VisitStatus = cPMU_VisitStatus;
	}

	public Integer getPM_ROWID()
	{ 
		return _PM_ROWID; 
	}	
	
	public void setPM_ROWID(Integer newvalue)
	{
		// The value is stored unconditionally and never compared with the old one, so setting the
		// value already held still marks the object CHANGED.
		_PM_ROWID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getaltroute()
	{ 
		return _altroute; 
	}
	
	public void setaltroute(String newvalue)
	{
		_altroute = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPM_csvid()
	{ 
		return _PM_csvid; 
	}
	
	public void setPM_csvid(Integer newvalue)
	{
		_PM_csvid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public HDate getDCDate()
	{ 
		return _DCDate; 
	}
	
	/**
	 * Stores the caller's HDate reference as is, including null. getDCDate later returns that same
	 * reference, not a copy.
	 */
	public void setDCDate(HDate newvalue)
	{
		_DCDate = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	
	/// <summary>
	/// Set #HDate from regular #Date object; null is ignored
	/// </summary>
	public void setDCDate(Date newvalue)
	{
		// Only this Date overload filters out null. A null typed as HDate goes to the overload
		// above and clears the field, and a bare null literal matches both overloads and fails to
		// compile. Only getTime() is read, so a Date whose getTime() is 1500 yields new
		// HDate(1500L).
		if (newvalue != null)
			_DCDate = new HDate (newvalue.getTime());
	}
	public String getDose()
	{ 
		return _Dose; 
	}
	
	public void setDose(String newvalue)
	{
		_Dose = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public HDate getEndDate()
	{ 
		return _EndDate; 
	}
	
	public void setEndDate(HDate newvalue)
	{
		_EndDate = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	
	/// <summary>
	/// Set #HDate from regular #Date object; null is ignored
	/// </summary>
	public void setEndDate(Date newvalue)
	{
		// Applies the same null filter and millisecond conversion as setDCDate(Date). The end
		// value is replaced independently of _StartDate, with no ordering check between the two.
		if (newvalue != null)
			_EndDate = new HDate (newvalue.getTime());
	}
	public Integer getPM_epiid()
	{ 
		return _PM_epiid; 
	}
	
	public void setPM_epiid(Integer newvalue)
	{
		_PM_epiid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getfinancialisprovider()
	{ 
		return _financialisprovider; 
	}
	
	public void setfinancialisprovider(Character newvalue)
	{
		_financialisprovider = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getFrequency()
	{ 
		return _Frequency; 
	}
	
	public void setFrequency(String newvalue)
	{
		_Frequency = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getHighRisk()
	{ 
		return _HighRisk; 
	}
	
	public void setHighRisk(Character newvalue)
	{
		_HighRisk = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getMAR()
	{ 
		return _MAR; 
	}
	
	public void setMAR(Character newvalue)
	{
		_MAR = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getmedamount()
	{ 
		return _medamount; 
	}
	
	public void setmedamount(String newvalue)
	{
		_medamount = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	/**
	 * Returns the boxed Integer as stored, so a caller that unboxes it to int gets a
	 * NullPointerException if the field was never set.
	 */
	public Integer getPM_MedID()
	{ 
		return _PM_MedID; 
	}
	
	public void setPM_MedID(Integer newvalue)
	{
		_PM_MedID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPM_medidsource()
	{ 
		return _PM_medidsource; 
	}
	
	public void setPM_medidsource(Integer newvalue)
	{
		_PM_medidsource = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getPM_medidstatus()
	{ 
		return _PM_medidstatus; 
	}
	
	public void setPM_medidstatus(Character newvalue)
	{
		_PM_medidstatus = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getmedname()
	{ 
		return _medname; 
	}
	
	public void setmedname(String newvalue)
	{
		// _medname is independent of _M_Description; setting one leaves the other unchanged.
		_medname = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getneedsapproval()
	{ 
		return _needsapproval; 
	}
	
	public void setneedsapproval(Character newvalue)
	{
		_needsapproval = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getNewChange()
	{ 
		return _NewChange; 
	}
	
	public void setNewChange(Character newvalue)
	{
		_NewChange = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getorderapproved()
	{ 
		return _orderapproved; 
	}
	
	public void setorderapproved(Character newvalue)
	{
		_orderapproved = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public HDate getOrderDate()
	{ 
		return _OrderDate; 
	}
	
	public void setOrderDate(HDate newvalue)
	{
		_OrderDate = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	
	/// <summary>
	/// Set #HDate from regular #Date object; null is ignored
	/// </summary>
	public void setOrderDate(Date newvalue)
	{
		// Applies the same millisecond conversion, and the order date is stored without being
		// compared to _StartDate or _DCDate.
		if (newvalue != null)
			_OrderDate = new HDate (newvalue.getTime());
	}
	public String getPM_orderid()
	{ 
		return _PM_orderid; 
	}
	
	public void setPM_orderid(String newvalue)
	{
		_PM_orderid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getPRN()
	{ 
		return _PRN; 
	}
	
	public void setPRN(Character newvalue)
	{
		_PRN = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPM_ProcessID()
	{ 
		return _PM_ProcessID; 
	}
	
	public void setPM_ProcessID(Integer newvalue)
	{
		_PM_ProcessID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getreason()
	{ 
		return _reason; 
	}
	
	public void setreason(String newvalue)
	{
		_reason = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPM_RouteID()
	{ 
		return _PM_RouteID; 
	}
	
	public void setPM_RouteID(Integer newvalue)
	{
		_PM_RouteID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getSpecialInstructions()
	{ 
		return _SpecialInstructions; 
	}
	
	public void setSpecialInstructions(String newvalue)
	{
		_SpecialInstructions = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public HDate getStartDate()
	{ 
		return _StartDate; 
	}
	
	public void setStartDate(HDate newvalue)
	{
		_StartDate = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	
	/// <summary>
	/// Set #HDate from regular #Date object; null is ignored
	/// </summary>
	public void setStartDate(Date newvalue)
	{
		// Nothing here checks the new start date against _EndDate, so a start later than the end
		// is stored as given.
		if (newvalue != null)
			_StartDate = new HDate (newvalue.getTime());
	}
	public Character getPM_transtype()
	{ 
		return _PM_transtype; 
	}
	
	public void setPM_transtype(Character newvalue)
	{
		_PM_transtype = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getUnlistedMeds()
	{ 
		return _UnlistedMeds; 
	}
	
	public void setUnlistedMeds(String newvalue)
	{
		_UnlistedMeds = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getPM_VisitStatus()
	{ 
		return _PM_VisitStatus; 
	}
	
	public void setPM_VisitStatus(Character newvalue)
	{
		_PM_VisitStatus = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public HDate getVoidDate()
	{ 
		return _VoidDate; 
	}
	
	public void setVoidDate(HDate newvalue)
	{
		_VoidDate = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	
	/// <summary>
	/// Set #HDate from regular #Date object; null is ignored
	/// </summary>
	public void setVoidDate(Date newvalue)
	{
		// Like the other Date overloads, this one builds a fresh HDate from the millisecond value
		// at call time, so later changes to the caller's Date object do not reach _VoidDate.
		if (newvalue != null)
			_VoidDate = new HDate (newvalue.getTime());
	}
	public Integer getR_ROWID()
	{ 
		return _R_ROWID; 
	}
	
	public void setR_ROWID(Integer newvalue)
	{
		_R_ROWID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getR_active()
	{ 
		return _R_active; 
	}
	
	public void setR_active(Character newvalue)
	{
		_R_active = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getR_Description()
	{ 
		return _R_Description; 
	}
	
	public void setR_Description(String newvalue)
	{
		_R_Description = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getR_RouteID()
	{ 
		return _R_RouteID; 
	}
	
	public void setR_RouteID(Integer newvalue)
	{
		_R_RouteID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getsortorder()
	{ 
		return _sortorder; 
	}
	
	/**
	 * Stored as a plain Integer with no range check, so a negative or null sort value is kept as
	 * given.
	 */
	public void setsortorder(Integer newvalue)
	{
		_sortorder = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getM_ROWID()
	{ 
		return _M_ROWID; 
	}
	
	public void setM_ROWID(Integer newvalue)
	{
		_M_ROWID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getM_active()
	{ 
		return _M_active; 
	}
	
	public void setM_active(Character newvalue)
	{
		_M_active = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getCategoryID()
	{ 
		return _CategoryID; 
	}
	
	public void setCategoryID(Integer newvalue)
	{
		_CategoryID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getM_Description()
	{ 
		return _M_Description; 
	}
	
	public void setM_Description(String newvalue)
	{
		_M_Description = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getM_MedID()
	{ 
		return _M_MedID; 
	}
	
	public void setM_MedID(Integer newvalue)
	{
		_M_MedID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPMU_ROWID()
	{ 
		return _PMU_ROWID; 
	}
	
	public void setPMU_ROWID(Integer newvalue)
	{
		_PMU_ROWID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getaction()
	{ 
		return _action; 
	}
	
	public void setaction(Character newvalue)
	{
		_action = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPMU_csvid()
	{ 
		return _PMU_csvid; 
	}
	
	public void setPMU_csvid(Integer newvalue)
	{
		_PMU_csvid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPMU_epiid()
	{ 
		return _PMU_epiid; 
	}
	
	public void setPMU_epiid(Integer newvalue)
	{
		_PMU_epiid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPMU_MedID()
	{ 
		return _PMU_MedID; 
	}
	
	public void setPMU_MedID(Integer newvalue)
	{
		// Writes only _PMU_MedID; _PM_MedID and _M_MedID keep their values.
		_PMU_MedID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPMU_medidsource()
	{ 
		return _PMU_medidsource; 
	}
	
	public void setPMU_medidsource(Integer newvalue)
	{
		_PMU_medidsource = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getPMU_medidstatus()
	{ 
		return _PMU_medidstatus; 
	}
	
	public void setPMU_medidstatus(Character newvalue)
	{
		_PMU_medidstatus = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public String getPMU_orderid()
	{ 
		return _PMU_orderid; 
	}
	
	public void setPMU_orderid(String newvalue)
	{
		_PMU_orderid = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Integer getPMU_ProcessID()
	{ 
		return _PMU_ProcessID; 
	}
	
	public void setPMU_ProcessID(Integer newvalue)
	{
		_PMU_ProcessID = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getpurpose()
	{ 
		return _purpose; 
	}
	
	public void setpurpose(Character newvalue)
	{
		_purpose = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getsideeffect()
	{ 
		return _sideeffect; 
	}
	
	public void setsideeffect(Character newvalue)
	{
		_sideeffect = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getPMU_transtype()
	{ 
		return _PMU_transtype; 
	}
	
	public void setPMU_transtype(Character newvalue)
	{
		_PMU_transtype = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}
	public Character getPMU_VisitStatus()
	{ 
		return _PMU_VisitStatus; 
	}
	
	public void setPMU_VisitStatus(Character newvalue)
	{
		// Like every setter, this changes only its own field, so updating _PM_VisitStatus
		// elsewhere does not touch this one.
		_PMU_VisitStatus = newvalue;
		this.setLWState(LWBase.LWStates.CHANGED);
	}

}
