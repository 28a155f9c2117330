/*
 * Pairs an integer id with a description string, both fixed at construction.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class PCLookupTable extends LWBase
{
    private Integer _id;
    private String _description;

    public PCLookupTable(Integer id, String description)
    {
        _id = id;
        _description = description;
    }

    public Integer getid() { return _id; }
    /**
     * getdescription and getDescription return the same field, so either name reads it.
     */
    public String getdescription() { return _description; }
    public String getDescription() { return _description; }
}
