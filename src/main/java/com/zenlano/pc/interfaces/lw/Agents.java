/*
 * Holds one read-only worker row, set by the constructor, and exposes it as an IAddress so a map
 * can place it. The column getters return fields as stored, while the IAddress methods adapt them.
 * Null coordinates become 0, there is no phone, and the search line is built from street, city,
 * state and zip. isMappable decides whether the row has enough to place, which means both
 * coordinates or a non-blank street.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IAddress;

public final class Agents extends LWBase implements IAddress
{
    private Integer _ROWID;
    private Integer _AgentID;
    private String _FullName;
    private String _FirstName;
    private String _LastName;
    private String _signaturetitle;
    private String _discipline;
    private String _HomeBranch;
    private String _STREET;
    private String _CITY;
    private String _STATE;
    private String _ZIP;
    private Double _latitude;
    private Double _longitude;
    private Character _active;

    public Agents(Integer ROWID, Integer AgentID, String FullName, String FirstName, String LastName, String signaturetitle, String discipline, String HomeBranch, String STREET, String CITY, String STATE, String ZIP, Double latitude, Double longitude, Character active)
    {
        _ROWID = ROWID;
        _AgentID = AgentID;
        _FullName = FullName;
        _FirstName = FirstName;
        _LastName = LastName;
        _signaturetitle = signaturetitle;
        _discipline = discipline;
        _HomeBranch = HomeBranch;
        _STREET = STREET;
        _CITY = CITY;
        _STATE = STATE;
        _ZIP = ZIP;
        _latitude = latitude;
        _longitude = longitude;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getAgentID() { return _AgentID; }
    public String getFullName() { return _FullName; }
    public String getFirstName() { return _FirstName; }
    public String getLastName() { return _LastName; }
    public String getsignaturetitle() { return _signaturetitle; }
    public String getdiscipline() { return _discipline; }
    public String getHomeBranch() { return _HomeBranch; }
    public String getSTREET() { return _STREET; }
    public String getCITY() { return _CITY; }
    public String getSTATE() { return _STATE; }
    public String getZIP() { return _ZIP; }
    public Double getlatitude() { return _latitude; }
    public Double getlongitude() { return _longitude; }
    public Character getactive() { return _active; }

    // The row as a place on a map (the patient list's map shows the worker and the home branch).
    @Override public String getName() { return _FullName; }
    @Override public String getStreet() { return _STREET; }
    @Override public String getCity() { return _CITY; }
    @Override public String getState() { return _STATE; }
    @Override public String getZip() { return _ZIP; }
    /**
     * This row carries no phone, so the IAddress phone is always null.
     */
    @Override public String getPhone() { return null; }
    /**
     * A null coordinate reads as 0 here, so check isMappable or the Double getters before trusting
     * a 0.
     */
    @Override public double getLatitude() { return _latitude == null ? 0 : _latitude; }
    @Override public double getLongitude() { return _longitude == null ? 0 : _longitude; }

    @Override
    public boolean isMappable()
    {
        // True when both coordinates are present, or when the street has non-blank text; a row
        // with only a latitude and no street is not mappable.
        return (_latitude != null && _longitude != null) || (_STREET != null && !_STREET.trim().isEmpty());
    }

    @Override
    public String getSearchString()
    {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] { _STREET, _CITY, _STATE, _ZIP })
        {
            // The comma goes in only after some text is already written, so null or blank parts
            // leave no stray separator: street "1 Oak", city null, state "TX", zip " 75001 " gives
            // "1 Oak, TX, 75001".
            if (part != null && !part.trim().isEmpty())
                sb.append(sb.length() == 0 ? "" : ", ").append(part.trim());
        }
        return sb.toString();
    }
}
