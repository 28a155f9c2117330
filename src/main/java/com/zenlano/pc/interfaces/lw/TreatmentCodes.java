/*
 * Keeps one treatment code row as fixed values: the seven constructor arguments go straight into
 * private fields and only getters read them back, so a row cannot be changed after construction.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class TreatmentCodes extends LWBase
{
    private Integer _ROWID;
    private Integer _tc_id;
    private String _Code;
    private String _Description;
    private String _Discipline;
    /**
     * WoundRelated and active are boxed Character flags held as given; either may be null, and
     * they should be compared with equals, since == on two Character objects checks identity.
     */
    private Character _WoundRelated;
    private Character _active;

    public TreatmentCodes(Integer ROWID, Integer tc_id, String Code, String Description, String Discipline, Character WoundRelated, Character active)
    {
        _ROWID = ROWID;
        _tc_id = tc_id;
        _Code = Code;
        _Description = Description;
        _Discipline = Discipline;
        _WoundRelated = WoundRelated;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer gettc_id() { return _tc_id; }
    public String getCode() { return _Code; }
    public String getDescription() { return _Description; }
    public String getDiscipline() { return _Discipline; }
    public Character getWoundRelated() { return _WoundRelated; }
    public Character getactive() { return _active; }
}
