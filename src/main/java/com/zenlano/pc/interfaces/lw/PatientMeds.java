/*
 * Holds one patient medication record as a flat set of fields, exposed through getter and setter
 * pairs for the IMedication and IPatientMedication interfaces, on top of LWBase. A record is made
 * in one of two ways. The empty constructor sets four flags to 'N' and generates patientMedID. The
 * full constructor copies one argument into each field. Most setters store the value and then call
 * updateLWState from LWBase. The members declared after the field block, along with
 * setCheckedToValidate and setMedSetup, only store their value.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.IMedication;
import com.zenlano.pc.interfaces.IPatientMedication;

import java.io.Serializable;

/**
 * Serializable allows default Java serialization of an instance. Every instance field is a
 * wrapper, String, boolean or HDateTime, so whether a full instance serializes also depends on
 * HDateTime and LWBase.
 */
public class PatientMeds extends LWBase implements IMedication,IPatientMedication,Serializable
{
    /**
     * Builds a blank record for a new medication. Only the four flags and the id are set. Every
     * other wrapper field stays null, and _isHazardous, _checkedToValidate and isOrderMed stay
     * false.
     */
    public PatientMeds()
    {
        super();

        // These flags start at 'N' only on this path. The full constructor copies whatever it is
        // given, including null.
        _highRisk               = 'N';
        _agencyAdministered     =  'N';
        _converted              = 'N';
        _wasDiscontinuedOnDevice = 'N';
        // The id is the only non-flag field that is not null on a new record. It takes getTime
        // from a freshly made HDateTime, and setPatientMedID can replace it later.
        _patientMedID           = new HDateTime().getTime();
    }

    /**
     * Rebuilds a record from a complete set of values, one argument per field. Callers must match
     * the order by position. Many neighbouring parameters share a type, such as the runs of
     * Integer ids and the HDateTime local/UTC pairs, so a swapped argument still compiles. Nothing
     * is validated or defaulted, so a null argument leaves its field null.
     */
    public PatientMeds( Integer rowID,
                    String altRoute,
                    Integer csvID,
                    HDateTime dcDate,
                    HDateTime dcDateTimeUTC,
                    Integer dcBy,
                    String dose,
                    String doseUOM,
                    String medStrength,
                    String medStrengthUOM,
                    String medDosageForm,
                    String medClassification,
                    HDateTime endDateTime,
                    HDateTime endDateTimeUTC,
                    Integer endBy,
                    Integer epiID,
                    Integer patientID,
                    Character financialIsProvider,
                    String frequency,
                    Character highRisk,
                    Character mar,
                    String medAmount,
                    Integer medID,
                    Integer routedMedID,
                    Integer medIDSource,
                    Character medIDStatus,
                    String medName,
                    Character needsApproval,
                    Character newChange,
                    Character orderApproved,
                    HDateTime orderDate,
                    String orderID,
                    Character prn,
                    Integer processID,
                    Integer originalPomId,
                    String reason,
                    Integer routeID,
                    String medRoute,
                    String specialInstructions,
                    HDateTime startDateTime,
                    HDateTime startDateTimeUTC,
                    Character transType,
                    String unlistedMeds,
                    Character visitStatus,
                    HDateTime voidDate,
                    HDateTime voidDateTimeUTC,
                    Integer voidedBy,
                    Integer financialResponsibility,
                    String financialResponsibilityReason,
                    Character converted,
                    Character wasDiscontinuedOnDevice,
                    Long patientMedID,
                    Integer externalMedID,
                    Character agencyAdministered,
                    Integer pmaId,
                    boolean isHazardous,
                    String medKitID,Character medicationSetup)
    {
        // Arguments are assigned straight to the fields rather than through the setters. Building
        // a record this way therefore never calls updateLWState, unlike a later change made
        // through a setter.
        super();

        _rowID                      = rowID;
        _altRoute                   = altRoute;
        _csvID                      = csvID;
        _dcDate                     = dcDate;
        _dcDateTimeUTC              = dcDateTimeUTC;
        _dcBy                       = dcBy;
        _dose                       = dose;
        _doseUOM                    = doseUOM;
        _medStrength                = medStrength;
        _medStrengthUOM             = medStrengthUOM;
        _medDosageForm              = medDosageForm;
        _medClassification          = medClassification;
        _endDateTime                = endDateTime;
        // endDateTime is stored three times. _endDateTime, _endDate and _endTime all start as the
        // same reference, but each has its own setter. For example, a later setEndDate(x) replaces
        // only _endDate, and getEndDateTime still returns the original argument.
        _endDate                    = endDateTime;
        _endTime                    = endDateTime;
        _endDateTimeUTC             = endDateTimeUTC;
        _endBy                      = endBy;
        _epiID                      = epiID;
        _patientID                  = patientID;
        _financialIsProvider        = financialIsProvider;
        _frequency                  = frequency;
        _highRisk                   = highRisk;
        _mar                        = mar;
        _medAmount                  = medAmount;
        _medID                      = medID;
        _routedMedID                = routedMedID;
        _medIDSource                = medIDSource;
        _medIDStatus                = medIDStatus;
        _medName                    = medName;
        _needsApproval              = needsApproval;
        _newChange                  = newChange;
        _orderApproved              = orderApproved;
        _orderDate                  = orderDate;
        _orderID                    = orderID;
        _prn                        = prn;
        _processID                  = processID;
        _originalPomId              = originalPomId;
        _reason                     = reason;
        _routeID                    = routeID;
        _medRoute                   = medRoute;
        _specialInstructions        = specialInstructions;
        // startDateTime is stored in _startDate, which getStartDate returns. There is no separate
        // start-time field beside it.
        _startDate                  = startDateTime;
        _startDateTimeUTC           = startDateTimeUTC;
        _transType                  = transType;
        _unlistedMeds               = unlistedMeds;
        _visitStatus                = visitStatus;
        _voidDate                   = voidDate;
        _voidDateTimeUTC            = voidDateTimeUTC;
        _voidedBy                   = voidedBy;
        _financialResponsibility    = financialResponsibility;
        _financialResponsibilityReason = financialResponsibilityReason;
        _converted                  = converted;
        _wasDiscontinuedOnDevice    = wasDiscontinuedOnDevice;
        // No id is generated on this path. A null patientMedID leaves getPatientMedID returning
        // null until setPatientMedID is called.
        _patientMedID               = patientMedID;
        _externalMedID              = externalMedID;
        _agencyAdministered         = agencyAdministered;
        _pmaId                      = pmaId;
        _isHazardous                = isHazardous;
        // The med kit id and the setup character are the last two parameters. isSetup, the setup
        // dates, comments, setupRowId, isOrderMed and _checkedToValidate are not parameters. They
        // keep their defaults: null for the object fields and false for the booleans.
        this.mMedKitID              = medKitID;
        this.medicationSetup        = medicationSetup;
    }


    /**
     * A Character kept apart from medicationSetup. getIsSetup and setIsSetup read and write only
     * this field, neither constructor sets it, and its setter does not call updateLWState.
     */
    private Character isSetup;
    public Integer getRowID()  { return _rowID; }

    /**
     * Each setter in this run stores the new value first and then calls updateLWState inherited
     * from LWBase. A new setter for a field of this kind should keep the same order so it behaves
     * like its neighbours.
     */
    public void setRowID(Integer newValue)  { _rowID = newValue; this.updateLWState(); }

    public String getAltRoute()  { return _altRoute; }

    public void setAltRoute(String newValue)  { _altRoute = newValue; this.updateLWState(); }

    public Integer getCsvID()  { return _csvID; }

    public void setCsvID(Integer newValue)  { _csvID = newValue; this.updateLWState(); }

    public Integer getPatientID()  { return _patientID; }

    public void setPatientID(Integer newValue)  { _patientID = newValue; this.updateLWState(); }

    /**
     * The discontinue date has a local and a UTC field, set through separate setters. Nothing here
     * keeps the two in step, so setting one leaves the other unchanged.
     */
    public HDateTime getDCDate()  { return _dcDate; }

    public void setDCDate(HDateTime newValue)  { _dcDate = newValue; this.updateLWState(); }

    public HDateTime getDcDateTimeUTC()  { return _dcDateTimeUTC; }

    public void setDcDateTimeUTC(HDateTime newValue)  { _dcDateTimeUTC = newValue; this.updateLWState(); }

    public Integer getDcBy()  { return _dcBy; }

    public void setDcBy(Integer newValue)  { _dcBy = newValue; this.updateLWState(); }

    public String getDose()  { return _dose; }

    public void setDose(String newValue)  { _dose = newValue; this.updateLWState(); }

    /**
     * The interface-facing names map onto shorter fields. For example, getMedicationDoseUOM reads
     * _doseUOM and getMedicationStrength reads _medStrength.
     */
    public String getMedicationDoseUOM()  { return _doseUOM; }

    public void setMedicationDoseUOM(String newValue)  { _doseUOM = newValue; this.updateLWState(); }

    public String getMedicationStrength()  { return _medStrength; }

    public void setMedicationStrength(String newValue)  { _medStrength = newValue; this.updateLWState(); }

    public String getMedicationStrengthUOM()  { return _medStrengthUOM; }

    public void setMedicationStrengthUOM(String newValue)  { _medStrengthUOM = newValue; this.updateLWState(); }

    public String getMedDosageForm()  { return _medDosageForm; }

    public void setMedDosageForm(String newValue)  { _medDosageForm = newValue; this.updateLWState(); }

    public String getMedClassification()  { return _medClassification; }

    public void setMedClassification(String newValue)  { _medClassification = newValue; this.updateLWState(); }

    public HDateTime getEndDateTime()  { return _endDateTime; }

    public void setEndDateTime(HDateTime newValue)  { _endDateTime = newValue; this.updateLWState(); }

    /**
     * _endDate is its own field. Code that reads the end through getEndDate sees changes made by
     * setEndDate but not those made by setEndDateTime or setEndTime.
     */
    public HDateTime getEndDate()  { return _endDate; }

    public void setEndDate(HDateTime newValue)  { _endDate = newValue; this.updateLWState(); }

    public HDateTime getEndTime()  { return _endTime; }

    public void setEndTime(HDateTime newValue)  { _endTime = newValue; this.updateLWState(); }

    public HDateTime getEndDateTimeUTC()  { return _endDateTimeUTC; }

    public void setEndDateTimeUTC(HDateTime newValue)  { _endDateTimeUTC = newValue; this.updateLWState(); }

    public Integer getEndBy()  { return _endBy; }

    public void setEndBy(Integer newValue)  { _endBy = newValue; this.updateLWState(); }

    public Integer getEpiID()  { return _epiID; }

    public void setEpiID(Integer newValue)  { _epiID = newValue; this.updateLWState(); }

    public Character getFinancialIsProvider()  { return _financialIsProvider; }

    public void setFinancialIsProvider(Character newValue)  { _financialIsProvider = newValue; this.updateLWState(); }

    public String getFrequency()  { return _frequency; }

    public void setFrequency(String newValue)  { _frequency = newValue; this.updateLWState(); }

    /**
     * On a record from the default constructor, this returns 'N' until changed. From the full
     * constructor, it returns the argument given, which may be null.
     */
    public Character getHighRisk()  { return _highRisk; }

    public void setHighRisk(Character newValue)  { _highRisk = newValue; this.updateLWState(); }

    public Character getMAR()  { return _mar; }

    public void setMAR(Character newValue)  { _mar = newValue; this.updateLWState(); }

    public String getMedicationAmount()  { return _medAmount; }

    public void setMedicationAmount(String newValue)  { _medAmount = newValue; this.updateLWState(); }

    /**
     * The medication id and the routed medication id are independent Integers. Neither setter
     * reads or adjusts the other.
     */
    public Integer getMedicationID()  { return _medID; }

    public void setMedicationID(Integer newValue)  { _medID = newValue; this.updateLWState(); }

    public Integer getRoutedMedicationID()  { return _routedMedID; }

    public void setRoutedMedicationID(Integer newValue)  { _routedMedID = newValue; this.updateLWState(); }

    public Integer getMedIDSource()  { return _medIDSource; }

    public void setMedIDSource(Integer newValue)  { _medIDSource = newValue; this.updateLWState(); }

    public Character getMedIDStatus()  { return _medIDStatus; }

    public void setMedIDStatus(Character newValue)  { _medIDStatus = newValue; this.updateLWState(); }

    public String getMedicationName()  { return _medName; }

    public void setMedicationName(String newValue)  { _medName = newValue; this.updateLWState(); }

    public Character getNeedsApproval()  { return _needsApproval; }

    public void setNeedsApproval(Character newValue)  { _needsApproval = newValue; this.updateLWState(); }

    public Character getNewChange()  { return _newChange; }

    public void setNewChange(Character newValue)  { _newChange = newValue; this.updateLWState(); }

    public Character getOrderApproved()  { return _orderApproved; }

    public void setOrderApproved(Character newValue)  { _orderApproved = newValue; this.updateLWState(); }

    public HDateTime getOrderDate()  { return _orderDate; }

    public void setOrderDate(HDateTime newValue)  { _orderDate = newValue; this.updateLWState(); }

    public String getOrderID()  { return _orderID; }

    public void setOrderID(String newValue)  { _orderID = newValue; this.updateLWState(); }

    public Character getPRN()  { return _prn; }

    public void setPRN(Character newValue)  { _prn = newValue; this.updateLWState(); }

    public Integer getProcessID()  { return _processID; }

    public void setProcessID(Integer newValue)  { _processID = newValue; this.updateLWState(); }

    public Integer getOriginalPomId(){ return _originalPomId; }

    public void setOriginalPomId(Integer newValue){ _originalPomId = newValue; this.updateLWState(); }

    public String getReason()  { return _reason; }

    public void setReason(String newValue)  { _reason = newValue; this.updateLWState(); }

    public Integer getRouteID()  { return _routeID; }

    public void setRouteID(Integer newValue)  { _routeID = newValue; this.updateLWState(); }

    public String getMedRoute()  { return _medRoute; }

    public void setMedRoute(String newValue)  { _medRoute = newValue; this.updateLWState(); }

    public String getSpecialInstructions()  { return _specialInstructions; }

    public void setSpecialInstructions(String newValue)  { _specialInstructions = newValue; this.updateLWState(); }

    public HDateTime getStartDate() { return _startDate; }

    public void setStartDate(HDateTime newValue)  { _startDate = newValue; this.updateLWState(); }

    public HDateTime getStartDateTimeUTC()  { return _startDateTimeUTC; }

    public void setStartDateTimeUTC(HDateTime newValue)  { _startDateTimeUTC = newValue; this.updateLWState(); }

    public Character getTransType()  { return _transType; }

    public void setTransType(Character newValue)  { _transType = newValue; this.updateLWState(); }

    public String getUnlistedMeds()  { return _unlistedMeds; }

    public void setUnlistedMeds(String newValue)  { _unlistedMeds = newValue; this.updateLWState(); }

    public Character getVisitStatus()  { return _visitStatus; }

    public void setVisitStatus(Character newValue)  { _visitStatus = newValue; this.updateLWState(); }

    /**
     * The void date, its UTC twin and voidedBy are three separate fields. Each setter changes only
     * its own field and then calls updateLWState.
     */
    public HDateTime getVoidDate()  { return _voidDate; }

    public void setVoidDate(HDateTime newValue)  { _voidDate = newValue; this.updateLWState(); }

    public HDateTime getVoidDateTimeUTC()  { return _voidDateTimeUTC; }

    public void setVoidDateTimeUTC(HDateTime newValue)  { _voidDateTimeUTC = newValue; this.updateLWState(); }

    public Integer getVoidedBy()  { return _voidedBy; }

    public void setVoidedBy(Integer newValue)  { _voidedBy = newValue; this.updateLWState(); }

    public Integer getFinancialResponsibility()  { return _financialResponsibility; }

    public void setFinancialResponsibility(Integer newValue)  { _financialResponsibility = newValue; this.updateLWState(); }

    public String getFinancialResponsibilityReason()  { return _financialResponsibilityReason; }

    public void setFinancialResponsibilityReason(String newValue)  { _financialResponsibilityReason = newValue; this.updateLWState(); }

    /**
     * Flag for whether or not the user has checked to validate this medication.
     */
    public boolean getCheckedToValidate()  { return _checkedToValidate; }

    /**
     * Unlike the neighbouring setters, this does not call updateLWState. The flag is also not a
     * constructor parameter, so it starts false on every new instance.
     */
    public void setCheckedToValidate(boolean newValue)  { _checkedToValidate = newValue; }

    /**
     * Value for whether the medication was converted.
     */
    public Character getConverted() { return _converted; }

    public void setConverted(Character newValue) { _converted = newValue; this.updateLWState(); }

    /**
     * Value for whether or not a medication has been discontinued on the device.
     */
    public Character getWasDiscontinuedOnDevice() { return _wasDiscontinuedOnDevice; };
    /**
     * Calls updateLWState like the earlier setters. On a default-built record, the getter returns
     * 'N' until this is called.
     */
    public void setWasDiscontinuedOnDevice(Character newValue) { _wasDiscontinuedOnDevice = newValue; this.updateLWState(); }

    /**
     * Identifier of this patient medication; defaults to the creation time.
     */
    public Long getPatientMedID()  { return _patientMedID; }

    /**
     * Replacing the id also calls updateLWState. The getter never generates an id itself, so only
     * the default constructor or this setter gives a record one.
     */
    public void setPatientMedID(Long newValue)  { _patientMedID = newValue; this.updateLWState(); }

    public Integer getExternalMedID() { return _externalMedID; }

    public void setExternalMedID(Integer newValue)  { _externalMedID = newValue; this.updateLWState(); }

    public Character getAgencyAdministered() { return _agencyAdministered; };
    public void setAgencyAdministered(Character newValue) { _agencyAdministered = newValue; this.updateLWState(); }

    public Integer getPmaId(){ return _pmaId; }

    public void setPmaId(Integer newValue){ _pmaId= newValue; this.updateLWState(); }

    /**
     * A primitive boolean, so unlike the Character flags it can never be null. The default
     * constructor leaves it false, and the full constructor takes it from isHazardous.
     */
    public boolean getIsHazardous(){return _isHazardous;}

    public void setIsHazardous(boolean newValue){_isHazardous = newValue;this.updateLWState();}

    public String getMedKitID(){ return mMedKitID; }

    /**
     * Pairs with getMedKitID. It writes mMedKitID and calls updateLWState, like the setters for
     * the constructor-filled fields above.
     */
    public void setMedKitId(String newValue){ mMedKitID= newValue; this.updateLWState(); }

    public Character getMedSetup(){ return medicationSetup; }

    /**
     * Writes medicationSetup without calling updateLWState. The full constructor fills the same
     * field from its last argument.
     */
    public void setMedSetup(Character mMedSetup){ this.medicationSetup= mMedSetup; }




    /**
     * Single-character flags. _highRisk, _agencyAdministered, _converted and
     * _wasDiscontinuedOnDevice are the four that the default constructor sets to 'N'.
     */
    private Character         _highRisk,
                            _agencyAdministered,
                            _converted,
                            _wasDiscontinuedOnDevice;
    private String          _medAmount;
    /**
     * The remaining Character flags have no default, so each is null on a default-built record
     * until its setter runs.
     */
    private Character         _visitStatus,
                            _needsApproval,
                            _mar,
                            _orderApproved,
                            _newChange,
                            _transType,
                            _prn,
                            _financialIsProvider,
                            _medIDStatus;
    /**
     * Ids and codes held as Integer wrappers, so each can be null, for example when the full
     * constructor receives null for it.
     */
    private Integer         _financialResponsibility,
                            _csvID,
                            _patientID,
                            _medID,
                            _routedMedID,
                            _processID,
                            _originalPomId,
                            _medIDSource,
                            _epiID,
                            _dcBy,
                            _voidedBy,
                            _endBy,
                            _routeID,
                            _rowID,
                            _externalMedID,
                            _pmaId;
    /**
     * Text fields that are copied and returned as given. No trimming, parsing or length check
     * happens in this class.
     */
    private String          _medDosageForm,
                            _medStrength,
                            _medStrengthUOM,
                            _medClassification,
                            _medName,
                            _reason,
                            _altRoute,
                            _dose,
                            _orderID,
                            _medRoute,
                            _unlistedMeds,
                            _frequency,
                            _doseUOM,
                            _specialInstructions,
                            _financialResponsibilityReason;
    /**
     * Dates come in local/UTC pairs for void, discontinue and start. The end has three local
     * fields plus a UTC one, and the order date has only a local field.
     */
    private HDateTime       _voidDate,
                            _voidDateTimeUTC,
                            _dcDate,
                            _dcDateTimeUTC,
                            _startDate,
                            _startDateTimeUTC,
                            _endDateTime,
                            _endDate,
                            _endTime,
                            _endDateTimeUTC,
                            _orderDate;
    /**
     * Starts false and changes only through setCheckedToValidate.
     */
    private boolean _checkedToValidate = false;
    /**
     * A Long wrapper rather than long, so it can be null when the full constructor is given null.
     */
    private Long _patientMedID;
    private boolean _isHazardous;
    private String mMedKitID ;
    private Character medicationSetup;

    /**
     * Stores the order flag without calling updateLWState. isOrderMed() reads it back and returns
     * false until this is called.
     */
    public void setIsOrderMed(boolean isOrder){
        this.isOrderMed=isOrder;
    }
    private boolean isOrderMed;
    public boolean isOrderMed(){return isOrderMed;}

    /**
     * The setup start and end dates, isSetup, comments and setupRowId form a group outside both
     * constructors. Each of their setters only assigns the field, and each getter returns null
     * until that setter runs.
     */
    public HDateTime getSetupStartDate() {
        return setupStartDate;
    }

    public void setSetupStartDate(HDateTime setupStartDate) {
        this.setupStartDate = setupStartDate;
    }

    public HDateTime getSetupEndDate() {
        return setupEndDate;
    }

    public void setSetupEndDate(HDateTime setupEndDate) {
        this.setupEndDate = setupEndDate;
    }

    public Character getIsSetup() {
        return isSetup;
    }

    public void setIsSetup(Character setup) {
        isSetup = setup;
    }

    /**
     * Setup dates kept apart from _startDate and _endDateTime. Setting one pair does not touch the
     * other.
     */
    private HDateTime setupStartDate;
    private HDateTime setupEndDate;


    /**
     * Free text held on this object only. It is not a constructor parameter, and setting it does
     * not call updateLWState.
     */
    private String comments;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * A row id for the setup group, separate from _rowID. It is null until setSetupRowId is
     * called.
     */
    private Integer setupRowId;

    public Integer getSetupRowId() {
        return setupRowId;
    }

    public void setSetupRowId(Integer setupRowId) {
        this.setupRowId = setupRowId;
    }
}
