package com.zenlano.pc.interfaces.lw.wounds

import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.interfaces.IWoundRelatedOrder

/**
 * A wound-related order of the episode's order history.
 */
class WoundRelatedOrderHistory(
        private val mOrderGUID: String?,
        private val mOrderText: String?,
        private val mOrderType: String?,
        private val mOrderDate: HDateTime?
) : IWoundRelatedOrder {
    override fun getOrderGUID(): String? = mOrderGUID
    override fun getOrderDate(): HDateTime? = mOrderDate
    override fun getOrderText(): String? = mOrderText
    override fun getOrderType(): String? = mOrderType
}
