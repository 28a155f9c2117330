/*
 * Holds one read-only lookup row with a location id, description, Seq and an active flag, all set
 * by the constructor and returned as stored. Nothing here filters on the active flag or sorts by
 * Seq.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class BPLocations extends LWBase
{
    private Integer _ROWID;
    private Integer _BPLocationID;
    private String _Description;
    private Integer _Seq;
    private Character _active;

    public BPLocations(Integer ROWID, Integer BPLocationID, String Description, Integer Seq, Character active)
    {
        _ROWID = ROWID;
        _BPLocationID = BPLocationID;
        _Description = Description;
        _Seq = Seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getBPLocationID() { return _BPLocationID; }
    public String getDescription() { return _Description; }
    public Integer getSeq() { return _Seq; }
    public Character getactive() { return _active; }
}
