/*
 * Implements IVisitDateEntity, returning a public, mutable mVisitDate that starts as a new
 * HDateTime.
 */
package com.zenlano.pc.interfaces

import com.zenlano.interfaces.HDateTime

class NoVisitContext : IVisitDateEntity {
    override fun getVisitDate(): HDateTime = mVisitDate
    var mVisitDate: HDateTime = HDateTime()
}
