/*
 * Read-only lookup entry with an O2SatCharID, a description, a sequence number and an active flag
 * character, each assigned once in the constructor.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class O2SatCharacteristics extends LWBase
{
    private Integer _ROWID;
    private Integer _O2SatCharID;
    private String _Description;
    private Integer _Seq;
    private Character _active;

    /**
     * Seq is only stored; this class does no sorting or checking of it.
     */
    public O2SatCharacteristics(Integer ROWID, Integer O2SatCharID, String Description, Integer Seq, Character active)
    {
        _ROWID = ROWID;
        _O2SatCharID = O2SatCharID;
        _Description = Description;
        _Seq = Seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getO2SatCharID() { return _O2SatCharID; }
    public String getDescription() { return _Description; }
    public Integer getSeq() { return _Seq; }
    public Character getactive() { return _active; }
}
