package com.zenlano.pc.business

import com.zenlano.interfaces.IJsonWrapper
import com.zenlano.pc.interfaces.IWoundRelatedOrder
import org.json.JSONObject

/**
 * A wound-related order as the JSON object handed to the wound documentation app: its id, date
 * (database format), text and type; a missing text is left out.
 */
class WoundRelatedOrderJsonWrapper(private val order: IWoundRelatedOrder) : IJsonWrapper {

    override fun toJsonString(): String {
        val json = JSONObject()
        json.put("OrderGUID", order.orderGUID)
        json.put("OrderDate", order.orderDate.toString())
        json.put("OrderText", order.orderText)
        json.put("OrderType", order.orderType)
        return json.toString()
    }
}
