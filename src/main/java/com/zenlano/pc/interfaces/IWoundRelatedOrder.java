package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.HDateTime;

/**
 * An order of the episode that bears on wound care (a new order, an order from the history, a
 * treatment code or a care plan intervention), as handed to the wound documentation app.
 */
public interface IWoundRelatedOrder
{
	String getOrderGUID();

	HDateTime getOrderDate();

	String getOrderText();

	String getOrderType();
}
