/*
 * Holds one delivery-method row as a fixed row id, integer id and name; all three fields are
 * final, set once in the constructor and only read afterwards, so updateLWState is never called.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class DeliveryMethods extends LWBase
{
    private final Long mROWID;
    private final Integer mId;
    private final String mName;

    public DeliveryMethods(Long rowId, Integer id, String name)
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
