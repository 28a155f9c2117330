/*
 * Pairs a description with a supply type id; the constructor sets both once and they are then only
 * read, since no setters exist.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class SupplyInfoTypes extends LWBase
{
    private String _Description;

    public String getDescription() { return _Description; }

    private Integer _SupplyTypeID;

    public Integer getSupplyTypeID() { return _SupplyTypeID; }

    /* Constructor */
    public SupplyInfoTypes(String description, Integer supplyTypeID)
    {
        _Description = description;
        _SupplyTypeID = supplyTypeID;
    }
}
