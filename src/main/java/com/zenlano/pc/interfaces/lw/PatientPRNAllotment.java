/*
 * Stores one allotment row in boxed fields, built either empty or from all ten values at once.
 * Each setter assigns its field and then calls updateLWState inherited from LWBase, while the
 * constructors assign fields without that call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * PatientPRNAllotment lightweight object: the PRN visits an order allots to a discipline between
 * two dates.
 */
public class PatientPRNAllotment extends LWBase
{
    private Integer _ROWID;
    private String _OrderID;
    private Integer _epiid;
    private Integer _csvid;
    private Integer _disciplineid;
    /**
     * A count held as an Integer, so it may be null; nothing here checks it against zero or any
     * range.
     */
    private Integer _allotment;
    /**
     * The start and end dates are stored independently; no code here requires startdate to be on
     * or before enddate.
     */
    private HDateTime _startdate;
    private HDateTime _enddate;
    private String _reason;
    private Character _transtype;

    /**
     * Leaves all ten fields null, for callers that fill the object through setters.
     */
    public PatientPRNAllotment()
    {
    }

    /**
     * Maps the arguments one to one onto fields in declaration order, with no validation.
     */
    public PatientPRNAllotment(Integer ROWID, String OrderID, Integer epiid, Integer csvid, Integer disciplineid,
                               Integer allotment, HDateTime startdate, HDateTime enddate, String reason, Character transtype)
    {
        _ROWID = ROWID;
        _OrderID = OrderID;
        _epiid = epiid;
        _csvid = csvid;
        _disciplineid = disciplineid;
        _allotment = allotment;
        _startdate = startdate;
        _enddate = enddate;
        _reason = reason;
        _transtype = transtype;
    }

    public Integer getROWID() { return _ROWID; }
    /**
     * Unlike the other classes here, these setters name their parameter after the field; the
     * underscore prefix on the field keeps each assignment unambiguous.
     */
    public void setROWID(Integer ROWID) { _ROWID = ROWID; updateLWState(); }
    public String getOrderID() { return _OrderID; }
    public void setOrderID(String OrderID) { _OrderID = OrderID; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer epiid) { _epiid = epiid; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer csvid) { _csvid = csvid; updateLWState(); }
    public Integer getdisciplineid() { return _disciplineid; }
    public void setdisciplineid(Integer disciplineid) { _disciplineid = disciplineid; updateLWState(); }
    public Integer getallotment() { return _allotment; }
    public void setallotment(Integer allotment) { _allotment = allotment; updateLWState(); }
    public HDateTime getstartdate() { return _startdate; }
    public void setstartdate(HDateTime startdate) { _startdate = startdate; updateLWState(); }
    public HDateTime getenddate() { return _enddate; }
    public void setenddate(HDateTime enddate) { _enddate = enddate; updateLWState(); }
    public String getreason() { return _reason; }
    public void setreason(String reason) { _reason = reason; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character transtype) { _transtype = transtype; updateLWState(); }
}
