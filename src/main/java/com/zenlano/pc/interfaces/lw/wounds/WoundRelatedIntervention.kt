/*
 * Wraps a care plan intervention's id, date and text as an IWoundRelatedOrder, with a derived GUID
 * and a fixed order type.
 */
package com.zenlano.pc.interfaces.lw.wounds

import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.interfaces.IWoundRelatedOrder

/**
 * Wraps a patient care plan intervention as an IWoundRelatedOrder
 */
class WoundRelatedIntervention(private var mPointcareId: String, private var mOrderDate: HDateTime?, private var mOrderText: String?) : IWoundRelatedOrder {
    override fun getOrderGUID(): String {
        // The -CPI suffix separates these GUIDs from treatment-code GUIDs ending in -T; id 42
        // gives 42-CPI.
        return mPointcareId + "-CPI"
    }

    override fun getOrderDate(): HDateTime {
        return mOrderDate ?: HDateTime()
    }

    override fun getOrderText(): String? {
        return mOrderText
    }

    override fun getOrderType(): String {
        return "CARE PLAN INTERVENTION"
    }
}
