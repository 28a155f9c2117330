/*
 * Holds one read-only lookup row with a position id, description, Seq and an active flag, set by
 * the constructor and returned as stored. No filtering on the flag or sorting by Seq happens here.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class BPPositions extends LWBase
{
    private Integer _ROWID;
    private Integer _BPPosID;
    private String _Description;
    private Integer _Seq;
    private Character _active;

    public BPPositions(Integer ROWID, Integer BPPosID, String Description, Integer Seq, Character active)
    {
        _ROWID = ROWID;
        _BPPosID = BPPosID;
        _Description = Description;
        _Seq = Seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getBPPosID() { return _BPPosID; }
    public String getDescription() { return _Description; }
    public Integer getSeq() { return _Seq; }
    public Character getactive() { return _active; }
}
