package com.zenlano.pc.interfaces.lw.wounds

import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.interfaces.INewWoundRelatedOrder

/**
 * A new order of the episode that concerns a wound.
 */
class NewWoundRelatedOrder(
        private val mOrderId: String?,
        private val mOrderGUID: String?,
        private var mOrderText: String?,
        private val mOrderType: String?,
        private val mOrderDate: HDateTime?
) : INewWoundRelatedOrder {
    override fun getOrderID(): String? = mOrderId
    override fun getOrderGUID(): String? = mOrderGUID
    override fun getOrderDate(): HDateTime? = mOrderDate
    override fun getOrderText(): String? = mOrderText
    override fun setOrderText(orderText: String?) {
        mOrderText = orderText
    }
    override fun getOrderType(): String? = mOrderType
}
