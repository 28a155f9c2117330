/*
 * Defines two supply package filters, discipline (1) and service line (2), with lookup by ID.
 */
package com.zenlano.pc.constants;

public enum SupplyPackageFilterTypes
{
    DISCIPLINE(1),
    SERVICE_LINE(2);
    
    public final int ID;
    
    private SupplyPackageFilterTypes(int id)
    {
        ID = id;
    }
    
    /**
     * Stops at the first match and returns null when there is none, for example for ID 3.
     */
    public static SupplyPackageFilterTypes findByID(int id)
    {
        SupplyPackageFilterTypes returnValue = null;
        
        for(SupplyPackageFilterTypes val : values())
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
