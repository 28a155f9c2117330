/*
 * Carries one new order's ID, GUID, text, type and optional date behind INewWoundRelatedOrder.
 * Only the text can change after construction, through setOrderText.
 */
package com.zenlano.pc.interfaces.lw.wounds

import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.interfaces.INewWoundRelatedOrder

/**
 * A new order of the episode with wound-related details; its text is set from those details.
 */
class NewWoundRelatedOrder(
        private val mOrderID: String,
        private val mOrderGUID: String,
        private var mOrderText: String?,
        private val mOrderType: String?,
        private val mOrderDate: HDateTime?
) : INewWoundRelatedOrder {
    override fun getOrderID(): String {
        return mOrderID
    }

    override fun getOrderGUID(): String {
        return mOrderGUID
    }

    override fun getOrderDate(): HDateTime {
        // A null is never returned: without a stored date, each call builds a new default
        // HDateTime, so two calls give distinct objects.
        return mOrderDate ?: HDateTime()
    }

    override fun getOrderText(): String? {
        return mOrderText
    }

    override fun setOrderText(orderText: String?) {
        mOrderText = orderText
    }

    override fun getOrderType(): String? {
        return mOrderType
    }
}
