/*
 * Requires implementers to expose subText as a read-only, non-null String.
 */
package com.zenlano.pc.interfaces

interface ISubText {
    val subText: String
}
