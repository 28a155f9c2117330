/*
 * Declares setOrderDate, which accepts a nullable HDateTime, and a Boolean hasOrderDate query.
 */
package com.zenlano.pc.interfaces

import com.zenlano.interfaces.HDateTime

interface IWoundRelatedPatientTreatmentCode {
    fun setOrderDate(orderDate: HDateTime?)

    fun hasOrderDate(): Boolean
}
