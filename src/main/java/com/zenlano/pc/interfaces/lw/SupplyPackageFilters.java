/*
 * Holds one read-only filter row made of the InclExcl flag, a key string, the SPF_spftid and spid
 * ids, an active flag and a description, all fixed by the constructor and read through getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class SupplyPackageFilters extends LWBase
{
    /**
     * Char 1
     **/
    private Character _InclExcl;

    public Character getInclExcl() { return _InclExcl; }

    /**
     * String
     **/
    private String _keystring;

    public String getkeystring() { return _keystring; }

    /**
     * Integer
     **/
    private Integer _SPF_spftid;

    public Integer getSPF_spftid() { return _SPF_spftid; }

    /**
     * Integer
     **/
    private Integer _spid;

    public Integer getspid() { return _spid; }

    /**
     * Char 1
     **/
    private Character _active;

    public Character getactive() { return _active; }

    /**
     * String
     **/
    private String _description;

    public String getdescription() { return _description; }

    /* Constructor */
    public SupplyPackageFilters(Character InclExcl,String keystring,Integer SPF_spftid,Integer spid,
        Character active,String description)
    {
        // Each argument is stored unchanged with no checks, so nulls reach the getters and
        // InclExcl may hold any character.
        _InclExcl = InclExcl;
        _keystring = keystring;
        _SPF_spftid = SPF_spftid;
        _spid = spid;
        _active = active;
        _description = description;
    }
}
