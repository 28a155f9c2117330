/*
 * Carries one temp type row as fixed values: the constructor sets all five fields and the class
 * has only getters, so nothing here calls updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class TempTypes extends LWBase
{
    private Integer _ROWID;
    private Integer _TempTypeID;
    private String _Description;
    private Integer _Seq;
    private Character _active;

    public TempTypes(Integer ROWID, Integer TempTypeID, String Description, Integer Seq, Character active)
    {
        _ROWID = ROWID;
        _TempTypeID = TempTypeID;
        _Description = Description;
        _Seq = Seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getTempTypeID() { return _TempTypeID; }
    public String getDescription() { return _Description; }
    /**
     * Seq is a boxed Integer that may be null, so sorting rows by it needs a comparator that
     * handles null, since unboxing a null throws.
     */
    public Integer getSeq() { return _Seq; }
    public Character getactive() { return _active; }
}
