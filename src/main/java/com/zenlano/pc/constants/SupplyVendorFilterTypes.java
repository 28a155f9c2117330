/*
 * Defines four supply vendor filters with IDs 1 to 4: payor source, branch, service line and
 * discipline.
 */
package com.zenlano.pc.constants;

public enum SupplyVendorFilterTypes
{
    PAYOR_SOURCE(1),
    BRANCH(2),
    SERVICE_LINE(3),
    DISCIPLINE(4);
    
    public final int ID;
    
    private SupplyVendorFilterTypes(int id)
    {
        ID = id;
    }
    
    /**
     * Breaks on the first matching ID and returns null otherwise, so ID 5 gives null.
     */
    public static SupplyVendorFilterTypes findByID(int id)
    {
        SupplyVendorFilterTypes returnValue = null;
        
        for(SupplyVendorFilterTypes val : values())
        {
            if(val.ID == id)
            {
                returnValue = val;
                break;
            }
        }
        
        return returnValue;
    }
}
