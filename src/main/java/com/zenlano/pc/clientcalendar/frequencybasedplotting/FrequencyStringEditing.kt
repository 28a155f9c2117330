/*
 * Defines the contracts for editing a service code's visit frequencies: Editor holds the chosen
 * discipline, service code and row editors, ItemEditor holds one row's three choices, and Options
 * loads disciplines, service codes and treatment codes. Each row reaches Editor.toFrequencyString
 * through ItemEditor.toFrequency.
 */
package com.zenlano.pc.clientcalendar.frequencybasedplotting

import com.zenlano.interfaces.HDate
import com.zenlano.pc.interfaces.lw.PatientTreatmentCodes

interface FrequencyStringEditing {

    interface Editor {
        /**
         * Every date and the frequency string are optional here, but existingDisciplines has no
         * default and must always be passed.
         */
        suspend fun initialize(
            startDate: HDate? = null,
            endDate: HDate? = null,
            currentDate: HDate? = null,
            frequencyString: ServiceCodeFrequencies? = null,
            existingDisciplines: List<String>
        )

        fun locator21OrderMissingForHHA(discipline: Discipline): Boolean

        fun addFrequency()
        fun deleteFrequency(index: Int)

        var discipline: Discipline?
        var serviceCode: ServiceCode?

        val frequencies: List<ItemEditor>
        val episodeStartDate: HDate?
        val currentDate: HDate?
        val episodeEndDate: HDate?
        val serviceCodeOptions: List<ServiceCode>
        val disciplineOptions: List<Discipline>

        val existingDisciplines: List<String>

        val canDelete: Boolean
        val canAddFrequency: Boolean
        val canSave: Boolean

        fun toFrequencyString(): ServiceCodeFrequencies? {
            // With no service code selected the result is null, whatever the rows hold.
            return serviceCode?.let { serviceCode ->
                ServiceCodeFrequencies(
                    serviceCode,
                    frequencies.mapNotNull {
                        // Rows missing any choice give null and are dropped, so a list of only
                        // incomplete rows yields an empty frequency list.
                        it.toFrequency()
                    })
            }
        }
    }

    data class Discipline(val key: Int, val code: String, val name: String) {
        /**
         * Only name is shown, so key and code never appear where a Discipline is displayed as
         * text.
         */
        override fun toString() = name
    }

    interface ItemEditor {
        val timeSpanOptions: List<Every>
        var timeSpan: Every?

        val visitCountOptions: List<Int>
        var visitCount: Int?

        val timeSpanRepeatCountOptions: List<Int>
        var timeSpanRepeatCount: Int?

        fun toFrequency(): Frequency? {
            // All three choices must be set; for example, visitCount 2, a chosen span and repeat
            // count 4 give Frequency(2, that span, 4).
            return if (visitCount != null && timeSpan != null && timeSpanRepeatCount != null) {
                Frequency(visitCount!!, timeSpan!!, timeSpanRepeatCount!!)
            } else null
        }
    }

    interface Options {
        suspend fun allDisciplines(): List<Discipline>
        suspend fun allServiceCodes(serviceLineId: Int, pointcareFormats: Array<String>): List<ServiceCode>
        suspend fun patientTreatmentCodesForHHA(csvid: Int): List<PatientTreatmentCodes>
        suspend fun treatmentCodesBelongToDispline(tcids: ArrayList<Int>): Int
        suspend fun createPatientTreatmentCode(tcid: Int, epiid: Int, csvid: Int, treat: Int, disciplineCode: String, serviceCodeId: Int): PatientTreatmentCodes
    }
}
