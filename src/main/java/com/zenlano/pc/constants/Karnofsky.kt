/*
 * Maps the performance values 10 to 100, in steps of ten, to enum entries.
 */
package com.zenlano.pc.constants

enum class Karnofsky (val performance: Int) {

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
        /**
         * Returns null for any value not listed, such as 45 or 0.
         */
        fun getByValue(value:Int) = Karnofsky.values().firstOrNull { it.performance == value }
    }
}
