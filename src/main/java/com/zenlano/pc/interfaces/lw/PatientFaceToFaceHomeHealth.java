/*
 * Holds a record of sixteen values: the DateEntered, EncounterDate and LastUpdated dates, ids such
 * as patientid, epiid, csvid, PhysicianOfficeId and WorkerId, a CompletedAndSignedOnPaper flag,
 * comments, and a FirstName and LastName. The record is built either in full through the
 * constructor or empty and filled through setters. Each setter stores its value and then calls
 * updateLWState, while the constructor assigns directly and makes no such call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class PatientFaceToFaceHomeHealth extends LWBase
{
    private Integer _ROWID;
    private String _comments;
    private Character _CompletedAndSignedOnPaper;
    private Integer _csvid;
    private HDateTime _DateEntered;
    private HDateTime _EncounterDate;
    private Integer _epiid;
    private HDateTime _LastUpdated;
    private Integer _patientid;
    private Integer _PhysicianOfficeId;
    private Integer _processid;
    private Character _transtype;
    private Character _VisitStatus;
    private Integer _WorkerId;
    private String _FirstName;
    private String _LastName;

    /**
     * Every field starts null, the flag and the three dates included; filling the record this way
     * triggers one updateLWState call per setter used.
     */
    public PatientFaceToFaceHomeHealth()
    {
    }

    /**
     * Takes the sixteen values in field order without calling updateLWState. DateEntered and
     * EncounterDate sit next to each other as HDateTime, as do FirstName and LastName as String,
     * so swapping such a pair compiles and shows only in the stored data.
     */
    public PatientFaceToFaceHomeHealth(Integer ROWID, String comments, Character CompletedAndSignedOnPaper, Integer csvid, HDateTime DateEntered, HDateTime EncounterDate, Integer epiid, HDateTime LastUpdated, Integer patientid, Integer PhysicianOfficeId, Integer processid, Character transtype, Character VisitStatus, Integer WorkerId, String FirstName, String LastName)
    {
        _ROWID = ROWID;
        _comments = comments;
        _CompletedAndSignedOnPaper = CompletedAndSignedOnPaper;
        _csvid = csvid;
        _DateEntered = DateEntered;
        _EncounterDate = EncounterDate;
        _epiid = epiid;
        _LastUpdated = LastUpdated;
        _patientid = patientid;
        _PhysicianOfficeId = PhysicianOfficeId;
        _processid = processid;
        _transtype = transtype;
        _VisitStatus = VisitStatus;
        _WorkerId = WorkerId;
        _FirstName = FirstName;
        _LastName = LastName;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public String getcomments() { return _comments; }
    public void setcomments(String value) { _comments = value; updateLWState(); }
    public Character getCompletedAndSignedOnPaper() { return _CompletedAndSignedOnPaper; }
    /**
     * CompletedAndSignedOnPaper is a boxed Character, so it can be null as well as hold a flag
     * character; callers reading it as a char must check for null first.
     */
    public void setCompletedAndSignedOnPaper(Character value) { _CompletedAndSignedOnPaper = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public HDateTime getDateEntered() { return _DateEntered; }
    public void setDateEntered(HDateTime value) { _DateEntered = value; updateLWState(); }
    public HDateTime getEncounterDate() { return _EncounterDate; }
    public void setEncounterDate(HDateTime value) { _EncounterDate = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public HDateTime getLastUpdated() { return _LastUpdated; }
    /**
     * LastUpdated is stored exactly as given. Nothing here sets it when other fields change, so
     * the other setters leave it as it was.
     */
    public void setLastUpdated(HDateTime value) { _LastUpdated = value; updateLWState(); }
    public Integer getpatientid() { return _patientid; }
    public void setpatientid(Integer value) { _patientid = value; updateLWState(); }
    public Integer getPhysicianOfficeId() { return _PhysicianOfficeId; }
    public void setPhysicianOfficeId(Integer value) { _PhysicianOfficeId = value; updateLWState(); }
    public Integer getprocessid() { return _processid; }
    public void setprocessid(Integer value) { _processid = value; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character value) { _transtype = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
    public Integer getWorkerId() { return _WorkerId; }
    public void setWorkerId(Integer value) { _WorkerId = value; updateLWState(); }
    public String getFirstName() { return _FirstName; }
    public void setFirstName(String value) { _FirstName = value; updateLWState(); }
    public String getLastName() { return _LastName; }
    public void setLastName(String value) { _LastName = value; updateLWState(); }
}
