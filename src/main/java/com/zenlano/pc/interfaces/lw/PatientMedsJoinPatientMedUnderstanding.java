/*
 * Combines the values of a patient medication with those of one understanding record in a single
 * object, so a caller reads both from one instance. The medication half serves the
 * IPatientMedication interface through the @Override getters, while the PMU_ half and the purpose,
 * action and sideeffect codes have their own accessors. Most setters store a value and then call
 * updateLWState from LWBase. Many medication values have no setter and can be filled only through
 * the full constructor.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.IPatientMedication;

/**
 * A medication of the patient (PM_ columns, from PatientMeds) with one record of the patient's
 * understanding of it (PMU_ columns, from PATIENTMEDUNDERSTANDING); the understanding columns are
 * null for a medication without a record. A record with a visit or order date is history.
 */
public class PatientMedsJoinPatientMedUnderstanding extends LWBase implements IPatientMedication
{
    /**
     * Medication values: the PM_ prefix marks the three columns whose names also occur in the
     * understanding half (ROWID, epiid, transtype), and the other medication fields have no
     * prefix.
     */
    private Integer _PM_ROWID;
    private Integer _PM_epiid;
    private Character _PM_transtype;
    private Integer _medID;
    private Integer _medIDSource;
    private Character _medIDStatus;
    private String _medName;
    private String _dose;
    private String _doseUOM;
    private String _frequency;
    private String _medRoute;
    private String _altRoute;
    /**
     * A primitive boolean, unlike the boxed fields around it, so it reads false rather than null
     * when the no-argument constructor is used.
     */
    private boolean _isHazardous;
    private Integer _processID;
    private Long _patientMedID;
    private Integer _originalPomId;
    private HDateTime _voidDate;
    /**
     * Neither field is a constructor parameter, so both stay null until setFinancialResponsibility
     * or setFinancialResponsibilityReason is called, whichever constructor built the object.
     */
    private Integer _financialResponsibility;
    private String _financialResponsibilityReason;

    /**
     * Understanding values; purpose, action and sideeffect belong to this half although they carry
     * no prefix, and the three HDateTime fields hold the visit, order and entry dates as passed
     * in.
     */
    private Integer _PMU_ROWID;
    private Integer _PMU_csvid;
    private Integer _PMU_epiid;
    private String _PMU_orderid;
    private Character _PMU_transtype;
    private Character _PMU_VisitStatus;
    private Character _purpose;
    private Character _action;
    private Character _sideeffect;
    private String _PMU_UnderstandingNotes;
    private HDateTime _PMU_VisitDate;
    private HDateTime _PMU_OrderDate;
    private HDateTime _PMU_DateEntered;

    /**
     * Leaves every object field null and _isHazardous false; values with no setter, such as the
     * PM_ fields, PMU_orderid and PMU_OrderDate, can never be filled on an object built this way.
     */
    public PatientMedsJoinPatientMedUnderstanding()
    {
    }

    /**
     * Takes the medication values first and the understanding values after them, matching field
     * order, and leaves out only the financial responsibility pair. Each argument is stored as
     * given, without calling updateLWState.
     */
    public PatientMedsJoinPatientMedUnderstanding(Integer PM_ROWID, Integer PM_epiid, Character PM_transtype, Integer medID, Integer medIDSource,
            Character medIDStatus, String medName, String dose, String doseUOM, String frequency, String medRoute, String altRoute,
            boolean isHazardous, Integer processID, Long patientMedID, Integer originalPomId, HDateTime voidDate, Integer PMU_ROWID,
            Integer PMU_csvid, Integer PMU_epiid, String PMU_orderid, Character PMU_transtype, Character PMU_VisitStatus, Character purpose,
            Character action, Character sideeffect, String PMU_UnderstandingNotes, HDateTime PMU_VisitDate, HDateTime PMU_OrderDate,
            HDateTime PMU_DateEntered)
    {
        _PM_ROWID = PM_ROWID;
        _PM_epiid = PM_epiid;
        _PM_transtype = PM_transtype;
        _medID = medID;
        _medIDSource = medIDSource;
        _medIDStatus = medIDStatus;
        _medName = medName;
        _dose = dose;
        _doseUOM = doseUOM;
        _frequency = frequency;
        _medRoute = medRoute;
        _altRoute = altRoute;
        _isHazardous = isHazardous;
        _processID = processID;
        _patientMedID = patientMedID;
        _originalPomId = originalPomId;
        _voidDate = voidDate;
        _PMU_ROWID = PMU_ROWID;
        _PMU_csvid = PMU_csvid;
        _PMU_epiid = PMU_epiid;
        _PMU_orderid = PMU_orderid;
        _PMU_transtype = PMU_transtype;
        _PMU_VisitStatus = PMU_VisitStatus;
        _purpose = purpose;
        _action = action;
        _sideeffect = sideeffect;
        _PMU_UnderstandingNotes = PMU_UnderstandingNotes;
        _PMU_VisitDate = PMU_VisitDate;
        _PMU_OrderDate = PMU_OrderDate;
        _PMU_DateEntered = PMU_DateEntered;
    }

    public Integer getPM_ROWID() { return _PM_ROWID; }
    public Integer getPM_epiid() { return _PM_epiid; }
    public Character getPM_transtype() { return _PM_transtype; }
    /**
     * These getters map the interface names onto the shorter field names, for example
     * getMedicationID to _medID and getMedicationDoseUOM to _doseUOM, so renaming a field means
     * keeping that mapping intact.
     */
    @Override public Integer getMedicationID() { return _medID; }
    @Override public Integer getMedIDSource() { return _medIDSource; }
    @Override public Character getMedIDStatus() { return _medIDStatus; }
    @Override public String getMedicationName() { return _medName; }
    /**
     * The only medication-side setter: a changed name is stored and then passed to updateLWState.
     */
    public void setMedicationName(String value) { _medName = value; updateLWState(); }
    @Override public String getDose() { return _dose; }
    @Override public String getMedicationDoseUOM() { return _doseUOM; }
    @Override public String getFrequency() { return _frequency; }
    @Override public String getMedRoute() { return _medRoute; }
    @Override public String getAltRoute() { return _altRoute; }
    @Override public boolean getIsHazardous() { return _isHazardous; }
    @Override public Integer getProcessID() { return _processID; }
    @Override public Long getPatientMedID() { return _patientMedID; }
    @Override public Integer getOriginalPomId() { return _originalPomId; }
    public HDateTime getVoidDate() { return _voidDate; }

    public Integer getPMU_ROWID() { return _PMU_ROWID; }
    public void setPMU_ROWID(Integer value) { _PMU_ROWID = value; }
    public Integer getPMU_csvid() { return _PMU_csvid; }
    public void setPMU_csvid(Integer value) { _PMU_csvid = value; updateLWState(); }
    public Integer getPMU_epiid() { return _PMU_epiid; }
    public void setPMU_epiid(Integer value) { _PMU_epiid = value; updateLWState(); }
    public String getPMU_orderid() { return _PMU_orderid; }
    public Character getPMU_transtype() { return _PMU_transtype; }
    public void setPMU_transtype(Character value) { _PMU_transtype = value; updateLWState(); }
    public Character getPMU_VisitStatus() { return _PMU_VisitStatus; }
    public void setPMU_VisitStatus(Character value) { _PMU_VisitStatus = value; updateLWState(); }
    public Character getpurpose() { return _purpose; }
    public void setpurpose(Character value) { _purpose = value; updateLWState(); }
    public Character getaction() { return _action; }
    public void setaction(Character value) { _action = value; updateLWState(); }
    public Character getsideeffect() { return _sideeffect; }
    public void setsideeffect(Character value) { _sideeffect = value; updateLWState(); }
    public String getPMU_UnderstandingNotes() { return _PMU_UnderstandingNotes; }
    public void setPMU_UnderstandingNotes(String value) { _PMU_UnderstandingNotes = value; updateLWState(); }
    public HDateTime getPMU_VisitDate() { return _PMU_VisitDate; }
    public void setPMU_VisitDate(HDateTime value) { _PMU_VisitDate = value; updateLWState(); }
    /**
     * Read-only after construction: the order date, like PMU_orderid, has no setter.
     */
    public HDateTime getPMU_OrderDate() { return _PMU_OrderDate; }
    public HDateTime getPMU_DateEntered() { return _PMU_DateEntered; }
    public void setPMU_DateEntered(HDateTime value) { _PMU_DateEntered = value; updateLWState(); }
    public Integer getFinancialResponsibility() { return _financialResponsibility; }
    public void setFinancialResponsibility(Integer value) { _financialResponsibility = value; updateLWState(); }
    public String getFinancialResponsibilityReason() { return _financialResponsibilityReason; }
    public void setFinancialResponsibilityReason(String value) { _financialResponsibilityReason = value; updateLWState(); }
}
