/*
 * Holds one mutable row that combines a patient vaccination with vaccine descriptions, as fourteen
 * nullable fields of boxed, HDateTime or String types. A row is either built empty by the
 * no-argument constructor and filled through setters, or built whole by the fourteen-argument
 * constructor, whose parameters follow the field order. Each setter assigns its field and then
 * calls the inherited updateLWState, while the constructors assign fields directly without that
 * call. Getters return the stored reference as is, so a null field comes back as null.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class PatientVaccinationsJoinVaccines extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _csvid;
    private Integer _PV_vacid;
    private Integer _vacsid;
    private HDateTime _dateAdministered;
    private HDateTime _dateEntered;
    private String _enteredBy;
    private String _comments;
    private Integer _uniqueid;
    private Character _transtype;
    private Character _VisitStatus;
    private String _vacdesc;
    private String _vactdesc;

    /**
     * Leaves every field null, so the row has to be filled through the setters, each of which also
     * calls updateLWState.
     */
    public PatientVaccinationsJoinVaccines()
    {
    }

    /**
     * Arguments are taken by position in field order, so swapping two Integer arguments such as
     * epiid and csvid compiles without complaint and stores them in the wrong fields.
     */
    public PatientVaccinationsJoinVaccines(Integer ROWID, Integer epiid, Integer csvid, Integer PV_vacid, Integer vacsid, HDateTime dateAdministered, HDateTime dateEntered, String enteredBy, String comments, Integer uniqueid, Character transtype, Character VisitStatus, String vacdesc, String vactdesc)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _csvid = csvid;
        _PV_vacid = PV_vacid;
        _vacsid = vacsid;
        _dateAdministered = dateAdministered;
        _dateEntered = dateEntered;
        _enteredBy = enteredBy;
        _comments = comments;
        _uniqueid = uniqueid;
        _transtype = transtype;
        _VisitStatus = VisitStatus;
        _vacdesc = vacdesc;
        _vactdesc = vactdesc;
    }

    public Integer getROWID() { return _ROWID; }
    /**
     * The field is assigned before updateLWState runs, so any read of it during that inherited
     * call already sees the new value.
     */
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getPV_vacid() { return _PV_vacid; }
    public void setPV_vacid(Integer value) { _PV_vacid = value; updateLWState(); }
    public Integer getvacsid() { return _vacsid; }
    public void setvacsid(Integer value) { _vacsid = value; updateLWState(); }
    public HDateTime getdateAdministered() { return _dateAdministered; }
    public void setdateAdministered(HDateTime value) { _dateAdministered = value; updateLWState(); }
    public HDateTime getdateEntered() { return _dateEntered; }
    public void setdateEntered(HDateTime value) { _dateEntered = value; updateLWState(); }
    public String getenteredBy() { return _enteredBy; }
    public void setenteredBy(String value) { _enteredBy = value; updateLWState(); }
    public String getcomments() { return _comments; }
    public void setcomments(String value) { _comments = value; updateLWState(); }
    public Integer getuniqueid() { return _uniqueid; }
    public void setuniqueid(Integer value) { _uniqueid = value; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character value) { _transtype = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
    public String getvacdesc() { return _vacdesc; }
    public void setvacdesc(String value) { _vacdesc = value; updateLWState(); }
    public String getvactdesc() { return _vactdesc; }
    public void setvactdesc(String value) { _vactdesc = value; updateLWState(); }
}
