/*
 * Holds one read-only lookup row with row id, RespCharID, description, Seq and active flag, in the
 * same shape as the pulse characteristic row: set once by the constructor, read through getters
 * and never changed.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class RespCharacteristics extends LWBase
{
    private Integer _ROWID;
    private Integer _RespCharID;
    private String _Description;
    /**
     * Seq is boxed and may be null.
     */
    private Integer _Seq;
    private Character _active;

    public RespCharacteristics(Integer ROWID, Integer RespCharID, String Description, Integer Seq, Character active)
    {
        _ROWID = ROWID;
        _RespCharID = RespCharID;
        _Description = Description;
        _Seq = Seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getRespCharID() { return _RespCharID; }
    public String getDescription() { return _Description; }
    public Integer getSeq() { return _Seq; }
    public Character getactive() { return _active; }
}
