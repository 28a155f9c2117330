/*
 * Carries one read-only pulse type row: the constructor stores the row id, PulseTypeID,
 * description, Seq and active flag, and the getters only return them, with no setters or checks.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PulseTypes extends LWBase
{
    private Integer _ROWID;
    private Integer _PulseTypeID;
    private String _Description;
    private Integer _Seq;
    private Character _active;

    public PulseTypes(Integer ROWID, Integer PulseTypeID, String Description, Integer Seq, Character active)
    {
        _ROWID = ROWID;
        _PulseTypeID = PulseTypeID;
        _Description = Description;
        _Seq = Seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getPulseTypeID() { return _PulseTypeID; }
    public String getDescription() { return _Description; }
    /**
     * Seq is boxed, so unboxing a null value into an int throws NullPointerException.
     */
    public Integer getSeq() { return _Seq; }
    public Character getactive() { return _active; }
}
