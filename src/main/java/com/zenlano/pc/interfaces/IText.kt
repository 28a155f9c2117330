package com.zenlano.pc.interfaces

/**
 * A care-plan item shown and picked by its text: problems, goals, interventions.
 */
interface IText {
    var text: String
    fun getID(): Int?
    fun getPointCareID(): String?
}
