/*
 * Holds one election-addendum request type as a fixed row id, integer id and name; the fields are
 * final and only readable, so an instance never changes after construction.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class ElectionAddendumRequestTypes extends LWBase
{
    private final Long mROWID;
    private final Integer mId;
    private final String mName;

    public ElectionAddendumRequestTypes(Long rowId, Integer id, String name)
    {
        mROWID = rowId;
        mId = id;
        mName = name;
    }
    
    public Long getROWID(){
        return mROWID;
    }
    
    public Integer getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }
    
 
}
