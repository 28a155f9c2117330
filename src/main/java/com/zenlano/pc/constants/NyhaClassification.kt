/*
 * Wraps classes 1 to 4 as entries; getByValue returns null for any other integer, such as 0 or 5.
 */
package com.zenlano.pc.constants

enum class NyhaClassification (val classification: Int) {

    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4);

    companion object {
        fun getByValue(value:Int) = NyhaClassification.values().firstOrNull { it.classification == value }
    }
}
