/*
 * Read-only lookup entry that pairs a row id and a language id with a description and an active
 * flag character, all fixed at construction.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Languages extends LWBase
{
    private Integer _ROWID;
    private Integer _LanguageID;
    private String _Description;
    private Character _active;

    /**
     * ROWID and LanguageID are separate values; neither is derived from the other.
     */
    public Languages(Integer ROWID, Integer LanguageID, String Description, Character active)
    {
        _ROWID = ROWID;
        _LanguageID = LanguageID;
        _Description = Description;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getLanguageID() { return _LanguageID; }
    public String getDescription() { return _Description; }
    public Character getactive() { return _active; }
}
