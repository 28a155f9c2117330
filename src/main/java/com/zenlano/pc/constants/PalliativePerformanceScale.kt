/*
 * Enumerates percentages 10 to 100 in steps of ten; getByValue returns the matching entry, or null
 * for values like 0, 15 or 105.
 */
package com.zenlano.pc.constants

enum class PalliativePerformanceScale (val percentage: Int){

    TEN(10),
    TWENTY(20),
    THIRTY(30),
    FORTY(40),
    FIFTY(50),
    SIXTY(60),
    SEVENTY(70),
    EIGHTY(80),
    NINETY(90),
    ONE_HUNDRED(100);

    companion object {
        fun getByValue(value:Int) = PalliativePerformanceScale.values().firstOrNull { it.percentage == value }
    }
}
