/*
 * Holds one vaccine source row read-only: the constructor sets ROWID, vacsid, vacsdesc and active
 * once, and the four getters return them unchanged, with no setter and no updateLWState call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class VaccineSources extends LWBase
{
    private Integer _ROWID;
    private Integer _vacsid;
    private String _vacsdesc;
    private Character _active;

    public VaccineSources(Integer ROWID, Integer vacsid, String vacsdesc, Character active)
    {
        _ROWID = ROWID;
        _vacsid = vacsid;
        _vacsdesc = vacsdesc;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getvacsid() { return _vacsid; }
    public String getvacsdesc() { return _vacsdesc; }
    public Character getactive() { return _active; }
}
