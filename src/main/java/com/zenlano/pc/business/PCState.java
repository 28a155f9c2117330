/*
 * Holds the working context the screens share: the signed-in agent plus the patient, episode,
 * visit and encounter in use, each as an inner object that reads its fields from a database row
 * and can be cleared or copied field by field. The refresh methods clear everything but the agent
 * and read the visit's row from Patients1 joined to ServiceCodes. They then read the Demographics
 * row of the episode, which fills both the patient and the episode, and finally ask the
 * medications query for the hazardous-drugs flag. Every part reads from the one database the state
 * was built with, and a process-wide current state is kept behind synchronized static accessors.
 */
package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.PatientMedsQuery;
import com.zenlano.android.pc.db.query.VisitClockQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.careplan.PathwaysToCarePlanTransitionModel;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.IPCState;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.constants.icdcodes.ICDVersions;
import com.zenlano.pc.interfaces.IAgent;
import com.zenlano.pc.interfaces.IEpisode;
import com.zenlano.pc.interfaces.IEpisodeIdentifiedEntity;
import com.zenlano.pc.interfaces.IPatient;
import com.zenlano.pc.interfaces.IScheduledVisit;
import com.zenlano.pc.interfaces.ISwiftIntegrationForBranchManager;
import com.zenlano.pc.interfaces.IVisitDateEntity;
import com.zenlano.pc.interfaces.lw.Demographics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The current state of the app: the signed-in agent, and the patient, episode, visit and
 * encounter being worked on. Presenters get a state (often a copy) in their constructors; the
 * current one is kept here for the screens that start without one.
 */
public class PCState implements IPCState
{
    /**
     * Process-wide instance behind getCurrentPCState and setCurrentPCState; both are synchronized
     * on the class, so a read and a write of this field can't interleave.
     */
    private static PCState _currentPCState;

    /**
     * The database every part queries; the inner classes reach it through the enclosing instance,
     * and copies made by the copy constructor share it.
     */
    private final IDatabase _db;

    /**
     * The parts are final and never replaced: refreshing and clearing change them in place, so
     * code holding one of these references sees the new values.
     */
    public final Agent Agent;
    public final Patient Patient;
    public final Episode Episode;
    public final Visit Visit;
    public final Encounter Encounter;

    public PCState()
    {
        // The no-argument form, which getCurrentPCState uses when it must create a state, takes
        // the application's database.
        this(openDatabase());
    }

    /**
     * A static helper because the call to this(...) must come first in a constructor; the checked
     * IOException is rethrown unchecked so the constructor needs no throws clause.
     */
    private static IDatabase openDatabase()
    {
        try
        {
            return BusinessApplication.getApplication().getDatabase();
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException("PCState - Database not available.", e);
        }
    }

    public PCState(IDatabase db)
    {
        _db = db;
        // Each part starts empty: ids null (reported as 0 by the getters), flags false, counts 0.
        Agent = new Agent();
        Patient = new Patient();
        Episode = new Episode();
        Visit = new Visit();
        Encounter = new Encounter();
    }

    /**
     * A copy that can be moved to another patient or visit without moving the original.
     */
    public PCState(PCState copy)
    {
        // Builds empty parts on the same database first, then overwrites them field by field, so a
        // later refresh of either state leaves the other alone. The agent's discipline list and
        // the date objects are shared references, while the visit's alerts are copied into its own
        // list.
        this(copy._db);
        Agent.copyFrom(copy.Agent);
        Patient.copyFrom(copy.Patient);
        Episode.copyFrom(copy.Episode);
        Visit.copyFrom(copy.Visit);
        Encounter.copyFrom(copy.Encounter);
    }

    /**
     * The state set last; a new empty one if none was set.
     */
    public static synchronized PCState getCurrentPCState()
    {
        // Created lazily on the first call; that opens the application's database and throws
        // IllegalStateException if it can't be had.
        if (_currentPCState == null)
            _currentPCState = new PCState();
        return _currentPCState;
    }

    public static synchronized void setCurrentPCState(PCState state)
    {
        // Null is accepted; the next getCurrentPCState then builds a fresh empty state.
        _currentPCState = state;
    }

    public IDatabase getDatabase()
    {
        return _db;
    }

    /**
     * The clinician is in the state's visit: its clock was begun or resumed and not paused or ended since. A visit
     * that is only picked (on the patient list, in the client menu) is not one the clinician is in.
     */
    public boolean isInVisit()
    {
        // Short-circuits: without a loaded visit no clock query runs and the answer is false.
        return Visit.isValid() && new VisitClockQuery(_db).lastEventIsInEvent(Visit.getCsvID());
    }

    /**
     * Makes the visit with this csvid, its patient and its episode current; an unknown csvid
     * clears them.
     */
    public void refreshPatientEpisodeAndVisit(int csvid)
    {
        // Cleared before the query so that a csvid with no row leaves nothing from the previous
        // patient, episode or visit behind.
        clearAllExceptAgent();
        // The left join keeps the visit when its service code has no ServiceCodes row; the service
        // code id and discipline id columns then come back null and Visit.load stores them as 0.
        IQuery query = _db.createQuery("SELECT P1.csvid, P1.epiid, P1.VisitStatus, P1.VisitDate, P1.SvcCode,"
                + " P1.EnableHospiceInpatientEncounter, SC.SvcCodeID, SC.Discipline, SC.DisciplineID, SC.PointCareFormat"
                + " FROM Patients1 AS P1 LEFT OUTER JOIN ServiceCodes AS SC ON SC.SvcCode = P1.SvcCode WHERE P1.csvid = @csvid");
        query.addParameter("@csvid", csvid);
        int epiid;
        // The visit's result is closed before the Demographics query runs; only the epiid is
        // carried out of the block for it.
        try (IQueryResult result = _db.execSingleResult(query))
        {
            if (!result.hasRows())
                return;
            Visit.load(result);
            // A null epiid becomes 0 and the Demographics lookup runs with 0; when that finds no
            // row, the patient and episode stay cleared while the visit stays loaded.
            epiid = number(result.getIntAt("epiid"));
        }
        loadPatientAndEpisode(epiid);
    }

    /**
     * Makes the episode with this epiid and its patient current, with no visit.
     */
    public void refreshCurrentPatientEpisode(int epiid)
    {
        // Clearing first drops the previous visit and encounter, so afterwards Visit.isValid() is
        // false and isHospiceVisit() returns false.
        clearAllExceptAgent();
        loadPatientAndEpisode(epiid);
    }

    public void clearAllExceptAgent()
    {
        // The agent is kept because it doesn't depend on the patient; the four cleared parts are
        // the ones the refresh methods reload.
        Patient.clear();
        Episode.clear();
        Visit.clear();
        Encounter.clear();
    }

    private void loadPatientAndEpisode(int epiid)
    {
        // One Demographics row per episode fills both the patient and the episode parts.
        IQuery query = _db.createQuery("SELECT * FROM Demographics WHERE epiid = @epiid");
        query.addParameter("@epiid", epiid);
        try (IQueryResult result = _db.execSingleResult(query))
        {
            // With no row both parts stay as clearAllExceptAgent left them, and the
            // hazardous-drugs flag stays false.
            if (result.hasRows())
            {
                // The episode must be loaded before the medications query below:
                // getCurrentDateTimeForHIUBranch reads the episode's HIU flag, and with the
                // cleared flag (false) the check would run at midnight of today instead of the
                // current time.
                Patient.load(result);
                Episode.load(result);
                // The demographics carry no hazardous-drugs flag: the patient's medications active at the branch's current time give it.
                Patient._hazardousDrugs = new PatientMedsQuery(_db).patientHasHazardousDrugs(Patient.getPatientID(), Episode.getCurrentDateTimeForHIUBranch());
            }
        }
    }

    @Override
    public boolean isVisitTransitionedFromPathwaysToCarePlan()
    {
        // A new transition model is built on this state on every call, so the answer follows the
        // state's current visit.
        return new PathwaysToCarePlanTransitionModel(this).isVisitTransitionedFromPathwaysToCarePlan();
    }

    /**
     * The search text that a map is opened with for the patient's address, or null when the
     * demographics hold no address.
     */
    public String showGoogleMapsForDemographics(Demographics demographics)
    {
        // The street address is required; city, state and zip are each optional.
        if (demographics == null || Utilities.isNullOrEmpty(demographics.getaddress()))
            return null;
        StringBuilder search = new StringBuilder(demographics.getaddress());
        // Null or empty parts are skipped, so no doubled separators appear: address "1 Oak Rd",
        // city "Springfield", state null, zip "12345" gives "1 Oak Rd, Springfield, 12345".
        for (String part : new String[] { demographics.getcity(), demographics.getstate(), demographics.getzip() })
        {
            if (!Utilities.isNullOrEmpty(part))
                search.append(", ").append(part);
        }
        return search.toString();
    }

    private static boolean flag(IQueryResult result, String column)
    {
        // The column is read as a one-character flag; a null value counts as false, so a missing
        // flag never throws on unboxing.
        return Boolean.TRUE.equals(result.getCharAsBooleanAt(column));
    }

    private static boolean hasColumn(IQueryResult result, String column)
    {
        // Case-insensitive scan of the result's column names, used for columns that only some
        // databases have.
        for (String name : result.getColumnNames())
            if (name.equalsIgnoreCase(column))
                return true;
        return false;
    }

    private static int number(Integer value)
    {
        // Null ids and counts become 0, which is why getters such as getEpiID and getCsvID report
        // 0 for an empty part.
        return value == null ? 0 : value;
    }

    /** The signed-in worker, loaded from Agents when its id is set. */
    public final class Agent implements IAgent
    {
        private int _agentID;
        private String _fullName;
        private String _disciplineCode;
        private int _disciplineId;
        private String _homeBranch;
        /**
         * Starts as an empty list, and setAgentID sets an empty list rather than null, so
         * getAllDisciplineCodes never returns null.
         */
        private List<String> _allDisciplineCodes = new ArrayList<>();
        private boolean _idgRole;
        private boolean _federated;

        private void copyFrom(Agent other)
        {
            _agentID = other._agentID;
            _fullName = other._fullName;
            _disciplineCode = other._disciplineCode;
            _disciplineId = other._disciplineId;
            _homeBranch = other._homeBranch;
            // The list object is shared with the other state rather than copied; setAgentID on
            // either side replaces only its own reference, so the other keeps the old list.
            _allDisciplineCodes = other._allDisciplineCodes;
            _idgRole = other._idgRole;
            _federated = other._federated;
        }

        public int getAgentID() { return _agentID; }
        public String getFullName() { return _fullName; }
        public String getDisciplineCode() { return _disciplineCode; }
        public int getDisciplineId() { return _disciplineId; }
        public String getHomeBranch() { return _homeBranch; }
        public List<String> getAllDisciplineCodes() { return _allDisciplineCodes; }
        public boolean hasIdgRole() { return _idgRole; }
        public boolean isFederated() { return _federated; }

        public void setAgentID(int agentID)
        {
            // The id is stored before the lookup, so with no Agents row the id changes while the
            // name, discipline and flags keep the values of the agent loaded before.
            _agentID = agentID;
            IQuery query = _db.createQuery("SELECT * FROM Agents WHERE AgentID = @agentid");
            query.addParameter("@agentid", agentID);
            try (IQueryResult result = _db.execSingleResult(query))
            {
                if (!result.hasRows())
                    return;
                // Built as "first last" with one space between.
                _fullName = result.getStringAt("firstname") + " " + result.getStringAt("lastname");
                _disciplineCode = result.getStringAt("DisciplineCode");
                _disciplineId = number(result.getIntAt("DisciplineID"));
                _homeBranch = result.getStringAt("HomeBranch");
                String all = result.getStringAt("AllDisciplineCodes");
                // Comma-separated codes, not trimmed: "RN,LPN" gives [RN, LPN], while "RN, LPN"
                // keeps the leading space in " LPN". Wrapping in ArrayList makes the list
                // resizable, which the Arrays.asList view alone is not.
                _allDisciplineCodes = Utilities.isNullOrEmpty(all) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(all.split(",")));
                _idgRole = flag(result, "IDGRole");
                _federated = flag(result, "Federated");
            }
        }
    }

    /** The current patient. */
    public final class Patient implements IPatient
    {
        /**
         * Null until a Demographics row is loaded; isValid tests this id alone.
         */
        private Integer _patientID;
        private String _firstName;
        private String _lastName;
        private String _middleInitial;
        private String _address;
        private String _city;
        private String _state;
        private String _zip;
        private String _homePhone;
        private HDateTime _dateOfBirth;
        private Character _gender;
        private Integer _bereavementContactId;
        /**
         * Not read from the row in load: the enclosing state sets it after the episode is loaded,
         * and clear resets it to false.
         */
        private boolean _hazardousDrugs;

        private void copyFrom(Patient other)
        {
            _patientID = other._patientID;
            _firstName = other._firstName;
            _lastName = other._lastName;
            _middleInitial = other._middleInitial;
            _address = other._address;
            _city = other._city;
            _state = other._state;
            _zip = other._zip;
            _homePhone = other._homePhone;
            _dateOfBirth = other._dateOfBirth;
            _gender = other._gender;
            _bereavementContactId = other._bereavementContactId;
            _hazardousDrugs = other._hazardousDrugs;
        }

        private void load(IQueryResult result)
        {
            // Kept as wrapper types, so an empty column stays null here instead of becoming 0.
            _patientID = result.getIntAt("PatientID");
            _firstName = result.getStringAt("firstname");
            _lastName = result.getStringAt("lastname");
            _middleInitial = result.getStringAt("Mi");
            _address = result.getStringAt("address");
            _city = result.getStringAt("city");
            _state = result.getStringAt("state");
            _zip = result.getStringAt("zip");
            _homePhone = result.getStringAt("HomePhone");
            _dateOfBirth = result.getDateTimeAt("DOB");
            _gender = result.getCharAt("sex");
            _bereavementContactId = result.getIntAt("BereavementContactId");
        }

        private void clear()
        {
            _patientID = null;
            _firstName = _lastName = _middleInitial = _address = _city = _state = _zip = _homePhone = null;
            _dateOfBirth = null;
            _gender = null;
            _bereavementContactId = null;
            _hazardousDrugs = false;
        }

        public boolean isValid() { return _patientID != null; }
        /**
         * Reports 0 when no patient is loaded; isValid tells that apart from a real id.
         */
        public int getPatientID() { return number(_patientID); }
        public String getfirstName() { return _firstName; }
        public String getlastName() { return _lastName; }
        public String getmiddleInitial() { return _middleInitial; }

        /** "Last, First". */
        public String getPatientName()
        {
            return _lastName + ", " + _firstName;
        }

        public String getAddress() { return _address; }
        public String getCity() { return _city; }
        public String getState() { return _state; }
        public String getZip() { return _zip; }
        public String getHomePhone() { return _homePhone; }
        public HDateTime getDateOfBirth() { return _dateOfBirth; }
        public Character getGender() { return _gender; }
        public Integer getBereavementContactId() { return _bereavementContactId; }
        public boolean hasHazardousDrugs() { return _hazardousDrugs; }
    }

    /** The current episode of care. */
    public final class Episode implements IEpisode, IEpisodeIdentifiedEntity, ISwiftIntegrationForBranchManager
    {
        /**
         * Null until loaded; getEpiID reports it as 0 through number.
         */
        private Integer _epiID;
        private int _newEpiID;
        private HDateTime _soe;
        private HDateTime _eoe;
        private HDateTime _socDate;
        private HDate _hchbStartDate;
        private String _branchCode;
        private int _serviceLineID;
        private int _serviceLineTypeID;
        private int _primaryFundingTypeId;
        private String _medRecord;
        private String _admitType;
        private String _evalDiscipline;
        private int _icdVersionID;
        private boolean _rural;
        private boolean _readOnly;
        private boolean _branchHIU;
        private boolean _patientCenteredCarePlan;
        private boolean _reasonForMedication;
        private boolean _pdgm;
        private boolean _therapyReassessmentReminder;
        private boolean _therapyReassessmentReminder2015;
        private boolean _swiftEnabledForBranch;
        private Integer _swiftCareTypeId;
        private HDateTime _swiftEffectiveDate;

        private void copyFrom(Episode other)
        {
            _epiID = other._epiID;
            _newEpiID = other._newEpiID;
            _soe = other._soe;
            _eoe = other._eoe;
            _socDate = other._socDate;
            _hchbStartDate = other._hchbStartDate;
            _branchCode = other._branchCode;
            _serviceLineID = other._serviceLineID;
            _serviceLineTypeID = other._serviceLineTypeID;
            _primaryFundingTypeId = other._primaryFundingTypeId;
            _medRecord = other._medRecord;
            _admitType = other._admitType;
            _evalDiscipline = other._evalDiscipline;
            _icdVersionID = other._icdVersionID;
            _rural = other._rural;
            _readOnly = other._readOnly;
            _branchHIU = other._branchHIU;
            _patientCenteredCarePlan = other._patientCenteredCarePlan;
            _reasonForMedication = other._reasonForMedication;
            _pdgm = other._pdgm;
            _therapyReassessmentReminder = other._therapyReassessmentReminder;
            _therapyReassessmentReminder2015 = other._therapyReassessmentReminder2015;
            _swiftEnabledForBranch = other._swiftEnabledForBranch;
            _swiftCareTypeId = other._swiftCareTypeId;
            _swiftEffectiveDate = other._swiftEffectiveDate;
        }

        private void load(IQueryResult result)
        {
            _epiID = result.getIntAt("epiid");
            _newEpiID = number(result.getIntAt("newepiid"));
            _soe = result.getDateTimeAt("episodestartdate");
            _eoe = result.getDateTimeAt("episodeenddate");
            _socDate = result.getDateTimeAt("SOC");
            _hchbStartDate = result.getDateAt("hchbStartDate");
            _branchCode = result.getStringAt("branchcode");
            _serviceLineID = number(result.getIntAt("serviceline"));
            _serviceLineTypeID = number(result.getIntAt("serviceLineType"));
            _primaryFundingTypeId = number(result.getIntAt("fundingTypeID"));
            _medRecord = result.getStringAt("medRecord");
            _admitType = result.getStringAt("admitType");
            _evalDiscipline = result.getStringAt("evaluatingDiscipline");
            _icdVersionID = number(result.getIntAt("icdVersionID"));
            // Each flag column goes through flag, so a null database value reads as false.
            _rural = flag(result, "IsRural");
            _readOnly = flag(result, "readOnly");
            _branchHIU = flag(result, "isHIU");
            _patientCenteredCarePlan = flag(result, "isPatientCenteredCarePlanBranchSettingEnabled");
            _reasonForMedication = flag(result, "reasonForMedicationEnabled");
            _pdgm = flag(result, "isPDGM");
            _therapyReassessmentReminder = flag(result, "EnableTherapyReassessmentReminder");
            _therapyReassessmentReminder2015 = flag(result, "EnableTherapyReassessmentReminder2015");
            // The branch's Swift settings, where the database holds them; without them Swift is off.
            _swiftEnabledForBranch = hasColumn(result, "isSwiftIntegrationEnabledForBranch") && flag(result, "isSwiftIntegrationEnabledForBranch");
            // Stays null when the column is absent, rather than 0, so callers can tell an unset
            // care type from an id.
            _swiftCareTypeId = hasColumn(result, "SwiftCareTypeId") ? result.getIntAt("SwiftCareTypeId") : null;
            _swiftEffectiveDate = hasColumn(result, "SwiftEffectiveDate") ? result.getDateTimeAt("SwiftEffectiveDate") : null;
        }

        private void clear()
        {
            _epiID = null;
            _newEpiID = 0;
            // Dates and strings clear to null, numeric ids to 0 and flags to false, the same
            // values a fresh Episode starts with.
            _soe = _eoe = _socDate = null;
            _hchbStartDate = null;
            _branchCode = _medRecord = _admitType = _evalDiscipline = null;
            _serviceLineID = _serviceLineTypeID = _primaryFundingTypeId = _icdVersionID = 0;
            _rural = _readOnly = _branchHIU = _patientCenteredCarePlan = _reasonForMedication = _pdgm = false;
            _therapyReassessmentReminder = _therapyReassessmentReminder2015 = _swiftEnabledForBranch = false;
            _swiftCareTypeId = null;
            _swiftEffectiveDate = null;
        }

        @Override public int getEpiID() { return number(_epiID); }
        public int getNewEpiID() { return _newEpiID; }
        /** Episode dates are days: as HDate for the callers that count by day. */
        @Override public HDate getSOE() { return HDate.valueOf(_soe); }
        @Override public HDate getEOE() { return HDate.valueOf(_eoe); }
        public HDateTime getSOCDate() { return _socDate; }
        @Override public HDate getHchbStartDate() { return _hchbStartDate; }
        public String getBranchCode() { return _branchCode; }
        @Override public int getServiceLineID() { return _serviceLineID; }
        @Override public int getServiceLineTypeID() { return _serviceLineTypeID; }
        public int getPrimaryFundingTypeId() { return _primaryFundingTypeId; }
        public String getMedRecord() { return _medRecord; }
        public String getAdmitType() { return _admitType; }
        public String getEvalDiscipline() { return _evalDiscipline; }
        /**
         * The stored id is looked up on each call; after clear the id passed to findByID is 0.
         */
        public ICDVersions getICDVersion() { return ICDVersions.findByID(_icdVersionID); }
        public boolean isInRuralArea() { return _rural; }
        public boolean isReadOnlyEpisode() { return _readOnly; }
        public boolean isBranchHIU() { return _branchHIU; }
        public boolean isPatientCenteredCarePlanBranchSettingEnabled() { return _patientCenteredCarePlan; }
        public boolean isReasonForMedicationEnabled() { return _reasonForMedication; }
        public boolean isPDGM() { return _pdgm; }
        public boolean getEnableTherapyReassessmentReminder() { return _therapyReassessmentReminder; }
        public boolean getEnableTherapyReassessmentReminder2015() { return _therapyReassessmentReminder2015; }
        @Override public boolean isSwiftIntegrationEnabledForBranch() { return _swiftEnabledForBranch; }
        @Override public Integer getSwiftCareTypeId() { return _swiftCareTypeId; }
        @Override public HDateTime getSwiftEffectiveDate() { return _swiftEffectiveDate; }

        public boolean isHospiceServiceLine()
        {
            // Compares the loaded episode's service line type id; after clear that id is 0.
            return ServiceLineType.Hospice.equals(_serviceLineTypeID);
        }

        /** A visit of a hospice episode. */
        public boolean isHospiceVisit()
        {
            // Visit here is the enclosing state's visit, so this needs both a hospice episode and
            // a loaded visit in the same state.
            return isHospiceServiceLine() && Visit.isValid();
        }

        /**
         * An HIU branch works to the minute; others by the day, so this is today at midnight.
         */
        public HDateTime getCurrentDateTimeForHIUBranch()
        {
            // Example: at 14:37 an HIU branch gets 14:37, and any other branch gets 00:00 of the
            // same day.
            HDateTime now = new HDateTime();
            return _branchHIU ? now : now.setTimePartZero();
        }

        public Demographics getDemographics()
        {
            // Runs a fresh query on each call with the current epiid (0 when no episode is
            // loaded); the result isn't kept in this part.
            return new com.zenlano.android.pc.db.query.DemographicsQuery(_db).loadByDemographicsEpiid(getEpiID());
        }
    }

    /** The current visit, loaded from Patients1. */
    public final class Visit implements IScheduledVisit, IVisitDateEntity
    {
        private Integer _csvID;
        private VisitFormat _visitFormat;
        private VisitStatus _visitStatus;
        private HDateTime _visitDate;
        private String _serviceCode;
        private int _serviceCodeID;
        private String _disciplineCode;
        private int _disciplineID;
        private int _therapyVisitNumber;
        private int _therapyReassessmentTypeID;
        private boolean _enableHospiceInpatientEncounters;
        /**
         * Final and owned by this visit: copyFrom and clear change its contents rather than
         * replacing it, so each state keeps its own list.
         */
        private final List<VisitAlerts.Alert> _alerts = new ArrayList<>();
        /**
         * Public flags that load doesn't set; they keep whatever callers set until clear or
         * copyFrom resets them.
         */
        public boolean SilentGPSReadingAtVisitStart;
        public boolean SilentGPSReadingAtVisitEnd;

        private void copyFrom(Visit other)
        {
            _csvID = other._csvID;
            _visitFormat = other._visitFormat;
            _visitStatus = other._visitStatus;
            _visitDate = other._visitDate;
            _serviceCode = other._serviceCode;
            _serviceCodeID = other._serviceCodeID;
            _disciplineCode = other._disciplineCode;
            _disciplineID = other._disciplineID;
            _therapyVisitNumber = other._therapyVisitNumber;
            _therapyReassessmentTypeID = other._therapyReassessmentTypeID;
            _enableHospiceInpatientEncounters = other._enableHospiceInpatientEncounters;
            // The alerts are copied into this visit's own list, so adding an alert to a copied
            // state leaves the original's list unchanged.
            _alerts.clear();
            _alerts.addAll(other._alerts);
            SilentGPSReadingAtVisitStart = other.SilentGPSReadingAtVisitStart;
            SilentGPSReadingAtVisitEnd = other.SilentGPSReadingAtVisitEnd;
        }

        private void load(IQueryResult result)
        {
            // Reads the joined row from refreshPatientEpisodeAndVisit; the therapy number,
            // reassessment type, alerts and silent-reading flags aren't in that row and keep their
            // cleared values.
            _csvID = result.getIntAt("csvid");
            // The format comes from the service code's ServiceCodes row, not from the visit's own
            // Patients1 columns.
            _visitFormat = VisitFormat.getVisitFormat(result.getStringAt("PointCareFormat"));
            _visitStatus = VisitStatus.getVisitStatus(result.getCharAt("VisitStatus"));
            _visitDate = result.getDateTimeAt("VisitDate");
            _serviceCode = result.getStringAt("SvcCode");
            _serviceCodeID = number(result.getIntAt("SvcCodeID"));
            _disciplineCode = result.getStringAt("Discipline");
            _disciplineID = number(result.getIntAt("DisciplineID"));
            _enableHospiceInpatientEncounters = flag(result, "EnableHospiceInpatientEncounter");
        }

        private void clear()
        {
            _csvID = null;
            _visitFormat = null;
            _visitStatus = null;
            _visitDate = null;
            _serviceCode = _disciplineCode = null;
            _serviceCodeID = _disciplineID = _therapyVisitNumber = _therapyReassessmentTypeID = 0;
            _enableHospiceInpatientEncounters = false;
            _alerts.clear();
            SilentGPSReadingAtVisitStart = SilentGPSReadingAtVisitEnd = false;
        }

        public boolean isValid() { return _csvID != null; }
        /** An alert the visit carries (the user is shown it when the visit opens). */
        public void addAlert(VisitAlerts.Alert alert) { _alerts.add(alert); }
        public List<VisitAlerts.Alert> getAlerts() { return _alerts; }
        /**
         * 0 when no visit is loaded; isInVisit checks isValid before using it.
         */
        @Override public int getCsvID() { return number(_csvID); }
        @Override public VisitFormat getVisitFormat() { return _visitFormat; }
        public VisitStatus getVisitStatus() { return _visitStatus; }
        public HDateTime getVisitDate() { return _visitDate; }
        public String getServiceCode() { return _serviceCode; }
        @Override public int getServiceCodeID() { return _serviceCodeID; }
        @Override public String getDisciplineCode() { return _disciplineCode; }
        @Override public int getDisciplineID() { return _disciplineID; }
        public int getTherapyVisitNumber() { return _therapyVisitNumber; }
        public void setTherapyVisitNumber(int number) { _therapyVisitNumber = number; }
        public int getTherapyReassessmentTypeID() { return _therapyReassessmentTypeID; }
        public void setTherapyReassessmentType(int typeID) { _therapyReassessmentTypeID = typeID; }
        public boolean getEnableHospiceInpatientEncounters() { return _enableHospiceInpatientEncounters; }

        /** Late: still to be done after its day. */
        public boolean isLateVisit()
        {
            // A null status, as after clear, is not late.
            return _visitStatus == VisitStatus.Late;
        }

        /**
         * These four flags aren't cached: each call queries ServiceCodes again for the visit's
         * current service code.
         */
        public boolean getAgencyMedAdmin() { return flagOfServiceCode("AgencyMedAdmin"); }
        public boolean getAllowGoalEdit() { return flagOfServiceCode("AllowGoalEdit"); }
        public boolean getAllowPatientGoalComments() { return flagOfServiceCode("AllowPatientGoalComments"); }
        public boolean getRequirePatientGoalComments() { return flagOfServiceCode("RequirePatientGoalComments"); }

        private boolean flagOfServiceCode(String column)
        {
            IQuery query = _db.createQuery("SELECT * FROM ServiceCodes WHERE SvcCode = @svccode");
            query.addParameter("@svccode", _serviceCode);
            try (IQueryResult result = _db.execSingleResult(query))
            {
                // No ServiceCodes row, or a null flag value, gives false.
                return result.hasRows() && flag(result, column);
            }
        }
    }

    /** The encounter of the visit that documentation is entered for; 0 is the visit itself. */
    public final class Encounter
    {
        /**
         * Starts at 0 and clear resets it to 0; in the code here only copyFrom gives it another
         * value.
         */
        private int _encounterID;

        private void copyFrom(Encounter other)
        {
            _encounterID = other._encounterID;
        }

        private void clear()
        {
            _encounterID = 0;
        }

        public int getEncounterID() { return _encounterID; }
    }
}
