/*
 * Read-only lookup entry that ties a SeverityID to a NatureID with a description, a sequence
 * number and an active flag character. All values are assigned once in the constructor.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class OccurrenceSeverity extends LWBase
{
    private Integer _ROWID;
    private Integer _SeverityID;
    private Integer _NatureID;
    private String _Description;
    private Integer _Seq;
    private Character _active;

    /**
     * SeverityID comes before NatureID and both are Integer, so swapping them compiles silently.
     */
    public OccurrenceSeverity(Integer ROWID, Integer SeverityID, Integer NatureID, String Description, Integer Seq, Character active)
    {
        _ROWID = ROWID;
        _SeverityID = SeverityID;
        _NatureID = NatureID;
        _Description = Description;
        _Seq = Seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getSeverityID() { return _SeverityID; }
    public Integer getNatureID() { return _NatureID; }
    public String getDescription() { return _Description; }
    public Integer getSeq() { return _Seq; }
    public Character getactive() { return _active; }
}
