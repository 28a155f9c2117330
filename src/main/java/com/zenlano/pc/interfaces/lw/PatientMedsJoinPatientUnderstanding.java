/*
 * Holds one flat record of 44 boxed values in two prefixed groups, PM_ and PMU_, plus unprefixed
 * columns, as a mutable bean on LWBase. Each of the 50 setters stores its argument and then calls
 * setLWState(LWStates.CHANGED), and any later change-state handling depends on that call. The full
 * constructor assigns fields directly, so only setter calls mark the object CHANGED. Each of the
 * five date fields has two setters: an HDate one that stores the reference as given, null
 * included, and a java.util.Date overload that copies the milliseconds and ignores null.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;

import java.util.Date;

/**
 * The PM_ and PMU_ groups each carry their own ROWID, csvid, epiid, MedID, medidsource,
 * medidstatus, orderid, ProcessID, transtype and VisitStatus, so a caller reading a key must pick
 * the matching prefix; setting one side never changes the other.
 */
public class PatientMedsJoinPatientUnderstanding extends LWBase {

    /**
     * Every field is a boxed type and may be null, so unboxing a null Integer into int or a null
     * Character into char throws NullPointerException.
     */
    private Integer _PM_ROWID;
    private String _altroute;
    private Integer _PM_csvid;
    /**
     * DCDate, EndDate, OrderDate, StartDate and VoidDate are the only HDate fields; each takes an
     * HDate setter that accepts null and a Date setter that skips it.
     */
    private HDate _DCDate;
    private String _Dose;
    private HDate _EndDate;
    private Integer _PM_epiid;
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
    private Integer _RouteID;
    private String _SpecialInstructions;
    private HDate _StartDate;
    private Character _PM_transtype;
    private String _UnlistedMeds;
    private Character _PM_VisitStatus;
    private HDate _VoidDate;
    /**
     * The PMU_ group starts here; action, purpose and sideeffect carry no prefix but fill
     * constructor slots 33, 41 and 42 within that group.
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

    /**
     * Leaves all 44 fields null and makes no setLWState call, so the first setter call is what
     * marks the object CHANGED.
     */
    public PatientMedsJoinPatientUnderstanding() {
    }

    /**
     * Takes all 44 values by position in field declaration order. Neighbours often share a type,
     * for example the four Integer values cPMU_csvid, cPMU_epiid, cPMU_MedID and cPMU_medidsource,
     * so swapped arguments still compile and land in the wrong fields. Dates must already be
     * HDate, and null is accepted for any slot.
     */
    public PatientMedsJoinPatientUnderstanding( Integer cPM_ROWID,
            String caltroute,
            Integer cPM_csvid,
            HDate cDCDate,
            String cDose,
            HDate cEndDate,
            Integer cPM_epiid,
            Character cfinancialisprovider,
            String cFrequency,
            Character cHighRisk,
            Character cMAR,
            String cmedamount,
            Integer cPM_MedID,
            Integer cPM_medidsource,
            Character cPM_medidstatus,
            String cmedname,
            Character cneedsapproval,
            Character cNewChange,
            Character corderapproved,
            HDate cOrderDate,
            String cPM_orderid,
            Character cPRN,
            Integer cPM_ProcessID,
            String creason,
            Integer cRouteID,
            String cSpecialInstructions,
            HDate cStartDate,
            Character cPM_transtype,
            String cUnlistedMeds,
            Character cPM_VisitStatus,
            HDate cVoidDate,
            Integer cPMU_ROWID,
            Character caction,
            Integer cPMU_csvid,
            Integer cPMU_epiid,
            Integer cPMU_MedID,
            Integer cPMU_medidsource,
            Character cPMU_medidstatus,
            String cPMU_orderid,
            Integer cPMU_ProcessID,
            Character cpurpose,
            Character csideeffect,
            Character cPMU_transtype,
            Character cPMU_VisitStatus) {
        // Assigning fields directly instead of through setters means no setLWState call fires, so
        // the same values give a different state than the no-arg constructor followed by setters;
        // each field is assigned exactly once, so the order has no effect.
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
        _RouteID = cRouteID;
        _SpecialInstructions = cSpecialInstructions;
        _StartDate = cStartDate;
        _PM_transtype = cPM_transtype;
        _UnlistedMeds = cUnlistedMeds;
        _PM_VisitStatus = cPM_VisitStatus;
        _VoidDate = cVoidDate;
        // The PMU_ values begin at parameter 32, right after cVoidDate, which is the last PM_-side
        // value.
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

    /**
     * Getters return the stored reference as is, null included, with no copy or default value.
     */
    public Integer getPM_ROWID() {
        return _PM_ROWID;
    }

    /**
     * Every setter marks CHANGED unconditionally, without comparing old and new values: calling
     * setPM_ROWID(5) on an object that already holds 5 still calls setLWState(LWStates.CHANGED),
     * and so does passing null.
     */
    public void setPM_ROWID(Integer newvalue) {
        _PM_ROWID = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public String getaltroute() {
        return _altroute;
    }

    public void setaltroute(String newvalue) {
        _altroute = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getPM_csvid() {
        return _PM_csvid;
    }

    public void setPM_csvid(Integer newvalue) {
        _PM_csvid = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public HDate getDCDate() {
        return _DCDate;
    }

    /**
     * Stores the caller's HDate reference and accepts null, which empties the field and still
     * marks CHANGED. For example, setDCDate((HDate) null) clears _DCDate, while setDCDate((Date)
     * null) leaves both the field and the state unchanged. Which overload runs follows the
     * argument's static type.
     */
    public void setDCDate(HDate newvalue) {
        _DCDate = newvalue;
        setLWState(LWStates.CHANGED);
    }

    /**
     * Overload for java.util.Date. Only the millisecond value is passed to a new HDate, so later
     * changes to the caller's Date do not reach this field. A null argument leaves the old value
     * in place, unlike setDCDate(HDate); a date given marks the row CHANGED.
     */
    public void setDCDate(Date newvalue) {
        if (newvalue != null) {
            _DCDate = new HDate(newvalue.getTime());
            setLWState(LWStates.CHANGED);
        }
    }

    public String getDose() {
        return _Dose;
    }

    public void setDose(String newvalue) {
        _Dose = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public HDate getEndDate() {
        return _EndDate;
    }

    /**
     * Like setDCDate(HDate): the reference is kept as given, and null clears EndDate while still
     * marking CHANGED.
     */
    public void setEndDate(HDate newvalue) {
        _EndDate = newvalue;
        setLWState(LWStates.CHANGED);
    }

    /**
     * Same rules as setDCDate(Date): null keeps the old value, a date marks the row CHANGED.
     */
    public void setEndDate(Date newvalue) {
        if (newvalue != null) {
            _EndDate = new HDate(newvalue.getTime());
            setLWState(LWStates.CHANGED);
        }
    }

    public Integer getPM_epiid() {
        return _PM_epiid;
    }

    public void setPM_epiid(Integer newvalue) {
        _PM_epiid = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getfinancialisprovider() {
        return _financialisprovider;
    }

    /**
     * No setter in this class checks its argument, so any char or null is stored; any allowed set
     * of values for these single-character fields is not enforced here.
     */
    public void setfinancialisprovider(Character newvalue) {
        _financialisprovider = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public String getFrequency() {
        return _Frequency;
    }

    public void setFrequency(String newvalue) {
        _Frequency = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getHighRisk() {
        return _HighRisk;
    }

    public void setHighRisk(Character newvalue) {
        _HighRisk = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getMAR() {
        return _MAR;
    }

    public void setMAR(Character newvalue) {
        _MAR = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public String getmedamount() {
        return _medamount;
    }

    /**
     * medamount and Dose are kept as plain text; nothing here parses, trims or validates them.
     */
    public void setmedamount(String newvalue) {
        _medamount = newvalue;
        setLWState(LWStates.CHANGED);
    }

    /**
     * Comparing getPM_MedID() with getPMU_MedID() using == compares Integer references, so equal
     * values outside Integer's small-value cache can test false; use equals, and guard against
     * null first.
     */
    public Integer getPM_MedID() {
        return _PM_MedID;
    }

    public void setPM_MedID(Integer newvalue) {
        _PM_MedID = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getPM_medidsource() {
        return _PM_medidsource;
    }

    public void setPM_medidsource(Integer newvalue) {
        _PM_medidsource = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getPM_medidstatus() {
        return _PM_medidstatus;
    }

    public void setPM_medidstatus(Character newvalue) {
        _PM_medidstatus = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public String getmedname() {
        return _medname;
    }

    public void setmedname(String newvalue) {
        _medname = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getneedsapproval() {
        return _needsapproval;
    }

    public void setneedsapproval(Character newvalue) {
        _needsapproval = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getNewChange() {
        return _NewChange;
    }

    public void setNewChange(Character newvalue) {
        _NewChange = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getorderapproved() {
        return _orderapproved;
    }

    public void setorderapproved(Character newvalue) {
        _orderapproved = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public HDate getOrderDate() {
        return _OrderDate;
    }

    /**
     * OrderDate follows the same HDate-setter rule: the reference is stored as is and null clears
     * the field.
     */
    public void setOrderDate(HDate newvalue) {
        _OrderDate = newvalue;
        setLWState(LWStates.CHANGED);
    }

    /**
     * Same rules as setDCDate(Date): null keeps the old value, a date marks the row CHANGED.
     */
    public void setOrderDate(Date newvalue) {
        if (newvalue != null) {
            _OrderDate = new HDate(newvalue.getTime());
            setLWState(LWStates.CHANGED);
        }
    }

    /**
     * Both orderid fields are Strings while the other ids are Integers, so matching PM_orderid
     * against PMU_orderid needs equals rather than ==.
     */
    public String getPM_orderid() {
        return _PM_orderid;
    }

    public void setPM_orderid(String newvalue) {
        _PM_orderid = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getPRN() {
        return _PRN;
    }

    public void setPRN(Character newvalue) {
        _PRN = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getPM_ProcessID() {
        return _PM_ProcessID;
    }

    public void setPM_ProcessID(Integer newvalue) {
        _PM_ProcessID = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public String getreason() {
        return _reason;
    }

    public void setreason(String newvalue) {
        _reason = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getRouteID() {
        return _RouteID;
    }

    public void setRouteID(Integer newvalue) {
        _RouteID = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public String getSpecialInstructions() {
        return _SpecialInstructions;
    }

    public void setSpecialInstructions(String newvalue) {
        _SpecialInstructions = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public HDate getStartDate() {
        return _StartDate;
    }

    /**
     * Passing null here clears StartDate, unlike setStartDate(Date), which keeps the old value on
     * null.
     */
    public void setStartDate(HDate newvalue) {
        _StartDate = newvalue;
        setLWState(LWStates.CHANGED);
    }

    /**
     * Same rules as setDCDate(Date): null keeps the old value, a date marks the row CHANGED.
     */
    public void setStartDate(Date newvalue) {
        if (newvalue != null) {
            _StartDate = new HDate(newvalue.getTime());
            setLWState(LWStates.CHANGED);
        }
    }

    public Character getPM_transtype() {
        return _PM_transtype;
    }

    public void setPM_transtype(Character newvalue) {
        _PM_transtype = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public String getUnlistedMeds() {
        return _UnlistedMeds;
    }

    public void setUnlistedMeds(String newvalue) {
        _UnlistedMeds = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getPM_VisitStatus() {
        return _PM_VisitStatus;
    }

    public void setPM_VisitStatus(Character newvalue) {
        _PM_VisitStatus = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public HDate getVoidDate() {
        return _VoidDate;
    }

    /**
     * VoidDate follows the same HDate-setter rule: null empties the field and still marks CHANGED.
     */
    public void setVoidDate(HDate newvalue) {
        _VoidDate = newvalue;
        setLWState(LWStates.CHANGED);
    }

    /**
     * Same rules as setDCDate(Date): null keeps the old value, a date marks the row CHANGED.
     */
    public void setVoidDate(Date newvalue) {
        if (newvalue != null) {
            _VoidDate = new HDate(newvalue.getTime());
            setLWState(LWStates.CHANGED);
        }
    }

    public Integer getPMU_ROWID() {
        return _PMU_ROWID;
    }

    /**
     * Changes only the PMU_ row id; _PM_ROWID keeps its value, so the two ids can differ after a
     * single setter call.
     */
    public void setPMU_ROWID(Integer newvalue) {
        _PMU_ROWID = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getaction() {
        return _action;
    }

    public void setaction(Character newvalue) {
        _action = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getPMU_csvid() {
        return _PMU_csvid;
    }

    public void setPMU_csvid(Integer newvalue) {
        _PMU_csvid = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getPMU_epiid() {
        return _PMU_epiid;
    }

    public void setPMU_epiid(Integer newvalue) {
        _PMU_epiid = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getPMU_MedID() {
        return _PMU_MedID;
    }

    /**
     * PMU_MedID is stored separately from PM_MedID, and no setter keeps the two in step; a caller
     * that needs them equal must set both.
     */
    public void setPMU_MedID(Integer newvalue) {
        _PMU_MedID = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getPMU_medidsource() {
        return _PMU_medidsource;
    }

    public void setPMU_medidsource(Integer newvalue) {
        _PMU_medidsource = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getPMU_medidstatus() {
        return _PMU_medidstatus;
    }

    public void setPMU_medidstatus(Character newvalue) {
        _PMU_medidstatus = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public String getPMU_orderid() {
        return _PMU_orderid;
    }

    public void setPMU_orderid(String newvalue) {
        _PMU_orderid = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Integer getPMU_ProcessID() {
        return _PMU_ProcessID;
    }

    /**
     * Like the other Integer setters, this accepts null, which a later unboxing read of
     * getPMU_ProcessID() would turn into a NullPointerException.
     */
    public void setPMU_ProcessID(Integer newvalue) {
        _PMU_ProcessID = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getpurpose() {
        return _purpose;
    }

    public void setpurpose(Character newvalue) {
        _purpose = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getsideeffect() {
        return _sideeffect;
    }

    public void setsideeffect(Character newvalue) {
        _sideeffect = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getPMU_transtype() {
        return _PMU_transtype;
    }

    public void setPMU_transtype(Character newvalue) {
        _PMU_transtype = newvalue;
        setLWState(LWStates.CHANGED);
    }

    public Character getPMU_VisitStatus() {
        return _PMU_VisitStatus;
    }

    /**
     * Like every setter here, it only ever moves the state to CHANGED; no method in this class
     * sets any other state, so a reset has to come from outside this class.
     */
    public void setPMU_VisitStatus(Character newvalue) {
        _PMU_VisitStatus = newvalue;
        setLWState(LWStates.CHANGED);
    }

}
