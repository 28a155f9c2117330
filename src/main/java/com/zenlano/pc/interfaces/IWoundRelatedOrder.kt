package com.zenlano.pc.interfaces

import com.zenlano.interfaces.HDateTime

/**
 * An order that concerns a wound: a new order, an order of the history, a treatment code or a care-plan intervention.
 */
interface IWoundRelatedOrder {
    fun getOrderGUID(): String?
    fun getOrderDate(): HDateTime?
    fun getOrderText(): String?
    fun getOrderType(): String?
}
