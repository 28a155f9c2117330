/*
 * Holds one patient row of an agent's list: row id, episode id, patient id and display name, plus
 * a description that is not a column. The empty constructor lets every field be filled later by
 * setters, and each column setter calls updateLWState after storing its value.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class AgentPatients extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _patientid;
    private String _displayname;

    public AgentPatients()
    {
    }

    public AgentPatients(Integer ROWID, Integer epiid, Integer patientid, String displayname)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _patientid = patientid;
        _displayname = displayname;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getpatientid() { return _patientid; }
    public void setpatientid(Integer value) { _patientid = value; updateLWState(); }
    public String getdisplayname() { return _displayname; }
    public void setdisplayname(String value) { _displayname = value; updateLWState(); }

    /** Not a column: the reason of the IDG meeting, filled by the IDG list. */
    private String _description;

    public String getdescription() { return _description; }
    /**
     * Unlike the column setters, this one leaves updateLWState uncalled.
     */
    public void setdescription(String value) { _description = value; }
}
