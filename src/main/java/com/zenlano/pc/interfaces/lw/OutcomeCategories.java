/*
 * Read-only lookup entry for an outcome category: row id, categoryid, description, seq and active
 * flag character. Each is set once in the constructor and read through lowercase-named getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class OutcomeCategories extends LWBase
{
    private Integer _ROWID;
    private Integer _categoryid;
    private String _description;
    private Integer _seq;
    private Character _active;

    /**
     * Values are stored as given, and null is accepted for every argument.
     */
    public OutcomeCategories(Integer ROWID, Integer categoryid, String description, Integer seq, Character active)
    {
        _ROWID = ROWID;
        _categoryid = categoryid;
        _description = description;
        _seq = seq;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getcategoryid() { return _categoryid; }
    public String getdescription() { return _description; }
    public Integer getseq() { return _seq; }
    public Character getactive() { return _active; }
}
