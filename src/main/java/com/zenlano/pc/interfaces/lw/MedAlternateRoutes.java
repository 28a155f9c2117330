package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class MedAlternateRoutes extends LWBase
{
    private Integer _ROWID;
    private Integer _RouteID;
    private String _Description;
    private Character _active;

    public MedAlternateRoutes(Integer ROWID, Integer RouteID, String Description, Character active)
    {
        _ROWID = ROWID;
        _RouteID = RouteID;
        _Description = Description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getRouteID() { return _RouteID; }
    public String getDescription() { return _Description; }
    public Character getactive() { return _active; }
}
