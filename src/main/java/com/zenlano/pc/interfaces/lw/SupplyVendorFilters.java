/*
 * Holds one read-only filter row: the SVF_active and SVFT_active flags, the InclExcl flag, a key
 * string, the SVF_svftid and svid ids and a description, all fixed by the constructor and read
 * through getters.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class SupplyVendorFilters extends LWBase
{
    /**
     * Char 1
     **/
    private Character _SVF_active;

    public Character getSVF_active() { return _SVF_active; }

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
    private Integer _SVF_svftid;

    public Integer getSVF_svftid() { return _SVF_svftid; }

    /**
     * Integer
     **/
    private Integer _svid;

    public Integer getsvid() { return _svid; }

    /**
     * Char 1
     **/
    private Character _SVFT_active;

    public Character getSVFT_active() { return _SVFT_active; }

    /**
     * String
     **/
    private String _description;

    public String getdescription() { return _description; }

    /* Constructor */
    public SupplyVendorFilters(Character SVF_active,Character InclExcl,String keystring,Integer SVF_svftid,Integer svid,
        Character SVFT_active,String description)
    {
        // Copies the seven arguments with no checks. The two active flags are kept as separate
        // values, so a caller must read the one it needs, SVF_active or SVFT_active.
        _SVF_active = SVF_active;
        _InclExcl = InclExcl;
        _keystring = keystring;
        _SVF_svftid = SVF_svftid;
        _svid = svid;
        _SVFT_active = SVFT_active;
        _description = description;
    }
}
