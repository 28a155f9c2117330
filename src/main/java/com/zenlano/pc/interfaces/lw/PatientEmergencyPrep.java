/*
 * Holds a record of seven values that pairs a questionid with an answer string, alongside ROWID,
 * epiid, csvid, transtype and VisitStatus. It can be built in full by the constructor or empty and
 * then filled through setters. Each setter stores the value and then calls updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class PatientEmergencyPrep extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _csvid;
    private Integer _questionid;
    private String _answer;
    private Character _transtype;
    private Character _VisitStatus;

    /**
     * All fields start null; each setter used to fill them calls updateLWState once.
     */
    public PatientEmergencyPrep()
    {
    }

    /**
     * Assigns the seven fields directly and does not call updateLWState, so building this way
     * skips the calls the setters would make.
     */
    public PatientEmergencyPrep(Integer ROWID, Integer epiid, Integer csvid, Integer questionid, String answer, Character transtype, Character VisitStatus)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _csvid = csvid;
        _questionid = questionid;
        _answer = answer;
        _transtype = transtype;
        _VisitStatus = VisitStatus;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getquestionid() { return _questionid; }
    public void setquestionid(Integer value) { _questionid = value; updateLWState(); }
    public String getanswer() { return _answer; }
    public void setanswer(String value) { _answer = value; updateLWState(); }
    public Character gettranstype() { return _transtype; }
    public void settranstype(Character value) { _transtype = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
}
