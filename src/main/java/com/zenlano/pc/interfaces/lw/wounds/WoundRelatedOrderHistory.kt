/*
 * Read-only holder of one history order's GUID, text, type and optional date behind
 * IWoundRelatedOrder, with no order ID and no setter.
 */
package com.zenlano.pc.interfaces.lw.wounds

import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.interfaces.IWoundRelatedOrder

/**
 * An order of the episode's order history that is marked as wound care.
 */
class WoundRelatedOrderHistory(
        private val mOrderGUID: String,
        private val mOrderText: String?,
        private val mOrderType: String?,
        private val mOrderDate: HDateTime?
) : IWoundRelatedOrder {
    override fun getOrderGUID(): String {
        return mOrderGUID
    }

    override fun getOrderDate(): HDateTime {
        // With no stored date, each call returns a newly built default HDateTime rather than null.
        return mOrderDate ?: HDateTime()
    }

    override fun getOrderText(): String? {
        return mOrderText
    }

    override fun getOrderType(): String? {
        return mOrderType
    }
}
