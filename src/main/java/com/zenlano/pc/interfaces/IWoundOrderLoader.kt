/*
 * Declares getWoundOrders, which returns a non-null, read-only list of IWoundRelatedOrder.
 */
package com.zenlano.pc.interfaces

interface IWoundOrderLoader {
    fun getWoundOrders(): List<IWoundRelatedOrder>
}
