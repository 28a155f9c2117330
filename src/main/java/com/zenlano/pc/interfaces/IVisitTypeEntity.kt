/*
 * Requires implementers to expose visitType as a read-only, non-null String.
 */
package com.zenlano.pc.interfaces

interface IVisitTypeEntity {
    val visitType: String
}
