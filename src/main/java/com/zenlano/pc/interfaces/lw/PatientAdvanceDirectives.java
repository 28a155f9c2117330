/*
 * Holds one record of nine values, ROWID through VisitStatus, that is built either all at once or
 * empty and then filled field by field. Every field has a getter and a setter, and each setter
 * stores its value and then calls the updateLWState method inherited through LWBase.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class PatientAdvanceDirectives extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _csvid;
    private Integer _directiveid;
    private String _Description;
    private String _Location;
    private HDateTime _DateSigned;
    private Character _transtype;
    private Character _VisitStatus;

    /**
     * Leaves every field null; the fields are then filled through setters, each of which calls
     * updateLWState.
     */
    public PatientAdvanceDirectives()
    {
    }

    /**
     * Assigns all nine fields directly and, unlike the setters, does not call updateLWState.
     * Arguments are positional, so neighbouring values of the same type, such as Description and
     * Location, are stored swapped without any error if passed in the wrong order.
     */
    public PatientAdvanceDirectives(Integer ROWID, Integer epiid, Integer csvid, Integer directiveid, String Description, String Location, HDateTime DateSigned, Character transtype, Character VisitStatus)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _csvid = csvid;
        _directiveid = directiveid;
        _Description = Description;
        _Location = Location;
        _DateSigned = DateSigned;
        _transtype = transtype;
        _VisitStatus = VisitStatus;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getdirectiveid() { return _directiveid; }
    public void setdirectiveid(Integer value) { _directiveid = value; updateLWState(); }
    public String getDescription() { return _Description; }
    public void setDescription(String value) { _Description = value; updateLWState(); }
    public String getLocation() { return _Location; }
    public void setLocation(String value) { _Location = value; updateLWState(); }
    public HDateTime getDateSigned() { return _DateSigned; }
    public void setDateSigned(HDateTime value) { _DateSigned = value; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character value) { _transtype = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
}
