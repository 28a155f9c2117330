package com.zenlano.pc.interfaces

/**
 * An entity (such as an episode) that can tell whether it holds a wound order.
 */
interface IWoundOrderParentEntity {
    fun hasWoundOrder(): Boolean
}
