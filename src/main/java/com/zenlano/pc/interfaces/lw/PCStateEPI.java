/*
 * Carries one patient-episode record as a read-only snapshot. The constructor takes every column
 * as a positional argument and copies each into a final field, and each getter returns its field
 * unchanged. There are no setters and updateLWState is never called, so values are fixed once the
 * object is built, and a changed record means building a new instance. Nothing is validated or
 * defaulted: any boxed argument may be null and is handed back as null. Several getters are named
 * differently from their fields, so callers must go by the getter name.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;

/**
 * Relies on LWBase only through the super() call; no inherited method is invoked in this class.
 */
public class PCStateEPI extends LWBase {

	/**
	 * Arguments are bound purely by position, and many neighbours share a type (episodeenddate
	 * then episodestartdate, hospAdmitDate then hospDCDate, the long run of Character flags near
	 * the end), so a swapped pair at a call site compiles and stores values in the wrong fields.
	 * The parameter order matches neither the field order nor the getter order. Adding a column
	 * means adding a parameter, an assignment, a final field and a getter together, and every
	 * caller must pass the new argument at the same position.
	 */
	public PCStateEPI(Integer _D_ROWID, String address,
			Character admissionSource, String altPhone, Integer altPhysID,
			String branchcode, Integer casemanagerid, String city,
			String county, String directions, HDateTime DOB, String eMail,
			Integer _D_epiid, HDateTime episodeenddate,
			HDateTime episodestartdate, Integer episodetiming, String evalDisc,
			String facilitytype, String firstName, String homePhone,
			HDateTime hospAdmitDate, HDateTime hospDCDate,
			String hospitalname, String hospmrnumber, String hospReason,
			Double intakeheight, Double intakeweight, String lastName,
			Integer mdid, Integer _D_medidsource, String medRecord,
			Character medReleaseCode, Character mi, Integer newepiid,
			String nickName, String originalclientname, Integer PatientID,
			Integer physID, Character promptForGPSFix, Integer raceID,
			Integer serviceline, Character sex, String slcomments,
			String slfloor, String slroom, HDateTime SOC, String sSN,
			String state, HDateTime VSOC, String workPhone, String zip,
			Character _D_readOnly, Character medReleaseReceived,
			Integer servicelineid, String description, Integer sL_type,
			Integer payorsourceid, Integer fundingtypeid,
			Character enableTherapyReassessmentReminder, Character enableTherapyReassessmentReminder2015,
			Character isRural, Integer LocationTypeID, HDate hchbStartDate,
            HDateTime icd10EnableDate, Character isECPEnabled, 
            Integer languageID, Integer religionID, Character isHIU, 
            Character woundImageEnabledBranchSetting, Character isPatientCenteredCarePlanBranchSettingEnabled, 
            Character enableMedalogixFeatureSet, Character isEVVBranchSettingEnabled, Integer payorFrequency, 
            Character payorenableMedalogixFeatureSet, String admitType, 
            Integer bereavementContactId, Character isSmartPlottingEnabled, 
            Character isSwiftIntegrationEnabledForBranch, Integer SwiftCareTypeId, 
            HDateTime SwiftEffectiveDate, Character isVisitReminderBranchSettingEnabled) {
		// Runs the LWBase no-arg constructor before any field here is assigned, so base
		// initialisation sees none of these values.
		super();
		this._D_ROWID = _D_ROWID;
		this.address = address;
		this.admissionSource = admissionSource;
		this.altPhone = altPhone;
		this.altPhysID = altPhysID;
		// Lower-case parameter names map to camel-case fields here (branchcode to branchCode,
		// casemanagerid to caseManagerID), while the getters keep the lower-case spelling, e.g.
		// getbranchcode.
		this.branchCode = branchcode;
		this.caseManagerID = casemanagerid;
		this.city = city;
		this.county = county;
		this.directions = directions;
		this.DOB = DOB;
		this.eMail = eMail;
		// _D_epiid and newepiid are separate Integers with separate fields and getters; nothing
		// here relates one to the other.
		this._D_epiid = _D_epiid;
		this.episodeEndDate = episodeenddate;
		this.episodeStartDate = episodestartdate;
		this.episodeTiming = episodetiming;
		// evalDisc is stored as evaluatingDiscipline and read back through getEvalDisc.
		this.evaluatingDiscipline = evalDisc;
		this.facilityType = facilitytype;
		this.firstName = firstName;
		this.homePhone = homePhone;
		this.hospAdmitDate = hospAdmitDate;
		this.hospDCDate = hospDCDate;
		this.hospitalName = hospitalname;
		// The hospmrnumber argument lands in hospitalRoomNumber, and gethospmrnumber returns it,
		// so both names refer to one value.
		this.hospitalRoomNumber = hospmrnumber;
		this.hospitalReason = hospReason;
		this.intakeHeight = intakeheight;
		this.intakeWeight = intakeweight;
		this.lastName = lastName;
		// mdid goes to _mdid and is read by getmdid; physID below is a separate field read by
		// getPhysID.
		this._mdid = mdid;
		this._D_medidsource = _D_medidsource;
		this.medRecord = medRecord;
		this.medReleaseCode = medReleaseCode;
		// mi is kept as middleInitial, a single Character, and returned by getMi.
		this.middleInitial = mi;
		this.newEpiid = newepiid;
		this.nickName = nickName;
		this.originalClientName = originalclientname;
		this.patientID = PatientID;
		this.physicianID = physID;
		this.promptForGPSFix = promptForGPSFix;
		this.raceID = raceID;
		this.serviceLine = serviceline;
		this.sex = sex;
		this.slComments = slcomments;
		this.slFloor = slfloor;
		this.slRoom = slroom;
		this.SOC = SOC;
		this.SSN = sSN;
		this.state = state;
		this.VSOC = VSOC;
		this.workPhone = workPhone;
		this.zip = zip;
		this._D_readOnly = _D_readOnly;
		this.medReleaseReceived = medReleaseReceived;
		this.serviceLineID = servicelineid;
		this.description = description;
		// sL_type is held as serviceLineType and returned by getSL_type; it is distinct from
		// serviceline and servicelineid, which have their own fields.
		this.serviceLineType = sL_type;
		this.payorSourceID = payorsourceid;
		this.fundingTypeID = fundingtypeid;
		this.enableTherapyReassessmentReminder = enableTherapyReassessmentReminder;
		this.enableTherapyReassessmentReminder2015 = enableTherapyReassessmentReminder2015;
		// isRural becomes _D_IsRural, read via getD_IsRural.
		this._D_IsRural = isRural;
		this.locationTypeID = LocationTypeID;
		// The only argument typed HDate rather than HDateTime; its getter returns HDate too.
		this.hchbStartDate = hchbStartDate;
		this.icd10EnableDate = icd10EnableDate;
		// isECPEnabled is stored as ecpEnabled and read with getEcpEnabled.
		this.ecpEnabled = isECPEnabled;
		this.languageID = languageID;
		this.religionID = religionID;
        this.isHIU = isHIU;
        this.woundImageEnabledBranchSetting = woundImageEnabledBranchSetting;
        this.isPatientCenteredCarePlanBranchSettingEnabled = isPatientCenteredCarePlanBranchSettingEnabled;
        this.enableMedalogixFeatureSet = enableMedalogixFeatureSet;
        this.payorFrequency = payorFrequency;
        this.payorEnableMedalogixFeatureSet = payorenableMedalogixFeatureSet;
        // From here on the fields use an m prefix, with getters named without it.
        this.mIsEVVBranchSettingEnabled = isEVVBranchSettingEnabled;
        this.mAdmitType = admitType;
        this.mBereavementContactId = bereavementContactId;
        this.mIsSmartPlottingEnabled = isSmartPlottingEnabled;
        this.mIsSwiftIntegrationEnabledForBranch = isSwiftIntegrationEnabledForBranch;
        this.mSwiftCareTypeId = SwiftCareTypeId;
        this.mSwiftEffectiveDate = SwiftEffectiveDate;
        // isVisitReminderBranchSettingEnabled is stored as
        // mIsPatientVisitRemindersBranchSettingEnabled, and the getter uses that longer name.
        this.mIsPatientVisitRemindersBranchSettingEnabled = isVisitReminderBranchSettingEnabled;
	}
	
	
    public Integer getD_ROWID()
    {
        return _D_ROWID;
    }
	/**
	 * Each field sits after its getter, is final, and is assigned exactly once in the constructor,
	 * so the compiler rejects any added constructor path that leaves one unassigned.
	 */
	private final  Integer _D_ROWID;
    public String getAddress()
    {
        return address;
    }
	private final  String address;
    public Character getAdmissionSource()
    {
        return admissionSource;
    }
	private final  Character admissionSource;
    public String getAltPhone()
    {
        return altPhone;
    }
	private final  String altPhone;
    public Integer getAltPhysID()
    {
        return altPhysID;
    }
	private final  Integer altPhysID;
    public String getbranchcode()
    {
        return branchCode;
    }
	private final  String branchCode;
    public Integer getcasemanagerid()
    {
        return caseManagerID;
    }
	private final Integer caseManagerID;
    public String getCity()
    {
        return city;
    }
	private final String city;
    public String getCounty()
    {
        return county;
    }
	private final String county;
    public String getDirections()
    {
        return directions;
    }
	private final String directions;
    /**
     * Returns the HDateTime reference itself; whether a caller can alter it depends on HDateTime,
     * not on this class, since final only fixes the reference.
     */
    public HDateTime getDOB()
    {
        return DOB;
    }
	private final HDateTime DOB;
    public String getEmail()
    {
        return eMail;
    }
	private final String eMail;
    public Integer getD_epiid()
    {
        return _D_epiid;
    }
	private final Integer _D_epiid;
	public Character getD_IsRural() {
		return _D_IsRural;
	}
	private final Character _D_IsRural;
    public HDateTime getepisodeenddate()
    {
        return episodeEndDate;
    }
	private final HDateTime episodeEndDate;
    public HDateTime getepisodestartdate()
    {
        return episodeStartDate;
    }
	private final HDateTime episodeStartDate;
    public Integer getepisodetiming()
    {
        return episodeTiming;
    }
	private final Integer episodeTiming;
    public String getEvalDisc()
    {
        return evaluatingDiscipline;
    }
	private final String evaluatingDiscipline;
    public String getfacilitytype()
    {
        return facilityType;
    }
	private final String facilityType;
    public String getFirstName()
    {
        return firstName;
    }
	private final String firstName;
    public String getHomePhone()
    {
        return homePhone;
    }
	private final String homePhone;
    public HDateTime getHospAdmitDate()
    {
        return hospAdmitDate;
    }
	private final HDateTime hospAdmitDate;
    public HDateTime getHospDCDate()
    {
        return hospDCDate;
    }
	private final HDateTime hospDCDate;
    public String gethospitalname()
    {
        return hospitalName;
    }
	private final String hospitalName;
    public String gethospmrnumber()
    {
        return hospitalRoomNumber;
    }
	private final String hospitalRoomNumber;
    public String getHospReason()
    {
        return hospitalReason;
    }
	private final String hospitalReason;
    /**
     * Boxed Double, so a missing height comes back as null, and unboxing it in caller arithmetic
     * throws NullPointerException; the same holds for intakeWeight.
     */
    public Double getintakeheight()
    {
        return intakeHeight;
    }
	private final Double intakeHeight;
    public Double getintakeweight()
    {
        return intakeWeight;
    }
	private final Double intakeWeight;
    public String getLastName()
    {
        return lastName;
    }
	private final String lastName;
    public Integer getmdid()
    {
        return _mdid;
    }
	private final Integer _mdid;
    public Integer getD_medidsource()
    {
        return _D_medidsource;
    }
	private final Integer _D_medidsource;
    public String getMedRecord()
    {
        return medRecord;
    }
	private final String medRecord;
    public Character getMedReleaseCode()
    {
        return medReleaseCode;
    }
	private final Character medReleaseCode;
    public Character getMi()
    {
        return middleInitial;
    }
	private final Character middleInitial;
    public Integer getnewepiid()
    {
        return newEpiid;
    }
	private final Integer newEpiid;
    public String getNickName()
    {
        return nickName;
    }
	private final String nickName;
    public String getoriginalclientname()
    {
        return originalClientName;
    }
	private final String originalClientName;
    public Integer getPatientID()
    {
        return patientID;
    }
	private final Integer patientID;
    public Integer getPhysID()
    {
        return physicianID;
    }
	private final Integer physicianID;
    public Character getPromptForGPSFix()
    {
        return promptForGPSFix;
    }
	private final Character promptForGPSFix;
    public Integer getRaceID()
    {
        return raceID;
    }
	private final Integer raceID;
    public Integer getserviceline()
    {
        return serviceLine;
    }
	private final Integer serviceLine;
    public Character getSex()
    {
        return sex;
    }
	private final Character sex;
    public String getslcomments()
    {
        return slComments;
    }
	private final String slComments;
    public String getslfloor()
    {
        return slFloor;
    }
	private final String slFloor;
    public String getslroom()
    {
        return slRoom;
    }
	private final String slRoom;
    public HDateTime getSOC()
    {
        return SOC;
    }
	private final HDateTime SOC;
    /**
     * Returned exactly as supplied in the sSN argument, with no formatting applied.
     */
    public String getSSN()
    {
        return SSN;
    }
	private final String SSN;
    public String getState()
    {
        return state;
    }
	private final String state;
    public HDateTime getVSOC()
    {
        return VSOC;
    }
	private final HDateTime VSOC;
    public String getWorkPhone()
    {
        return workPhone;
    }
	private final String workPhone;
    public String getZip()
    {
        return zip;
    }
	private final String zip;
    /**
     * Just a stored Character; nothing in this class checks it, and the object has no setters
     * whatever its value.
     */
    public Character getD_readOnly()
    {
        return _D_readOnly;
    }
	private final Character _D_readOnly;
    public Character getmedReleaseReceived()
    {
        return medReleaseReceived;
    }
	private final Character medReleaseReceived;
    public Integer getservicelineid()
    {
        return serviceLineID;
    }
	private final Integer serviceLineID;
    public String getdescription()
    {
        return description;
    }
	private final String description;
    public Integer getSL_type()
    {
        return serviceLineType;
    }
	private final Integer serviceLineType;
    public Integer getpayorsourceid()
    {
        return payorSourceID;
    }
	private final Integer payorSourceID;
    public Integer getfundingtypeid()
    {
        return fundingTypeID;
    }
	private final Integer fundingTypeID;
    /**
     * The 2011 in the getter name is not in the field name; this returns the unsuffixed
     * enableTherapyReassessmentReminder, while the 2015 flag has its own field and getter.
     */
    public Character getEnableTherapyReassessmentReminder2011()
    {
        return enableTherapyReassessmentReminder;
    }
	private final Character enableTherapyReassessmentReminder;

	public Character getEnableTherapyReassessmentReminder2015()
    {
        return enableTherapyReassessmentReminder2015;
    }
	private final Character enableTherapyReassessmentReminder2015;
	
	
    public Integer getLocationTypeID()
    {
        return locationTypeID;
    }
	
	private final Integer locationTypeID;

	public HDate getHchbStartDate() {
        return hchbStartDate;
    }
	
	private final HDate hchbStartDate;
	/**
	 * These fields are grouped apart from their getters below; they are still final and set only
	 * by the constructor.
	 */
	private final HDateTime icd10EnableDate;
	private final Character ecpEnabled;
	private final Integer languageID;
	private final Integer religionID;
    private final Character isHIU;
    private final Character woundImageEnabledBranchSetting;
    private final Character isPatientCenteredCarePlanBranchSettingEnabled;
    private final Character enableMedalogixFeatureSet;
    private final Integer payorFrequency;
    private final Character payorEnableMedalogixFeatureSet;
    public HDateTime getICD10EnableDate() {
        return icd10EnableDate;
    }

    public Character getEcpEnabled()
    {
        return ecpEnabled;
    }

    public Integer getLanguageID()
    {
        return languageID;
    }

    public Integer getReligionID()
    {
        return religionID;
    }
    	
    public Character getIsHIU() 
    { 
        return this.isHIU; 
    }
	
    public Character getWoundImageEnabledBranchSetting() 
    { 
        return this.woundImageEnabledBranchSetting; 
    }
    
    public Character getIsPatientCenteredCarePlanBranchSettingEnabled()
    {
        return this.isPatientCenteredCarePlanBranchSettingEnabled;
    }
    
    public Character getEnableMedalogixFeatureSet()
    { 
        return this.enableMedalogixFeatureSet; 
    }
    
    private final Character mIsEVVBranchSettingEnabled;
    /**
     * The getter name drops BranchSetting: getIsEVVEnabled returns the value passed as
     * isEVVBranchSettingEnabled.
     */
    public Character getIsEVVEnabled(){
    	return mIsEVVBranchSettingEnabled;
    }
    
    /**
     * payorFrequency is read through getPayorSourceFrequency, not through a getter named after the
     * field.
     */
    public Integer getPayorSourceFrequency()
    { 
        return this.payorFrequency; 
    }
    
    public Character getPayorEnableMedalogixFeatureSet()
    { 
        return this.payorEnableMedalogixFeatureSet; 
    }

    private final String mAdmitType;

    public String getAdmitType() {
		return mAdmitType;
	}
    
	private final Integer mBereavementContactId;
	public Integer getBereavementContactId() {
		return mBereavementContactId;
	}

	private final Character mIsSmartPlottingEnabled;
	public Character getIsSmartPlottingEnabled() {
		return mIsSmartPlottingEnabled;
	}
    
	private final Character mIsSwiftIntegrationEnabledForBranch;
	public Character getIsSwiftIntegrationEnabledForBranch() {
		return mIsSwiftIntegrationEnabledForBranch;
	}

	private final Integer mSwiftCareTypeId;
	public Integer getSwiftCareTypeId() {
		return mSwiftCareTypeId;
	}
	
	private final HDateTime mSwiftEffectiveDate;
	public HDateTime getSwiftEffectiveDate() 
	{
		return mSwiftEffectiveDate;
	}

    private final Character mIsPatientVisitRemindersBranchSettingEnabled;
    public Character getIsPatientVisitRemindersBranchSettingEnabled() {
        return mIsPatientVisitRemindersBranchSettingEnabled;
    }
}
