package com.zenlano.pc.interfaces

/**
 * A wound-related order of the new orders, whose text is put together from its details.
 */
interface INewWoundRelatedOrder : IWoundRelatedOrder {
    fun getOrderID(): String?
    fun setOrderText(orderText: String?)
}
