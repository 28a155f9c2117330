/*
 * Mutable record of one occurrence, holding episode, visit, patient and process ids, who was
 * present, what was involved, the location, three dates, physician notification details and nature
 * and severity ids. It can be created empty and filled through setters, or created in full through
 * the 23-argument constructor. Every setter stores its value and then calls the inherited
 * updateLWState, whereas the constructors assign fields directly without that call, so only later
 * edits go through it.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class Occurrence extends LWBase
{
    private Integer _ROWID;
    private Integer _csvid;
    private Integer _epiid;
    private String _Description;
    /**
     * EmpPresentID and EmpPresentName are stored independently; setting one does not update the
     * other.
     */
    private Integer _EmpPresentID;
    private String _EmpPresentName;
    /**
     * EquipmentInvolved and PropertyInvolved are single Character flags, and their values are not
     * checked here.
     */
    private Character _EquipmentInvolved;
    private String _Involvement;
    private String _Location;
    private Integer _NatureID;
    /**
     * OccDate, PhysNotifiedDate and DateEntered are separate HDateTime values; nothing here orders
     * them or checks them against each other.
     */
    private HDateTime _OccDate;
    private HDateTime _PhysNotifiedDate;
    private String _PhysResponse;
    private Character _PropertyInvolved;
    private Character _VisitStatus;
    private String _Witnesses;
    private Integer _sourceid;
    private HDateTime _DateEntered;
    private Integer _EncounterID;
    private Character _TransType;
    private Integer _ProcessID;
    private Integer _PatientID;
    /**
     * OccurrenceSeverity carries fields with the same two names, NatureID and SeverityID; nothing
     * here checks that a SeverityID fits the NatureID.
     */
    private Integer _SeverityID;

    /**
     * Leaves all 23 fields null, so every value comes from the setters and each such assignment
     * calls updateLWState.
     */
    public Occurrence()
    {
    }

    /**
     * Arguments are positional: ten Integer, six String, four Character and three HDateTime, in
     * the order of the field declarations. Two arguments of the same type in swapped places
     * compile without error, so match each position carefully.
     */
    public Occurrence(Integer ROWID, Integer csvid, Integer epiid, String Description, Integer EmpPresentID, String EmpPresentName, Character EquipmentInvolved, String Involvement, String Location, Integer NatureID, HDateTime OccDate, HDateTime PhysNotifiedDate, String PhysResponse, Character PropertyInvolved, Character VisitStatus, String Witnesses, Integer sourceid, HDateTime DateEntered, Integer EncounterID, Character TransType, Integer ProcessID, Integer PatientID, Integer SeverityID)
    {
        _ROWID = ROWID;
        _csvid = csvid;
        _epiid = epiid;
        _Description = Description;
        _EmpPresentID = EmpPresentID;
        _EmpPresentName = EmpPresentName;
        _EquipmentInvolved = EquipmentInvolved;
        _Involvement = Involvement;
        _Location = Location;
        _NatureID = NatureID;
        _OccDate = OccDate;
        _PhysNotifiedDate = PhysNotifiedDate;
        _PhysResponse = PhysResponse;
        _PropertyInvolved = PropertyInvolved;
        _VisitStatus = VisitStatus;
        _Witnesses = Witnesses;
        _sourceid = sourceid;
        _DateEntered = DateEntered;
        _EncounterID = EncounterID;
        _TransType = TransType;
        _ProcessID = ProcessID;
        _PatientID = PatientID;
        _SeverityID = SeverityID;
    }

    public Integer getROWID() { return _ROWID; }
    /**
     * All setters below share one pattern: assign, then call updateLWState. A setter added for a
     * new field should keep that order so the base class sees the new value when it runs.
     */
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public String getDescription() { return _Description; }
    public void setDescription(String value) { _Description = value; updateLWState(); }
    public Integer getEmpPresentID() { return _EmpPresentID; }
    public void setEmpPresentID(Integer value) { _EmpPresentID = value; updateLWState(); }
    public String getEmpPresentName() { return _EmpPresentName; }
    public void setEmpPresentName(String value) { _EmpPresentName = value; updateLWState(); }
    public Character getEquipmentInvolved() { return _EquipmentInvolved; }
    public void setEquipmentInvolved(Character value) { _EquipmentInvolved = value; updateLWState(); }
    public String getInvolvement() { return _Involvement; }
    public void setInvolvement(String value) { _Involvement = value; updateLWState(); }
    public String getLocation() { return _Location; }
    public void setLocation(String value) { _Location = value; updateLWState(); }
    public Integer getNatureID() { return _NatureID; }
    public void setNatureID(Integer value) { _NatureID = value; updateLWState(); }
    public HDateTime getOccDate() { return _OccDate; }
    public void setOccDate(HDateTime value) { _OccDate = value; updateLWState(); }
    public HDateTime getPhysNotifiedDate() { return _PhysNotifiedDate; }
    public void setPhysNotifiedDate(HDateTime value) { _PhysNotifiedDate = value; updateLWState(); }
    public String getPhysResponse() { return _PhysResponse; }
    public void setPhysResponse(String value) { _PhysResponse = value; updateLWState(); }
    public Character getPropertyInvolved() { return _PropertyInvolved; }
    public void setPropertyInvolved(Character value) { _PropertyInvolved = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
    public String getWitnesses() { return _Witnesses; }
    public void setWitnesses(String value) { _Witnesses = value; updateLWState(); }
    public Integer getsourceid() { return _sourceid; }
    public void setsourceid(Integer value) { _sourceid = value; updateLWState(); }
    public HDateTime getDateEntered() { return _DateEntered; }
    public void setDateEntered(HDateTime value) { _DateEntered = value; updateLWState(); }
    public Integer getEncounterID() { return _EncounterID; }
    public void setEncounterID(Integer value) { _EncounterID = value; updateLWState(); }
    public Character getTransType() { return _TransType; }
    public void setTransType(Character value) { _TransType = value; updateLWState(); }
    public Integer getProcessID() { return _ProcessID; }
    public void setProcessID(Integer value) { _ProcessID = value; updateLWState(); }
    public Integer getPatientID() { return _PatientID; }
    public void setPatientID(Integer value) { _PatientID = value; updateLWState(); }
    public Integer getSeverityID() { return _SeverityID; }
    public void setSeverityID(Integer value) { _SeverityID = value; updateLWState(); }
}
