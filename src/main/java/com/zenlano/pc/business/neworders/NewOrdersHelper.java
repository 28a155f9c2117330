package com.zenlano.pc.business.neworders;

import com.zenlano.interfaces.HDate;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.interfaces.VisitItem;

/**
 * Business logic for new orders screen
 * 
 * 
 */
public class NewOrdersHelper
{	
    /**
     * UseOrderID controls whether the Patient_CalendarID or the OrderID fields are utilized to
     * tie SliceLW(s) to OrderLW(s).
     */
    protected boolean _useOrderId = false;
    protected boolean _isInNewOrder = false;
    protected PCState _pcstate;
    
    /**
     * Constructor for NewOrdersHelper
     * @param - boolean isInNewOrder - indicates that we are viewing a new order (TRUE) or an existing order (FALSE)
     */
    public NewOrdersHelper(PCState pcstate, boolean isInNewOrder)
    {
        // Set values
        _pcstate = pcstate;
        _isInNewOrder = isInNewOrder;

        // In a visit the choice depends on the visit format
        if(_pcstate.isInVisit())
        {
            // Inside a visit, OrderID linking is used only with the two-episode recert format. It
            // also needs a new order and a layout with both the Order and PatientCalendarEdit
            // items. Every other visit format links by Patient_CalendarID.
            if(_pcstate.Visit.getVisitFormat().isRecertDealWithTwoEpisodesFormat())
            {
                // If we are creating a new order, and the task/tile is defined.
                _useOrderId = isInNewOrder && VisitLayout.hasItem(_pcstate, VisitItem.Order) && VisitLayout.hasItem(_pcstate, VisitItem.PatientCalendarEdit);
            }
            else
                _useOrderId = false;
        }
        else
            _useOrderId = true; 
    }
    
    /**
     * Creates a fixed Order ID consisting of the date/time followed by the account number.
     * @return - String Representation of the OrderID
     */
    private String createOutOfVisitOrderID()
    {
        // The date/time is formatted first and the account ID is appended, so two calls that
        // produce the same formatted time on one account return the same ID.
        return  HDate.DateFormat_YMD_HMS.format(new HDate()) + Settings.ACCOUNT_ID.toString();
    }
}
