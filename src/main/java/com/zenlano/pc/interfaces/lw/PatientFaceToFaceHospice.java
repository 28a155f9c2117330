/*
 * Holds one wide record of sixty-five values in a single object. Some fields carry name prefixes
 * such as PFTFH, episode, FTFPT, FTFDM, P, A, UL and MedDirector, and ScheduledTo comes last. The
 * record is built either in full through a sixty-five-argument constructor or empty and filled
 * through setters. Each setter stores its value and then calls updateLWState, while the
 * constructor assigns directly and makes no such call. Nothing here links one group of fields to
 * another, so values in different groups agree only if the caller fills them from the same source.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class PatientFaceToFaceHospice extends LWBase
{
    /**
     * PFTFHROWID and PFTFHepiid carry a PFTFH prefix, while patientid, WorkerId and the rest of
     * this first block do not. The getters and setters keep each name exactly, so getPFTFHepiid,
     * not getepiid, reads this value.
     */
    private Integer _PFTFHROWID;
    private HDateTime _DateEntered;
    private Integer _DocumentationMethodId;
    private HDateTime _EncounterDate;
    private Integer _PFTFHepiid;
    private Integer _patientid;
    private Integer _PersonnelTypeId;
    private Integer _PhysicianOfficeId;
    /**
     * PlannedEncounterDate is a separate HDateTime from EncounterDate, and UnknownEncounterDate is
     * a Character flag stored beside them. Nothing here ties the three together, so setting one
     * leaves the others unchanged.
     */
    private HDateTime _PlannedEncounterDate;
    private Integer _ProcessID;
    private Character _UnknownEncounterDate;
    private Integer _WorkerId;
    /**
     * episodeSOE and episodeEOE are two HDateTime values and BenefitPeriod is an Integer. No check
     * orders the two dates or relates them to EncounterDate.
     */
    private HDateTime _episodeSOE;
    private HDateTime _episodeEOE;
    private Integer _BenefitPeriod;
    private String _episodeStatus;
    /**
     * The FTFPT and FTFDM blocks share one layout (ROWID, active, description, id), so their
     * setters come in matching pairs such as setFTFPTactive and setFTFDMactive. A value put in the
     * wrong block has the same type and still compiles.
     */
    private Integer _FTFPTROWID;
    private Character _FTFPTactive;
    private String _FTFPTdescription;
    private Integer _FTFPTid;
    private Integer _FTFDMROWID;
    private Character _FTFDMactive;
    private String _FTFDMdescription;
    private Integer _FTFDMid;
    /**
     * The P block holds a ROWID and active flag, with city, state and zip named PCity, PState and
     * PZip. Some of its other fields drop the prefix, such as Address, fax and Phone, while others
     * keep it, such as PFirstName and PLastName.
     */
    private Integer _PROWID;
    private Character _Pactive;
    private String _Address;
    private String _PCity;
    private String _fax;
    private String _PFirstName;
    private String _PLastName;
    private Character _MI;
    private String _npiid;
    private String _Phone;
    private String _PhysicianGroup;
    /**
     * PhysicianID and RealPhysID are two separate Integer fields; each has its own getter and
     * setter, and setting one never changes the other.
     */
    private Integer _PhysicianID;
    private String _PreferredContactMethod;
    private Integer _RealPhysID;
    private String _Specialty;
    private String _PState;
    private String _UPIN;
    private String _PZip;
    /**
     * The A block puts its city, state and zip in upper case as ACITY, ASTATE and AZIP, next to a
     * STREET field with no prefix. The accessors keep those spellings, as in getACITY and
     * setSTREET.
     */
    private Integer _AROWID;
    private Character _Aactive;
    /**
     * AgentID is stored apart from WorkerId; nothing here copies one into the other.
     */
    private Integer _AgentID;
    private String _ACITY;
    private String _defaultmileagepaymethod;
    private String _discipline;
    private String _FullName;
    private Integer _primaryjobid;
    private String _Asignaturetitle;
    private String _ASTATE;
    private String _STREET;
    private String _AZIP;
    /**
     * The UL block holds its own first name, last name and signature title, separate from the P
     * names, the MedDirector names and FullName. isuseractive carries no UL prefix but sits in
     * this block by position.
     */
    private Integer _ULROWID;
    private String _ULfirstname;
    private Character _isuseractive;
    private String _ULlastname;
    private String _ULsignaturetitle;
    private Integer _ulid;
    private String _username;
    /**
     * MedicalDirectorPoid, MedDirectorFirstName and MedDirectorLastName are plain fields like the
     * rest. The names are not looked up from the id, so a caller that changes the id must also set
     * the names.
     */
    private Integer _MedicalDirectorPoid;
    private String _MedDirectorFirstName;
    private String _MedDirectorLastName;
    /**
     * ScheduledTo is the last field and the last constructor argument, a String with its own
     * getter and setter.
     */
    private String _ScheduledTo;

    /**
     * Leaves all sixty-five fields null; filling them through setters calls updateLWState once per
     * setter used, up to sixty-five times for a full record.
     */
    public PatientFaceToFaceHospice()
    {
    }

    /**
     * Takes the sixty-five values in field order with no defaults or checks. Long runs of
     * same-typed arguments, such as PFirstName and PLastName, the MedDirector first and last
     * names, or the UL strings, mean a shifted or swapped argument still compiles. Any change to
     * this list must therefore be matched, in the same position, at every call site.
     */
    public PatientFaceToFaceHospice(Integer PFTFHROWID, HDateTime DateEntered, Integer DocumentationMethodId, HDateTime EncounterDate, Integer PFTFHepiid, Integer patientid, Integer PersonnelTypeId, Integer PhysicianOfficeId, HDateTime PlannedEncounterDate, Integer ProcessID, Character UnknownEncounterDate, Integer WorkerId, HDateTime episodeSOE, HDateTime episodeEOE, Integer BenefitPeriod, String episodeStatus, Integer FTFPTROWID, Character FTFPTactive, String FTFPTdescription, Integer FTFPTid, Integer FTFDMROWID, Character FTFDMactive, String FTFDMdescription, Integer FTFDMid, Integer PROWID, Character Pactive, String Address, String PCity, String fax, String PFirstName, String PLastName, Character MI, String npiid, String Phone, String PhysicianGroup, Integer PhysicianID, String PreferredContactMethod, Integer RealPhysID, String Specialty, String PState, String UPIN, String PZip, Integer AROWID, Character Aactive, Integer AgentID, String ACITY, String defaultmileagepaymethod, String discipline, String FullName, Integer primaryjobid, String Asignaturetitle, String ASTATE, String STREET, String AZIP, Integer ULROWID, String ULfirstname, Character isuseractive, String ULlastname, String ULsignaturetitle, Integer ulid, String username, Integer MedicalDirectorPoid, String MedDirectorFirstName, String MedDirectorLastName, String ScheduledTo)
    {
        // The assignments follow the parameter list one to one, and none of them calls
        // updateLWState, unlike the setters.
        _PFTFHROWID = PFTFHROWID;
        _DateEntered = DateEntered;
        _DocumentationMethodId = DocumentationMethodId;
        _EncounterDate = EncounterDate;
        _PFTFHepiid = PFTFHepiid;
        _patientid = patientid;
        _PersonnelTypeId = PersonnelTypeId;
        _PhysicianOfficeId = PhysicianOfficeId;
        _PlannedEncounterDate = PlannedEncounterDate;
        _ProcessID = ProcessID;
        _UnknownEncounterDate = UnknownEncounterDate;
        _WorkerId = WorkerId;
        _episodeSOE = episodeSOE;
        _episodeEOE = episodeEOE;
        _BenefitPeriod = BenefitPeriod;
        _episodeStatus = episodeStatus;
        _FTFPTROWID = FTFPTROWID;
        _FTFPTactive = FTFPTactive;
        _FTFPTdescription = FTFPTdescription;
        _FTFPTid = FTFPTid;
        _FTFDMROWID = FTFDMROWID;
        _FTFDMactive = FTFDMactive;
        _FTFDMdescription = FTFDMdescription;
        _FTFDMid = FTFDMid;
        _PROWID = PROWID;
        _Pactive = Pactive;
        _Address = Address;
        _PCity = PCity;
        _fax = fax;
        _PFirstName = PFirstName;
        _PLastName = PLastName;
        _MI = MI;
        _npiid = npiid;
        _Phone = Phone;
        _PhysicianGroup = PhysicianGroup;
        _PhysicianID = PhysicianID;
        _PreferredContactMethod = PreferredContactMethod;
        _RealPhysID = RealPhysID;
        _Specialty = Specialty;
        _PState = PState;
        _UPIN = UPIN;
        _PZip = PZip;
        _AROWID = AROWID;
        _Aactive = Aactive;
        _AgentID = AgentID;
        _ACITY = ACITY;
        _defaultmileagepaymethod = defaultmileagepaymethod;
        _discipline = discipline;
        _FullName = FullName;
        _primaryjobid = primaryjobid;
        _Asignaturetitle = Asignaturetitle;
        _ASTATE = ASTATE;
        _STREET = STREET;
        _AZIP = AZIP;
        _ULROWID = ULROWID;
        _ULfirstname = ULfirstname;
        _isuseractive = isuseractive;
        _ULlastname = ULlastname;
        _ULsignaturetitle = ULsignaturetitle;
        _ulid = ulid;
        _username = username;
        _MedicalDirectorPoid = MedicalDirectorPoid;
        _MedDirectorFirstName = MedDirectorFirstName;
        _MedDirectorLastName = MedDirectorLastName;
        _ScheduledTo = ScheduledTo;
    }

    public Integer getPFTFHROWID() { return _PFTFHROWID; }
    /**
     * Each setter from here down stores its value first and then calls updateLWState, so that call
     * runs after the field already holds the new value. The getters return each field as stored,
     * null included.
     */
    public void setPFTFHROWID(Integer value) { _PFTFHROWID = value; updateLWState(); }
    public HDateTime getDateEntered() { return _DateEntered; }
    public void setDateEntered(HDateTime value) { _DateEntered = value; updateLWState(); }
    public Integer getDocumentationMethodId() { return _DocumentationMethodId; }
    public void setDocumentationMethodId(Integer value) { _DocumentationMethodId = value; updateLWState(); }
    public HDateTime getEncounterDate() { return _EncounterDate; }
    public void setEncounterDate(HDateTime value) { _EncounterDate = value; updateLWState(); }
    public Integer getPFTFHepiid() { return _PFTFHepiid; }
    public void setPFTFHepiid(Integer value) { _PFTFHepiid = value; updateLWState(); }
    public Integer getpatientid() { return _patientid; }
    public void setpatientid(Integer value) { _patientid = value; updateLWState(); }
    public Integer getPersonnelTypeId() { return _PersonnelTypeId; }
    public void setPersonnelTypeId(Integer value) { _PersonnelTypeId = value; updateLWState(); }
    public Integer getPhysicianOfficeId() { return _PhysicianOfficeId; }
    public void setPhysicianOfficeId(Integer value) { _PhysicianOfficeId = value; updateLWState(); }
    public HDateTime getPlannedEncounterDate() { return _PlannedEncounterDate; }
    public void setPlannedEncounterDate(HDateTime value) { _PlannedEncounterDate = value; updateLWState(); }
    public Integer getProcessID() { return _ProcessID; }
    /**
     * ProcessID is a plain Integer with no range check; any value, null included, is stored.
     */
    public void setProcessID(Integer value) { _ProcessID = value; updateLWState(); }
    public Character getUnknownEncounterDate() { return _UnknownEncounterDate; }
    /**
     * UnknownEncounterDate is a boxed Character, so it may be null as well as hold a flag
     * character; reading it into a char without a null check throws NullPointerException.
     */
    public void setUnknownEncounterDate(Character value) { _UnknownEncounterDate = value; updateLWState(); }
    public Integer getWorkerId() { return _WorkerId; }
    public void setWorkerId(Integer value) { _WorkerId = value; updateLWState(); }
    public HDateTime getepisodeSOE() { return _episodeSOE; }
    public void setepisodeSOE(HDateTime value) { _episodeSOE = value; updateLWState(); }
    public HDateTime getepisodeEOE() { return _episodeEOE; }
    public void setepisodeEOE(HDateTime value) { _episodeEOE = value; updateLWState(); }
    public Integer getBenefitPeriod() { return _BenefitPeriod; }
    /**
     * BenefitPeriod is stored as given, with no bound check, and is not derived from episodeSOE or
     * episodeEOE.
     */
    public void setBenefitPeriod(Integer value) { _BenefitPeriod = value; updateLWState(); }
    public String getepisodeStatus() { return _episodeStatus; }
    public void setepisodeStatus(String value) { _episodeStatus = value; updateLWState(); }
    public Integer getFTFPTROWID() { return _FTFPTROWID; }
    public void setFTFPTROWID(Integer value) { _FTFPTROWID = value; updateLWState(); }
    public Character getFTFPTactive() { return _FTFPTactive; }
    public void setFTFPTactive(Character value) { _FTFPTactive = value; updateLWState(); }
    public String getFTFPTdescription() { return _FTFPTdescription; }
    public void setFTFPTdescription(String value) { _FTFPTdescription = value; updateLWState(); }
    public Integer getFTFPTid() { return _FTFPTid; }
    public void setFTFPTid(Integer value) { _FTFPTid = value; updateLWState(); }
    public Integer getFTFDMROWID() { return _FTFDMROWID; }
    public void setFTFDMROWID(Integer value) { _FTFDMROWID = value; updateLWState(); }
    public Character getFTFDMactive() { return _FTFDMactive; }
    public void setFTFDMactive(Character value) { _FTFDMactive = value; updateLWState(); }
    public String getFTFDMdescription() { return _FTFDMdescription; }
    public void setFTFDMdescription(String value) { _FTFDMdescription = value; updateLWState(); }
    public Integer getFTFDMid() { return _FTFDMid; }
    public void setFTFDMid(Integer value) { _FTFDMid = value; updateLWState(); }
    public Integer getPROWID() { return _PROWID; }
    /**
     * setPROWID and setAROWID write separate fields, and neither is tied to PFTFHROWID, the first
     * field of the record.
     */
    public void setPROWID(Integer value) { _PROWID = value; updateLWState(); }
    public Character getPactive() { return _Pactive; }
    public void setPactive(Character value) { _Pactive = value; updateLWState(); }
    public String getAddress() { return _Address; }
    public void setAddress(String value) { _Address = value; updateLWState(); }
    public String getPCity() { return _PCity; }
    public void setPCity(String value) { _PCity = value; updateLWState(); }
    public String getfax() { return _fax; }
    public void setfax(String value) { _fax = value; updateLWState(); }
    public String getPFirstName() { return _PFirstName; }
    public void setPFirstName(String value) { _PFirstName = value; updateLWState(); }
    public String getPLastName() { return _PLastName; }
    public void setPLastName(String value) { _PLastName = value; updateLWState(); }
    public Character getMI() { return _MI; }
    public void setMI(Character value) { _MI = value; updateLWState(); }
    public String getnpiid() { return _npiid; }
    /**
     * npiid and UPIN are both Strings stored as given, with no format or length check.
     */
    public void setnpiid(String value) { _npiid = value; updateLWState(); }
    public String getPhone() { return _Phone; }
    public void setPhone(String value) { _Phone = value; updateLWState(); }
    public String getPhysicianGroup() { return _PhysicianGroup; }
    public void setPhysicianGroup(String value) { _PhysicianGroup = value; updateLWState(); }
    public Integer getPhysicianID() { return _PhysicianID; }
    public void setPhysicianID(Integer value) { _PhysicianID = value; updateLWState(); }
    public String getPreferredContactMethod() { return _PreferredContactMethod; }
    public void setPreferredContactMethod(String value) { _PreferredContactMethod = value; updateLWState(); }
    public Integer getRealPhysID() { return _RealPhysID; }
    public void setRealPhysID(Integer value) { _RealPhysID = value; updateLWState(); }
    public String getSpecialty() { return _Specialty; }
    public void setSpecialty(String value) { _Specialty = value; updateLWState(); }
    public String getPState() { return _PState; }
    public void setPState(String value) { _PState = value; updateLWState(); }
    public String getUPIN() { return _UPIN; }
    public void setUPIN(String value) { _UPIN = value; updateLWState(); }
    public String getPZip() { return _PZip; }
    public void setPZip(String value) { _PZip = value; updateLWState(); }
    public Integer getAROWID() { return _AROWID; }
    public void setAROWID(Integer value) { _AROWID = value; updateLWState(); }
    public Character getAactive() { return _Aactive; }
    public void setAactive(Character value) { _Aactive = value; updateLWState(); }
    public Integer getAgentID() { return _AgentID; }
    public void setAgentID(Integer value) { _AgentID = value; updateLWState(); }
    public String getACITY() { return _ACITY; }
    public void setACITY(String value) { _ACITY = value; updateLWState(); }
    public String getdefaultmileagepaymethod() { return _defaultmileagepaymethod; }
    public void setdefaultmileagepaymethod(String value) { _defaultmileagepaymethod = value; updateLWState(); }
    public String getdiscipline() { return _discipline; }
    public void setdiscipline(String value) { _discipline = value; updateLWState(); }
    public String getFullName() { return _FullName; }
    /**
     * FullName is stored on its own and is not built from ULfirstname and ULlastname or from the P
     * names, so changing those leaves FullName as it was.
     */
    public void setFullName(String value) { _FullName = value; updateLWState(); }
    public Integer getprimaryjobid() { return _primaryjobid; }
    public void setprimaryjobid(Integer value) { _primaryjobid = value; updateLWState(); }
    public String getAsignaturetitle() { return _Asignaturetitle; }
    public void setAsignaturetitle(String value) { _Asignaturetitle = value; updateLWState(); }
    public String getASTATE() { return _ASTATE; }
    public void setASTATE(String value) { _ASTATE = value; updateLWState(); }
    public String getSTREET() { return _STREET; }
    public void setSTREET(String value) { _STREET = value; updateLWState(); }
    public String getAZIP() { return _AZIP; }
    public void setAZIP(String value) { _AZIP = value; updateLWState(); }
    public Integer getULROWID() { return _ULROWID; }
    public void setULROWID(Integer value) { _ULROWID = value; updateLWState(); }
    public String getULfirstname() { return _ULfirstname; }
    public void setULfirstname(String value) { _ULfirstname = value; updateLWState(); }
    public Character getisuseractive() { return _isuseractive; }
    public void setisuseractive(Character value) { _isuseractive = value; updateLWState(); }
    public String getULlastname() { return _ULlastname; }
    public void setULlastname(String value) { _ULlastname = value; updateLWState(); }
    public String getULsignaturetitle() { return _ULsignaturetitle; }
    public void setULsignaturetitle(String value) { _ULsignaturetitle = value; updateLWState(); }
    public Integer getulid() { return _ulid; }
    /**
     * ulid and ULROWID are two separate Integer fields, each with its own setter.
     */
    public void setulid(Integer value) { _ulid = value; updateLWState(); }
    public String getusername() { return _username; }
    public void setusername(String value) { _username = value; updateLWState(); }
    public Integer getMedicalDirectorPoid() { return _MedicalDirectorPoid; }
    public void setMedicalDirectorPoid(Integer value) { _MedicalDirectorPoid = value; updateLWState(); }
    public String getMedDirectorFirstName() { return _MedDirectorFirstName; }
    public void setMedDirectorFirstName(String value) { _MedDirectorFirstName = value; updateLWState(); }
    public String getMedDirectorLastName() { return _MedDirectorLastName; }
    public void setMedDirectorLastName(String value) { _MedDirectorLastName = value; updateLWState(); }
    public String getScheduledTo() { return _ScheduledTo; }
    /**
     * Like every setter above it, setScheduledTo calls updateLWState after assigning.
     */
    public void setScheduledTo(String value) { _ScheduledTo = value; updateLWState(); }
}
