/*
 * Holds one diagnosis record of fifteen values plus a child count kept only in memory. The record
 * is built either in full through the constructor or empty and filled by setters, and each setter
 * calls updateLWState after it stores its value. The child count changes only through its own set,
 * increment and decrement methods. None of these calls updateLWState, and the decrement method
 * lowers the count only while it is above zero.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class PatientDiagnosis extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _csvid;
    private Integer _Seq;
    private String _ICDCode;
    private String _Description;
    private Integer _Severity;
    private Integer _Treat;
    private Character _Approved;
    private Integer _icdversion;
    private Character _icdtype;
    private Integer _ParentSeq;
    private Character _transtype;
    private Character _VisitStatus;
    private Integer _ProcessID;

    /**
     * Leaves all fifteen columns null and the child count at 0; the record is then filled through
     * the setters.
     */
    public PatientDiagnosis()
    {
    }

    /**
     * Stores all fifteen arguments without calling updateLWState and leaves the child count at 0.
     * Severity and Treat are neighbouring Integers, and ICDCode and Description are neighbouring
     * Strings, so arguments given out of order still compile.
     */
    public PatientDiagnosis(Integer ROWID, Integer epiid, Integer csvid, Integer Seq, String ICDCode, String Description, Integer Severity, Integer Treat, Character Approved, Integer icdversion, Character icdtype, Integer ParentSeq, Character transtype, Character VisitStatus, Integer ProcessID)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _csvid = csvid;
        _Seq = Seq;
        _ICDCode = ICDCode;
        _Description = Description;
        _Severity = Severity;
        _Treat = Treat;
        _Approved = Approved;
        _icdversion = icdversion;
        _icdtype = icdtype;
        _ParentSeq = ParentSeq;
        _transtype = transtype;
        _VisitStatus = VisitStatus;
        _ProcessID = ProcessID;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getSeq() { return _Seq; }
    public void setSeq(Integer value) { _Seq = value; updateLWState(); }
    public String getICDCode() { return _ICDCode; }
    public void setICDCode(String value) { _ICDCode = value; updateLWState(); }
    public String getDescription() { return _Description; }
    public void setDescription(String value) { _Description = value; updateLWState(); }
    public Integer getSeverity() { return _Severity; }
    public void setSeverity(Integer value) { _Severity = value; updateLWState(); }
    public Integer getTreat() { return _Treat; }
    public void setTreat(Integer value) { _Treat = value; updateLWState(); }
    public Character getApproved() { return _Approved; }
    public void setApproved(Character value) { _Approved = value; updateLWState(); }
    public Integer geticdversion() { return _icdversion; }
    public void seticdversion(Integer value) { _icdversion = value; updateLWState(); }
    public Character geticdtype() { return _icdtype; }
    public void seticdtype(Character value) { _icdtype = value; updateLWState(); }
    public Integer getParentSeq() { return _ParentSeq; }
    public void setParentSeq(Integer value) { _ParentSeq = value; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character value) { _transtype = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
    public Integer getProcessID() { return _ProcessID; }
    public void setProcessID(Integer value) { _ProcessID = value; updateLWState(); }

    /** Not a column: how many rows of the list are children (codes that belong) to this one. */
    private int _childCount;

    public int getChildCount() { return _childCount; }
    /**
     * Takes any int, negative included, with no clamp and no updateLWState call.
     */
    public void setChildCount(int count) { _childCount = count; }
    /**
     * Adds one with no upper check; like the other count methods, it does not call updateLWState.
     */
    public void incChildCount() { _childCount++; }
    /**
     * Only decrements a positive count: from 1 it goes to 0, and a further call leaves it at 0. A
     * negative count set through setChildCount is left as it is.
     */
    public void decChildCount() { if (_childCount > 0) _childCount--; }
}
