/*
 * Supplies a fixed initial count of 1 as a function value.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

internal object FrequencyStringBottomAdapterInitialCount: (() -> Int) {
    override fun invoke(): Int = 1
}
