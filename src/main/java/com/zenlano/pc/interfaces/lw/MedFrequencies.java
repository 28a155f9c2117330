/*
 * Read-only lookup entry for a frequency with an id, a description, an active flag and a prn flag
 * character. The getid/getId pair and the getdescription/getDescription pair each read one field.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class MedFrequencies extends LWBase
{
    private Integer _ROWID;
    private Integer _id;
    private String _description;
    private Character _active;
    private Character _prn;

    /**
     * Every argument is stored as given, including null flags.
     */
    public MedFrequencies(Integer ROWID, Integer id, String description, Character active, Character prn)
    {
        _prn = prn;
        _ROWID = ROWID;
        _id = id;
        _description = description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getid() { return _id; }
    public String getdescription() { return _description; }
    public Character getactive() { return _active; }

    /**
     * Alternate casings of the two getters above, returning identical values.
     */
    public String getDescription() { return _description; }
    public Integer getId() { return _id; }
    /** Y when a medication taken at this frequency is taken as needed. */
    public Character getPrn() { return _prn; }
}
