/*
 * Holds one read-only state lookup row of row id, String state code, description and active flag,
 * stored by the constructor and read back through getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class States extends LWBase
{
    private Integer _ROWID;
    /**
     * The state code is a String, while the other lookup rows shown key on an Integer id.
     */
    private String _StateCode;
    private String _Description;
    private Character _active;

    public States(Integer ROWID, String StateCode, String Description, Character active)
    {
        _ROWID = ROWID;
        _StateCode = StateCode;
        _Description = Description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public String getStateCode() { return _StateCode; }
    public String getDescription() { return _Description; }
    public Character getactive() { return _active; }
}
