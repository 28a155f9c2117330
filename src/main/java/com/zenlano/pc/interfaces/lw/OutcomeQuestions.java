/*
 * Holds six values read as one record, a questionid with its monumber and modesc text next to an
 * outmid and an omid. All six are set once in the constructor and exposed only through getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class OutcomeQuestions extends LWBase
{
    private Integer _ROWID;
    private Integer _omid;
    private Integer _outmid;
    private Integer _questionid;
    private String _monumber;
    private String _modesc;

    public OutcomeQuestions(Integer ROWID, Integer omid, Integer outmid, Integer questionid, String monumber, String modesc)
    {
        _ROWID = ROWID;
        _omid = omid;
        _outmid = outmid;
        _questionid = questionid;
        _monumber = monumber;
        _modesc = modesc;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getomid() { return _omid; }
    public Integer getoutmid() { return _outmid; }
    public Integer getquestionid() { return _questionid; }
    public String getmonumber() { return _monumber; }
    public String getmodesc() { return _modesc; }
}
