/*
 * Stores one read-only physician row in fourteen fields that the constructor sets once and the
 * getters expose, with no setters. One method builds a display name from the last name, first
 * name, middle initial and degree. It skips each part that is null, and it also skips the degree
 * when it is empty.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Physician extends LWBase
{
    private Integer _ROWID;
    private Integer _PhysicianID;
    private String _FirstName;
    private String _LastName;
    private Character _MI;
    private String _Degree;
    private String _Address;
    private String _City;
    private String _State;
    private String _Zip;
    private String _Phone;
    private String _fax;
    private String _npiid;
    private Character _active;

    public Physician(Integer ROWID, Integer PhysicianID, String FirstName, String LastName, Character MI, String Degree, String Address, String City, String State, String Zip, String Phone, String fax, String npiid, Character active)
    {
        _ROWID = ROWID;
        _PhysicianID = PhysicianID;
        _FirstName = FirstName;
        _LastName = LastName;
        _MI = MI;
        _Degree = Degree;
        _Address = Address;
        _City = City;
        _State = State;
        _Zip = Zip;
        _Phone = Phone;
        _fax = fax;
        _npiid = npiid;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getPhysicianID() { return _PhysicianID; }
    public String getFirstName() { return _FirstName; }
    public String getLastName() { return _LastName; }
    public Character getMI() { return _MI; }
    public String getDegree() { return _Degree; }
    public String getAddress() { return _Address; }
    public String getCity() { return _City; }
    public String getState() { return _State; }
    public String getZip() { return _Zip; }
    public String getPhone() { return _Phone; }
    public String getfax() { return _fax; }
    public String getnpiid() { return _npiid; }
    public Character getactive() { return _active; }

    /** "Last, First MI, Degree" as the order screens show a physician. */
    public String getFullNameReversedWithDegree()
    {
        // Example: last name Smith, first name Ann, initial B and degree MD produce Smith, Ann B,
        // MD.
        StringBuilder sb = new StringBuilder();
        if (_LastName != null) sb.append(_LastName);
        // The comma is added only when the builder already holds text, so a null last name yields
        // just the first name with no leading separator.
        if (_FirstName != null) sb.append(sb.length() > 0 ? ", " : "").append(_FirstName);
        // The null check must come first because comparing the Character with a char literal
        // unboxes it. A space stored as the initial is then treated like a missing one.
        if (_MI != null && _MI != ' ') sb.append(' ').append(_MI);
        if (_Degree != null && !_Degree.isEmpty()) sb.append(", ").append(_Degree);
        return sb.toString();
    }
}
