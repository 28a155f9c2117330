/*
 * Carries one read-only relationship lookup row: row id, TypeID, description, ReligionID and
 * active flag, stored by the constructor and returned by getters, with no setters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Relationships extends LWBase
{
    private Integer _ROWID;
    private Integer _TypeID;
    private String _Description;
    private Integer _ReligionID;
    private Character _active;

    /**
     * ReligionID is the fourth argument, after Description, and it may be null.
     */
    public Relationships(Integer ROWID, Integer TypeID, String Description, Integer ReligionID, Character active)
    {
        _ROWID = ROWID;
        _TypeID = TypeID;
        _Description = Description;
        _ReligionID = ReligionID;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getTypeID() { return _TypeID; }
    public String getDescription() { return _Description; }
    public Integer getReligionID() { return _ReligionID; }
    public Character getactive() { return _active; }
}
