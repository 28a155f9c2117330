/*
 * Holds one supply type row as fixed values: the constructor sets each field once and only getters
 * follow, so nothing in the class calls updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class SupplyTypes extends LWBase
{
    private Integer _ROWID;
    private Integer _SupplyTypeID;
    private String _Description;
    private Character _active;

    public SupplyTypes(Integer ROWID, Integer SupplyTypeID, String Description, Character active)
    {
        _ROWID = ROWID;
        _SupplyTypeID = SupplyTypeID;
        _Description = Description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getSupplyTypeID() { return _SupplyTypeID; }
    public String getDescription() { return _Description; }
    /**
     * active is a boxed Character and may be null; unboxing a null to char throws
     * NullPointerException.
     */
    public Character getactive() { return _active; }
}
