/*
 * Holds the id, type and date of one order. All three are set once in the constructor and only
 * read back afterwards. The fields are final, so describing a different order needs a new
 * instance.
 */
package com.zenlano.pc.business.services.orders;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.OrderType;

/**
 * The order that the screens opened from an order (medications, ...) attach their rows to.
 */
public class NewOrderInfo
{
    private final String _orderId;
    private final OrderType _orderType;
    private final HDateTime _orderDate;

    /**
     * Each argument is stored as given, with no null check.
     */
    public NewOrderInfo(String orderId, OrderType orderType, HDateTime orderDate)
    {
        _orderId = orderId;
        _orderType = orderType;
        _orderDate = orderDate;
    }

    public String getOrderId()
    {
        return _orderId;
    }

    public OrderType getOrderType()
    {
        return _orderType;
    }

    public HDateTime getOrderDate()
    {
        return _orderDate;
    }
}
