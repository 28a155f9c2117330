package com.zenlano.pc.interfaces

/**
 * A care plan entry (problem, goal, intervention) as a line of text with its ids, for the pickers
 * and auto-complete lists.
 */
interface IText {
    var text: String

    fun getID(): Int?

    fun getPointCareID(): String
}
