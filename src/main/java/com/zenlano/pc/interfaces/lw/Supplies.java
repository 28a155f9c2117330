/*
 * Holds one read-only supply row with its ids, description, vendor item number and three
 * one-character flags. The constructor sets them all and getters return them, with no setters and
 * no updateLWState calls. Every column here except woundcare appears again, as a mutable field, in
 * the joined supply row class.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class Supplies extends LWBase
{
    private Integer _ROWID;
    private Integer _SupplyID;
    private Integer _supplyTypeID;
    private String _Description;
    private Character _formulary;
    private Character _woundcare;
    private Integer _vendorid;
    private String _vendoritemnumber;
    /**
     * The active flag is named Active here, so its getter is getActive, unlike getactive on the
     * other rows.
     */
    private Character _Active;

    public Supplies(Integer ROWID, Integer SupplyID, Integer supplyTypeID, String Description, Character formulary, Character woundcare, Integer vendorid, String vendoritemnumber, Character Active)
    {
        _ROWID = ROWID;
        _SupplyID = SupplyID;
        _supplyTypeID = supplyTypeID;
        _Description = Description;
        _formulary = formulary;
        _woundcare = woundcare;
        _vendorid = vendorid;
        _vendoritemnumber = vendoritemnumber;
        _Active = Active;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getSupplyID() { return _SupplyID; }
    public Integer getsupplyTypeID() { return _supplyTypeID; }
    public String getDescription() { return _Description; }
    public Character getformulary() { return _formulary; }
    public Character getwoundcare() { return _woundcare; }
    public Integer getvendorid() { return _vendorid; }
    public String getvendoritemnumber() { return _vendoritemnumber; }
    public Character getActive() { return _Active; }
}
