/*
 * Carries one record of five values, ROWID, outmid and the three strings dcanswer, socanswer and
 * positiveoutcome. The constructor sets every field and the class offers getters only, so an
 * instance keeps the values it was built with.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class OutcomeMeasureAnswers extends LWBase
{
    private Integer _ROWID;
    private Integer _outmid;
    private String _dcanswer;
    private String _socanswer;
    private String _positiveoutcome;

    public OutcomeMeasureAnswers(Integer ROWID, Integer outmid, String dcanswer, String socanswer, String positiveoutcome)
    {
        _ROWID = ROWID;
        _outmid = outmid;
        _dcanswer = dcanswer;
        _socanswer = socanswer;
        _positiveoutcome = positiveoutcome;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getoutmid() { return _outmid; }
    public String getdcanswer() { return _dcanswer; }
    public String getsocanswer() { return _socanswer; }
    public String getpositiveoutcome() { return _positiveoutcome; }
}
