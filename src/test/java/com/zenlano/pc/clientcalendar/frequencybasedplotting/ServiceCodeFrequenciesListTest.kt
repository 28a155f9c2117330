package com.zenlano.pc.clientcalendar.frequencybasedplotting

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The order the visit frequencies are listed and plotted in, and when one more may be added. */
class ServiceCodeFrequenciesListTest {

    private fun frequency(discipline: String) =
        ServiceCodeFrequencies(ServiceCode(discipline, "${discipline}11", discipline, 1), listOf(Frequency(1, Every.WEEK, 1)))

    private fun ServiceCodeFrequenciesList.disciplines() = map { it.serviceCode.discipline }

    @Test
    fun entriesAreGroupedInDisciplineOrder() {
        val list = ServiceCodeFrequenciesList()
        list.addAll(listOf(frequency("PT"), frequency("SN"), frequency("OT"), frequency("HHA"), frequency("SN")))
        assertEquals(listOf("SN", "SN", "HHA", "PT", "OT"), list.disciplines())

        // A discipline outside the order goes last; a replacement keeps its slot.
        list.add(frequency("MSW"))
        list.replaceAt(0, frequency("ST"))
        assertEquals(listOf("ST", "SN", "HHA", "PT", "OT", "MSW"), list.disciplines())
    }

    @Test
    fun aVisitDisciplineMayAddUntilItAndAnAideFrequencyAreListed() {
        val list = ServiceCodeFrequenciesList()
        list.add(frequency("SN"))
        assertTrue(list.canAdd("SN"))
        list.add(frequency("HHA"))
        assertFalse(list.canAdd("SN"))
        assertTrue(list.canAdd("PT"))
    }
}
