package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Branches extends LWBase
{
    private Long _ROWID;
    private Character _ACTIVE;
    private String _CITY;
    private String _CODE;
    private Double _latitude;
    private Double _longitude;
    private String _NAME;
    private String _STATE;
    private String _STREET;
    private String _ZIP;

    public Branches(Long ROWID, Character ACTIVE, String CITY, String CODE, Double latitude, Double longitude, String NAME, String STATE, String STREET, String ZIP)
    {
        _ROWID = ROWID;
        _ACTIVE = ACTIVE;
        _CITY = CITY;
        _CODE = CODE;
        _latitude = latitude;
        _longitude = longitude;
        _NAME = NAME;
        _STATE = STATE;
        _STREET = STREET;
        _ZIP = ZIP;
    }

    public Long getROWID() { return _ROWID; }
    public Character getACTIVE() { return _ACTIVE; }
    public String getCITY() { return _CITY; }
    public String getCODE() { return _CODE; }
    public Double getlatitude() { return _latitude; }
    public Double getlongitude() { return _longitude; }
    public String getNAME() { return _NAME; }
    public String getSTATE() { return _STATE; }
    public String getSTREET() { return _STREET; }
    public String getZIP() { return _ZIP; }

    public String getState() { return _STATE; }
}
