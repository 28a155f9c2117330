/*
 * Exposes a read-only integer epiID for any implementing entity.
 */
package com.zenlano.pc.interfaces

interface IEpisodeIdentifiedEntity {
    val epiID: Int
}
