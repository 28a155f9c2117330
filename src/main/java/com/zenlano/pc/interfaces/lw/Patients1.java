/*
 * Mutable holder for one patient's visit: identity, visit and episode timing, discipline and
 * branch settings, GPS and therapy reassessment flags, alerts, care plans, and caregiver
 * notification state. Callers fill it through setters and public fields, and read it back the same
 * way. Apart from getFullName, no member derives or checks anything. Several getters return a
 * primitive boolean from a Boolean field that starts null, so the matching setter has to run
 * before those getters are read.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.presenters.chips.ChipAlert;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class Patients1
{
	private String _FirstName;
	private String _HomePhone ;
	private String _LastName ;
	private Character _Mi ;
	private Integer _PatientID ;
	private String _SvcCode;
	private HDateTime _VisitDate;
	private Integer _VisitNumber ;
	private Character _VisitStatus ;
	private Integer _serviceline;
	private String _servicelinedesc;
	private Integer _dcreasonid;
	private Boolean _TakeGPSatVisitStart ;
	private Boolean _TakeGPSatVisitEnd ;
	private Boolean _enableHospiceInpatientEncounter;
	private Integer _PhysID ;
	private Character _medReleaseReceived;
	private String _branchcode;
	private Integer _payorSourceID;
	private Boolean _unableToCollectAllVs ;
	private Character _earlierBillableVisit;
	private HDateTime _starttime;
	private HDateTime _endtime;
	private Integer _csvid;
	private HDateTime _startOfEpisode;
	private HDateTime _endOfEpisode;
	private Integer _epiid;
	private Integer _newepiid;
	private String  _SC_Discipline;
	private Character _D_IsRural;
	private HDateTime _dischargeDate;
	private Character _enableTherapyReassessment2011;
	private Character _enableTherapyReassessment2015;

	/**
	 * The alert flags are public fields that callers write and read directly; each starts false
	 * and nothing in this class updates it.
	 */
	public boolean HasVisitAlert = false ;
	public boolean HasPatientProgramAlert = false;
	public boolean HasPharmacyAlert = false;
	public boolean HasGPSAlert = false;

	/**
	 * The therapy reassessment flags are also public and start false. This class never computes
	 * them, so they hold only what callers assign.
	 */
	public boolean Is13thTherapyReassess = false;
	public boolean Is19thTherapyReassess = false;
	public boolean Is30DayTherapyReassess = false;
	public boolean Is30DayTherapyReassess2015 = false;
	/**
	 * The reassessment dates and alert text start null and stay null until a caller assigns them,
	 * so readers must allow for null.
	 */
	public HDateTime LastTherapyReassessDate = null;
	public HDateTime LastTherapyReassessDatePlus29 = null;
	public HDateTime LastTherapyReassessDatePlus30 = null;
	public String TherapyReassessAlertText = null;
	/**
	 * A primitive int starting at 0, unlike the boxed _VisitNumber, so an unset therapy visit
	 * number reads as 0 rather than null.
	 */
	private int _therapyVisitNumber = 0;
	private String _pointcareFormat;
	private boolean _hasHazardousDrugsWarning;
    /**
     * Both lists start empty, so their getters return a non-null list until setChipAlerts or
     * addCarePlans replaces the reference with whatever the caller passes, null included.
     */
    private List<ChipAlert> mChipAlerts = new LinkedList<ChipAlert>();
	private List<ClientCareTypes> mCareTypes = new ArrayList<>();
	private Integer _SchemaVersion;
	private String mCaregiverSignatureContact;
	private Character mBereavementResponseNeeded;
	private Boolean confirmationReceived;
	private Boolean notificationSent;
	private Boolean mCaregiverConfirmationReceived;
	private Boolean mCaregiverNotificationSent;
	private Boolean mIsPrimaryCaregiverOptIn;
	private String visitType;
	private Boolean isPatientOptIn;
	private Boolean isBranchVisitRemindersEnabled;

	/**
	 * Kept apart from the episode IDs above and reached only through setEpisodeTimingId and
	 * getEpisodeTimingId.
	 */
	private Integer _episodeTimingId;




    public Integer getcsvid()
	{
		return _csvid;
	}

	public void setcsvid(Integer newvalue)
	{
		_csvid = newvalue;
    }

	public Character getEarlierBillableVisit()
	{
		return _earlierBillableVisit;
	}

	public void setEarlierBillableVisit(Character newvalue)
	{
		_earlierBillableVisit = newvalue;
    }

	public HDateTime getendtime()
	{
		return _endtime;
	}

	public void setendtime(HDateTime newvalue)
	{
		_endtime = newvalue;
    }

	public Integer getepiid()
	{
		return _epiid;
	}

	public void setepiid(Integer newvalue)
	{
		_epiid = newvalue;
    }

	/**
	 * A second episode ID kept alongside _epiid; the two setters are independent, and neither one
	 * updates the other.
	 */
	public Integer getnewepiid()
	{
		return _newepiid;
	}

	public void setnewepiid(Integer newvalue)
	{
		_newepiid = newvalue;
    }

	public void setEpisodeTimingId(Integer newvalue)
	{
		_episodeTimingId = newvalue;
    }

	public Integer getEpisodeTimingId()
	{
		return _episodeTimingId;
    }


	public String getFirstName()
	{
		return _FirstName;
	}

	public void setFirstName(String newvalue)
	{
		_FirstName = newvalue;
    }

	public String getHomePhone()
	{
		return _HomePhone;
	}

	public void setHomePhone(String newvalue)
	{
		_HomePhone = newvalue;
    }

	public String getLastName()
	{
		return _LastName;
	}

	public void setLastName(String newvalue)
	{
		_LastName = newvalue;
    }

	public Character getMi()
	{
		return _Mi;
	}

	public void setMi(Character newvalue)
	{
		_Mi = newvalue;
    }

	public Integer getPatientID()
	{
		return _PatientID;
	}

	public void setPatientID(Integer newvalue)
	{
		_PatientID = newvalue;
    }

	public Integer getserviceline()
	{
		return _serviceline;
	}

	public void setserviceline(Integer newvalue)
	{
		_serviceline = newvalue;
    }

	public HDateTime getstarttime()
	{
		return _starttime;
	}

	public void setstarttime(HDateTime newvalue)
	{
		_starttime = newvalue;
    }

	public String getSvcCode()
	{
		return _SvcCode;
	}

	public void setSvcCode(String newvalue)
	{
		_SvcCode = newvalue;
    }

	public HDateTime getVisitDate()
	{
		return _VisitDate;
	}

	public void setVisitDate(HDateTime newvalue)
	{
		_VisitDate = newvalue;
    }

	public Integer getVisitNumber()
	{
		return _VisitNumber;
	}

	public void setVisitNumber(Integer newvalue)
	{
		_VisitNumber = newvalue;
    }

	public Character getVisitStatus()
	{
		return _VisitStatus;
	}

	public void setVisitStatus(Character newvalue)
	{
		_VisitStatus = newvalue;
    }

	/**
	 * Take GPS at Visit <b>Start</b>.
	 */
	public Boolean getTakeGPSatVisitStart()
	{
		return _TakeGPSatVisitStart;
	}

	/**
	 * Take GPS at Visit <b>Start</b>.
	 * @param newvalue
	 */
	public void setTakeGPSatVisitStart(Boolean newvalue)
	{
		_TakeGPSatVisitStart = newvalue;
    }

	/**
	 * Take GPS at Visit <b>End</b>.
	 */
	public Boolean getTakeGPSatVisitEnd()
	{
		return _TakeGPSatVisitEnd;
	}

	/**
	 * Take GPS at Visit <b>End</b>.
	 * @param newvalue
	 */
	public void setTakeGPSatVisitEnd(Boolean newvalue)
	{
		_TakeGPSatVisitEnd = newvalue;
    }

	/**
	 * Does Discipline have Hospice Inpatient Encounter enabled?
	 */
	public Boolean getEnableHospiceInpatientEncounter()
	{
		return _enableHospiceInpatientEncounter;
	}

	public void setEnableHospiceInpatientEncounter(Boolean newvalue)
	{
		_enableHospiceInpatientEncounter = newvalue;
    }

	/**
	 * The accessor name differs from its field: it reads and writes _PhysID.
	 */
	public Integer getPrimaryPhysicianID()
	{
		return _PhysID;
	}

	public void setPrimaryPhysicianID(Integer newvalue)
	{
		_PhysID = newvalue;
    }

	public Character getmedReleaseReceived()
	{
		return _medReleaseReceived;
	}

	public void setmedReleaseReceived(Character newvalue)
	{
		_medReleaseReceived = newvalue;
    }

	public String getbranchcode()
	{
		return _branchcode;
	}

	public void setbranchcode(String newvalue)
	{
		_branchcode = newvalue;
    }

	/**
	 * The setter's parameter name is lower-case, but it writes the same _payorSourceID field.
	 */
	public Integer getPayorSourceID()
	{
		return _payorSourceID;
	}

	public void setPayorSourceID(Integer payorsourceid)
	{
		_payorSourceID = payorsourceid;
    }

	public Boolean getUnableToCollectAllVs()
	{
		return _unableToCollectAllVs;
	}

	public void setUnableToCollectAllVs(Boolean newvalue)
	{
		_unableToCollectAllVs = newvalue;
    }

	/**
	 * Start of Episode
	 */
	public HDateTime getStartOfEpisode()
	{
		return _startOfEpisode;
	}

	/**
	 * Start of Episode
	 * @param newvalue
	 */
	public void setStartOfEpisode(HDateTime newvalue)
	{
    	_startOfEpisode = newvalue;
    }

	/**
	 * End of Episode
	 */
	public HDateTime getEndOfEpisode()
	{
		return _endOfEpisode;
	}

	/**
	 * End of Episode
	 * @param newvalue
	 */
	public void setEndOfEpisode(HDateTime newvalue)
	{
    	_endOfEpisode = newvalue;
    }

    public String getFullName()
    {
    	StringBuilder sb = new StringBuilder();
    	// A null first name becomes empty, and the last name gets a leading space only when it is
    	// present. For example, "Ann" and "Lee" give "Ann Lee", null and "Lee" give " Lee", "Ann"
    	// and null give "Ann", and two nulls give "".
    	sb.append(_FirstName==null ? "" : _FirstName)
    	.append(_LastName==null ? "" : " "+_LastName);

    	return sb.toString() ;
    }

    public void setTherapyVisitNumber(int visitnumber)
    {
    	_therapyVisitNumber = visitnumber;
    }

    public int getTherapyVisitNumber()
    {
    	return _therapyVisitNumber;
    }

	/**
	 * Stored in _SC_Discipline; getDiscipline reads the same field.
	 */
	public void setDiscipline(String newvalue)
	{
		_SC_Discipline = newvalue;
    }

	public String getDiscipline()
	{
		return _SC_Discipline;
	}

	/**
	 * Stored in _D_IsRural as a single Character, with no interpretation in this class.
	 */
	public void setIsRural(Character newvalue)
	{
		_D_IsRural = newvalue;
    }

	public Character getIsRural()
	{
		return _D_IsRural;
	}

	public String getServicelineDesc()
	{
		return _servicelinedesc ;
	}

	public void setServicelineDesc(String newvalue)
	{
		_servicelinedesc = newvalue;
    }


	public HDateTime getDischargeDate()
	{
		return _dischargeDate;
	}

	public void setDischargeDate(HDateTime newvalue)
	{
		_dischargeDate = newvalue;
    }

	public Integer getDCReasonID()
	{
		return _dcreasonid;
    }

	public void setDCReasonID(Integer newvalue)
	{
		_dcreasonid = newvalue;
    }

	public Character getEnableTherapyReassessment2015()
	{
		return _enableTherapyReassessment2015;
	}

	public void setEnableTherapyReassessment2015(Character _enableTherapyReassessment2015)
	{
		// The parameter has the same name as the field, so "this." is needed; without it the
		// parameter would be assigned to itself and the field would stay unchanged.
		this._enableTherapyReassessment2015 = _enableTherapyReassessment2015;
    }

	public Character getEnableTherapyReassessment2011()
	{
		return _enableTherapyReassessment2011;
	}

	public void setEnableTherapyReassessment2011(Character _enableTherapyReassessment2011)
	{
		// Same shadowing as the 2015 setter, so "this." selects the field here too.
		this._enableTherapyReassessment2011 = _enableTherapyReassessment2011;
    }

	public void setSchemaVersion(Integer SchemaVersion)
	{
		_SchemaVersion = SchemaVersion;
    }

	public Integer getSchemaVersion()
	{
		return _SchemaVersion;
	}

	public String getPointcareFormat()
	{
		return _pointcareFormat;
	}

	public void setPointcareFormat(String pointcareFormat)
	{
		_pointcareFormat = pointcareFormat;
    }

	public boolean getHasHazardousDrugsWarning()
	{
		return _hasHazardousDrugsWarning;
	}

	public void setHasHazardousDrugsWarning(boolean hasHazardousDrugsWarning)
	{
		_hasHazardousDrugsWarning = hasHazardousDrugsWarning;
    }

    public void setChipAlerts(List<ChipAlert> chipAlerts)
    {
        // Keeps the caller's list reference, so later changes to that list are visible through
        // getChipAlerts.
        mChipAlerts = chipAlerts;
    }

    public List<ChipAlert> getChipAlerts()
    {
        return mChipAlerts;
	}

	public List<ClientCareTypes> getCarePlanInfo(){
		return mCareTypes;
	}
	public void addCarePlans(List<ClientCareTypes> careplans){
		// Replaces the whole care-type list instead of appending to it, despite the name.
		mCareTypes = careplans;
	}


	public String getCaregiverSignatureContact(){
		return mCaregiverSignatureContact;
	}

	public void setCaregiverSignatureContact(String name){
		mCaregiverSignatureContact = name;
	}


	public void setBereavementResponseNeeded(Character newvalue)
	{
		// This field has a setter but no getter in this class.
		mBereavementResponseNeeded = newvalue;
	}

	public boolean getConfirmation() {
		// confirmationReceived starts null and is unboxed here, so setConfirmation must run first
		// or a NullPointerException is thrown.
		return confirmationReceived;
	}

	public void setConfirmation(boolean confirmation) {
		// The parameter is a primitive, so this setter can never store null.
		confirmationReceived = confirmation;
	}

	public boolean getNotificationSent() {
		// Unboxes a Boolean that starts null. setNotificationSent accepts a Boolean, so passing
		// null through it also makes this getter throw.
		return notificationSent;
	}

	public void setNotificationSent(Boolean notification) {
		notificationSent = notification;
	}

	public boolean getCaregiverConfirmation() {
		// Needs setCaregiverConfirmation to have run first, because the field starts null and is
		// unboxed.
		return mCaregiverConfirmationReceived;
	}

	public void setCaregiverConfirmation(boolean confirmation) {
		mCaregiverConfirmationReceived = confirmation;
	}

	public boolean getCaregiverNotificationSent() {
		// Same precondition as getNotificationSent: an unset field or a stored null throws on
		// unboxing.
		return mCaregiverNotificationSent;
	}

	public void setCaregiverNotificationSent(Boolean notification) {
		mCaregiverNotificationSent = notification;
	}


    public String getVisitType()
    {
        return visitType;
    }

    public void setVisitType(String value)
    {
        visitType = value;
    }

    public boolean getIsBranchVisitRemindersEnabled()
    {
        // Unboxes a field that starts null, so setIsBranchVisitRemindersEnabled must run before
        // this is read.
        return isBranchVisitRemindersEnabled;
    }

    public void setIsBranchVisitRemindersEnabled(boolean value)
    {
        isBranchVisitRemindersEnabled = value;
    }

    /**
     * The getter unboxes and the setter takes a Boolean, so the opt-in must be set to a non-null
     * value before it is read. The same holds for the caregiver opt-in below.
     */
    public boolean getIsPatientOptIn() {return isPatientOptIn; }
    public void setIsPatientOptIn(Boolean patientOptIn)  {isPatientOptIn = patientOptIn; }

	public boolean getIsPrimaryCaregiverOptIn() { return mIsPrimaryCaregiverOptIn; }
	public void setIsPrimaryCaregiverOptIn(Boolean PrimaryCaregiverOptIn) { mIsPrimaryCaregiverOptIn = PrimaryCaregiverOptIn; }
}
