/*
 * Holds one visit trigger row that callers can change: the six-argument constructor fills it from
 * given values, the empty one leaves every field null, and each setter writes its field and then
 * calls updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

/**
 * Record for VisitTrigger in the database: a named value set for one visit (csvid), such as an
 * answer that triggers a later rule.
 */
public final class VisitTrigger extends LWBase
{
    private Integer _ROWID;
    private Integer _csvid;
    private Integer _QuestionID;
    private String _value;
    private String _variablename;
    private String _VisitStatus;

    /**
     * Fields stay null until set, so getters on a row built this way return null, not zero or an
     * empty string.
     */
    public VisitTrigger()
    {
    }

    /**
     * Fills the fields directly without calling updateLWState, which only the setters do.
     */
    public VisitTrigger(Integer ROWID, Integer csvid, Integer QuestionID, String value, String variablename, String VisitStatus)
    {
        this._ROWID = ROWID;
        this._csvid = csvid;
        this._QuestionID = QuestionID;
        this._value = value;
        this._variablename = variablename;
        this._VisitStatus = VisitStatus;
    }

    public Integer getROWID()
    {
        return _ROWID;
    }

    public void setROWID(Integer value)
    {
        _ROWID = value;
        updateLWState();
    }

    public Integer getcsvid()
    {
        return _csvid;
    }

    public void setcsvid(Integer value)
    {
        _csvid = value;
        updateLWState();
    }

    public Integer getQuestionID()
    {
        return _QuestionID;
    }

    public void setQuestionID(Integer value)
    {
        _QuestionID = value;
        updateLWState();
    }

    public String getvalue()
    {
        return _value;
    }

    /**
     * The value is held as text whatever kind of answer it came from; a numeric value has to be
     * parsed by the reader.
     */
    public void setvalue(String value)
    {
        _value = value;
        updateLWState();
    }

    public String getvariablename()
    {
        return _variablename;
    }

    public void setvariablename(String value)
    {
        _variablename = value;
        updateLWState();
    }

    public String getVisitStatus()
    {
        return _VisitStatus;
    }

    public void setVisitStatus(String value)
    {
        _VisitStatus = value;
        updateLWState();
    }
}
