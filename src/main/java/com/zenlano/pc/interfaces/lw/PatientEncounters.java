/*
 * Holds a record of eight values, including a start and end HDateTime, an encountertype and an
 * agentid. It is built either in full or empty and filled by setters. Each setter stores its value
 * and then calls updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public class PatientEncounters extends LWBase
{
    private Integer _ROWID;
    private Integer _encounterid;
    private Integer _epiid;
    private Integer _csvid;
    private Integer _encountertype;
    private HDateTime _starttime;
    private HDateTime _endtime;
    private Integer _agentid;

    /**
     * Leaves every field, both times included, null until the setters fill them.
     */
    public PatientEncounters()
    {
    }

    /**
     * Assigns the fields directly without calling updateLWState. Nothing checks that starttime
     * comes before endtime or that either is non-null.
     */
    public PatientEncounters(Integer ROWID, Integer encounterid, Integer epiid, Integer csvid, Integer encountertype, HDateTime starttime, HDateTime endtime, Integer agentid)
    {
        _ROWID = ROWID;
        _encounterid = encounterid;
        _epiid = epiid;
        _csvid = csvid;
        _encountertype = encountertype;
        _starttime = starttime;
        _endtime = endtime;
        _agentid = agentid;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getencounterid() { return _encounterid; }
    public void setencounterid(Integer value) { _encounterid = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getencountertype() { return _encountertype; }
    public void setencountertype(Integer value) { _encountertype = value; updateLWState(); }
    public HDateTime getstarttime() { return _starttime; }
    public void setstarttime(HDateTime value) { _starttime = value; updateLWState(); }
    public HDateTime getendtime() { return _endtime; }
    public void setendtime(HDateTime value) { _endtime = value; updateLWState(); }
    public Integer getagentid() { return _agentid; }
    public void setagentid(Integer value) { _agentid = value; updateLWState(); }

    /**
     * getStarttime and getEndtime return the same fields as getstarttime and getendtime. No
     * setters exist under these capitalised names, so writes go through setstarttime and
     * setendtime.
     */
    public HDateTime getStarttime() { return _starttime; }
    public HDateTime getEndtime() { return _endtime; }
}
