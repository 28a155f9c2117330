/*
 * Gives three constants the fixed IDs 0, 1 and 2, read through the public ID field; the enum has
 * no reverse lookup.
 */
package com.zenlano.pc.constants;

public enum PatientPOCOrdersGoalsTypes {
    CurrentOGTFromServer(0),
    NewOGTFromLocator21(1),
    NewOGTFromNewOrders(2);
    
    public final int ID;
    
    private PatientPOCOrdersGoalsTypes(int ordersGoalsTypeID)
    {
        ID = ordersGoalsTypeID;
    }
}
