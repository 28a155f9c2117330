/*
 * Holds a read-only row made of an SV_active flag, a name and an svid; the constructor sets each
 * once without checks, and each is then only read through its getter.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class SupplyVendors extends LWBase
{
    /**
     * Char 1
     **/
    private Character _SV_active;

    public Character getSV_active() { return _SV_active; }

    /**
     * String
     **/
    private String _name;

    public String getname() { return _name; }

    /**
     * Integer
     **/
    private Integer _svid;

    public Integer getsvid() { return _svid; }

    /* Constructor */
    public SupplyVendors(Character SV_active,String name,Integer svid)
    {
        _SV_active = SV_active;
        _name = name;
        _svid = svid;
    }
}
