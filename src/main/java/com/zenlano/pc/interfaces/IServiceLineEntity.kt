/*
 * Exposes a read-only integer serviceLineID for any implementing entity.
 */
package com.zenlano.pc.interfaces

interface IServiceLineEntity {
    val serviceLineID: Int
}
