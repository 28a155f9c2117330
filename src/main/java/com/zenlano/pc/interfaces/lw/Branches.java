/*
 * Holds one read-only branch row and presents it as an IAddress for a map. The upper-case column
 * getters return fields as stored, while the IAddress methods adapt them: phone is null, a missing
 * coordinate is 0, and the search line joins the non-blank address parts with commas. Its row id
 * is a Long, where the other rows in this package use Integer.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IAddress;

public final class Branches extends LWBase implements IAddress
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

    // The row as a place on a map (the patient list's map shows the worker and the home branch).
    @Override public String getName() { return _NAME; }
    @Override public String getStreet() { return _STREET; }
    @Override public String getCity() { return _CITY; }
    @Override public String getZip() { return _ZIP; }
    @Override public String getPhone() { return null; }
    @Override public double getLatitude() { return _latitude == null ? 0 : _latitude; }
    /**
     * A null coordinate reads as 0, so isMappable, not a 0 here, is the test for usable
     * coordinates.
     */
    @Override public double getLongitude() { return _longitude == null ? 0 : _longitude; }

    @Override
    public boolean isMappable()
    {
        return (_latitude != null && _longitude != null) || (_STREET != null && !_STREET.trim().isEmpty());
    }

    @Override
    public String getSearchString()
    {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] { _STREET, _CITY, _STATE, _ZIP })
        {
            // Parts are trimmed and ", " goes only between non-blank ones: street "5 Elm", city
            // "Troy", state null, zip "" gives "5 Elm, Troy".
            if (part != null && !part.trim().isEmpty())
                sb.append(sb.length() == 0 ? "" : ", ").append(part.trim());
        }
        return sb.toString();
    }
}
