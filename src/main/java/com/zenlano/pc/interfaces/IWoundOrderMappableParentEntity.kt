/*
 * Declares hasWoundOrder, which takes a requireMapping flag and returns a Boolean.
 */
package com.zenlano.pc.interfaces

interface IWoundOrderMappableParentEntity {
    fun hasWoundOrder(requireMapping: Boolean): Boolean
}
