/*
 * Orders vital sign readings ascending by displayOrder, so sorting with it lists readings in
 * display sequence.
 */
package com.zenlano.android.pc2_data.repository

import com.zenlano.pc.interfaces.lw.VitalSignReadings
import kotlin.comparisons.compareValues

class VitalSignsRepositorySortReadingsComparator : Comparator<VitalSignReadings> {
    override fun compare(o: VitalSignReadings, o1: VitalSignReadings): Int =
        compareValues(o.displayOrder, o1.displayOrder)
}
