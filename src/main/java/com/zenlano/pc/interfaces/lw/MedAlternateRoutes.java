/*
 * Read-only lookup entry for an alternate route: row id, route id, description and active flag
 * character, all assigned once in the constructor.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class MedAlternateRoutes extends LWBase
{
    private Integer _ROWID;
    private Integer _altrouteid;
    private String _Description;
    private Character _active;

    /**
     * altrouteid is kept apart from ROWID, so callers pass both explicitly.
     */
    public MedAlternateRoutes(Integer ROWID, Integer altrouteid, String Description, Character active)
    {
        _ROWID = ROWID;
        _altrouteid = altrouteid;
        _Description = Description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getaltrouteid() { return _altrouteid; }
    public String getDescription() { return _Description; }
    public Character getactive() { return _active; }
}
