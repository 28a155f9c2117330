/*
 * Holds one read-only care-type row for an episode, set by the constructor. It carries the care
 * type id and description, an IsPrimary flag, and EffectiveFrom and EffectiveTo times. Nothing
 * here picks a primary row or checks the dates against any moment; the values come back exactly as
 * stored.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class ClientCareTypes extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _CareTypeId;
    private String _Description;
    private Character _IsPrimary;
    private HDateTime _EffectiveFrom;
    private HDateTime _EffectiveTo;

    public ClientCareTypes(Integer ROWID, Integer epiid, Integer CareTypeId, String Description, Character IsPrimary, HDateTime EffectiveFrom, HDateTime EffectiveTo)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _CareTypeId = CareTypeId;
        _Description = Description;
        _IsPrimary = IsPrimary;
        _EffectiveFrom = EffectiveFrom;
        _EffectiveTo = EffectiveTo;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public Integer getCareTypeId() { return _CareTypeId; }
    public String getDescription() { return _Description; }
    public Character getIsPrimary() { return _IsPrimary; }
    public HDateTime getEffectiveFrom() { return _EffectiveFrom; }
    public HDateTime getEffectiveTo() { return _EffectiveTo; }
}
