/*
 * Holds one read-only discipline row from its constructor. It carries two ids, two code fields,
 * two abbreviation fields, a description, a hospice frequency-by-month flag and an active flag.
 * Besides the column getters it offers getId and getDesc as short names for the id and the
 * description.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Disciplines extends LWBase
{
    private Integer _ROWID;
    private Integer _dsc_id;
    private String _dsc_code;
    private String _Code;
    private String _dsc_abbr;
    private String _Abbr;
    private String _Description;
    private Character _IsHospiceFrequencyByMonthEnabled;
    private Character _active;

    public Disciplines(Integer ROWID, Integer dsc_id, String dsc_code, String Code, String dsc_abbr, String Abbr, String Description, Character IsHospiceFrequencyByMonthEnabled, Character active)
    {
        _ROWID = ROWID;
        _dsc_id = dsc_id;
        _dsc_code = dsc_code;
        _Code = Code;
        _dsc_abbr = dsc_abbr;
        _Abbr = Abbr;
        _Description = Description;
        _IsHospiceFrequencyByMonthEnabled = IsHospiceFrequencyByMonthEnabled;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getdsc_id() { return _dsc_id; }
    public String getdsc_code() { return _dsc_code; }
    public String getCode() { return _Code; }
    public String getdsc_abbr() { return _dsc_abbr; }
    public String getAbbr() { return _Abbr; }
    public String getDescription() { return _Description; }
    /**
     * A Character flag returned as stored; its value is not tested here.
     */
    public Character getIsHospiceFrequencyByMonthEnabled() { return _IsHospiceFrequencyByMonthEnabled; }
    public Character getactive() { return _active; }

    /** The discipline's id and description, as the frequency editing reads them. */
    public Integer getId() { return _dsc_id; }
    /**
     * getDesc returns Description, and getId above returns dsc_id, not ROWID, so they match
     * getDescription and getdsc_id exactly.
     */
    public String getDesc() { return _Description; }
}
