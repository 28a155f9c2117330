/*
 * Holds one contact row linked to a patient pharmacy action: a contact id, the action's String id,
 * a process id, a visit status, an episode id and a visit id. The six-argument constructor passes
 * everything on to the seven-argument one with a ROWID of -1. Neither constructor calls
 * updateLWState. Every setter calls it after storing its value.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PatientPharmacyActionContacts extends LWBase {

    private Long _ROWID;
    private Integer _contactid;
    private String _patientpharmacyactionid;
    private Integer _patientpharmacyprocessid;
    private Character _VisitStatus;
    private Integer _episodeID;
    /**
     * Receives the constructors' visitID argument; getVisitID and setVisitID read and write this
     * field, so no accessor carries the csvid name.
     */
    private Integer _csvid;

    /** Constructor **/
    public PatientPharmacyActionContacts(
            Integer contactid,
            String patientpharmacyactionid,
            Integer patientpharmacyprocessid,
            Character VisitStatus,
            Integer episodeID,
            Integer visitID)
    {
        // -1L fills ROWID for contacts built without a row id; setROWID can replace it later. No
        // no-argument constructor exists, so every instance goes through this path or the one
        // below.
        this(-1L, contactid, patientpharmacyactionid, patientpharmacyprocessid, VisitStatus, episodeID, visitID);
    }

    /** Constructor - From DB **/
    public PatientPharmacyActionContacts(
            Long ROWID,
            Integer contactid,
            String patientPharmacyActionID,
            Integer patientpharmacyprocessid,
            Character VisitStatus,
            Integer episodeID,
            Integer visitID)
    {
        // Values are stored as given, with no updateLWState call; only the setters make that call.
        this._ROWID = ROWID;
        this._contactid = contactid;
        this._patientpharmacyactionid = patientPharmacyActionID;
        this._patientpharmacyprocessid = patientpharmacyprocessid;
        this._VisitStatus = VisitStatus;
        this._episodeID = episodeID;
        this._csvid = visitID;
    }

    /**LINE WORKER ACCESSORS - GETTER/SETTER METHODS**/
    public Long getROWID()
    {
        return _ROWID;
    }

    public void setROWID(Long value)
    {
        this._ROWID = value;
        // The value is stored before updateLWState runs, so the inherited update sees it.
        updateLWState();
    }

    public Integer getContactid()
    {
        return _contactid;
    }

    public void setContactid(Integer value)
    {
        this._contactid = value;
        updateLWState();
    }

    public Integer getVisitID()
    {
        return _csvid;
    }

    public void setVisitID(Integer value)
    {
        this._csvid = value;
        updateLWState();
    }
    
    public String getPatientPharmacyActionId()
    {
        return _patientpharmacyactionid;
    }

    public void setPatientPharmacyActionId(String value)
    {
        this._patientpharmacyactionid = value;
        updateLWState();
    }

    public Integer getPatientPharmacyProcessId()
    {
        return _patientpharmacyprocessid;
    }

    public void setPatientPharmacyProcessId(Integer value)
    {
        this._patientpharmacyprocessid = value;
        updateLWState();
    }

    public Integer getEpisodeID()
    {
        return _episodeID;
    }

    public void setEpisodeID(Integer value)
    {
        this._episodeID = value;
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
}
