/*
 * Mutable lookup entry for a note type with a description and three flag characters: IsSnapshot,
 * IsPharmacyCoordination and active. It can be built empty and filled through setters, each of
 * which calls the inherited updateLWState after storing its value; the full constructor assigns
 * fields without that call.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public class NoteTypes extends LWBase
{
    private Integer _ROWID;
    private Integer _NoteType;
    private String _Description;
    private Character _IsSnapshot;
    private Character _IsPharmacyCoordination;
    private Character _active;

    /**
     * Leaves all six fields null until setters run.
     */
    public NoteTypes()
    {
    }

    public NoteTypes(Integer ROWID, Integer NoteType, String Description, Character IsSnapshot, Character IsPharmacyCoordination, Character active)
    {
        _ROWID = ROWID;
        _NoteType = NoteType;
        _Description = Description;
        _IsSnapshot = IsSnapshot;
        _IsPharmacyCoordination = IsPharmacyCoordination;
        _active = active;
    }

    public Integer getROWID() { return _ROWID; }
    /**
     * Each setter stores its value first and then notifies the base class, so the field already
     * holds the new value when updateLWState runs.
     */
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getNoteType() { return _NoteType; }
    public void setNoteType(Integer value) { _NoteType = value; updateLWState(); }
    public String getDescription() { return _Description; }
    public void setDescription(String value) { _Description = value; updateLWState(); }
    public Character getIsSnapshot() { return _IsSnapshot; }
    public void setIsSnapshot(Character value) { _IsSnapshot = value; updateLWState(); }
    public Character getIsPharmacyCoordination() { return _IsPharmacyCoordination; }
    public void setIsPharmacyCoordination(Character value) { _IsPharmacyCoordination = value; updateLWState(); }
    public Character getactive() { return _active; }
    public void setactive(Character value) { _active = value; updateLWState(); }
}
