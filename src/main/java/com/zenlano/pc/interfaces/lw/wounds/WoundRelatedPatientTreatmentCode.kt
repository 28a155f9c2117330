/*
 * Presents a patient treatment code as a wound-related order whose date may be set after
 * construction. hasOrderDate tells a stored date apart from the fallback date returned by
 * getOrderDate.
 */
package com.zenlano.pc.interfaces.lw.wounds

import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.interfaces.IWoundRelatedOrder
import com.zenlano.pc.interfaces.IWoundRelatedPatientTreatmentCode
import java.util.UUID

class WoundRelatedPatientTreatmentCode(
        private val mTreatmentCode: String,
        private val mOrderText: String?,
        private var mOrderDate: HDateTime?,
        private val mGUID: UUID,
        private val mOrderType:String?
) : IWoundRelatedPatientTreatmentCode, IWoundRelatedOrder {
    override fun getOrderGUID(): String {
        // UUID u with code W1 gives u-W1-T, so one UUID can carry several codes without GUID
        // clashes.
        return mGUID.toString() + "-" + mTreatmentCode + "-T"
    }

    // Falls back to a new HDateTime when no date is set, without storing it
    override fun getOrderDate(): HDateTime {
        return mOrderDate ?: HDateTime()
    }

    override fun setOrderDate(orderDate: HDateTime?) {
        mOrderDate = orderDate
    }

    override fun getOrderText(): String? {
        return mOrderText
    }

    override fun getOrderType(): String {
        // A null type reports the default 485 ORDERS.
        return mOrderType ?: "485 ORDERS"
    }

    override fun hasOrderDate(): Boolean {
        return mOrderDate != null
    }
}
