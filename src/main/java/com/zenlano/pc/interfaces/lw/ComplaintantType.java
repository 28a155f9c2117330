/*
 * Holds one complaintant type row (row id, active flag, description, type id), set by the
 * constructor and read back through getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class ComplaintantType extends LWBase
{
    private Integer _ROWID;
    private Character _active;
    private String _Description;
    private Integer _TypeID;

    /**
     * Stores each argument as given, null included, with no checks.
     */
    public ComplaintantType(Integer ROWID, Character active, String Description, Integer TypeID)
    {
        _ROWID = ROWID;
        _active = active;
        _Description = Description;
        _TypeID = TypeID;
    }

    public Integer getROWID() { return _ROWID; }
    public Character getactive() { return _active; }
    public String getDescription() { return _Description; }
    public Integer getTypeID() { return _TypeID; }
}
