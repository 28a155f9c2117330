package com.zenlano.pc.business

import com.zenlano.interfaces.IJsonWrapper
import com.zenlano.pc.interfaces.IWoundRelatedOrder
import org.json.JSONObject

/**
 * A wound-related order as JSON text, for the intent that starts the wound documentation app.
 */
class WoundRelatedOrderJsonWrapper(private val order: IWoundRelatedOrder) : IJsonWrapper {
    override fun toJsonString(): String = JSONObject()
            .put("OrderGUID", order.getOrderGUID())
            .put("OrderDate", order.getOrderDate()?.toString())
            .put("OrderText", order.getOrderText())
            .put("OrderType", order.getOrderType())
            .toString()
}
