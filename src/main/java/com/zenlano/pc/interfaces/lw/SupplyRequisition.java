/*
 * Extends a patient supply order with a public list of detail rows and orders requisitions by
 * order date. The full constructor passes all twenty-one order values to the parent unchanged.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.interfaces.HDateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SupplyRequisition extends PatientSupplyOrders implements Comparator<SupplyRequisition>, Serializable
{
    /**
     * Public and mutable; each instance starts with its own empty list, which compare may reorder
     * in place.
     */
    public List<PatientSupplyOrderDetails> DetailsList = new ArrayList<PatientSupplyOrderDetails>();
    
    public SupplyRequisition(){}
    /* Constructor */
    public SupplyRequisition(Integer orderid,String ordernumber,Integer patientid,Integer episodeid,Integer processid,HDateTime orderdate,Integer vendorid,String vendorname,String vendorcontact,Integer branchid,Integer deliverymethodid,Character active,Integer sequence,Character status,Character urgent,String notes,Character printed,Character sent,Character received,String reference,String comments)
    {
       super(orderid, ordernumber,patientid,episodeid,processid,orderdate, vendorid,vendorname,vendorcontact,branchid,deliverymethodid,active,
        sequence,status,urgent,notes,printed,sent,received,reference,comments);
    }
    
    @Override
    public int compare(SupplyRequisition o1, SupplyRequisition o2)
    {
        // Sorts this instance's own details, not those of o1 or o2, using the first detail as the
        // comparator; an empty list skips the sort because get(0) would throw.
        if(DetailsList.size()>0)
        Collections.sort(DetailsList,DetailsList.get(0));
        // Only the order dates decide the result; a null order date on o1 throws a
        // NullPointerException.
        return o1.getorderdate().compareTo(o2.getorderdate());
        
    }
    
    /**
     * A requisition is historical when it has a positive process id.
    */
    public boolean isHistorical(){    return (getprocessid() != null && getprocessid()>0 ? true:false);}
}
