/*
 * Holds one PatientPharmacyAction row as mutable fields, plus an optional list of
 * PatientPharmacyActionContacts children. It is filled either through the no-argument constructor
 * and the setters, or through the thirteen-argument constructor. Only the setters call the
 * inherited updateLWState, each right after storing its value, so values passed to the constructor
 * arrive without that call. setComments also runs the inherited checkLength, with a limit of 2000,
 * before it stores the text.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

import java.util.List;

/**
 * Patient Pharmacy Action Line Worker - PatientPharmacyAction table
 *
 *
 */
public final class PatientPharmacyAction extends LWBase {

    private Long _ROWID;
    /** -- LINE WORKER MEMBERS -- **/
    private String _patientPharmacyActionID;
    private Integer _processID;
    private Integer _answerid;
    private String _comments;
    /**
     * Neither constructor assigns this field, so it stays null until setContacts is called.
     */
    private List<PatientPharmacyActionContacts> _contacts;
    private Integer _csvid;
    private HDateTime _DateEntered;
    private Integer _epiid;
    private Integer _statusid;
    private Character _VisitStatus;
    private Integer _patientid;
    private HDateTime _lastUpdate;
    private Integer _pharmacyid;

    /**
     * Default constructor
     */
    public PatientPharmacyAction() {
    }

    /**
     * Initialization Constructor
     *
     * */
    public PatientPharmacyAction(Long ROWID,
                                 Integer answerid,
                                 String comments,
                                 Integer csvid,
                                 HDateTime DateEntered,
                                 Integer epiid,
                                 Integer statusid,
                                 Character VisitStatus,
                                 Integer patientid,
                                 HDateTime lastUpdate,
                                 Integer pharmacyid,
                                 String patientPharmacyActionID,
                                 Integer processID)
    {
        // The arguments come in a different order from the field declarations: the action ID and
        // the process ID are last, after pharmacyid. Callers must therefore follow this parameter
        // list, not the field order. Nothing here calls updateLWState.
        _ROWID = ROWID;
        _answerid = answerid;
        _comments = comments;
        _csvid = csvid;
        _DateEntered = DateEntered;
        _epiid = epiid;
        _statusid = statusid;
        _VisitStatus = VisitStatus;
        _patientid = patientid;
        _lastUpdate = lastUpdate;
        _pharmacyid = pharmacyid;
        _patientPharmacyActionID = patientPharmacyActionID;
        _processID = processID;
    }

    /**LINE WORKER ACCESSORS - GETTER/SETTER METHODS**/

    public Long getROWID()
    {
        return _ROWID;
    }

    public void setROWID(Long value)
    {
        this._ROWID = value;
        // The value is stored first and updateLWState is called after it, so the inherited update
        // sees the new value; every setter in this class follows that order.
        updateLWState();
    }

    public String getPatientPharmacyActionID()
    {
        return _patientPharmacyActionID;
    }

    public void setPatientPharmacyActionID(String value)
    {
        this._patientPharmacyActionID = value;
        updateLWState();
    }

    public Integer getProcessID()
    {
        return _processID;
    }

    public void setProcessID(Integer value)
    {
        this._processID = value;
        updateLWState();
    }

    public Integer getAnswerid()
    {
        return _answerid;
    }

    public void setAnswerid(Integer value)
    {
        this._answerid = value;
        updateLWState();
    }

    public String getComments()
    {
        return _comments;
    }

    public void setComments(String value)
    {
        // The check runs before the assignment and gets the field name and the 2000 limit, so the
        // field still holds its old value while the check runs.
        checkLength("comments", 2000, value);
        this._comments = value;
        updateLWState();
    }


    public List<PatientPharmacyActionContacts> getContacts()
    {
        // Returns the stored list itself, so adding or removing contacts through it changes this
        // object without setContacts and without any updateLWState call.
        return _contacts;
    }

    public void setContacts(List<PatientPharmacyActionContacts> value)
    {
        // Keeps the caller's list reference as given; a null value is accepted and later returned
        // by getContacts.
        _contacts = value;
        updateLWState();
    }


    public Integer getCsvid()
    {
        return _csvid;
    }

    public void setCsvid(Integer value)
    {
        this._csvid = value;
        updateLWState();
    }

    public HDateTime getDateEntered()
    {
        return _DateEntered;
    }

    public void setDateEntered(HDateTime value)
    {
        this._DateEntered = value;
        updateLWState();
    }

    public Integer getEpiid()
    {
        return _epiid;
    }

    public void setEpiid(Integer value)
    {
        this._epiid = value;
        updateLWState();
    }

    public Integer getStatusid()
    {
        return _statusid;
    }

    public void setStatusid(Integer value)
    {
        this._statusid = value;
        updateLWState();
    }

    public Character getVisitStatus()
    {
        return _VisitStatus;
    }

    public void setVisitStatus(Character value)
    {
        this._VisitStatus = value;
        updateLWState();
    }

    public Integer getPatientID()
    {
        return _patientid;
    }

    public void setPatientID(Integer value)
    {
        // The getter and setter spell this PatientID, while the field is _patientid; callers must
        // use the method names.
        this._patientid = value;
        updateLWState();
    }

    public HDateTime getLastUpdate()
    {
        return _lastUpdate;
    }

    public void setLastUpdate(HDateTime value)
    {
        this._lastUpdate = value;
        updateLWState();
    }

    public Integer getPharmacyid()
    {
        return _pharmacyid;
    }

    public void set_pharmacyid(Integer value)
    {
        this._pharmacyid = value;
        updateLWState();
    }
}
