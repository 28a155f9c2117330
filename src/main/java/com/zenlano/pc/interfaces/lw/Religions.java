/*
 * Holds one read-only religion lookup row of row id, ReligionID, description and active flag. The
 * constructor stores them and the getters return them unchanged.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Religions extends LWBase
{
    private Integer _ROWID;
    /**
     * The relationship row carries a ReligionID of the same Integer type.
     */
    private Integer _ReligionID;
    private String _Description;
    private Character _active;

    public Religions(Integer ROWID, Integer ReligionID, String Description, Character active)
    {
        _ROWID = ROWID;
        _ReligionID = ReligionID;
        _Description = Description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getReligionID() { return _ReligionID; }
    public String getDescription() { return _Description; }
    public Character getactive() { return _active; }
}
