/*
 * New-order item kinds, each with a display Description; there is no lookup back from a
 * description.
 */
package com.zenlano.pc.constants;

public enum NewOrdersItems
{
    Medications("Medications"),
    Calendar("Calendar"), 
    Supplies("Supplies"), 
    VitalSignParameters("Vital Sign Parameters"), 
    LevelOfCare("Level of Care");
    
    public final String Description;
    
    private NewOrdersItems(String descIn)
    {
        this.Description = descIn;
    }
}
