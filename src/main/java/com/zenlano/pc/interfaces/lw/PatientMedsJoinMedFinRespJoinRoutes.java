/*
 * Holds one patient medication record as loaded together with its financial responsibility row and
 * its route row, and exposes it through the IMedication and IPatientMedication getters. The
 * constructor fills every field at once from positional arguments. After that, the patient
 * medication fields can be changed through setters, and each setter stores the value and then
 * calls the inherited updateLWState. The joined financial responsibility and route values, the
 * route text, the sort order, the hazardous flag, the classification and the setup flag have no
 * setters and keep whatever the constructor received. String setters that call checkLength do so
 * before assigning, so a throw leaves the old value in place.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.IMedication;
import com.zenlano.pc.interfaces.IPatientMedication;

public class PatientMedsJoinMedFinRespJoinRoutes extends LWBase implements IMedication, IPatientMedication {

	private Long _PM_RowID;
	private String _altRoute;
	private Character _converted;
	private Integer _csvID;
	private HDateTime _dcDate;
	private String _dose;
	/**
	 * No constructor parameter exists for strength or its unit; the constructor sets _medStrength
	 * and _medStrengthUOM to the empty string, so they read "" until their setters run.
	 */
	private String _medStrength;
    private String _medStrengthUOM;
    private String _medDoseUOM;
	private HDateTime _endDate;
	private Integer _epiID;
	private Character _financialIsProvider;
	private String _finRespReason;
	private String _frequency;
	private Character _highRisk;
	private Character _mar;
	private String _medAmount;
	/**
	 * _PM_MedFinRespID is the patient medication's own key and is distinct from _MFR_MedFinRespID
	 * from the joined row; they arrive as separate constructor arguments and only this one has a
	 * setter.
	 */
	private Integer _PM_MedFinRespID;
	private Integer _medID;
    /**
     * _RoutedMedID is kept apart from _medID and _PM_RouteID; its constructor argument routedMedId
     * sits between reason and pmRouteID.
     */
    private Integer _RoutedMedID;
	private Integer _medIDSource;
	private Character _medIDStatus;
	private String _medName;
	private Character _needsApproval;
	private Character _newChange;
	private Character _orderApproved;
	private HDateTime _orderDate;
	private String _orderID;
	private Character _prn;
	private Integer _processID;
	private String _reason;
	/**
	 * setPM_RouteID changes only this key; _R_RouteID, _R_Description and _medRoute keep
	 * describing the route that was loaded.
	 */
	private Integer _PM_RouteID;
	private String _specialInstructions;
	private HDateTime _startDate;
	private Character _transType;
	private String _unlistedMeds;
	private Character _visitStatus;
	private HDateTime _voidDate;

	// read-only fields of the joined financial responsibility row
	private final Long _MFR_RowID;
	private final Character _MFR_Active;
	private final String _MFR_Description;
	private final Integer _MFR_MedFinRespID;

	// read-only fields of the joined route row
	private final Long _R_RowID;
	private final Character _R_active;
	private final String _R_Description;
	private final Integer _R_RouteID;

	/**
	 * _medRoute comes from its own constructor argument and is not derived from _altRoute or
	 * _R_Description.
	 */
	private final String _medRoute;

	private final Integer _sortorder;

	private Integer _externalMedID;
	private Character _agencyAdministered;
	/**
	 * The constructor takes patientMedID before originalPomId, the reverse of the field order, and
	 * the two differ in type, Long against Integer.
	 */
	private Integer _originalPomId;
    private Long _patientMedID;

    /**
     * A primitive, so getIsHazardous cannot return null; only the constructor assigns it.
     */
    private boolean _isHazardous;

    /**
     * Not final, yet no setter exists, so only the constructor assigns these two.
     */
    private String mMedClassification;
    private Character mMedicationSetup;

    /**
     * Arguments are positional and long runs share a type, such as the Character flags and Integer
     * IDs, so a swapped pair compiles and lands in the wrong field. Values go straight into the
     * fields without checkLength, so the length limits of the string setters do not apply to
     * constructor input. doseuom fills _medDoseUOM, and no argument feeds the strength fields.
     */
    public PatientMedsJoinMedFinRespJoinRoutes(Long pmRowID, String altRoute, Character converted, Integer csvID,
            HDateTime DCDate, String dose, String doseuom, HDateTime endDate, Integer epiID,
            Character financialIsProvider, String finrespreason, String frequency, Character highRisk, Character mar,
            String medamount, Integer pmMedFinRespID, Integer medID, Integer medIDSource, Character medIDStatus,
            String medname, Character needsapproval, Character newChange, Character orderApproved, HDateTime orderDate,
            String orderid, Character prn, Integer processID, String reason, Integer routedMedId, Integer pmRouteID,
            String specialInstr, HDateTime startDate, Character transType, String unlistedMeds,
            Character visitStatus, HDateTime voidDate, Long mfrRowID, Character mfrActive, String mfrDescription,
            Integer medFinRespID, Long rRowID, Character rActive, String rDescription, Integer rRouteID,
            String medRoute, Integer sortorder, Integer externalMedID, Character agencyAdministered,
            Long patientMedID, Integer originalPomId, boolean isHazardous, String medClassification, Character medicationSetup) {

		_PM_RowID = pmRowID;
		_altRoute = altRoute;
		_converted = converted;
		_csvID = csvID;
		_dcDate = DCDate;
		_dose = dose;
		_medStrength = "";
		_medStrengthUOM = "";
		_medDoseUOM = doseuom;
		_endDate = endDate;
		_epiID = epiID;
		_financialIsProvider = financialIsProvider;
		_finRespReason = finrespreason;
		_frequency = frequency;
		_highRisk = highRisk;
		_mar = mar;
		_medAmount = medamount;
		_PM_MedFinRespID = pmMedFinRespID;
		_medID = medID;
		_medIDSource = medIDSource;
		_medIDStatus = medIDStatus;
		_medName = medname;
		_needsApproval = needsapproval;
		_newChange = newChange;
		_orderApproved = orderApproved;
		_orderDate = orderDate;
		_orderID = orderid;
		_prn = prn;
		_processID = processID;
		_reason = reason;
        // The routed medication ID is stored through its setter rather than directly, so
        // updateLWState runs once during construction, before the remaining fields below are
        // assigned.
        setRoutedMedicationID(routedMedId);
		_PM_RouteID = pmRouteID;
		_specialInstructions = specialInstr;
		_startDate = startDate;
		_transType = transType;
		_unlistedMeds = unlistedMeds;
		_visitStatus = visitStatus;
		_voidDate = voidDate;

		_MFR_RowID = mfrRowID;
		_MFR_Active = mfrActive;
		_MFR_Description = mfrDescription;
		// medFinRespID is the joined row's value; pmMedFinRespID, assigned above, is the patient
		// medication's own copy, and nothing here checks that they match.
		_MFR_MedFinRespID = medFinRespID;

		_R_RowID = rRowID;
		_R_active = rActive;
		_R_Description = rDescription;
		_R_RouteID = rRouteID;

		_medRoute = medRoute;
		_sortorder = sortorder;
		_externalMedID = externalMedID;
		_agencyAdministered = agencyAdministered;
		_originalPomId = originalPomId;
        _patientMedID = patientMedID;

        _isHazardous = isHazardous;
        mMedClassification = medClassification;
        mMedicationSetup = medicationSetup;
	}

    public Character getMedicationSetup()
    {
        return mMedicationSetup;
    }

    public String getMedClassification()
    {
        return mMedClassification;
    }

    public Long getPM_ROWID() {
		return _PM_RowID;
	}

	/**
	 * Changes only the patient medication row key; _MFR_RowID and _R_RowID stay as loaded.
	 */
	public void setPM_ROWID(Long newValue) {
		_PM_RowID = newValue;
		updateLWState();
	}

	@Override
	public String getAltRoute() {
		return _altRoute;
	}

	/**
	 * The setter is spelled setAltroute while the getter is getAltRoute, so code that pairs them
	 * by name needs both spellings.
	 */
	public void setAltroute(String newValue) {
		// checkLength is called with a limit of 255 before the assignment; if it throws, _altRoute
		// keeps its old value and updateLWState is skipped.
		checkLength("altroute", 255, newValue);
		_altRoute = newValue;
		updateLWState();
	}

	public Character getConverted() {
		return _converted;
	}

	public void setConverted(Character newValue) {
		_converted = newValue;
		updateLWState();
	}

	public Integer getCsvid() {
		return _csvID;
	}

	public void setCsvid(Integer newValue) {
		_csvID = newValue;
		updateLWState();
	}

	public HDateTime getDCDate() {
		return _dcDate;
	}

	public void setDCDate(HDateTime newValue) {
		_dcDate = newValue;
		updateLWState();
	}

	@Override
	public String getDose() {
		return _dose;
	}

	public void setDose(String newValue) {
		// Dose is capped at 64, lower than the 255 used for altroute, medamount and reason.
		checkLength("Dose", 64, newValue);
		_dose = newValue;
		updateLWState();
	}

    public String getMedicationStrength() {
        return _medStrength;
    }

    /**
     * Like the strength unit and dose unit setters, this String setter calls no checkLength before
     * storing the value.
     */
    public void setMedicationStrength(String newvalue) {
        _medStrength = newvalue;
        updateLWState();
    }

	public String getMedicationStrengthUOM() {
		return _medStrengthUOM;
	}

	public void setMedicationStrengthUOM(String newvalue) {
		_medStrengthUOM = newvalue;
		updateLWState();
	}

	@Override
	public String getMedicationDoseUOM() {
		return _medDoseUOM;
	}

	public void setMedicationDoseUOM(String newvalue) {
		_medDoseUOM = newvalue;
		updateLWState();
	}

    public HDateTime getEndDate() {
		return _endDate;
	}

	public void setEndDate(HDateTime newValue) {
		_endDate = newValue;
		updateLWState();
	}

	public Integer getEpiid() {
		return _epiID;
	}

	public void setEpiid(Integer newValue) {
		_epiID = newValue;
		updateLWState();
	}

	public Character getFinancialisprovider() {
		return _financialIsProvider;
	}

	public void setFinancialisprovider(Character newValue) {
		_financialIsProvider = newValue;
		updateLWState();
	}

	public String getFinrespreason() {
		return _finRespReason;
	}

	public void setFinrespreason(String newValue) {
		// At 300, finrespreason has the highest limit passed to checkLength in this class.
		checkLength("finrespreason", 300, newValue);
		_finRespReason = newValue;
		updateLWState();
	}

	@Override
	public String getFrequency() {
		return _frequency;
	}

	public void setFrequency(String newValue) {
		checkLength("Frequency", 100, newValue);
		_frequency = newValue;
		updateLWState();
	}

	public Character getHighRisk() {
		return _highRisk;
	}

	public void setHighRisk(Character newValue) {
		_highRisk = newValue;
		updateLWState();
	}

	public Character getMAR() {
		return _mar;
	}

	public void setMAR(Character newValue) {
		_mar = newValue;
		updateLWState();
	}

	public String getMedamount() {
		return _medAmount;
	}

	public void setMedamount(String newValue) {
		checkLength("medamount", 255, newValue);
		_medAmount = newValue;
		updateLWState();
	}

	public Integer getPM_MedFinRespID() {
		return _PM_MedFinRespID;
	}

	public void setPM_MedFinRespID(Integer newValue) {
		_PM_MedFinRespID = newValue;
		updateLWState();
	}

	@Override
	public Integer getMedicationID() {
		return _medID;
	}

	public void setMedID(Integer newValue) {
		_medID = newValue;
		updateLWState();
	}

    public Integer getRoutedMedicationID() {
        return _RoutedMedID;
    }

    public void setRoutedMedicationID(Integer newValue) {
        _RoutedMedID = newValue;
        updateLWState();
    }
	@Override
	public Integer getMedIDSource() {
		return _medIDSource;
	}

	/**
	 * Setter names for the source and status use lower case, setMedidsource and setMedidstatus,
	 * unlike their getters.
	 */
	public void setMedidsource(Integer newValue) {
		_medIDSource = newValue;
		updateLWState();
	}

	@Override
	public Character getMedIDStatus() {
		return _medIDStatus;
	}

	public void setMedidstatus(Character newValue) {
		_medIDStatus = newValue;
		updateLWState();
	}

	@Override
	public String getMedicationName() {
		return _medName;
	}

	public void setMedicationName(String newValue) {
		// checkLength receives the label medname with a limit of 128, although the setter is
		// setMedicationName.
		checkLength("medname", 128, newValue);
		_medName = newValue;
		updateLWState();
	}

	public Character getNeedsapproval() {
		return _needsApproval;
	}

	public void setNeedsapproval(Character newValue) {
		_needsApproval = newValue;
		updateLWState();
	}

	public Character getNewChange() {
		return _newChange;
	}

	public void setNewChange(Character newValue) {
		_newChange = newValue;
		updateLWState();
	}

	public Character getOrderapproved() {
		return _orderApproved;
	}

	public void setOrderapproved(Character newValue) {
		_orderApproved = newValue;
		updateLWState();
	}

	public HDateTime getOrderDate() {
		return _orderDate;
	}

	public void setOrderDate(HDateTime newValue) {
		_orderDate = newValue;
		updateLWState();
	}

	public String getOrderid() {
		return _orderID;
	}

	public void setOrderid(String newValue) {
		// Order IDs have the smallest limit in this class, 30.
		checkLength("orderid", 30, newValue);
		_orderID = newValue;
		updateLWState();
	}

	public Character getPRN() {
		return _prn;
	}

	public void setPRN(Character newValue) {
		_prn = newValue;
		updateLWState();
	}

	@Override
	public Integer getProcessID() {
		return _processID;
	}

	public void setProcessID(Integer newValue) {
		_processID = newValue;
		updateLWState();
	}

	public String getReason() {
		return _reason;
	}

	public void setReason(String newValue) {
		checkLength("reason", 255, newValue);
		_reason = newValue;
		updateLWState();
	}

	public Integer getPM_RouteID() {
		return _PM_RouteID;
	}

	public void setPM_RouteID(Integer newValue) {
		_PM_RouteID = newValue;
		updateLWState();
	}

	public String getSpecialInstructions() {
		return _specialInstructions;
	}

	public void setSpecialInstructions(String newValue) {
		// Special instructions are capped at 200, twice the 100 allowed for Frequency and
		// UnlistedMeds.
		checkLength("SpecialInstructions", 200, newValue);
		_specialInstructions = newValue;
		updateLWState();
	}

	public HDateTime getStartDate() {
		return _startDate;
	}

	public void setStartDate(HDateTime newValue) {
		_startDate = newValue;
		updateLWState();
	}

	public Character getTranstype() {
		return _transType;
	}

	public void setTranstype(Character newValue) {
		_transType = newValue;
		updateLWState();
	}

	public String getUnlistedMeds() {
		return _unlistedMeds;
	}

	public void setUnlistedMeds(String newValue) {
		checkLength("UnlistedMeds", 100, newValue);
		_unlistedMeds = newValue;
		updateLWState();
	}

	public Character getVisitStatus() {
		return _visitStatus;
	}

	public void setVisitStatus(Character newValue) {
		_visitStatus = newValue;
		updateLWState();
	}

	public HDateTime getVoidDate() {
		return _voidDate;
	}

	public void setVoidDate(HDateTime newValue) {
		_voidDate = newValue;
		updateLWState();
	}

	public Integer getExternalMedID() {
		return _externalMedID;
	}
	public void setExternalMedID(Integer newValue) {
		_externalMedID= newValue;
		updateLWState();
	}

	public Character getAgencyAdministered() {
		return _agencyAdministered;
	}

	public void setAgencyAdministered(Character newValue) {
		_agencyAdministered = newValue;
		updateLWState();
	}

	@Override
	public Long getPatientMedID()
	{
		return _patientMedID;
	}


	public void setPatientMedID(Long newValue)
	{
		_patientMedID = newValue;
		updateLWState();
	}

	@Override
	public Integer getOriginalPomId() {
		return _originalPomId;
	}

	public void setOriginalPomId(Integer newValue) {
		_originalPomId = newValue;
		updateLWState();
	}


	// joined fields are read-only, so they have no setters

	public Long getMFR_ROWID() {
		return _MFR_RowID;
	}

	public Character getMFR_Active() {
		return _MFR_Active;
	}

	public String getMFR_Description() {
		return _MFR_Description;
	}

	/**
	 * Reflects the joined row as loaded; setPM_MedFinRespID does not change it.
	 */
	public Integer getMFR_MedFinRespID() {
		return _MFR_MedFinRespID;
	}

	public Long getR_ROWID() {
		return _R_RowID;
	}

	public Character getR_active() {
		return _R_active;
	}

	public String getR_Description() {
		return _R_Description;
	}

	/**
	 * Keeps the loaded route ID even after setPM_RouteID changes the patient medication's route
	 * key.
	 */
	public Integer getR_RouteID() {
		return _R_RouteID;
	}

	/**
	 * Returns the route text given to the constructor; setAltroute does not affect it.
	 */
	@Override
	public String getMedRoute() {
		return _medRoute;
	}


	/**
	 * An Integer filled straight from the constructor, so callers sorting on it must allow null.
	 */
	public Integer getSortorder() {
		return _sortorder;
	}


    @Override
    public boolean getIsHazardous() {
        return _isHazardous;
    }
}
