/*
 * Holds the state for editing one frequency string: a discipline, a service code within that
 * discipline, and rows that each give a visit count, a time span and a repeat count. initialize
 * must run first. It loads service codes, then disciplines filtered by those codes, then treatment
 * codes. It then either preselects a discipline for the current visit or restores the rows of an
 * existing string, and it leaves at least one row. Setters reject values outside the current
 * option lists. Each row's options come from the days left in the episode after the other rows, so
 * all rows draw on one shared day budget.
 */
package com.zenlano.pc.clientcalendar.frequencybasedplotting

import com.zenlano.interfaces.HDate
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing.Discipline
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing.Editor
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing.ItemEditor
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing.Options
import com.zenlano.pc.clientcalendar.getFirstDayThatNewVisitsMayBeScheduled
import com.zenlano.pc.constants.ServiceLineType
import com.zenlano.pc.interfaces.IEpisode
import com.zenlano.pc.interfaces.IScheduledVisit
import com.zenlano.pc.interfaces.lw.PatientTreatmentCodes

class FrequencyStringEditor(
    private val pcState: IPCState,
    private val options: Options,
    private val currentVisit: IScheduledVisit,
    private val currentEpisode: IEpisode,
    private val newOrderEngine: INewOrderEngine) : Editor {

    /**
     * Assigning the current value again does nothing, which is also the only way null gets
     * through. A real change rebuilds serviceCodeOptions for the new discipline code and clears
     * serviceCode, so a code from the old discipline cannot stay selected.
     */
    override var discipline: Discipline? = null
        set(value) {
            if (value == field) {
                return
            }
            if (value == null) {
                throw IllegalArgumentException("Value is null.")
            }
            if (!disciplineOptions.contains(value)) {
                throw IllegalArgumentException("Value is not allowed.")
            }
            field = value
            serviceCodeOptions = allServiceCodes.filter { it.discipline == field?.code }
            serviceCode = null
        }

    /**
     * Null is accepted and clears the selection. Any other value must be among the codes of the
     * selected discipline.
     */
    override var serviceCode: ServiceCode? = null
        set(value) {
            if (value != null && !serviceCodeOptions.contains(value)) {
                throw IllegalArgumentException("Value is not allowed.")
            }
            field = value
        }

    private val list = ArrayList<EditableItem>()
    /**
     * Callers get the same backing list, typed as read-only, so they see rows as they are added
     * and removed.
     */
    override val frequencies: List<ItemEditor> get() = list

    /**
     * These dates stay at today unless initialize is given non-null values for them.
     */
    override var episodeStartDate: HDate = HDate.getCurrentDate()
        private set
    override var episodeEndDate: HDate = HDate.getCurrentDate()
        private set
    override var currentDate: HDate = HDate.getCurrentDate()
        private set
    override val existingDisciplines: MutableList<String> = ArrayList()

    private val allDisciplines = ArrayList<Discipline>()
    private val allServiceCodes = ArrayList<ServiceCode>()
    private val treatmentCodes: MutableList<PatientTreatmentCodes> = ArrayList()

    override var disciplineOptions: List<Discipline> = ArrayList()
        private set
    override var serviceCodeOptions: List<ServiceCode> = ArrayList()
        private set

    /**
     * This needs a positive day budget left over. For example, with 60 expected days and one row
     * of a 7-day span repeated 4 times (28 days), another row may be added.
     */
    override val canAddFrequency: Boolean
        get() = areAllFieldsPopulated() && expectedDayCount() > usedDayCount()

    override val canSave: Boolean
        get() = areAllFieldsPopulated()

    /**
     * deleteFrequency does not check this, so callers decide whether the last row may be removed.
     */
    override val canDelete: Boolean
        get() = list.size > 1

    private val patientTreatmentCodesExist: Boolean
        get() = treatmentCodes.size > 0

    override suspend fun initialize(
        startDate: HDate?,
        endDate: HDate?,
        currentDate: HDate?,
        frequencyString: ServiceCodeFrequencies?,
        existingDisciplines: List<String>) {

        // Service codes are loaded before disciplines because getDisciplines keeps only
        // disciplines that have at least one code here.
        allServiceCodes.clear()
        allServiceCodes.addAll(options.allServiceCodes(currentEpisode.serviceLineID, POINTCARE_FORMATS))

        allDisciplines.clear()
        // existingDisciplines is filled before getDisciplines, which reads it.
        this.existingDisciplines.clear()
        this.existingDisciplines.addAll(existingDisciplines)
        allDisciplines.addAll(getDisciplines(frequencyString))

        treatmentCodes.clear()
        treatmentCodes.addAll(getTreatmentCodes(currentVisit.csvID))

        disciplineOptions = allDisciplines
        // This is computed from any discipline left over from an earlier initialize, and it is
        // replaced when a discipline is assigned below.
        serviceCodeOptions = discipline?.let { d -> allServiceCodes.filter { it.discipline == d.code } } ?: emptyList()

        if (startDate != null) {
            this.episodeStartDate = startDate
        }

        if (endDate != null) {
            this.episodeEndDate = endDate
        }

        if (currentDate != null) {
            this.currentDate = currentDate
        }

        list.clear()

        if (frequencyString == null) {
            // singleOrNull gives null when no discipline key matches the visit, and also when more
            // than one does.
            val match = allDisciplines.singleOrNull { it.key == currentVisit.disciplineID }

            if (match != null) {
                this.discipline = match
            }

            // there is only one Discipline so select it.
            if (allDisciplines.size == 1) {
                this.discipline = allDisciplines[0]
            }
        } else {
            // single throws when the stored discipline did not survive getDisciplines. The
            // discipline is assigned before the service code because the discipline setter clears
            // the code and rebuilds the options the code is checked against.
            this.discipline = allDisciplines.single { it.code == frequencyString.serviceCode.discipline }
            this.serviceCode = frequencyString.serviceCode

            for (frequency in frequencyString.frequencies) {
                list.add(EditableItem(frequency))
            }
        }

        // With no stored rows, one blank row is added so there is always something to edit.
        if (list.isEmpty()) {
            list.add(EditableItem(null))
        }
    }

    override fun locator21OrderMissingForHHA(discipline: Discipline): Boolean {
        // This is true only for HHA, when the visit has not moved from pathways to a care plan and
        // initialize loaded no treatment codes.
        return discipline.code == "HHA" && !pcState.isVisitTransitionedFromPathwaysToCarePlan && !patientTreatmentCodesExist
    }

    override fun addFrequency() {
        if (!canAddFrequency) {
            // The checks here are the same as for canAddFrequency, including a positive remaining
            // day budget.
            throw IllegalStateException("All existing frequencies must be valid in order to add a new, blank frequency to the list.")
        }
        list.add(EditableItem(null))
    }

    override fun deleteFrequency(index: Int) {
        // removeAt throws IndexOutOfBoundsException for an index outside the list.
        list.removeAt(index)
    }

    private fun usedDayCount(): Int {
        var count = 0
        for (item in list) {
            count += item.dayCount()
        }
        return count
    }

    /**
     * Unset fields count as 1, so a blank row uses one day of the budget.
     */
    private fun ItemEditor.dayCount(): Int = selectedTimeSpan() * selectedRepeatCount()

    // Number of days, inclusive, from the first schedulable day to the end of the episode.
    private fun expectedDayCount(): Int {
        // Service lines other than home health and hospice get 0 days, which leaves nothing to
        // add. Hospice counts from the first day new visits may be scheduled rather than from
        // currentDate.
        return when (currentEpisode.serviceLineTypeID) {
            ServiceLineType.HomeHealth.ID -> episodeEndDate.diffDays(currentDate) + 1
            ServiceLineType.Hospice.ID -> episodeEndDate.diffDays(
                getFirstDayThatNewVisitsMayBeScheduled(currentEpisode, currentVisit, currentDate)) + 1
            else -> 0
        }
    }

    private fun availableDayCount(): Int = expectedDayCount() - usedDayCount()

    /**
     * The row's own days are added back so that its options are not limited by its current choice.
     * For example, with 60 expected days and rows using 28 and 14 days, the 14-day row sees 60 -
     * 42 + 14 = 32 days.
     */
    private fun ItemEditor.availableDayCountExcludingThis(): Int = availableDayCount() + dayCount()

    /**
     * Until a time span is chosen, visit counts up to 15 are offered.
     */
    private fun ItemEditor.maxVisitCount(): Int = timeSpan?.maxVisitCount ?: 15

    private fun ItemEditor.selectedTimeSpan(): Int = timeSpan?.dayCount ?: 1

    private fun ItemEditor.selectedVisitCount(): Int = visitCount ?: 1

    private fun ItemEditor.selectedRepeatCount(): Int = timeSpanRepeatCount ?: 1

    private fun Editor.areAllFieldsPopulated(): Boolean {
        return this.discipline != null && this.serviceCode != null && this.frequencies.all { it.areAllFieldsPopulated() }
    }

    private fun ItemEditor.areAllFieldsPopulated(): Boolean {
        return visitCount != null && timeSpan != null && timeSpanRepeatCount != null
    }

    /**
     * A discipline is kept only if it has a service code, matches the visit's discipline or is
     * HHA, and is not already in use. The exception is the discipline of the string being edited.
     */
    private suspend fun getDisciplines(frequencyString: ServiceCodeFrequencies?): List<Discipline> {
        return options.allDisciplines()
            .filter { discipline -> allServiceCodes.any { it.discipline == discipline.code } }
            .filter { it.code == currentVisit.disciplineCode || it.code == "HHA" }
            .filter { discipline ->
                existingDisciplines.none { it == discipline.code } ||
                    (frequencyString != null && frequencyString.serviceCode.discipline.equals(discipline.code))
            }
    }

    private suspend fun getTreatmentCodes(graphicsCsvId: Int) : List<PatientTreatmentCodes> {
        // When the order engine returns null or an empty list, the codes for the visit come
        // straight from options.
        val details = newOrderEngine.getDetails(false, false)
        if (details == null || details.isEmpty()) {
            return options.patientTreatmentCodesForHHA(graphicsCsvId)
        }

        val codes = ArrayList<PatientTreatmentCodes>()
        for (detail in details) {
            // Null details and null fields become 0 before the treatment code is built.
            val newPatientTreatmentCode = options.createPatientTreatmentCode(
                detail?.tcid ?: 0,
                currentEpisode.epiID,
                currentVisit.csvID,
                detail?.treat ?: 0,
                currentVisit.disciplineCode,
                currentVisit.serviceCodeID)

            if (newPatientTreatmentCode != null && newPatientTreatmentCode.treat != null && newPatientTreatmentCode.isTreated) {
                // A code is kept only when it is treated, has a treat value, and the count
                // returned for its tcid is positive.
                if (options.treatmentCodesBelongToDispline(arrayListOf(newPatientTreatmentCode.tcid)) > 0) {
                    codes.add(newPatientTreatmentCode)
                }
            }
        }
        return codes.toList()
    }

    /**
     * Initial values come straight from the stored frequency without going through the setters, so
     * loaded values are not checked against the options. After that, no field can be set back to
     * null.
     */
    private inner class EditableItem(frequency: Frequency?) : ItemEditor {
        override var visitCount: Int? = frequency?.time
            set(value) {
                if (value == null) {
                    throw IllegalArgumentException("Value is null.")
                }
                if (!visitCountOptions.contains(value)) {
                    throw IllegalArgumentException("Value is not allowed.")
                }
                field = value
            }

        override var timeSpan: Every? = frequency?.every
            set(value) {
                if (value == null) {
                    throw IllegalArgumentException("Value is null.")
                }
                if (!timeSpanOptions.contains(value)) {
                    throw IllegalArgumentException("Value is not allowed.")
                }
                field = value
            }

        override var timeSpanRepeatCount: Int? = frequency?.duration
            set(value) {
                if (value == null) {
                    throw IllegalArgumentException("Value is null.")
                }
                if (!timeSpanRepeatCountOptions.contains(value)) {
                    throw IllegalArgumentException("Value is not allowed.")
                }
                field = value
            }

        override val visitCountOptions: List<Int>
            get() = (1..maxVisitCount()).toList()

        override val timeSpanOptions: List<Every>
            get() = Every.values()
                .filter { it.maxVisitCount >= selectedVisitCount() }
                .filter { it.dayCount * selectedRepeatCount() <= availableDayCountExcludingThis() }
                .toList()

        override val timeSpanRepeatCountOptions: List<Int>
            get() = (1..availableDayCountExcludingThis() / selectedTimeSpan()).toList()
    }

    companion object {
        /**
         * These codes are passed to options.allServiceCodes and limit which service codes are
         * loaded.
         */
        private val POINTCARE_FORMATS = arrayOf("B", "N", "P", "22", "X", "7", "10", "T11", "12", "T3", "T4", "T10", "O", "2")
    }
}
