/*
 * Holds one row of medication understanding values, with one boxed field per column, so any value
 * may be null. An instance is built either empty, to be filled through setters, or complete
 * through the fourteen-argument constructor. Each setter stores its value and then calls
 * updateLWState inherited from LWBase, while the constructors assign fields without that call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class PatientMedUnderstanding extends LWBase
{
    private Integer _ROWID;
    private Integer _csvid;
    private Integer _epiid;
    private Character _VisitStatus;
    private String _orderid;
    private Integer _ProcessID;
    private Integer _MedID;
    private Integer _medidsource;
    private Character _medidstatus;
    private Character _purpose;
    private Character _action;
    private Character _sideeffect;
    private Character _transtype;
    private String _UnderstandingNotes;

    /**
     * Leaves all fourteen fields null; callers fill the ones they need through the setters, and
     * each setter call also runs updateLWState.
     */
    public PatientMedUnderstanding()
    {
    }

    /**
     * Assigns the arguments directly to the fields in parameter order and does not call
     * updateLWState, so building an object this way does not pass through that hook as a setter
     * call does.
     */
    public PatientMedUnderstanding(Integer ROWID, Integer csvid, Integer epiid, Character VisitStatus, String orderid, Integer ProcessID, Integer MedID, Integer medidsource, Character medidstatus, Character purpose, Character action, Character sideeffect, Character transtype, String UnderstandingNotes)
    {
        _ROWID = ROWID;
        _csvid = csvid;
        _epiid = epiid;
        _VisitStatus = VisitStatus;
        _orderid = orderid;
        _ProcessID = ProcessID;
        _MedID = MedID;
        _medidsource = medidsource;
        _medidstatus = medidstatus;
        _purpose = purpose;
        _action = action;
        _sideeffect = sideeffect;
        _transtype = transtype;
        _UnderstandingNotes = UnderstandingNotes;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    /**
     * The Character fields such as _VisitStatus, _purpose and _action hold single characters or
     * null; no setter checks or converts the value it is given.
     */
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
    public String getorderid() { return _orderid; }
    public void setorderid(String value) { _orderid = value; updateLWState(); }
    public Integer getProcessID() { return _ProcessID; }
    public void setProcessID(Integer value) { _ProcessID = value; updateLWState(); }
    public Integer getMedID() { return _MedID; }
    public void setMedID(Integer value) { _MedID = value; updateLWState(); }
    public Integer getmedidsource() { return _medidsource; }
    public void setmedidsource(Integer value) { _medidsource = value; updateLWState(); }
    public Character getmedidstatus() { return _medidstatus; }
    public void setmedidstatus(Character value) { _medidstatus = value; updateLWState(); }
    public Character getpurpose() { return _purpose; }
    public void setpurpose(Character value) { _purpose = value; updateLWState(); }
    public Character getaction() { return _action; }
    public void setaction(Character value) { _action = value; updateLWState(); }
    public Character getsideeffect() { return _sideeffect; }
    public void setsideeffect(Character value) { _sideeffect = value; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character value) { _transtype = value; updateLWState(); }
    public String getUnderstandingNotes() { return _UnderstandingNotes; }
    public void setUnderstandingNotes(String value) { _UnderstandingNotes = value; updateLWState(); }
}
