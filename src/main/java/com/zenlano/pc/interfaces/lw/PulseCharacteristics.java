/*
 * Holds one read-only lookup row of an id, description, sequence number and active flag, all set
 * by the constructor and returned unchanged by getters, with no setters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PulseCharacteristics extends LWBase
{
    private Integer _ROWID;
    private Integer _PulseCharID;
    private String _Description;
    private Integer _Seq;
    private Character _active;

    /**
     * Arguments map to fields in the order given, and any of them may be null.
     */
    public PulseCharacteristics(Integer ROWID, Integer PulseCharID, String Description, Integer Seq, Character active)
    {
        _ROWID = ROWID;
        _PulseCharID = PulseCharID;
        _Description = Description;
        _Seq = Seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getPulseCharID() { return _PulseCharID; }
    public String getDescription() { return _Description; }
    public Integer getSeq() { return _Seq; }
    public Character getactive() { return _active; }
}
