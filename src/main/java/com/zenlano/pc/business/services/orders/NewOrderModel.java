package com.zenlano.pc.business.services.orders;

import com.zenlano.android.pc.datasource.NewOrderDataSource;
import com.zenlano.core.Utilities;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.constants.OrderType;
import com.zenlano.pc.interfaces.lw.NewOrders;

import java.util.Iterator;
import java.util.List;

public class NewOrderModel
{
    NewOrderDataSource _newOrderDataSource;
    
    public NewOrderModel(NewOrderDataSource datasource) {
        _newOrderDataSource = datasource;
    }

    /**
     * Filters in place through the iterator, so the data source must return a modifiable list.
     */
    public List<NewOrders> loadOutOfVisitNewOrders() {
        List<NewOrders> newOrders =  _newOrderDataSource.loadOutOfVisitNewOrders();
        // filter out idg med rec orders here
        Iterator<NewOrders> iter = newOrders.iterator();
        while(iter.hasNext())
        {
            NewOrders nw = iter.next();
            if(isIdgMedsConversionOrder(nw))
                iter.remove();
        }
        
        return newOrders;
    }
    
    /**
     * Determine if an order is an IDG-created order related to a med conversion
     * we dont want normal users to see those, so filter them out.
     */
    private boolean isIdgMedsConversionOrder(final NewOrders order)
    {
        // Both parts must hold: the type is HPO and the text exactly equals the resource string. A
        // null type or null text keeps the order visible.
        final boolean isMedsRec = order.getOrderTypeID() != null &&
                order.getOrderTypeID() == OrderType.HPO.ID;
        
        // we are pretty sure that this is an idg meds conversion order if the text is precisely
        // medication conversion
        final boolean hasMedRecText = order.getOrderText() != null && 
                order.getOrderText().equals(ResourceString.IDGMeeting_MedsConversionOrderText.toString());
        
        return isMedsRec && hasMedRecText;
    }
    
    public boolean isMVVMSuppliesEnabled()
    {
        return _newOrderDataSource.getValueAsBoolean(Settings.ENABLE_MVVM_SUPPLIES);
    }

    /**
     * Checks to see if there's a supply modification on another order
     * for that episode
     */
    public boolean suppliesExistOnAnotherOrder(String currentOrderId, int epiID)
    {
        // Returns true on the first non-empty order ID that differs from currentOrderId. Null or
        // empty IDs are ignored. If currentOrderId is null, any non-empty ID counts. An empty list
        // gives false.
        List<String> epiOrdersWithSupplies = _newOrderDataSource.getOrdersWithModifiedSuppliesByEpiId(epiID);
        for(String orderWithSupplies : epiOrdersWithSupplies)
        {
            if(!Utilities.isNullOrEmpty(orderWithSupplies) && 
                    !orderWithSupplies.equals(currentOrderId))
                return true;
        }
        return false;
    }
}
