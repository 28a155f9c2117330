/*
 * Enumerates pain levels 0 to 10; getByValue maps an integer back to its entry, or null outside
 * that range.
 */
package com.zenlano.pc.constants

enum class Pain (val painLevel: Int){

    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    TEN(10);

    companion object {
        fun getByValue(value:Int) = Pain.values().firstOrNull { it.painLevel == value }
    }
}
