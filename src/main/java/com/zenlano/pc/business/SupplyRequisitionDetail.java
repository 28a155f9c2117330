package com.zenlano.pc.business;

import com.zenlano.core.LWBase;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo;
import com.zenlano.pc.interfaces.lw.SupplyDeliveryMethods;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One supply package of a requisition being edited, identified by vendor and package (SpID). The
 * requisition screen keeps one quantity per delivery method in deliveryMethodQuantities, in the
 * order the methods were added; the legacy add screen keeps one DeliveryMethod and Quantity.
 * editStatus tells whether the entry is new, changed or removed since it was loaded.
 */
public class SupplyRequisitionDetail implements java.io.Serializable
{
    public SupplyDeliveryMethods DeliveryMethod;
    public int VendorID;
    public int SpID;
    public int Quantity;
    public Map<SupplyDeliveryMethods, Integer> deliveryMethodQuantities;
    public SuppliesJoinSPJoinSPDRJoinSVInfo pkg;
    public LWBase.LWStates editStatus = LWBase.LWStates.UNCHANGED;
    private String noteParException;

    public SupplyRequisitionDetail(SupplyDeliveryMethods deliveryMethod, int vendorID, int spID, int quantity)
    {
        this(new LinkedHashMap<SupplyDeliveryMethods, Integer>(), vendorID, spID);
        DeliveryMethod = deliveryMethod;
        Quantity = quantity;
    }

    public SupplyRequisitionDetail(Map<SupplyDeliveryMethods, Integer> deliveryMethodQuantities, int vendorID, int spID)
    {
        this.deliveryMethodQuantities = deliveryMethodQuantities;
        VendorID = vendorID;
        SpID = spID;
    }

    public String getNoteParException()
    {
        return noteParException;
    }

    public void setNoteParException(String noteParException)
    {
        this.noteParException = noteParException;
    }
}
