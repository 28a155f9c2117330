/*
 * Wraps one vaccine type row in fixed fields; with no setters, the values passed to the
 * constructor are the ones each getter returns for the object's whole life.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class VaccineTypes extends LWBase
{
    private Integer _ROWID;
    private Integer _vactid;
    private String _vactdesc;
    private Character _active;

    public VaccineTypes(Integer ROWID, Integer vactid, String vactdesc, Character active)
    {
        _ROWID = ROWID;
        _vactid = vactid;
        _vactdesc = vactdesc;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getvactid() { return _vactid; }
    public String getvactdesc() { return _vactdesc; }
    public Character getactive() { return _active; }
}
