/*
 * Holds one vaccine row as constructor-set, read-only values with getters only and no
 * updateLWState call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Vaccines extends LWBase
{
    private Integer _ROWID;
    private Integer _vacid;
    private String _vacdesc;
    /**
     * vactid has the same name as the id field VaccineTypes holds; this class stores it as given
     * and does no lookup of its own.
     */
    private Integer _vactid;
    private Character _active;

    public Vaccines(Integer ROWID, Integer vacid, String vacdesc, Integer vactid, Character active)
    {
        _ROWID = ROWID;
        _vacid = vacid;
        _vacdesc = vacdesc;
        _vactid = vactid;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getvacid() { return _vacid; }
    public String getvacdesc() { return _vacdesc; }
    public Integer getvactid() { return _vactid; }
    public Character getactive() { return _active; }
}
