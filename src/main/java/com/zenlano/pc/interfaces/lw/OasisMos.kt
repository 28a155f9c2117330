/*
 * Holds form answer fields on LWBase; only aLength and moNumber are non-null.
 */
package com.zenlano.pc.interfaces.lw

import com.zenlano.core.LWBase

data class OasisMos(
    val formLocation: String?,
    val questionID: Int?,
    val aType: Char?,
    val aLength: Int,
    val moNumber: String
) : LWBase()
