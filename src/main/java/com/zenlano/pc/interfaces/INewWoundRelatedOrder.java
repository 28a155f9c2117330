package com.zenlano.pc.interfaces;

/** A new order whose text is put together from its wound-related details after it is read. */
public interface INewWoundRelatedOrder extends IWoundRelatedOrder
{
	String getOrderID();

	void setOrderText(String orderText);
}
