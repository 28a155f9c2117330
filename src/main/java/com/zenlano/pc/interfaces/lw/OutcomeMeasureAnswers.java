package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class OutcomeMeasureAnswers extends LWBase
{
    private Integer _ROWID;
    private Integer _outmid;
    private Integer _dcanswer;
    private Integer _socanswer;
    private String _positiveoutcome;

    public OutcomeMeasureAnswers(Integer ROWID, Integer outmid, Integer dcanswer, Integer socanswer, String positiveoutcome)
    {
        _ROWID = ROWID;
        _outmid = outmid;
        _dcanswer = dcanswer;
        _socanswer = socanswer;
        _positiveoutcome = positiveoutcome;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getoutmid() { return _outmid; }
    public Integer getdcanswer() { return _dcanswer; }
    public Integer getsocanswer() { return _socanswer; }
    public String getpositiveoutcome() { return _positiveoutcome; }
}
