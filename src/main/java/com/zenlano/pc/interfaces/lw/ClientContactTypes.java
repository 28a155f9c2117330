/*
 * Holds one read-only contact-type lookup row: row id, type id, description and an active flag,
 * set by the constructor. The active flag is returned as a Character and never tested here.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class ClientContactTypes extends LWBase
{
    private Integer _ROWID;
    private Integer _TypeID;
    private String _Description;
    private Character _active;

    public ClientContactTypes(Integer ROWID, Integer TypeID, String Description, Character active)
    {
        _ROWID = ROWID;
        _TypeID = TypeID;
        _Description = Description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getTypeID() { return _TypeID; }
    public String getDescription() { return _Description; }
    public Character getactive() { return _active; }
}
