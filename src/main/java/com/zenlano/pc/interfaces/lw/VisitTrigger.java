package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class VisitTrigger extends LWBase
{
    private Integer _ROWID;
    private Integer _csvid;
    private Integer _QuestionID;
    private String _variablename;
    private String _value;
    private Character _VisitStatus;

    public VisitTrigger()
    {
    }

    public VisitTrigger(Integer ROWID, Integer csvid, Integer QuestionID, String variablename, String value, Character VisitStatus)
    {
        _ROWID = ROWID;
        _csvid = csvid;
        _QuestionID = QuestionID;
        _variablename = variablename;
        _value = value;
        _VisitStatus = VisitStatus;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getQuestionID() { return _QuestionID; }
    public void setQuestionID(Integer value) { _QuestionID = value; updateLWState(); }
    public String getvariablename() { return _variablename; }
    public void setvariablename(String value) { _variablename = value; updateLWState(); }
    public String getvalue() { return _value; }
    public void setvalue(String value) { _value = value; updateLWState(); }
    public Character getVisitStatus() { return _VisitStatus; }
    public void setVisitStatus(Character value) { _VisitStatus = value; updateLWState(); }
}
