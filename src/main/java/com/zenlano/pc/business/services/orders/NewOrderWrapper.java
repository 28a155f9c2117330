package com.zenlano.pc.business.services.orders;

import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.interfaces.INewOrdersQuery;
import com.zenlano.pc.interfaces.lw.NewOrders;

import java.util.UUID;

/**
 * The order being written: a saved order, or a new one when there is none yet. A new order gets its
 * order id, GUID, episode, visit (-1 outside a visit) with its status and empty reason flags here.
 */
public class NewOrderWrapper
{
    private final NewOrders _lw;
    private boolean _brandNew;

    public NewOrderWrapper(PCState pcstate, INewOrdersQuery query, NewOrders lw)
    {
        _brandNew = (lw == null);
        if (lw == null)
        {
            lw = new NewOrders();
            lw.setorderid(NewOrdersQuery.createOrderId(Settings.ACCOUNT_ID.getValueAsInt()));
            lw.setOrderGUID(UUID.randomUUID().toString());
            lw.setclientepiid(pcstate.Episode.getEpiID());
            lw.setcsvid(pcstate.isInVisit() ? pcstate.Visit.getCsvID() : -1);
            if (pcstate.isInVisit() && pcstate.Visit.getVisitStatus() != null)
                lw.setVisitStatus(pcstate.Visit.getVisitStatus().Code);
            lw.setCalendar(0);
            lw.setMeds(0);
            lw.setSupplies(0);
            lw.setVSParms(0);
            lw.setLevelOfCare(0);
            lw.setPRNAllotment(0);
            lw.setSendToPhysician('N');
            lw.setOrderDate(new HDateTime());
        }
        _lw = lw;
    }

    public NewOrders getLW()
    {
        return _lw;
    }

    /** Whether the order is not in the database yet. */
    public boolean isBrandNewOrder()
    {
        return _brandNew;
    }

    void setSaved()
    {
        _brandNew = false;
    }

    public String getOrderID()
    {
        return _lw.getorderid();
    }

    /** The order's type, -1 when none is chosen yet. */
    public int getOrderType()
    {
        return _lw.getOrderTypeID() == null ? -1 : _lw.getOrderTypeID();
    }

    public void setOrderType(Integer orderTypeID)
    {
        _lw.setOrderTypeID(orderTypeID);
    }
}
